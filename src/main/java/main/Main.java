/*
 * Sets the plugin up on enable: loads banned.yml and config.yml, may reset an outdated config and
 * query for a newer release, registers listeners, commands and the outgoing BungeeCord channel,
 * and may start a per-tick task. Ban state lives in banned.yml as a "<name>.banned" boolean. It is
 * read through getSpecialConfig and written back by saveSpecialConfig on disable. The static
 * instance, set first in onEnable, gives other classes access to this state. The lag and scramble
 * lists choose which effect the tick task applies to banned players, and onJoin relies on
 * checkForUpdates having set isUpdated and spigotPluginVersion.
 */
package main;

import command.BanCommand;
import command.PurgatoryCommand;
import command.StatsCommand;
import command.UnbanCommand;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import listeners.EntityDamage;
import listeners.InventoryClick;
import listeners.ItemInteract;
import listeners.ItemPickup;
import listeners.MineEvent;
import listeners.PlayerChangeWorld;
import listeners.PlayerJoin;
import listeners.RightClickPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Set first thing in onEnable and null before that, so getInstance can only be used once the
	 * plugin is enabled.
	 */
	public static Main instance;
	
	/**
	 * The tick task acts on players in these lists only if their banned flag is true. Those in lag
	 * are moved back to their own spot each tick and those in scramble have their held slot
	 * advanced; lag wins if a player is in both.
	 */
	public ArrayList<Player> lag = new ArrayList<Player>();
	public ArrayList<Player> scramble = new ArrayList<Player>();
	
	public Main(){
		
	}

	/**
	 * False by default and until a check runs; checkForUpdates sets it true when the request fails
	 * or the fetched text equals the local version.
	 */
	private boolean isUpdated;
	private String spigotPluginVersion;
	
	private File specialf;
	private FileConfiguration specialc;
	
	/**
	 * Copies the bundled banned.yml into the data folder on first run. If loading fails, the stack
	 * trace is printed, specialc stays an empty configuration and specialf is dropped, so no save
	 * writes over the file that failed to load.
	 */
	private void createFiles()
	{
	    //special config
	    specialf = new File(getDataFolder(), "banned.yml");

	    if(!specialf.exists())
	    {
	        specialf.getParentFile().mkdirs();
	        saveResource("banned.yml", false);
	    }

	    specialc = new YamlConfiguration();
	    try 
	    {
	        specialc.load(specialf);
	    } 
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	        specialf = null;
	    }
	   
	}
	   
	/**
	 * Changes made to this object reach disk only when saveSpecialConfig runs, for example in
	 * onDisable.
	 */
	public FileConfiguration getSpecialConfig()
	{
	    return this.specialc;
	}

	public void onEnable() {	
		instance = this;
		
		createFiles();
		
		File config = new File(getDataFolder(), "config.yml");
		if(!config.exists()){
			saveDefaultConfig();
		}
		
		//auto-reset config.yml
		if(!(getConfig().getString("config-version").equals(this.getDescription().getVersion())) && getConfig().getBoolean("auto-update-config") == true){
			// Reached when config-version differs from the plugin.yml version and
			// auto-update-config is on. Deleting the file lets saveDefaultConfig write the bundled
			// copy again, and reloadConfig drops the cached old values, so every custom setting
			// reverts to its default.
			File configFile = new File(this.getDataFolder(), "config.yml");
			configFile.delete();
			saveDefaultConfig();
			reloadConfig();		
			Bukkit.getLogger().info("Your config was out of date, so it was automatically reset.");
		}
		
		if(getConfig().getBoolean("check-for-updates") == true)
			this.checkForUpdates();
		
		//register events
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerJoin(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new MineEvent(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new InventoryClick(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerChangeWorld(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new ItemInteract(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new RightClickPlayer(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new ItemPickup(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new EntityDamage(), this);
		
		//BungeeCord messages for bungee-mode
		Bukkit.getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		
		//register commands
		getCommand("purgatory").setExecutor(new PurgatoryCommand());
		getCommand("ban").setExecutor(new BanCommand());
		getCommand("unban").setExecutor(new UnbanCommand());
		if(getConfig().getBoolean("allow-earning-unban") == true)
			getCommand("stat").setExecutor(new StatsCommand());
		
		//scheduler
		if(getConfig().getBoolean("use-troll-system") == true){
			// Delay 0 and period 1 run the body on the main thread every tick, reading each online
			// player's banned flag from banned.yml.
			Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {			
				public void run() {
					for(Player p : Bukkit.getOnlinePlayers()){
						if(getSpecialConfig().getBoolean(p.getName() + ".banned") == true){
							if(lag.contains(p)){
								p.teleport(p.getLocation());
							} else if(scramble.contains(p)){
								// Moves the held slot one step per tick and wraps to 0 after the
								// last hotbar slot, 8. For example, slot 7 becomes 8, and slot 8
								// becomes 0.
								int slot = p.getInventory().getHeldItemSlot() + 1;
								if(slot > 8){
									slot = 0;
								}
								p.getInventory().setHeldItemSlot(slot);
							}
						}
					}
				}
			}, 0, 1);
		}
	}
	
	public void onDisable() {
		// config.yml is reread from disk, then banned.yml is written from memory so flags set
		// while running survive a restart.
		reloadConfig();
		saveSpecialConfig();
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();		
		
		// Gives a new name an explicit false entry, which only reaches the file when
		// saveSpecialConfig runs.
		if(getSpecialConfig().get(p.getName() + ".banned") == null)
			getSpecialConfig().set(p.getName() + ".banned", false);
		
		//update notice for admins, only when the update check ran
		if(!p.hasPermission("purgatory.admin") || getConfig().getBoolean("check-for-updates") == false)
			return;
				
		// Only admins reach this, and only with check-for-updates on. False means a different
		// version string was fetched; true covers both a match and a failed request.
		if(isUpdated == false){
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + " &a&lUPDATER"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aA newer version of purgatory is available!"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aCurrent version: &f" + getDescription().getVersion()));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aLatest version: &f" + spigotPluginVersion));			
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aGet the update: &fhttps://spigotmc.org/resources/66323"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + " &a&lUPDATER"));
		}else if(isUpdated == true){
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + "&aYou are using the latest version!"));
		}
		
	}
	
	/**
	 * Keeps the last line of the response as the published version. An IOException marks the
	 * plugin up to date and returns false, so no notice is shown. Otherwise it returns true and
	 * compares by exact string equality, so 1.0 and 1.0.0 count as different.
	 */
	public boolean checkForUpdates(){
		final String localPluginVersion = this.getDescription().getVersion();

		try{
			int spigotResourceID = 66323; //spigotMC resource id
			URL spigot = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + spigotResourceID);
			try (BufferedReader in = new BufferedReader(new InputStreamReader(spigot.openStream()))) {
				String inputLine;
				while ((inputLine = in.readLine()) != null) {
					spigotPluginVersion = inputLine;
				}
			}
		}
		catch(IOException ex)
		{
			isUpdated = true;
		}

		if(isUpdated == true) {
			return false;
		}

		isUpdated = localPluginVersion.equals(spigotPluginVersion);
		return true;
	}
	
	public static Main getInstance(){
		return instance;
	}
	
	/**
	 * A save failure, or a banned.yml that failed to load, is reported to the console, and the
	 * in-memory data is kept.
	 */
	public void saveSpecialConfig() {
	    try {
	        getSpecialConfig().save(specialf);
	    } catch (Exception e) {
	    	ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
			console.sendMessage("An internal error occured while saving the banned.yml file...\n\n"
					+ "If you encounter this error again, try restarting your server. Otherwise report on github.");
	    }
	}

}
