/*
 * Teleports a player to their stored last location and then stores the spot they just left, so
 * running it twice swaps between the same two points. Senders that are not players only get an
 * error message.
 */
package me.zallefen.mamix.commands;

import me.zallefen.mamix.MamiX;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BackCommand implements CommandExecutor {
    private final MamiX plugin;
    
    public BackCommand(MamiX plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            Location last = plugin.getDataManager().getLastLocation(player);
            
            if (last == null) {
                player.sendMessage("§cGeri dönebileceğin bir konum yok!");
                return true;
            }
            
            // Read before the teleport, because reading it afterwards would store the destination
            // instead of the spot being left.
            Location current = player.getLocation();
            player.teleport(last);
            plugin.getDataManager().setLastLocation(player, current);
            player.sendMessage("§aÖnceki konumuna döndün!");
            return true;
        }
        
        sender.sendMessage("§cSadece oyuncular kullanabilir!");
        return true;
    }
}
