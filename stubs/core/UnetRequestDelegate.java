// Stand-in for the maker's HTTP engine (UNet): the app's hook into every request, asked for the
// proxy of a URL before connecting and told of each completed request.
package core;

import com.uc.base.net.unet.ProxyInfo;

import java.util.List;
import java.util.Map;

public abstract class UnetRequestDelegate {
    public abstract void onRequestComplete(String url, int statusCode, String statusMsg, Map<String, List<String>> headers);

    /** Null means a direct connection. */
    public abstract ProxyInfo generateProxyInfo(String requestURL);
}
