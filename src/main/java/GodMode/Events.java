/*
 * Applies god mode to players in the list shared with the command handler. Their damage is
 * cancelled, health is refilled, burning is put out and hunger is held full. On join, players
 * lacking essentials.god are dropped from the list, and the KeepGod and AutoFly options add
 * essentials.god holders to it and let them fly.
 */
package GodMode;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;

@SuppressWarnings("deprecation")
public class Events implements Listener {
    /**
     * Set once at class load to the same list object as CommandHandle.GODS, not a copy.
     */
    private static List<Player> GODS = CommandHandle.GODS;

    /**
     * Monitor priority runs after other handlers, and ignoreCancelled=false lets it act even on
     * events they cancelled; health goes to the player's maximum, not 20.
     */
    @EventHandler(priority = EventPriority.MONITOR ,ignoreCancelled=false)
    public void onDamage(EntityDamageEvent e){
        if(e.getEntity() instanceof Player && GODS.contains(e.getEntity())){
            e.setCancelled(true);
            ((Player) e.getEntity()).setHealth(((Player) e.getEntity()).getMaxHealth());
        }
    }
    
    @EventHandler
    public void fireDamage(EntityDamageEvent e){
        if(e.getEntity() instanceof Player && GODS.contains(e.getEntity())){
            // Any damage to a listed player, not only fire damage, clears the remaining burn time.
            if(e.getEntity().getFireTicks() > 0){
                e.getEntity().setFireTicks(0);
            }
        }
    }
    
    @EventHandler
    public void NeedFood(FoodLevelChangeEvent e){
        if(GODS.contains(e.getEntity())){
            // Every food change for a listed player becomes 20, so hunger never drops.
            e.setFoodLevel(20);
        }
    }

    @EventHandler
    public void OnJoin(PlayerJoinEvent e){
        // The permission loss is handled first, so the player is told Console disabled god mode.
        if(!e.getPlayer().hasPermission("essentials.god") && GODS.contains(e.getPlayer())){
            e.getPlayer().sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Messages.Prefix") + Main.instance.getConfig().getString("Messages.DisabledBy").replaceAll("%player%", "Console")));
            GODS.remove(e.getPlayer());
        }
        if(Main.instance.getConfig().getBoolean("Options.KeepGod")){
            if(e.getPlayer().hasPermission("essentials.god")){
                e.getPlayer().sendMessage(ColorCodes.cc(Main.instance.getConfig().getString("Messages.Prefix") + Main.instance.getConfig().getString("Messages.EnabledBy").replaceAll("%player%", "Console")));
                GODS.add(e.getPlayer());
            }
        }
        if(Main.instance.getConfig().getBoolean("Options.AutoFly")){
            if(e.getPlayer().hasPermission("essentials.god")){
                e.getPlayer().setAllowFlight(true);
            }
        }
    }
}
