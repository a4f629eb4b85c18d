package com.misanix.liverfatstudy.testing;

import org.junit.rules.ExternalResource;

import java.util.TimeZone;

/** The phone's time zone during a test (the app's days are GMT+08:00 whatever the phone's zone). */
public final class PhoneZone extends ExternalResource {

    private final String id;
    private TimeZone previous;

    public PhoneZone(String id) {
        this.id = id;
    }

    @Override
    protected void before() {
        previous = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(id));
    }

    @Override
    protected void after() {
        TimeZone.setDefault(previous);
    }
}
