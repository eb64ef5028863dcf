/*
 * Marker annotation for types, kept in class files but not visible through reflection at run time.
 */
package com.uc.business.cms;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
/**
 * 即使在jar中也要保留全部
 */
public @interface KeepAll {
}
