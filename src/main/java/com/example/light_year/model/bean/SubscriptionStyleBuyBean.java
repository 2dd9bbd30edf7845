package com.example.light_year.model.bean;

import java.util.List;

/** Answer of memberInfoListByStyle; also built locally as the built-in product lists. */
public class SubscriptionStyleBuyBean {
    public int code;
    public String msg;
    public List<Result> result;

    public static class Result {
        public String name;
        public float price;
        public String productId;
        public String subTitle;
        public String tag;

        public Result() {
        }
    }
}
