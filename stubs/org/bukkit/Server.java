// Bukkit server stand-in: it loads the plug-in that plugin.yml names, and is its console.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
    private final PluginManager pluginManager = new PluginManager();
    public final JavaPlugin plugin;

    public Server(File pluginsFolder) throws Exception {
        Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.dataFolder = new File(pluginsFolder, description.get("name"));
        Bukkit.server = this;
        plugin.onEnable();
    }

    public PluginManager getPluginManager(){
        return pluginManager;
    }

    public boolean hasPermission(String permission){
        return true;
    }

    public void sendMessage(String message){
        System.out.println(message);
    }

    public void dispatch(CommandSender sender, String line) throws Exception {
        String[] words = line.replaceFirst("^/", "").split(" ");
        // Lines like "join Steve" fire a player event, which Bukkit's dispatchCommand never does;
        // the handler's message goes to the sender instead of being broadcast.
        if(line.matches("(join|quit) .+")){
            PlayerEvent event = line.startsWith("join") ? new PlayerJoinEvent() : new PlayerQuitEvent();
            event.player = () -> words[1];
            pluginManager.callEvent(event);
            sender.sendMessage(event.message);
        } else {
            plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in);
        for(String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ){
            server.dispatch(server, line);
        }
        server.plugin.onDisable();
    }
}
