/*
 * Runtime-visible field annotation holding a name string, empty by default, and a list element
 * class, Object by default.
 */
package com.uc.channelsdk.base.util.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonName {
  String value() default "";
  Class listParameterType() default Object.class;
}
