// Stand-in for the Bukkit API: an online player and the messages it was sent.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();
    public double health = 20;
    public int foodLevel = 20, fireTicks;
    public boolean allowFlight;

    public Player(String name) { this.name = name; }

    public String getName() { return name; }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    /**
     * Only the strings given at join count here; Bukkit's hasPermission also applies permission
     * defaults and operator status.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public double getMaxHealth() { return 20; }

    public void setHealth(double health) { this.health = health; }

    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

    public int getFireTicks() { return fireTicks; }

    public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }

    public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
}
