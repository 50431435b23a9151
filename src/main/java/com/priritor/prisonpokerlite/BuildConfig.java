package com.priritor.prisonpokerlite;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
