/*
 * Injector of MainActivity, as Hilt's processor would generate it; MainActivity has no injected
 * fields, so its component does nothing.
 */
package com.norbelia.enlarge.activity;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
