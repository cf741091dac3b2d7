package me.zallefen.mamix.managers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.zallefen.mamix.MamiX;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Holds pending teleport requests in memory, keyed by target UUID with the requester UUID as
 * value.
 */
public class TpaManager {
    private final MamiX plugin;
    private final Map<UUID, UUID> requests;
    
    public TpaManager(MamiX plugin) {
        this.plugin = plugin;
        this.requests = new HashMap<>();
    }
    
    public void sendRequest(Player requester, Player target) {
        // A newer request overwrites the older one for the same target.
        requests.put(target.getUniqueId(), requester.getUniqueId());
        
        // İstek 60 saniye sonra otomatik silinsin
        new BukkitRunnable() {
            @Override
            public void run() {
                // Removes the entry only if the same requester still holds it, so a newer request
                // from someone else is not cut short by an older timer.
                if (requests.get(target.getUniqueId()) != null && 
                    requests.get(target.getUniqueId()).equals(requester.getUniqueId())) {
                    requests.remove(target.getUniqueId());
                }
            }
        }.runTaskLater(plugin, 1200L); // 60 saniye = 1200 tick
    }
    
    public boolean hasRequest(Player target) {
        return requests.containsKey(target.getUniqueId());
    }
    
    public UUID getRequester(Player target) {
        return requests.get(target.getUniqueId());
    }
    
    public void removeRequest(Player target) {
        requests.remove(target.getUniqueId());
    }
}
