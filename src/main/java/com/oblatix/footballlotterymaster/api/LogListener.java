package com.oblatix.footballlotterymaster.api;

import b.a.m;

/**
 * Forwards each HttpLoggingInterceptor line unchanged; no filtering or formatting here.
 */
final class LogListener implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        m.a().b(message);
    }
}
