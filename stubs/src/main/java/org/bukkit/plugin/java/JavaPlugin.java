package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;

import standin.StandInServer;

/**
 * Stand-in for Bukkit's JavaPlugin: the plugin's commands and data folder come from the
 * stand-in server that loaded it.
 */
public abstract class JavaPlugin {
    public void onEnable() {
    }

    public PluginCommand getCommand(String name) {
        return StandInServer.current.commands.get(name);
    }

    public File getDataFolder() {
        return StandInServer.current.dataFolder;
    }

    public Logger getLogger() {
        return Logger.getLogger(getClass().getSimpleName());
    }
}
