package com.uc.apollo.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class that the player looks up by name at run time, so shrinking must keep it.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepForRuntime {
}
