// Stand-in for the web SDK's com.uc.webview.export.extension.UCClient: callbacks of the UC core only; the
// system web view never calls them.
package com.uc.webview.export.extension;

public abstract class UCClient {
}
