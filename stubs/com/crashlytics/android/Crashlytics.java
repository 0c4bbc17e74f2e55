package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Crashlytics (crash-reporting service, not served here): the kit that Fabric.with()
 * is given. It reports nothing.
 */
public class Crashlytics extends Kit {
}
