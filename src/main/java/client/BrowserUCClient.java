package client;

import com.uc.webview.export.extension.UCClient;

/** The UC-core client that the feed's windows give their web widget. */
public class BrowserUCClient extends UCClient {
}
