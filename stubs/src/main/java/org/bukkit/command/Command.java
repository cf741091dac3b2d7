package org.bukkit.command;

/**
 * Stand-in for Bukkit's Command: carries the name it is registered under.
 */
public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
