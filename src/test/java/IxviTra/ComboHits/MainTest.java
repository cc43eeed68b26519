/*
 * Runs the ComboHits plugin in the stub server by feeding it text lines and checking what gets
 * printed. Before each test, stdout is captured, the plugin loads into a fresh temporary folder
 * and Al joins. Afterwards the server disables it and clears state.
 */
package IxviTra.ComboHits;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	@Before
	public void start() throws Exception
	{
		// Everything the server prints lands in out, which run reads back.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.load(getClass().getClassLoader(), tmp.getRoot());
		Bukkit.run("join Al");
	}
	
	@After
	public void stop()
	{
		Bukkit.stop();
	}
	
	String run(String... lines) throws Exception
	{
		out.reset();
		for(String line : lines)
			Bukkit.run(line);
		return out.toString("UTF-8");
	}
	
	String config(String from, String to) throws Exception
	{
		Path file = Paths.get(tmp.getRoot() + "/ComboHits/config.yml");
		String text = new String(Files.readAllBytes(file));
		Files.write(file, text.replace(from, to).getBytes());
		return text;
	}
	
	@Test
	public void join() throws Exception
	{
		assertEquals("Al 20 20\n", run("eat Al GOLDEN_APPLE 0", "ComboHits Gapple x", "ComboHits Normal x", "list"));
	}
	
	@Test
	public void gapple() throws Exception
	{
		// Traced: Al is still at 10 after 604 ticks and back at 20 after one more, so the reset
		// runs 605 ticks after the durability-1 apple.
		assertEquals("Al 10 10\nAl 10 10\nAl 20 20\n", run("eat Al GOLDEN_APPLE 1", "list", "wait 604", "list", "wait 1", "list"));
	}
	
	@Test
	public void normal() throws Exception
	{
		assertTrue(run("ComboHits Normal 8", "list").endsWith("edited correctly\nAl 8 8\n"));
		// Equal arguments leave the file unchanged, so this call only reads it.
		assertTrue(config("", "").contains("NormalHitDelay: 8"));
	}
	
	@Test
	public void gappleDelay() throws Exception
	{
		assertTrue(run("ComboHits Gapple 5", "eat Al GOLDEN_APPLE 1", "list").endsWith("edited correctly\nAl 5 5\n"));
		assertTrue(config("", "").contains("GappleHitDelay: 5"));
	}
	
	@Test
	public void reload() throws Exception
	{
		config("true", "false");
		assertTrue(run("ComboHits Reload", "eat Al GOLDEN_APPLE 1", "list").endsWith("reloaded\nAl 20 20\n"));
	}
	
	@Test
	public void help() throws Exception
	{
		// Four pieces mean three occurrences of the usage text, one for each of the three lines.
		assertEquals(4, run("ComboHits", "ComboHits X", "ComboHits X 3").split("/ComboHits Reload").length);
	}
	
	@Test
	public void noPermission() throws Exception
	{
		assertEquals("Al: §cNo permission\nAl: /ComboHits Gapple|Normal|Reload\n", run("Al /ComboHits Reload"));
	}
	
	@Test
	public void stopSaves() throws Exception
	{
		// onDisable writes the in-memory delays back over this edit.
		config("Delay: 20", "Delay: 3");
		Bukkit.stop();
		assertTrue(config("", "").contains("Delay: 20"));
	}
}
