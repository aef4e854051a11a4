/*
 * Handles the god command from players by adding and removing entries in a shared static list that
 * the event listener reads to decide who is protected. A sender needs essentials.god for any
 * effect. With no argument the sender toggles themselves. With one argument the command reloads
 * the config, prints help, or toggles another online player when the sender holds godmode.other.
 * Every reply is a config template, a prefix joined to a message, with ampersand color codes
 * translated.
 */
package GodMode;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@SuppressWarnings({ "deprecation", "unused" })
public class CommandHandle implements CommandExecutor{
    // Membership means god mode is on; the listener holds a reference to this same list, so
    // changes here apply from the next event on.
    public static List<Player> GODS = new ArrayList<Player>();


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console senders and other commands get no reply and fall straight to the return false.
        if (cmd.getName().equalsIgnoreCase("god") && sender instanceof Player){
            Player player = (Player) sender;
            int length = args.length;
            if(player.hasPermission("essentials.god")){
                if(length == 1){
                    if(sender.hasPermission("godmode.other")){
                        // Reload and help skip the name lookup here and are handled by the checks
                        // further down, which run whether or not godmode.other is held.
                        if(args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("help")){
                        }else {
                            boolean hasPlayer = false;
                            // Names are matched ignoring case, so an argument of steve finds
                            // Steve, and the loop breaks at the first match.
                            for(Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()){
                                if(onlinePlayer.getName().equalsIgnoreCase(args[0])){
                                    hasPlayer = true;
                                    // isGod is read once before both ifs, so they act as an
                                    // if/else and the target is toggled exactly once.
                                    boolean isGod = GODS.contains(Bukkit.getServer().getPlayer(args[0]));
                                    if(!isGod){
                                        GODS.add(Bukkit.getServer().getPlayer(args[0]));
                                        // The sender's message names the target, while EnabledBy,
                                        // sent to the target, fills %player% with the sender's
                                        // name.
                                        player.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Messages.Prefix") + Main.instance.getConfig().getString("Messages.EnableOther").replaceAll("%player%", Bukkit.getServer().getPlayer(args[0]).getName())));
                                        onlinePlayer.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Messages.Prefix") + Main.instance.getConfig().getString("Messages.EnabledBy").replaceAll("%player%", player.getName())));
                                        if(Main.instance.getConfig().getBoolean("Options.AutoHeal")){
                                            // Health and food are set to the fixed value 20, and
                                            // only when enabling.
                                            Bukkit.getServer().getPlayer(args[0]).setHealth(20);
                                            Bukkit.getServer().getPlayer(args[0]).setFoodLevel(20);
                                        }
                                    }
                                    if(isGod){
                                        GODS.remove(Bukkit.getServer().getPlayer(args[0]));
                                        player.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Messages.Prefix") + Main.instance.getConfig().getString("Messages.DisableOther").replaceAll("%player%", Bukkit.getServer().getPlayer(args[0]).getName())));
                                        onlinePlayer.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Messages.Prefix") + Main.instance.getConfig().getString("Messages.DisabledBy").replaceAll("%player%", player.getName())));
                                    }
                                    break;
                                }
                            } 
                            // Reached only when no online name matched; the raw argument is echoed
                            // into NotOnline.
                            if(!hasPlayer){
                                player.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Warnings.Prefix") + Main.instance.getConfig().getString("Warnings.NotOnline").replace("%player%", args[0])));
                            }
                        }
                    }else if(!args[0].equalsIgnoreCase("reload") && !args[0].equalsIgnoreCase("help")){
                        // Without godmode.other a name argument earns NoPerms, yet reload and help
                        // still reach their own checks below.
                        player.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Warnings.Prefix") + Main.instance.getConfig().getString("Warnings.NoPerms")));
                    }
                    if(args[0].equalsIgnoreCase("reload")){
                        // Reload also needs godmode.admin; the Reload message is read before
                        // reloadConfig, so its text comes from the config as it was before the
                        // reload.
                        if(player.hasPermission("godmode.admin")){
                            player.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Warnings.Prefix") + Main.instance.getConfig().getString("Warnings.Reload")));
                            Main.instance.reloadConfig();
                        }else {
                            player.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Warnings.Prefix") + Main.instance.getConfig().getString("Warnings.NoPerms")));
                        }
                    }
                    // Help prints four lines only when ShowHelp is on; with it off, help gets no
                    // reply.
                    if(args[0].equalsIgnoreCase("help") && Main.instance.getConfig().getBoolean("Options.ShowHelp")){
                            player.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Help.Line1")));
                            player.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Help.Line2")));
                            player.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Help.Line3")));
                            player.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Help.Line4")));
                    }
                }
                else if(length == 0){
                    // The Disable or Enable message is sent before the list is changed.
                    boolean isGod = GODS.contains(player);
                    if(isGod){
                        player.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Messages.Prefix") + Main.instance.getConfig().getString("Messages.Disable")));
                        GODS.remove(player);
                    }else{
                        player.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Messages.Prefix") + Main.instance.getConfig().getString("Messages.Enable")));
                        GODS.add(player);
                        if(Main.instance.getConfig().getBoolean("Options.AutoHeal")){
                            player.setHealth(20);
                            player.setFoodLevel(20);
                        }
                    }
                }
                // Two or more arguments change nothing; with ShowHelp on, InvalidArg names the
                // second one, so /god a b cites b.
                if(length > 1 && Main.instance.getConfig().getBoolean("Options.ShowHelp")){
                    player.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Warnings.Prefix") + Main.instance.getConfig().getString("Warnings.InvalidArg").replace("%arg%", args[1])));
                }
            }else {
                player.sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Warnings.Prefix") + Main.instance.getConfig().getString("Warnings.NoPerms")));
            }
        }
        return false;
    }
}
