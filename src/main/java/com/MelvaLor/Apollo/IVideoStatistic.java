package com.MelvaLor.Apollo;

import java.util.HashMap;

/**
 * Takes the statistics that the media downloader hands up; true when they were taken.
 */
public interface IVideoStatistic {
    boolean upload(HashMap<String, String> stats);
}
