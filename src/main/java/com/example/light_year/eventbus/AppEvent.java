package com.example.light_year.eventbus;

/**
 * App-wide EventBus event; code 102 = the Me tab cleared the cache and the stored records.
 */
public class AppEvent {
    private final int code;

    public AppEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AppEvent{code=" + code + "}";
    }
}
