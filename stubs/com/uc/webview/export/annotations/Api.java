// Stand-in for the web SDK's com.uc.webview.export.annotations.Api marker (public SDK surface).
package com.uc.webview.export.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Api {
}
