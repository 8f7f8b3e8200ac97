// Stand-in for a scoreboard team: entries and a prefix. An entry is in one team of a board.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {
    final Set<String> entries = new HashSet<>();
    private final Scoreboard board;
    private String prefix = "";

    Team(Scoreboard board) {
        this.board = board;
    }

    public void addEntry(String entry) {
        for (Team t : board.teams.values()) {
            t.entries.remove(entry);
        }
        entries.add(entry);
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
