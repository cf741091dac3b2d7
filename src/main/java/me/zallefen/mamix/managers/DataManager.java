/*
 * Persistent values go through one YamlConfiguration that the constructor loads once, and the
 * whole file is rewritten after each setHome, deleteHome and setSpawn. Last locations sit only in
 * a HashMap that starts empty on every enable. Home paths are keyed by UUID, so two players may
 * each own a home with the same name.
 */
package me.zallefen.mamix.managers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.zallefen.mamix.MamiX;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Keeps homes (per player UUID, by name) and the spawn point in data.yml, saved on each change,
 * and the last teleport origin of each player in memory for /back.
 */
public class DataManager {
    private final MamiX plugin;
    private final File file;
    private final YamlConfiguration data;
    private final Map<UUID, Location> lastLocations;
    
    public DataManager(MamiX plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "data.yml");
        this.data = YamlConfiguration.loadConfiguration(file);
        this.lastLocations = new HashMap<>();
    }
    
    public void setHome(Player player, String name, Location loc) {
        data.set(homePath(player, name), loc);
        save();
    }
    
    public Location getHome(Player player, String name) {
        // Gives null when the player has no home under that name, and hasHome relies on that.
        return data.getLocation(homePath(player, name));
    }
    
    public boolean hasHome(Player player, String name) {
        return getHome(player, name) != null;
    }
    
    public void deleteHome(Player player, String name) {
        data.set(homePath(player, name), null);
        save();
    }
    
    public void setSpawn(Location loc) {
        data.set("spawn", loc);
        save();
    }
    
    public Location getSpawn() {
        return data.getLocation("spawn");
    }
    
    public void setLastLocation(Player player, Location loc) {
        lastLocations.put(player.getUniqueId(), loc);
    }
    
    public Location getLastLocation(Player player) {
        return lastLocations.get(player.getUniqueId());
    }
    
    /**
     * A name containing a dot splits into deeper keys, so "a.b" is stored under homes.<uuid>.a.b.
     */
    private String homePath(Player player, String name) {
        return "homes." + player.getUniqueId() + "." + name;
    }
    
    private void save() {
        try {
            data.save(file);
        } catch (IOException e) {
            // A failed write is only logged; the change stays in memory and is written again with
            // the next successful save.
            plugin.getLogger().severe("data.yml could not be saved: " + e.getMessage());
        }
    }
}
