// Stand-in for MVdWPlaceholderAPI's replacer: gives a placeholder's text.
package be.maximvdw.placeholderapi;

public interface PlaceholderReplacer {
    String onPlaceholderReplace(PlaceholderReplaceEvent event);
}
