/*
 * Callback that receives the map of global parameters as it is built.
 */
package com.adjust.sdk;

import java.util.Map;

public interface OnGlobalParametersBuildListener {
    void onExpandGlobalParameters(Map<String, String> globalParameters);
}
