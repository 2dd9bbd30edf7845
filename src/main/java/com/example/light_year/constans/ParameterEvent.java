/*
 * Sends a bare Umeng counting event by its id, with no attributes.
 */
package com.example.light_year.constans;

import android.content.Context;

import com.example.light_year.apps.MyApp;
import com.umeng.analytics.MobclickAgent;

/**
 * Counting events sent to Umeng analytics.
 */
public class ParameterEvent {

    public static void getEventParameter(String eventId) {
        Context context = MyApp.getContext();
        // The event is skipped before MyApp.onCreate has stored the context, or when no id is
        // given.
        if (context == null || eventId == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventId);
    }
}
