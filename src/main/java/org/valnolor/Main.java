/*
 * Replaces the server's join and quit broadcasts with text from the plugin config, and lets
 * permitted senders change that text with the joinquit command. On enable it writes the default
 * config and registers itself as its own listener. The command stores values under "Join Message",
 * "Quit Message" and "Server Name" and saves at once. The join and quit handlers read those keys
 * on every event, fill in %player% and %server%, and translate & colour codes.
 */
package org.valnolor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {


    @Override
    public void onEnable(){
        getLogger().info("JoinQuit has been enabled");

        PluginManager pm = Bukkit.getServer().getPluginManager();
        // saveDefaultConfig writes the bundled config.yml only when no file exists yet, so values
        // already set by the command survive a restart.
        saveDefaultConfig();
        // The same object serves as listener and owning plugin, so onJoin and onQuit are bound to
        // this plugin's lifecycle.
        pm.registerEvents(this, this);
    }

    @Override
    public void onDisable(){
        getLogger().info("JoinQuit has been disabled");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("joinquit")){
            // The base permission is checked before any sub-command, so a sender without
            // joinquit.command is refused even for help.
            if(!sender.hasPermission("joinquit.command")){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4You have no permission to do that"));
                return true;
            }


            if(args.length == 0){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b/joinquit help"));
                return true;
            } else if(args.length == 1){

                // A sub-command name given alone only prints its usage line; the config is left
                // unchanged.
                if(args[0].equalsIgnoreCase("help")){
                    if(!sender.hasPermission("joinquit.help")){
                        sender.sendMessage(colorize("&4You have no permission to do that"));
                        return true;
                    }
                    sender.sendMessage(colorize("&8 ========== || &aJoinQuit&8 || =========="));
                    sender.sendMessage(" ");
                    sender.sendMessage(colorize("&b/joinquit join <message> : &8Set the join message"));
                    sender.sendMessage(colorize("&b/joinquit quit <message> : &8Set the quit message"));
                    sender.sendMessage(colorize("&b/joinquit server <name> : &8Set the name of the server"));
                    sender.sendMessage(" ");
                    sender.sendMessage(colorize("&8[&aAuthor&8] &bJordan Sample"));
                    return true;
                } else if(args[0].equalsIgnoreCase("join")){
                    if(!sender.hasPermission("joinquit.join")){
                        sender.sendMessage(colorize("&4You have no permission to do that"));
                        return true;
                    }
                    sender.sendMessage(colorize("&b/joinquit join <message>"));
                    return true;
                } else if(args[0].equalsIgnoreCase("quit")){
                    if(!sender.hasPermission("joinquit.quit")){
                        sender.sendMessage(colorize("&4You have no permission to do that"));
                        return true;
                    }
                    sender.sendMessage(colorize("&b/joinquit quit <message>"));
                    return true;
                } else if(args[0].equalsIgnoreCase("server")){
                    if(!sender.hasPermission("joinquit.server")){
                        sender.sendMessage(colorize("&4You have no permission to do that"));
                        return true;
                    }
                    sender.sendMessage(colorize("&b/joinquit server <name>"));
                    return true;
                }
                // An unknown single word gets no reply, but returning true still stops Bukkit from
                // printing the usage text.
                return true;
            } else {
                // With two or more words, the first word picks the config key; any other word
                // yields null, and the command then does nothing.
                String key = args[0].equalsIgnoreCase("join") ? "Join Message" : args[0].equalsIgnoreCase("quit")
                        ? "Quit Message" : args[0].equalsIgnoreCase("server") ? "Server Name" : null;
                // The permission name comes from the lower-cased first word, so "JOIN" checks
                // joinquit.join, the same node as the usage branch.
                if(key != null && !sender.hasPermission("joinquit." + args[0].toLowerCase())){
                    sender.sendMessage(colorize("&4You have no permission to do that"));
                } else if(key != null){
                    // The stored value is the rest of the line. For example,
                    // ["join","&aHi","%player%"] joins to "join &aHi %player%", and substring(5)
                    // leaves "&aHi %player%".
                    getConfig().set(key, String.join(" ", args).substring(args[0].length() + 1));
                    saveConfig();
                    sender.sendMessage(colorize("&a" + key + " set"));
                }
                return true;
            }
        }
        // Returning false makes Bukkit send the command's usage message.
        return false;
    }

    public String colorize(String chat){
        return ChatColor.translateAlternateColorCodes('&', chat);
    }

    @EventHandler
    public void onJoin (PlayerJoinEvent e){
        // The config is read fresh on each join, so text set by the command applies at once
        // without a reload.
        e.setJoinMessage(colorize(getConfig().getString("Join Message")
                .replace("%player%", e.getPlayer().getName())
                .replace("%server%", getConfig().getString("Server Name"))));
    }

    @EventHandler
    public void onQuit (PlayerQuitEvent e){
        // Uses the same substitution as onJoin, but reads the "Quit Message" key.
        e.setQuitMessage(colorize(getConfig().getString("Quit Message")
                .replace("%player%", e.getPlayer().getName())
                .replace("%server%", getConfig().getString("Server Name"))));
    }
}
