package com.uc.browser.internaldex;

/**
 * A dex shipped inside the app: its name, and a class in it whose loading proves it installed.
 */
public interface UCInternalDex {
    String getDexName();

    String getEntryName();
}
