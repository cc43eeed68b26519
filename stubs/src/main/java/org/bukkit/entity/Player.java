// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
	public int noDamageTicks, maximumNoDamageTicks;
	
	public Player(String name)
	{
		this.name = name;
	}
	
	/**
	 * These ticks never count down on their own, unlike a live Bukkit player.
	 */
	public void setNoDamageTicks(int ticks)
	{
		noDamageTicks = ticks;
	}
	
	public void setMaximumNoDamageTicks(int ticks)
	{
		maximumNoDamageTicks = ticks;
	}
}
