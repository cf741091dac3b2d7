/*
 * Serves setspawn and spawn from one executor. setspawn is limited to operators and stores the
 * player's location as the single spawn point. Any other command name routed here teleports the
 * player to that point after recording their current spot for the back command.
 */
package me.zallefen.mamix.commands;

import me.zallefen.mamix.MamiX;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {
    private final MamiX plugin;
    
    public SpawnCommand(MamiX plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            
            // Case-insensitive match, and every other command name falls through to the teleport
            // path below.
            if (cmd.getName().equalsIgnoreCase("setspawn")) {
                if (!player.isOp()) {
                    player.sendMessage("§cBu komutu kullanmak için OP olmalısın!");
                    return true;
                }
                
                plugin.getDataManager().setSpawn(player.getLocation());
                player.sendMessage("§aSpawn noktası ayarlandı!");
                return true;
            }
            
            Location spawn = plugin.getDataManager().getSpawn();
            // A null spawn ends the command before the player's last location is overwritten.
            if (spawn == null) {
                player.sendMessage("§cSpawn henüz ayarlanmamış! Birisi /setspawn yapmalı.");
                return true;
            }
            
            plugin.getDataManager().setLastLocation(player, player.getLocation());
            player.teleport(spawn);
            player.sendMessage("§aSpawn'a ışınlandın!");
            return true;
        }
        
        sender.sendMessage("§cSadece oyuncular kullanabilir!");
        return true;
    }
}
