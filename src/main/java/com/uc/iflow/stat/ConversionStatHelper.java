/*
 * Sends a conversion stat event tagged with the given source, but only when AppNameHelper reports
 * the isNewInstall key as true; otherwise nothing is sent.
 */
package com.uc.iflow.stat;

import com.uc.ark.annotation.Stat;

import ij.AppNameHelper;
import ij.StatEventFactory;

import stat.StatModule;

public class ConversionStatHelper {
    @Stat
    public static void statConversion(String source) {
        if (AppNameHelper.getBoolean("isNewInstall")) {
            StatModule.StatEvent event = StatEventFactory.create("0c4e9bd03722840c3d62dc20ed4ab1bf");
            event.put("type", source);
            event.commit();
        }
    }
}
