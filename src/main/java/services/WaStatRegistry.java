package services;

import java.util.HashMap;

/**
 * The statistics that the feed sends and the rate each is sampled at, by pipe, category and
 * action.
 */
public class WaStatRegistry {
    private final HashMap<String, Integer> rates = new HashMap<String, Integer>();

    public synchronized void register(int rate, String pipe, String category, String action) {
        rates.put(pipe + "/" + category + "/" + action, rate);
    }
}
