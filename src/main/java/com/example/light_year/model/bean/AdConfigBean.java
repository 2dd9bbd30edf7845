package com.example.light_year.model.bean;

import java.util.List;

/** Answer of advertConfigInfo: enabled ad classes, invitation switch and the guests' per-feature quotas. */
public class AdConfigBean {
    public int code;
    public String msg;
    public Result result;

    public static class Result {
        /** Comma-separated enabled ad classes, e.g. "1,3". */
        public String advertStrategy;
        /** "1" shows the invitation entry. */
        public String izInvite;
        public List<AdUseCountBean.Result> advertFraudList;
    }
}
