/*
 * Plugin entry point: on enable it registers the event listener, binds the ComboHits command,
 * writes the default config if absent and publishes itself as the shared instance the listener
 * reads config from. The command reloads the config or stores a new gapple or normal delay and
 * saves it to disk; every other input prints the usage box.
 */
package IxviTra.ComboHits;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	/**
	 * Null until onEnable finishes; listener handlers only run on later events, so they see it
	 * set.
	 */
	private static Main Pl;
	
	public void onEnable()
	{
		Bukkit.getPluginManager().registerEvents(new Evento(), this);
		
		// The command must be declared in the plugin descriptor, otherwise getCommand returns null
		// here.
		getCommand("ComboHits").setExecutor(this);
		
		saveDefaultConfig();
		
		Pl = this;
	}
	
	public void onDisable()
	{
		// Writes the in-memory config, including delays changed by commands since the last save.
		saveConfig();
	}
	
	public static Main getInstance()
	{
		return Pl;
	}
	
	/**
	 * True only when the text parses as an int: "12" passes, while "1.5", "abc" or a value beyond
	 * int range fail.
	 */
	public boolean Intero(String s)
	{
		try
		{
			Integer.parseInt(s);
			return true;
		} catch(NumberFormatException ex)
		{
			return false;
		}
	}

	// Retorna i comandi!
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// The console always passes, and color codes written with an ampersand become section
		// signs; returning false lets the server also show the command's usage.
		if(!sender.hasPermission("ComboHits.Use") && !(sender instanceof ConsoleCommandSender))
		{
			sender.sendMessage(getConfig().getString("Messages.NoPerm").replace("&", "§"));
			
			return false;
		}
		
		if(args.length == 1)
		{
			if(args[0].equalsIgnoreCase("Reload"))
			{
				// Only rereads the file; players keep their current delays until they join or eat
				// an apple again.
				reloadConfig();
				
				sender.sendMessage("§eComboHits §8» §aConfiguration reloaded");
				
				return true;
			} else
			{
				sender.sendMessage("§7§m+----------------------+");
				sender.sendMessage("");
				sender.sendMessage(" §c• §e/ComboHits Gapple {Delay} ");
				sender.sendMessage(" §c• §e/ComboHits Normal {Delay} ");
				sender.sendMessage(" §c• §e/ComboHits Reload ");
				sender.sendMessage("");
				sender.sendMessage("§7§m+----------------------+");
				
				return true;
			}
		} else if(args.length == 2)
		{
			if(args[0].equalsIgnoreCase("Gapple"))
			{
				if(Intero(args[1]))
				{
					// Affects only apples eaten from now on.
					getConfig().set("Delays.GappleHitDelay", Integer.valueOf(args[1]));
					saveConfig();
					
					sender.sendMessage("§eComboHits §8» §aGapple Delay edited correctly");
					
					return true;
				} else
				{
					// A non-integer delay is ignored without any message.
					return true;
				}
			} else if(args[0].equalsIgnoreCase("Normal"))
			{
				if(Intero(args[1]))
				{
					getConfig().set("Delays.NormalHitDelay", Integer.valueOf(args[1]));
					saveConfig();
					
					sender.sendMessage("§eComboHits §8» §aNormal Delay edited correctly");
					
					// Unlike the gapple delay, the normal one is applied at once to every online
					// player, including those inside a gapple window, whose pending restore will
					// set it again.
					for(Player p : Bukkit.getOnlinePlayers())
					{
						p.setNoDamageTicks(Integer.valueOf(args[1]));
						p.setMaximumNoDamageTicks(Integer.valueOf(args[1]));
					}
					return true;
				} else
				{
					return true;
				}
			} else
			{
				sender.sendMessage("§7§m+----------------------+");
				sender.sendMessage("");
				sender.sendMessage(" §c• §e/ComboHits Gapple {Delay} ");
				sender.sendMessage(" §c• §e/ComboHits Normal {Delay} ");
				sender.sendMessage(" §c• §e/ComboHits Reload ");
				sender.sendMessage("");
				sender.sendMessage("§7§m+----------------------+");
				
				return true;
			}
		} else
		{
			// Zero or three or more arguments fall through to the usage box.
			sender.sendMessage("§7§m+----------------------+");
			sender.sendMessage("");
			sender.sendMessage(" §c• §e/ComboHits Gapple {Delay} ");
			sender.sendMessage(" §c• §e/ComboHits Normal {Delay} ");
			sender.sendMessage(" §c• §e/ComboHits Reload ");
			sender.sendMessage("");
			sender.sendMessage("§7§m+----------------------+");
			return true;
		}
	}
}
