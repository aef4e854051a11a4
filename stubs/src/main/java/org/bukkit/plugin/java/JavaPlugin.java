// Stand-in for the Bukkit API: the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private Server server;
    private File config;
    private FileConfiguration loaded;

    /** Set by the stand-in server before onEnable. */
    public void init(Server server, File dataFolder) {
        this.server = server;
        this.config = new File(dataFolder, "config.yml");
    }

    public Server getServer() { return server; }

    public Command getCommand(String name) { return server.commands.get(name); }

    public FileConfiguration getConfig() {
        if (loaded == null) {
            reloadConfig();
        }
        return loaded;
    }

    public void reloadConfig() {
        try (InputStream in = new FileInputStream(config)) {
            loaded = new FileConfiguration(new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Copies the jar's config.yml into the data folder unless one is there. */
    public void saveDefaultConfig() {
        if (config.exists()) {
            return;
        }
        config.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, config.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {
    }
}
