package com.sollalix.hawkeye;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
