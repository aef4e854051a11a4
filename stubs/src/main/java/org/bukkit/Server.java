// Stand-in for the Bukkit server: loads a plugin by its plugin.yml; main reads typed lines as players and the console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File pluginsFolder;
    private final Map<String, Player> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    public final Map<String, Command> commands = new HashMap<>();
    public final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { System.out.println("[console] " + message); }

        public boolean hasPermission(String permission) { return true; }
    };

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        // Each new server replaces the one Bukkit.getServer() returns, where Bukkit lets its
        // server be set only once.
        Bukkit.server = this;
    }

    public Collection<Player> getOnlinePlayers() { return players.values(); }

    /**
     * Matches the whole name ignoring case only, where Bukkit's getPlayer also falls back to a
     * name prefix.
     */
    public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

    public PluginManager getPluginManager() { return pluginManager; }

    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new Command(name, command.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public Player join(String name, String... permissions) {
        Player player = players.computeIfAbsent(name.toLowerCase(), key -> new Player(name));
        player.permissions.clear();
        player.permissions.addAll(Arrays.asList(permissions));
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ");
        // An unknown command name gives null here and the next line throws, where Bukkit answers
        // with its unknown-command message.
        Command command = commands.get(words[0].toLowerCase());
        if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.usage.replace("<command>", words[0]));
        }
    }

    public void damage(Player player, double amount, boolean burning) {
        if (burning) {
            player.fireTicks = 100;
        }
        EntityDamageEvent event = new EntityDamageEvent(player);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            player.health -= amount;
        }
    }

    public void food(Player player, int level) {
        FoodLevelChangeEvent event = new FoodLevelChangeEvent(player, level);
        pluginManager.callEvent(event);
        player.foodLevel = event.getFoodLevel();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
            try {
                if (words[0].equals("join")) {
                    server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
                } else if (words[0].equals("damage")) {
                    server.damage(player, Double.parseDouble(words[2]), line.endsWith(" fire"));
                } else if (words[0].equals("food")) {
                    server.food(player, Integer.parseInt(words[2]));
                } else if (words[0].equals("status")) {
                    System.out.println("health " + player.health + ", food " + player.foodLevel + ", fire " + player.fireTicks + ", fly " + player.allowFlight);
                } else {
                    server.dispatch(words[0].equals("console") ? server.console : server.getPlayer(words[0]), line.substring(line.indexOf('/')));
                }
            } catch (RuntimeException e) {
                System.out.println("? " + e);
            }
        }
    }
}
