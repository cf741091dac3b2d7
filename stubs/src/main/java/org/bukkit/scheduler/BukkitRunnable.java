package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

/**
 * Stand-in for Bukkit's BukkitRunnable: a task that the stand-in server runs after a delay in
 * ticks.
 */
public abstract class BukkitRunnable implements Runnable {
    public void runTaskLater(JavaPlugin plugin, long delay) {
        StandInServer.current.schedule(this, delay);
    }
}
