// Stand-in for the Apollo media SDK's registry of live players: pauses and resumes them together.
package com.uc.apollo.sdk.browser;

import java.util.ArrayList;
import java.util.List;

public final class MediaPlayerRegistry {
    private static final List<MediaPlayer> sPlayers = new ArrayList<>();
    private static final List<MediaPlayer> sPausedByRegistry = new ArrayList<>();

    private MediaPlayerRegistry() {
    }

    static synchronized void add(MediaPlayer player) {
        sPlayers.add(player);
    }

    static synchronized void remove(MediaPlayer player) {
        sPlayers.remove(player);
        sPausedByRegistry.remove(player);
    }

    public static synchronized void pauseAll() {
        for (MediaPlayer player : sPlayers) {
            if (player.isPlaying()) {
                player.o();
                sPausedByRegistry.add(player);
            }
        }
    }

    public static synchronized void resumeAll() {
        for (MediaPlayer player : new ArrayList<>(sPausedByRegistry)) {
            player.n();
        }
        sPausedByRegistry.clear();
    }

    static void releaseAll() {
        List<MediaPlayer> players;
        synchronized (MediaPlayerRegistry.class) {
            players = new ArrayList<>(sPlayers);
        }
        for (MediaPlayer player : players) {
            player.c();
        }
    }
}
