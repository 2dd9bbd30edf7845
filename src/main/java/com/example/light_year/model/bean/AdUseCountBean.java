package com.example.light_year.model.bean;

import java.util.List;

/** Answer of userAdvertControlInfo: the user's quotas per feature. */
public class AdUseCountBean {
    public int code;
    public String msg;
    public List<Result> result;

    public static class Result {
        /** Server feature code, a decimal integer. */
        public String featureCode;
        /** Reward-ad views left. */
        public int limitNum;
        /** Processings left. */
        public int handleNum;
    }
}
