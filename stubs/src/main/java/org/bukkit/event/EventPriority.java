// Stand-in for the Bukkit API: handlers run in this order, MONITOR last.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, MONITOR
}
