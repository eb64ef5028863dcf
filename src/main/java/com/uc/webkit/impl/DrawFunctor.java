package com.uc.webkit.impl;

class DrawFunctor {
    public DrawFunctor() {}

    public static long getFunctionTable() { return nativeGetFunctionTable(); }
    private static native long nativeGetFunctionTable();
}
