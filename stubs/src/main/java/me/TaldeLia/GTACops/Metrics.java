// Stand-in for bStats' Metrics 1.x, which the plugin calls under its own package: it keeps the
// charts and sends nothing anywhere.
package me.TaldeLia.GTACops;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    private final List<CustomChart> charts = new ArrayList<>();

    public Metrics(JavaPlugin plugin) {
    }

    public void addCustomChart(CustomChart chart) {
        charts.add(chart);
    }

    public abstract static class CustomChart {
        final String chartId;

        CustomChart(String chartId) {
            this.chartId = chartId;
        }
    }

    public static class SimplePie extends CustomChart {
        final Callable<String> callable;

        public SimplePie(String chartId, Callable<String> callable) {
            super(chartId);
            this.callable = callable;
        }
    }
}
