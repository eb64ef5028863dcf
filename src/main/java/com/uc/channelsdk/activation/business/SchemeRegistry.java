/*
 * Process-wide mutable list of compatible schemes held in a public static field;
 * Bridge.addCompatibleSchemes adds to it.
 */
package com.uc.channelsdk.activation.business;

import java.util.ArrayList;
import java.util.List;

public class SchemeRegistry {
    public static List<String> compatibleSchemes = new ArrayList<>();
}
