package controller;

import android.util.Log;

import java.util.Map;

import com.uc.module.iflow.NewsIFlowController;

/**
 * Told the answer of a host resolution: its status, how long it took and the hosts' addresses;
 * the result goes to the controller's statistics.
 */
public class HttpDnsCallback {
    private final NewsIFlowController controller;

    public HttpDnsCallback(NewsIFlowController controller) {
        this.controller = controller;
    }

    public void onResult(int statusCode, int responseTime, Map<String, String> addresses) {
        Log.i("HttpDns", "resolved " + addresses.size() + " hosts, status " + statusCode);
        controller.statHttpDnsResult(statusCode, responseTime, addresses);
    }
}
