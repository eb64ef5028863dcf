/*
 * Reports a download stat event that carries the action target as "pub" and the action as
 * "action".
 */
package com.uc.module.iflow.business.conduct;

import androidx.fragment.app.a_2;

import com.uc.ark.annotation.Stat;

import ij.StatEventFactory;

public class IflowConductUtils {
    @Stat
    public static void statConductDownload(String actionTarget, String action){
        a_2.c(StatEventFactory.create("6ad510b92c41056d525e0ce63265ba06"), "pub", actionTarget, "action", action);
    }
}
