package org.cocos2dx.hellocpp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
