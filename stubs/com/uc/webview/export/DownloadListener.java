// Stand-in for the web SDK's com.uc.webview.export.DownloadListener: the platform's download listener.
package com.uc.webview.export;

public interface DownloadListener extends android.webkit.DownloadListener {
}
