/*
 * One executor serves three commands, chosen by the registered command name: sethome stores the
 * player's current location under a name, home teleports there, and delhome removes a stored home.
 * Before teleporting home, the current spot is saved as the last location that the back command
 * uses. When no argument is given, the name defaults to "home".
 */
package me.zallefen.mamix.commands;

import me.zallefen.mamix.MamiX;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HomeCommand implements CommandExecutor {
    private final MamiX plugin;
    
    public HomeCommand(MamiX plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Only the first argument is used, so /sethome a b saves the home under "a".
            String name = args.length > 0 ? args[0] : "home";
            
            switch (cmd.getName().toLowerCase()) {
                case "sethome":
                    plugin.getDataManager().setHome(player, name, player.getLocation());
                    player.sendMessage("§aHome ayarlandı: §e" + name);
                    break;
                    
                case "home":
                    Location loc = plugin.getDataManager().getHome(player, name);
                    if (loc == null) {
                        player.sendMessage("§cBu isimde home bulunamadı: §e" + name);
                        return true;
                    }
                    // Saved only after the home lookup succeeds, so a missing home leaves the
                    // previous last location for /back untouched.
                    plugin.getDataManager().setLastLocation(player, player.getLocation());
                    player.teleport(loc);
                    player.sendMessage("§aHome'a ışınlandın: §e" + name);
                    break;
                    
                case "delhome":
                    // Checked first so that the player gets a "not found" message instead of a
                    // silent delete of a name that does not exist.
                    if (!plugin.getDataManager().hasHome(player, name)) {
                        player.sendMessage("§cBu isimde home bulunamadı: §e" + name);
                        return true;
                    }
                    plugin.getDataManager().deleteHome(player, name);
                    player.sendMessage("§aHome silindi: §e" + name);
                    break;
            }
            
            return true;
        }
        
        sender.sendMessage("§cSadece oyuncular kullanabilir!");
        return true;
    }
}
