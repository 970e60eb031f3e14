/*
 * Fixes BackendServer.clock at 12:00:00 of the current local day in the system zone, so the
 * server's time checks give the same answers whenever the tests run.
 */
package com.melvalin.client;

import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import backend.BackendServer;

/** The stand-in's clock fixed at today's noon, when its stores are open, so that the tests read alike at any hour. */
public final class StandInClock {
    private StandInClock() {
    }

    public static void noon() {
        ZonedDateTime noon = ZonedDateTime.now().withHour(12).withMinute(0).withSecond(0).withNano(0);
        BackendServer.clock = Clock.fixed(noon.toInstant(), ZoneId.systemDefault());
    }
}
