// Bukkit stand-in.
package org.bukkit.command;

public class CommandSender
{
	public String name;
	public boolean op;
	
	public void sendMessage(String message)
	{
		System.out.println(name == null ? message : name + ": " + message);
	}
	
	/**
	 * Grants every permission to operators and none to others, ignoring Bukkit's permission
	 * defaults.
	 */
	public boolean hasPermission(String permission)
	{
		return op;
	}
}
