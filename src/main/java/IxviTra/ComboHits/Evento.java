/*
 * Controls how long players stay immune between hits, using delays read from the plugin config
 * through Main's shared instance at each event. Joining applies the normal delay. Eating a golden
 * apple with durability 1, when the gapple mechanism is enabled, applies the gapple delay and
 * schedules a task that restores the normal delay 605 ticks later.
 */
package IxviTra.ComboHits;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Evento implements Listener
{
	// Quando il player entra, imposta il delay.
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		// Both values are set: the maximum is the window granted after each hit, and the current
		// one applies right away.
		e.getPlayer().setNoDamageTicks(Main.getInstance().getConfig().getInt("Delays.NormalHitDelay"));
		e.getPlayer().setMaximumNoDamageTicks(Main.getInstance().getConfig().getInt("Delays.NormalHitDelay"));
	}
	
	
	// Se mangia una Gapple...
	@EventHandler
	public void onGapple(PlayerItemConsumeEvent e)
	{
		// Check Materiali
		if(Main.getInstance().getConfig().getBoolean("GappleMechanism.Enabled") && e.getItem().getType().equals(Material.GOLDEN_APPLE) && e.getItem().getDurability() == 1)
		{
			// Il player impostato con Tick Gapple Delay
			e.getPlayer().setNoDamageTicks(Main.getInstance().getConfig().getInt("Delays.GappleHitDelay"));
			e.getPlayer().setMaximumNoDamageTicks(Main.getInstance().getConfig().getInt("Delays.GappleHitDelay"));
			
			// Dopo 30s... // 605
			new BukkitRunnable() {
				// The config is read when the task runs, so it restores whatever normal delay is
				// set 605 ticks later, about 30.25 seconds at 20 ticks per second; each apple
				// eaten schedules its own restore.
				public void run()
				{
					// Ritorna nel tick Default!
					e.getPlayer().setNoDamageTicks(Main.getInstance().getConfig().getInt("Delays.NormalHitDelay"));
					e.getPlayer().setMaximumNoDamageTicks(Main.getInstance().getConfig().getInt("Delays.NormalHitDelay"));
				}
			}.runTaskLater(Main.getInstance(), 605);
		}
	}
}
