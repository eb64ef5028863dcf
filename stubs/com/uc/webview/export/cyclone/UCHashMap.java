// Stand-in for the web SDK's com.uc.webview.export.cyclone.UCHashMap: a HashMap whose set() chains.
package com.uc.webview.export.cyclone;

import java.util.HashMap;

public class UCHashMap<K, V> extends HashMap<K, V> {
    public UCHashMap<K, V> set(K key, V value) {
        put(key, value);
        return this;
    }
}
