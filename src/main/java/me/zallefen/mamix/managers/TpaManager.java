/*
 * Keeps pending teleport requests in memory and schedules each one to expire after 1200 ticks. The
 * commands read and clear entries through hasRequest, getRequester and removeRequest. A separate
 * timer map lets an expiring task tell whether it is still the newest timer for its target.
 */
package me.zallefen.mamix.managers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.zallefen.mamix.MamiX;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class TpaManager {
    private final MamiX plugin;
    /**
     * The key is the target and the value is the requester, so a target has at most one pending
     * request.
     */
    private final Map<UUID, UUID> requests;
    private final Map<UUID, BukkitRunnable> timers;
    
    public TpaManager(MamiX plugin) {
        this.plugin = plugin;
        this.requests = new HashMap<>();
        this.timers = new HashMap<>();
    }
    
    public void sendRequest(Player requester, Player target) {
        requests.put(target.getUniqueId(), requester.getUniqueId());
        
        // İstek 60 saniye sonra otomatik silinsin
        BukkitRunnable timer = new BukkitRunnable() {
            @Override
            public void run() {
                // Removes the entry only if it is still this request, so a newer request is not
                // cut short by an older timer.
                if (timers.remove(target.getUniqueId(), this) &&
                    requests.get(target.getUniqueId()) != null && 
                    requests.get(target.getUniqueId()).equals(requester.getUniqueId())) {
                    requests.remove(target.getUniqueId());
                }
            }
        };
        // Registered per target so that this map holds only the newest timer, which makes an older
        // timer's two-argument remove return false.
        timers.put(target.getUniqueId(), timer);
        timer.runTaskLater(plugin, 1200L); // 60 saniye = 1200 tick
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
