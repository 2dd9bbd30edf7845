package com.example.light_year.model.bean;

/** Answer of getUserConfig. */
public class SubscriptionStyleBean {
    public int code;
    public String msg;
    public Result result;

    public static class Result {
        /** "0", "1" or "2": which purchase prompt and product list to show. */
        public String homeStyle;
    }
}
