// Stand-in for the web SDK's com.uc.webview.browser.interfaces.IStatisticListener: receives the core's stats.
package com.uc.webview.browser.interfaces;

import java.util.HashMap;

public interface IStatisticListener {
    void onStatistic(String event, HashMap<String, String> params);
}
