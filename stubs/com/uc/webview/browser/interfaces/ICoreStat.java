// Stands in for the web core SDK's statistics interface (com.uc.webview.browser.interfaces.ICoreStat):
// only the log type of custom statistics that the browser names.
package com.uc.webview.browser.interfaces;

public interface ICoreStat {
    interface CustomStat {
        enum WALogType {
            EVENT
        }
    }
}
