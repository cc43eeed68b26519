// Bukkit stand-in: API and server.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit
{
	public static Map<String, Command> commands = new HashMap<>();
	public static Map<Runnable, Long> tasks = new HashMap<>();
	static List<Listener> listeners = new ArrayList<>();
	static Map<String, Player> players = new HashMap<>();
	static List<JavaPlugin> plugins = new ArrayList<>();
	
	/**
	 * Returns a fresh Bukkit object standing in for the plugin manager, and registerEvents ignores
	 * the plugin, unlike Bukkit.
	 */
	public static Bukkit getPluginManager()
	{
		return new Bukkit();
	}
	
	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}
	
	/**
	 * Handlers run only when their parameter type equals the event class, with no priority order,
	 * unlike Bukkit.
	 */
	static void callEvent(Object event) throws Exception
	{
		for(var l : listeners)
			for(var m : l.getClass().getMethods())
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass())
					m.invoke(l, event);
	}
	
	public static Collection<Player> getOnlinePlayers()
	{
		return players.values();
	}
	
	public static void main(String[] args) throws Exception
	{
		File folder = new File("plugins");
		for(File jar : folder.listFiles((dir, name) -> name.endsWith(".jar")))
			load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Bukkit.class.getClassLoader()), folder);
		Scanner in = new Scanner(System.in);
		String line;
		while(in.hasNextLine() && !(line = in.nextLine()).equals("stop"))
			run(line);
		stop();
	}
	
	public static void load(ClassLoader loader, File folder) throws Exception
	{
		var yml = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml")));
		for(var name : yml.getConfigurationSection("commands").getKeys(false))
			commands.put(name, new Command(yml.getString("commands." + name + ".usage")));
		var plugin = (JavaPlugin) loader.loadClass(yml.getString("main")).getConstructor().newInstance();
		plugin.configFile = new File(folder, yml.getString("name") + "/config.yml");
		plugins.add(plugin);
		plugin.onEnable();
	}
	
	public static void run(String line) throws Exception
	{
		var w = line.split(" +");
		switch(w[0])
		{
			case "join":
				callEvent(new PlayerJoinEvent(players.computeIfAbsent(w[1], Player::new)));
				break;
			case "op":
				players.get(w[1]).op = true;
				break;
			case "eat":
				callEvent(new PlayerItemConsumeEvent(players.get(w[1]), new ItemStack(Material.valueOf(w[2]), Short.parseShort(w[3]))));
				break;
			case "wait":
				// Time passes only through wait lines, which subtract the whole span at once,
				// whereas Bukkit's scheduler ticks by itself.
				for(var task : new ArrayList<>(tasks.keySet()))
					if(tasks.merge(task, -Long.parseLong(w[1]), Long::sum) <= 0)
					{
						tasks.remove(task);
						task.run();
					}
				break;
			case "list":
				for(var p : players.values())
					System.out.println(p.name + " " + p.noDamageTicks + " " + p.maximumNoDamageTicks);
				break;
			default:
				int i = w.length > 1 && w[1].startsWith("/") ? 1 : 0;
				String label = w[i].substring(i);
				var sender = i > 0 ? players.get(w[0]) : new ConsoleCommandSender();
				var cmd = commands.get(label);
				if(cmd == null)
					sender.sendMessage("Unknown command");
				else if(!cmd.executor.onCommand(sender, cmd, label, Arrays.copyOfRange(w, i + 1, w.length)))
					sender.sendMessage(cmd.usage);
		}
	}
	
	public static void stop()
	{
		plugins.forEach(JavaPlugin::onDisable);
		plugins.clear();
		tasks.clear();
		players.clear();
		listeners.clear();
	}
}
