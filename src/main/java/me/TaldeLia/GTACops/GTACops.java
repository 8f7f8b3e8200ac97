/*
 * Main plugin class: on enable it registers the event listeners, loads config.yml, data.yml and
 * messages.yml into static FileConfiguration fields, hooks the Vault economy and binds the
 * commands to Commands executors. Other classes read the statics config, data and econ directly,
 * so they are only usable after setup() and vault() have run. Player data is written back to
 * data.yml by save(), which onDisable calls. CheckWant turns a wanted level into a five-symbol
 * coloured display string.
 */
package me.TaldeLia.GTACops;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import me.TaldeLia.GTACops.PlaceHolders.MvDPlaceholder;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class GTACops extends JavaPlugin {

    /**
     * The File handles are static and are only built while still null. Later setup() calls
     * therefore reuse them, and reload() reads from them.
     */
    static File dataFile;
    static File configFile;
    static File messagesFile;
    /**
     * Null until setup() runs. Cops and CheckWant read it without checking for null.
     */
    static FileConfiguration config;
    /**
     * Holds per-player entries under keys such as "WantLvL.<name>" and "Kills.<name>". It is
     * loaded once and saved by save().
     */
    public static FileConfiguration data;
    static FileConfiguration messages;
    public static final Logger log = Logger.getLogger("Minecraft");	
	/**
	 * Stays null unless setupEconomy() finds a Vault Economy provider.
	 */
	public static Economy econ = null;
	
    /**
     * Listeners are registered before setup() loads config. If vault() disables the plugin, the
     * steps after it in this method are skipped.
     */
    public void onEnable(){
        Bukkit.getPluginManager().enablePlugin(this);
        this.getServer().getPluginManager().registerEvents(new Rewards(this), this);
        this.getServer().getPluginManager().registerEvents(new Signs(this), this);
        this.getServer().getPluginManager().registerEvents(new KillClass(this), this);
        this.getServer().getPluginManager().registerEvents(new CheatCardBypass(this), this);
        this.getServer().getPluginManager().registerEvents(new PrefixScore(this), this);
        // runTask defers the banner to the next server tick, so it prints after onEnable has
        // finished.
        Console();
        setup();
        vault();
        if (!isEnabled()) {
            return;
        }
        loadCommands();
        // The pie chart always reports the same fixed string.
        final Metrics metrics = new Metrics(this);
        metrics.addCustomChart(new Metrics.SimplePie("chart_id", new Callable<String>() {
            @Override
            public String call() throws Exception {
                return "My value";
            }
        }));
        // MVdW placeholders are only registered when that plugin is enabled. For PlaceholderAPI
        // the code only logs when it is missing and registers nothing here.
        if(Bukkit.getPluginManager().isPluginEnabled("MVdWPlaceholderAPI")){
        MvDPlaceholder.placeholders(this);
        }else{
            getLogger().info("\u00a76MVdWPlaceholderAPI Not Enabled/Downloaded/Installed. Cannot Hook PlaceHolders in MVdWPlugins.");
        }
        if(!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")){
            getLogger().info("\u00a76PlaceholderAPI Not Enabled/Downloaded/Installed. Cannot Hook PlaceHolders.");
        }
    }
    
    /**
     * Each command gets its own Commands instance. Each name must be declared in the plugin's
     * plugin.yml, because getCommand returns null for an undeclared command.
     */
    private void loadCommands() {
        getCommand("GTACops").setExecutor(new Commands(this));
        getCommand("murders").setExecutor(new Commands(this));
        getCommand("WantedLvL").setExecutor(new Commands(this));
        getCommand("statscheck").setExecutor(new Commands(this));
        getCommand("WLReset").setExecutor(new Commands(this));
        getCommand("payfine").setExecutor(new Commands(this));
        getCommand("gtacopsreload").setExecutor(new Commands(this));
        getCommand("trackplayer").setExecutor(new Commands(this));
        getCommand("untrackplayer").setExecutor(new Commands(this));
        getCommand("givecheat").setExecutor(new Commands(this));
        getCommand("topwant").setExecutor(new Commands(this));
        getCommand("topmurders").setExecutor(new Commands(this));    
        getCommand("callcop").setExecutor(new Commands(this));
        
    }
    
    private void Console(){
        new BukkitRunnable() {
            @Override
            public void run() {
                Bukkit.getConsoleSender().sendMessage(" ");
                Bukkit.getConsoleSender().sendMessage("\u00a7e=-=-=-=-=-=-=-=-=-=-=-=");
                Bukkit.getConsoleSender().sendMessage("\u00a74  |\u00a7e->  \u00a7bGTACops \u00a7e<-\u00a74|");
                Bukkit.getConsoleSender().sendMessage("\u00a7b   Plugin Enabled");
                Bukkit.getConsoleSender().sendMessage("\u00a7b   Version: " + getDescription().getVersion());
                Bukkit.getConsoleSender().sendMessage("\u00a7e=-=-=-=-=-=-=-=-=-=-=-=");
                Bukkit.getConsoleSender().sendMessage(" ");
            }
        }.runTask(this);
    }

    /**
     * Only data.yml is written here. Config and messages are never saved by the plugin.
     */
    public void onDisable(){
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "GTACops Disabled");
        save();
        getServer().getPluginManager().disablePlugin(this);
    }

    /**
     * config.yml is read from disk on every call. data.yml and messages.yml are only read the
     * first time, while their File fields are still null.
     */
    private void setup() {

        if (configFile == null) {
            configFile = new File(getDataFolder(), "config.yml");
        }
        if (!configFile.exists()) {
            // With replace set to false, an existing user file is never overwritten by the jar
            // copy.
            this.saveResource("config.yml", false);
        }
        config = YamlConfiguration.loadConfiguration(configFile);

        // Look for defaults in the jar
        Reader defConfigStream = null;
        try {
            // The copy bundled in the jar becomes the defaults, so a key missing from the user's
            // config.yml, such as HealthLvL2, falls back to the shipped value.
            defConfigStream = new InputStreamReader(this.getResource("config.yml"), "UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (defConfigStream != null) {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            config.setDefaults(defConfig);
        }

        // This guard means a later setup() call keeps the in-memory data rather than re-reading
        // data.yml.
        if (dataFile == null) {
            dataFile = new File(getDataFolder(), "data.yml");
            if (!dataFile.exists()) {
                this.saveResource("data.yml", false);
            }
            data = YamlConfiguration.loadConfiguration(dataFile);

            Reader defDataStream = null;
            try {
                defDataStream = new InputStreamReader(this.getResource("data.yml"), "UTF8");
            } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            }
            if (defDataStream != null) {
                YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defDataStream);
                data.setDefaults(defConfig);
            }
        }

        // Messages follow the same once-only load as data, with jar defaults behind them.
        if (messagesFile == null) {
            messagesFile = new File(getDataFolder(), "messages.yml");
            if (!messagesFile.exists()) {
                this.saveResource("messages.yml", false);
            }
            messages = YamlConfiguration.loadConfiguration(messagesFile);

        Reader defMessagesStream = null;
        try {
            defMessagesStream = new InputStreamReader(this.getResource("messages.yml"), "UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (defMessagesStream != null) {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defMessagesStream);
            messages.setDefaults(defConfig);
        }
        }
    }

    /**
     * Re-reads config.yml and messages.yml but not data.yml, so in-memory data survives. The new
     * objects keep the jar defaults set in setup(). Msgs.reload() runs last so it sees the
     * new messages.
     */
    public static void reload() {
        FileConfiguration oldConfig = config, oldMessages = messages;
        config = YamlConfiguration.loadConfiguration(configFile);
        config.setDefaults(oldConfig.getDefaults());
        messages = YamlConfiguration.loadConfiguration(messagesFile);
        messages.setDefaults(oldMessages.getDefaults());
        Msgs.reload();
    }
    
    /**
     * IO failures are printed and swallowed, so callers cannot tell whether the save succeeded.
     */
    public static void save(){
        try {
            data.save(dataFile);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
	/**
	 * On failure the plugin disables itself. onEnable checks isEnabled() right after this call to
	 * stop early.
	 */
	public void vault(){
       if(!setupEconomy()){
            log.severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
       }		
	}

	/**
	 * Returns false if Vault is not installed, if no Economy service is registered, or if the
	 * registered provider is null.
	 */
	private boolean setupEconomy(){
	    if(getServer().getPluginManager().getPlugin("Vault") == null)
            return false;
	    RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
	    if(rsp == null)
            return false;
	    econ = rsp.getProvider();
	    return econ != null;
	}
	   
	/**
	 * Returns the shared econ field, which is null if vault() failed.
	 */
	public static Economy getEcononomy(){
	        return econ;
	    }
	
    /**
     * Builds exactly five Logo symbols: the first n use the ColorLogo colour, and each later one
     * is preceded by Color1Logo. For n=2 this gives ColorLogo Logo Logo, then three
     * Color1Logo+Logo pairs, then white. With n of 0 or less every symbol is dimmed, and with n of
     * 5 or more every symbol is lit. Only the colour keys get '&' translated, not Logo itself.
     */
    public static String CheckWant(int n){
        String x = config.getString("ColorLogo").replace("&", "\u00a7");
        for(int i = 1; i <= 5;i++){
            if(i <= n){
                x += config.getString("Logo");
            }else{
                x += config.getString("Color1Logo").replace("&", "\u00a7");
                x += config.getString("Logo");
            }
        }
        // The trailing white code keeps the colour from spilling into text that follows the
        // symbols.
        x += "\u00a7f";
        return x;
    }
}
