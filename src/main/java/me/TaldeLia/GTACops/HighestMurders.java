/*
 * Ranks online players by their "WantLvL." or "Kills." entry in GTACops.data, ordering names with
 * sortMapByValue, which builds a TreeMap ordered by ValueComparator. TopWant and TopMurders send
 * up to ten ranked lines to the requesting player, while TopMurderer returns the first-ranked name
 * and keeps it in the static name field. Only players online at call time are counted.
 */
package me.TaldeLia.GTACops;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class HighestMurders {

    /**
     * TopMurderer writes this field. When no one is online, it returns whatever was stored last,
     * which starts as "".
     */
    public static String name = "";

    /**
     * Players with no WantLvL entry count as 0. This list stops after 10 entries, as TopMurders
     * does.
     */
    public static void TopWant(Player p){
    int i = 10;
    HashMap<String, Integer> map = new HashMap<String, Integer>();
    for(Player all: Bukkit.getServer().getOnlinePlayers()){
    String name = all.getName();
    int want = GTACops.data.getInt("WantLvL." + name);
    map.put(name, want);
    }
    TreeMap<String, Integer> sortedMap = sortMapByValue(map);
    Set<String> keyset = sortedMap.keySet();
    for(String key: keyset){
    if(i == 0){
    return;
    }else{
    int value = map.get(key);
    // The value comes from the unsorted map by key, and CheckWant renders it as the five-symbol
    // wanted display.
    p.sendMessage("   " + Bukkit.getPlayer(key).getDisplayName() + ChatColor.WHITE + " : " + ChatColor.GOLD + GTACops.CheckWant(value));
    i--;
    }
    }
    }

    /**
     * Works like TopWant, but ranks by Kills and prints the raw count.
     */
    public static void TopMurders(Player p){
    int i = 10;
    HashMap<String, Integer> map = new HashMap<String, Integer>();
    for(Player all: Bukkit.getServer().getOnlinePlayers()){
    String name = all.getName();
    int kills = GTACops.data.getInt("Kills." + name);
    map.put(name, kills);
    }
    TreeMap<String, Integer> sortedMap = sortMapByValue(map);
    Set<String> keyset = sortedMap.keySet();
    for(String key: keyset){
    if(i == 0){
    return;
    }else{
    int value = map.get(key);
    p.sendMessage("   " + Bukkit.getPlayer(key).getDisplayName() + ChatColor.WHITE + " : " + ChatColor.GOLD + value);
    i--;
    }
    }
    }

    /**
     * The first key in sorted order is stored and returned on the first pass, so later iterations
     * never happen.
     */
    public static String TopMurderer(){
        int i = 10;
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        for(Player all: Bukkit.getServer().getOnlinePlayers()){
        String name = all.getName();
        int kills = GTACops.data.getInt("Kills." + name);
        map.put(name, kills);
        }
        TreeMap<String, Integer> sortedMap = sortMapByValue(map);
        Set<String> keyset = sortedMap.keySet();
        for(String key: keyset){
            if(i == 0){
                return name;
            }else{
                if(i == 10){
                    name = key;
                            return name;
                                                }
                i--;
            }
        }
        return name;
        }

    /**
     * The ordering comes entirely from ValueComparator, which gets the source map to look up
     * values. TreeMap keeps only one key among keys the comparator reports as equal, so the
     * ranking relies on that comparator never returning 0 for two different names.
     */
    private static TreeMap<String, Integer> sortMapByValue(HashMap<String, Integer> map){
        Comparator<String> comparator = new ValueComparator(map);
        TreeMap<String, Integer> result = new TreeMap<>(comparator);
        result.putAll(map);
        return result;
    }

}
