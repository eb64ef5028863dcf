// Stand-in for the web SDK's com.uc.webview.export.internal.interfaces.INetworkDecider (the shell hands one in).
package com.uc.webview.export.internal.interfaces;

public interface INetworkDecider {
}
