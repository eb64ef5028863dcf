// Stand-in for the web SDK's com.uc.webview.browser.interfaces.IFontListener: told of page languages that
// need a font the device lacks.
package com.uc.webview.browser.interfaces;

public interface IFontListener {
    void receiveUnsupportLanguage(String language);
}
