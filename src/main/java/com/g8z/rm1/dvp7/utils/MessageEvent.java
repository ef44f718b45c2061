package com.g8z.rm1.dvp7.utils;

/**
 * An event on the app's event bus: a code and what goes with it.
 */
public class MessageEvent {
    /**
     * Receivers tell events apart by this code. What obj holds depends on the code and is not
     * checked here.
     */
    public final int message;
    public final Object obj;

    public MessageEvent(int message, Object obj) {
        this.message = message;
        this.obj = obj;
    }
}
