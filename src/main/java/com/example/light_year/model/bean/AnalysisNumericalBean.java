package com.example.light_year.model.bean;

/** Answer of getCommonPheromoneList for code "s9": the analysis thresholds in percent. */
public class AnalysisNumericalBean {
    public int code;
    public String msg;
    public ResultBean result;

    public static class ResultBean {
        public String str1;
        public String str2;
    }
}
