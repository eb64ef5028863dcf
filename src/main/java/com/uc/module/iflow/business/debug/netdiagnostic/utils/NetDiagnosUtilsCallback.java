/*
 * Declares a package-private callback with a @Stat-annotated hook that receives a diagnosis result
 * string.
 */
package com.uc.module.iflow.business.debug.netdiagnostic.utils;

import com.uc.ark.annotation.Stat;

class NetDiagnosUtilsCallback {
    public NetDiagnosUtilsCallback() {
        throw null;
    }

    @Stat
    public void OnNetDiagnoFinished(String diagnoseResult) {
        throw null;
    }
}
