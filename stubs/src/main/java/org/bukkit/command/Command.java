// Bukkit stand-in.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command
{
	public String usage;
	public JavaPlugin executor;
	
	public Command(String usage)
	{
		this.usage = usage;
	}
	
	/**
	 * Takes a JavaPlugin, where Bukkit accepts any CommandExecutor.
	 */
	public void setExecutor(JavaPlugin executor)
	{
		this.executor = executor;
	}
}
