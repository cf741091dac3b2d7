/*
 * Handles teleport requests between players. tpa records a pending request through the tpa manager
 * and notifies the target, tpaccept moves the requester to the accepting player, and tpdeny drops
 * the request. Requests are keyed by target, so accept and deny act on the single request stored
 * for the player who runs them. Each accept or deny path that finds a request removes it,
 * including when the requester has gone offline.
 */
package me.zallefen.mamix.commands;

import java.util.UUID;

import me.zallefen.mamix.MamiX;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpaCommand implements CommandExecutor {
    private final MamiX plugin;
    
    public TpaCommand(MamiX plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            
            switch (cmd.getName().toLowerCase()) {
                case "tpa":
                    if (args.length < 1) {
                        player.sendMessage("§cKullanım: /tpa <oyuncu>");
                        return true;
                    }
                    
                    // Looks up an online player by the given name, and the isOnline check adds a
                    // second guard before any request is stored.
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target == null || !target.isOnline()) {
                        player.sendMessage("§cOyuncu bulunamadı!");
                        return true;
                    }
                    
                    if (target.equals(player)) {
                        player.sendMessage("§cKendine tpa atamazsın!");
                        return true;
                    }
                    
                    // A new request to the same target replaces any earlier one, because the
                    // manager keeps only one requester per target.
                    plugin.getTpaManager().sendRequest(player, target);
                    player.sendMessage("§aTeleport isteği gönderildi: §e" + target.getName());
                    target.sendMessage("§e" + player.getName() + " §asana ışınlanmak istiyor!");
                    target.sendMessage("§aKabul etmek için §e/tpaccept §a | Reddetmek için §e/tpdeny");
                    break;
                    
                case "tpaccept":
                    if (!plugin.getTpaManager().hasRequest(player)) {
                        player.sendMessage("§cBekleyen teleport isteği yok!");
                        return true;
                    }
                    
                    UUID requesterId = plugin.getTpaManager().getRequester(player);
                    // The stored UUID may belong to a player who logged off after sending the
                    // request, and in that case the lookup returns null.
                    Player requester = Bukkit.getPlayer(requesterId);
                    
                    if (requester == null || !requester.isOnline()) {
                        player.sendMessage("§cİstek sahibi artık online değil!");
                        plugin.getTpaManager().removeRequest(player);
                        return true;
                    }
                    
                    // The requester is the one who moves, so the requester's position is the one
                    // that /back should later return to.
                    plugin.getDataManager().setLastLocation(requester, requester.getLocation());
                    // The destination is where the accepting player stands at acceptance, not
                    // where they stood when the request was sent.
                    requester.teleport(player.getLocation());
                    requester.sendMessage("§a" + player.getName() + " isteğini kabul etti!");
                    player.sendMessage("§aTeleport isteği kabul edildi.");
                    // Once the request is removed, a second /tpaccept reports that there is no
                    // pending request.
                    plugin.getTpaManager().removeRequest(player);
                    break;
                    
                case "tpdeny":
                    if (!plugin.getTpaManager().hasRequest(player)) {
                        player.sendMessage("§cBekleyen teleport isteği yok!");
                        return true;
                    }
                    
                    UUID reqId = plugin.getTpaManager().getRequester(player);
                    Player req = Bukkit.getPlayer(reqId);
                    
                    // The denial notice goes only to an online requester, and the request is
                    // removed either way.
                    if (req != null && req.isOnline()) {
                        req.sendMessage("§c" + player.getName() + " teleport isteğini reddetti.");
                    }
                    player.sendMessage("§cTeleport isteği reddedildi.");
                    plugin.getTpaManager().removeRequest(player);
                    break;
            }
            
            return true;
        }
        
        sender.sendMessage("§cSadece oyuncular kullanabilir!");
        return true;
    }
}
