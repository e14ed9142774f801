/*
 * Sends each message from OkHttp's HTTP logging interceptor to OkHttp's platform logger at INFO
 * level.
 */
package com.oblatix.footballlotterymaster.api;

import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

final class LogListener implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        // The throwable is null because only message text is passed in.
        Platform.get().log(Platform.INFO, message, null);
    }
}
