// Stand-in for a Bukkit sign: its text lines.
package org.bukkit.block;

public class Sign extends BlockState {
    private final String[] lines;

    public Sign(String... lines) {
        this.lines = lines;
    }

    public String getLine(int i) {
        return i < lines.length ? lines[i] : "";
    }
}
