/*
 * Turns ampersand color codes in a message into Bukkit chat color codes.
 */
package GodMode;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("deprecation")
public class ColorCodes extends JavaPlugin{
    
    public static String cc(String msg){
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
