package com.prinotro.kartalhaber;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
