// Stand-in for the web engine's org.chromium.base.annotations.UsedByReflection.
package org.chromium.base.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface UsedByReflection {
    String value();
}
