/*
 * Method-only marker annotation that is written to class files but cannot be seen through
 * reflection at run time. It carries an optional string that defaults to empty.
 */
package org.chromium.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface CalledByNativeUC {

    String value() default "";

}
