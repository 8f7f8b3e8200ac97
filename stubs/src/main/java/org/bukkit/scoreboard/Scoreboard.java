// Stand-in for a Bukkit scoreboard: its teams by name.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
    final Map<String, Team> teams = new LinkedHashMap<>();

    public Team getTeam(String name) {
        return teams.get(name);
    }

    /**
     * Bukkit rejects a null team name, but this stub accepts one as a map key.
     */
    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        }
        Team t = new Team(this);
        teams.put(name, t);
        return t;
    }

    public Team getEntryTeam(String entry) {
        for (Team t : teams.values()) {
            if (t.entries.contains(entry)) {
                return t;
            }
        }
        return null;
    }
}
