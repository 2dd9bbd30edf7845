/*
 * Sends one Umeng event for each step of the payment funnel, tagged with the feature type as the
 * "type" attribute. Each EventType holds the event id string that Umeng receives. sendEvent drops
 * the event when the application context has not yet been stored or no step is given.
 */
package com.example.light_year.constans;

import android.content.Context;

import com.example.light_year.apps.MyApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment-funnel events of one feature type, sent to Umeng with the type as attribute.
 */
public class CustomEvent {

    public enum EventType {
        ALBUM("album"),
        PAY_PAGE("pay_page"),
        CLOSE_PAY_PAGE("close_pay_page"),
        PAY_YEAR_START("pay_year_start"),
        PAY_MONTH_START("pay_month_start"),
        PAY_WEEK_START("pay_week_start"),
        PAY_ONE_TIME_START("pay_one_time_start"),
        AD_START("ad_start"),
        PAY_SUCCESS("pay_success"),
        PAY_YEAR_SUCCESS("pay_year_success"),
        PAY_MONTH_SUCCESS("pay_month_success"),
        PAY_WEEK_SUCCESS("pay_week_success"),
        PAY_ONE_TIME_SUCCESS("pay_one_time_success"),
        PAY_FAIL("pay_fail");

        public final String eventId;

        EventType(String eventId) {
            this.eventId = eventId;
        }
    }

    /**
     * Example: sendEvent(13, EventType.PAY_PAGE) sends event "pay_page" with attribute type="13".
     * The int is passed through as given, so the caller decides whether it holds a type or a
     * server code.
     */
    public static void sendEvent(int type, EventType eventType) {
        Context context = MyApp.getContext();
        if (context == null || eventType == null) {
            return;
        }
        Map<String, String> attributes = new HashMap<>();
        attributes.put("type", String.valueOf(type));
        MobclickAgent.onEvent(context, eventType.eventId, attributes);
    }
}
