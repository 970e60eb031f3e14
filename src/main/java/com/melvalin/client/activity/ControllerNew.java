/*
 * One static flag with no locking; DashboardActivity sets it true in setupViews and false in
 * onDestroy.
 */
package com.melvalin.client.activity;

/**
 * Whether the dashboard is up. While it is, a replacement-suggestion notification is delivered
 * to it as a broadcast instead of starting it again.
 */
public final class ControllerNew {
    public static boolean isRunning;

    private ControllerNew() {
    }
}
