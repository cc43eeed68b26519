// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.command.*;

public abstract class JavaPlugin
{
	public File configFile;
	YamlConfiguration config;
	
	public abstract void onEnable();
	
	public abstract void onDisable();
	
	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
	
	public Command getCommand(String name)
	{
		return Bukkit.commands.get(name);
	}
	
	public YamlConfiguration getConfig()
	{
		return config == null ? reloadConfig() : config;
	}
	
	public YamlConfiguration reloadConfig()
	{
		// Returns the config, though Bukkit's reloadConfig returns nothing.
		return config = YamlConfiguration.loadConfiguration(configFile);
	}
	
	/**
	 * Parses and re-saves the bundled file, where Bukkit copies its bytes unchanged.
	 */
	public void saveDefaultConfig()
	{
		if(!configFile.exists())
		{
			config = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml")));
			saveConfig();
		}
	}
	
	public void saveConfig()
	{
		try
		{
			configFile.getParentFile().mkdirs();
			getConfig().save(configFile);
		} catch(IOException ex)
		{
			throw new UncheckedIOException(ex);
		}
	}
}
