package com.ucweb.union.ads;

public final class BuildConfig {
}
