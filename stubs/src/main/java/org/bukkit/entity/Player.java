package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

import standin.StandInServer;

/**
 * Stand-in for Bukkit's Player, its fields set by the stand-in server. The UUID comes from the
 * name (offline mode), so it stays the same across restarts.
 */
public class Player implements CommandSender {
    private final String name;
    private final UUID id;
    public boolean online;
    public boolean op;
    public Location location = new Location("world", 0, 64, 0);

    public Player(String name) {
        this.name = name;
        this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isOp() {
        return op;
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location to) {
        location = to;
        StandInServer.current.print(name + " -> " + to);
        return true;
    }

    @Override
    public void sendMessage(String message) {
        StandInServer.current.print("[" + name + "] " + message);
    }
}
