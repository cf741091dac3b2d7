package org.bukkit;

/**
 * Stand-in for Bukkit's Location: a point in a world, known by the world's name.
 */
public record Location(String world, double x, double y, double z) {
    @Override
    public String toString() {
        return world + " " + x + " " + y + " " + z;
    }
}
