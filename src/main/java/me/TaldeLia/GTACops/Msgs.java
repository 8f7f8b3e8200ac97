/*
 * Holds the plugin's chat, title and broadcast texts and the call-cop reach as static fields that
 * other classes read directly, filled from the YAML sections kept in GTACops.messages and
 * GTACops.config. The constructor and reload() run the same assignments, so the fields stay null
 * or 0 until one of them runs after those sections are loaded, and a reload changes what every
 * later message shows. Text goes through get(), which turns each & into §; the lore list and the
 * three ints are read without it.
 */
package me.TaldeLia.GTACops;

import java.util.List;

/**
 * Every message players see, read from messages.yml under the key of the same name with & colour
 * codes turned into §. CheatLore keeps its & codes; CheatCardBypass turns them. X, Y and Z are the
 * call-cop reach in blocks, read from config.yml.
 */
public class Msgs {
    /**
     * WantedTest expects KTitle1 and KSubTitle1 as the title pair a killer sees after a first
     * murder.
     */
    public static String KTitle1;
    public static String KTitle2;
    public static String KTitle3;
    public static String KTitle4;
    public static String KTitle5;
    public static String KSubTitle1;
    public static String KSubTitle2;
    public static String KSubTitle3;
    public static String KSubTitle4;
    public static String KSubTitle5;
    public static String Title;
    public static String SubTitle;
    public static String CopEscape;
    public static String Punish;
    public static String BroadCastPrefix;
    public static String BroadCastMessage;
    public static String CheatCard;
    public static String NoGTACopsHelp;
    public static String NoGTAUserPerm;
    public static String NoAdminPerm;
    public static String NoCallCop;
    public static String NoPayFine;
    public static String NoGTATrackPerm;
    public static String MurderCommand;
    public static String WantedLvLCommand;
    public static String NotOnline;
    public static String NotInWorld;
    public static String NoNameTrack;
    public static String DecreaseWant1;
    public static String DecreaseWant2;
    public static String DecreaseWant3;
    public static String DecreaseWant4;
    public static String TrackPlayer;
    public static String TrackDistance;
    public static String TrackPlayerError;
    public static String CompassNotInHand;
    public static String UntrackPlayer;
    public static String Reload;
    public static String lmawrong;
    public static String lmacomplete;
    public static String WLResetWrong;
    public static String WLReset;
    public static String NotHitYou;
    public static String NotInArea;
    public static String callcopmsg;
    public static String Reward;
    public static List<String> CheatLore;
    public static int X;
    public static int Y;
    public static int Z;

    /**
     * Commands makes one after GTACops.setup(), so this is the first load.
     */
    public Msgs() {
        // Nothing is stored per instance, so each new Msgs only reloads the shared static fields.
        reload();
    }

    /**
     * Called by GTACops.reload() after messages.yml and config.yml are read again.
     */
    public static void reload() {
        KTitle1 = get("KTitle1");
        KTitle2 = get("KTitle2");
        KTitle3 = get("KTitle3");
        KTitle4 = get("KTitle4");
        KTitle5 = get("KTitle5");
        KSubTitle1 = get("KSubTitle1");
        KSubTitle2 = get("KSubTitle2");
        KSubTitle3 = get("KSubTitle3");
        KSubTitle4 = get("KSubTitle4");
        KSubTitle5 = get("KSubTitle5");
        Title = get("Title");
        SubTitle = get("SubTitle");
        CopEscape = get("CopEscape");
        Punish = get("Punish");
        BroadCastPrefix = get("BroadCastPrefix");
        BroadCastMessage = get("BroadCastMessage");
        CheatCard = get("CheatCard");
        NoGTACopsHelp = get("NoGTACopsHelp");
        NoGTAUserPerm = get("NoGTAUserPerm");
        NoAdminPerm = get("NoAdminPerm");
        NoCallCop = get("NoCallCop");
        NoPayFine = get("NoPayFine");
        NoGTATrackPerm = get("NoGTATrackPerm");
        MurderCommand = get("MurderCommand");
        WantedLvLCommand = get("WantedLvLCommand");
        NotOnline = get("NotOnline");
        NotInWorld = get("NotInWorld");
        NoNameTrack = get("NoNameTrack");
        DecreaseWant1 = get("DecreaseWant1");
        DecreaseWant2 = get("DecreaseWant2");
        DecreaseWant3 = get("DecreaseWant3");
        DecreaseWant4 = get("DecreaseWant4");
        TrackPlayer = get("TrackPlayer");
        TrackDistance = get("TrackDistance");
        TrackPlayerError = get("TrackPlayerError");
        CompassNotInHand = get("CompassNotInHand");
        UntrackPlayer = get("UntrackPlayer");
        Reload = get("Reload");
        lmawrong = get("lmawrong");
        lmacomplete = get("lmacomplete");
        WLResetWrong = get("WLResetWrong");
        WLReset = get("WLReset");
        NotHitYou = get("NotHitYou");
        NotInArea = get("NotInArea");
        callcopmsg = get("callcopmsg");
        Reward = get("Reward");
        // Bukkit's getStringList gives an empty list, not null, when the key is missing.
        CheatLore = GTACops.messages.getStringList("CheatLore");
        // getInt falls back to a default from the jar's config.yml if one is set, else to 0, so a
        // missing reach gives 0 rather than an error.
        X = GTACops.config.getInt("X");
        Y = GTACops.config.getInt("Y");
        Z = GTACops.config.getInt("Z");
    }

    private static String get(String key) {
        // A key absent from messages.yml and its defaults gives null here, and the replace then
        // throws NullPointerException, aborting reload() with the later fields unchanged. Every &
        // is replaced, so "&cGone." becomes "§cGone.", and a literal & in a message is turned too.
        return GTACops.messages.getString(key).replace("&", "\u00a7");
    }
}
