package com.uc.ark.extend.web;

/**
 * The reader pages' settings that the user picks in the page menu: the zoom mode (0 until one is
 * picked).
 */
public final class WebSettings {
    private static final WebSettings INSTANCE = new WebSettings();
    private final Config config = new Config();

    public static final class Config {
        public int zoomMode;
    }

    private WebSettings() {
    }

    public static WebSettings getInstance() {
        return INSTANCE;
    }

    public static Config getConfig() {
        return INSTANCE.config;
    }
}
