// Stand-in for the Apollo media SDK's keep marker (com.uc.apollo.sdk.browser.annotation.KeepForRuntime).
package com.uc.apollo.sdk.browser.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface KeepForRuntime {
}
