package com.uc.apollo.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class that the media SDK hands across its boundary, so shrinking must keep it.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepForSdk {
}
