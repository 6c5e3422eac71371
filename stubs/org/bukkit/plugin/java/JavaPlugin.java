// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    public File dataFolder;
    private FileConfiguration config;

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

    public Logger getLogger(){
        return Logger.getLogger(getClass().getName());
    }

    public void saveDefaultConfig(){
        if(!new File(dataFolder, "config.yml").exists()){
            // Re-dumps the parsed YAML, dropping comments; Bukkit copies the file unchanged.
            config = new Yaml().loadAs(getClass().getResourceAsStream("/config.yml"), FileConfiguration.class);
            saveConfig();
        }
    }

    public FileConfiguration getConfig(){
        if(config == null){
            // A missing file throws; Bukkit returns an empty config instead.
            try(var in = new FileReader(new File(dataFolder, "config.yml"))){
                config = new Yaml().loadAs(in, FileConfiguration.class);
            } catch(IOException e){
                throw new RuntimeException(e);
            }
        }
        return config;
    }

    public void saveConfig(){
        dataFolder.mkdirs();
        try(var out = new FileWriter(new File(dataFolder, "config.yml"))){
            new Yaml().dump(getConfig(), out);
        } catch(IOException e){
            throw new RuntimeException(e);
        }
    }
}
