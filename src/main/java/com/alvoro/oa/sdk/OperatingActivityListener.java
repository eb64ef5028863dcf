/*
 * Callback through which resumeContext hands back a URL and content.
 */
package com.alvoro.oa.sdk;

import androidx.annotation.Keep;

@Keep
public interface OperatingActivityListener {
    void OperatingActivityContext(String url, String content);
}
