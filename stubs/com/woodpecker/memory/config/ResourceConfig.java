package com.woodpecker.memory.config;

import java.util.HashMap;

/**
 * Stand-in for the vendor's leak-monitor configuration: class names the monitor leaves alone.
 */
public final class ResourceConfig {
    public final HashMap<String, Integer> whiteList;

    private ResourceConfig(HashMap<String, Integer> whiteList) {
        this.whiteList = whiteList;
    }

    public static final class Builder {
        private HashMap<String, Integer> whiteList = new HashMap<>();

        public Builder setWhiteList(HashMap<String, Integer> whiteList) {
            this.whiteList = whiteList;
            return this;
        }

        public ResourceConfig build() {
            return new ResourceConfig(whiteList);
        }
    }
}
