/*
 * Runs StartTest's first start and journey with printing turned on, so every screen's texts and
 * drawing are written out. It reuses StartTest's server setup, so the backend and the
 * remote-config file are the same ones the other tests use.
 */
package com.melvalin.client;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start as a first-time user goes through it (splash, terms, dashboard, an area on the home
 * tab, each tab, another area from the header, sign-in from the menu and the dashboard again)
 * against the backend stand-in, tapping only what a user could and printing the texts each screen
 * shows (drawn into target/shots). Run with
 * mvn -B test -Dtest=StartProgram; the output is in target/surefire-reports/com.melvalin.client.StartProgram-output.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h4000dp") // a tall screen, so every row of the lists is laid out
public class StartProgram {
    @BeforeClass
    public static void server() throws Exception {
        // Must run before any activity starts, because the splash reads the remote-config file
        // that this setup writes.
        StartTest.server();
    }

    @Test
    public void start() throws Exception {
        // Passing true to both calls turns on show() at each step, unlike StartTest's own journey
        // test, which passes false.
        StartTest.journey(StartTest.firstStart(true), true);
    }
}
