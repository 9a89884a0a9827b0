package com.mm.collstg;

public final class BuildConfig {
    /** Whether the build is a debug build. */
    public static final boolean DEBUG = true;
}
