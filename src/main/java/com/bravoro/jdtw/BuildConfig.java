package com.bravoro.jdtw;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
