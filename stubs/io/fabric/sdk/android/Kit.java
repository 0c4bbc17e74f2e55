package io.fabric.sdk.android;

/**
 * Stand-in for the Fabric SDK (crash-reporting service, not served here): a kit that Fabric holds.
 */
public abstract class Kit {
}
