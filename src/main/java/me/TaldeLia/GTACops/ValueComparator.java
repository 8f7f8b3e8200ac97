package me.TaldeLia.GTACops;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders player names by their value in the given map, highest first. It never returns 0, so
 * players with equal values all stay in the TreeMap that HighestMurders sorts with it.
 */
public class ValueComparator implements Comparator<String> {

    HashMap<String, Integer> base;

    public ValueComparator(HashMap<String, Integer> base) {
        this.base = base;
    }

    public int compare(String a, String b) {
        if (base.get(a) >= base.get(b)) {
            return -1;
        } else {
            return 1;
        }
    }
}
