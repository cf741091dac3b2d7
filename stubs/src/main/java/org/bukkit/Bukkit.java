package org.bukkit;

import java.util.UUID;
import java.util.function.Predicate;

import org.bukkit.entity.Player;

import standin.StandInServer;

/**
 * Stand-in for Bukkit's static entry point: looks up online players on the stand-in server.
 */
public final class Bukkit {
    public static Player getPlayer(String name) {
        return online(player -> player.getName().equalsIgnoreCase(name));
    }

    public static Player getPlayer(UUID id) {
        return online(player -> player.getUniqueId().equals(id));
    }

    private static Player online(Predicate<Player> match) {
        return StandInServer.current.players.values().stream()
                .filter(player -> player.isOnline() && match.test(player)).findFirst().orElse(null);
    }
}
