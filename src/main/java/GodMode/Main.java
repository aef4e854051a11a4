/*
 * On enable, publishes the shared instance, writes the default config if none exists, then wires
 * the god command and listener.
 */
package GodMode;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
    public static Main instance;

    @Override
    public void onEnable(){
        instance = this;
        saveDefaultConfig();
        getCommand("god").setExecutor(new CommandHandle());
        getServer().getPluginManager().registerEvents(new Events(), this);
    }
}
