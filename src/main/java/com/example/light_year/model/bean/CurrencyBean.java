package com.example.light_year.model.bean;

/** Answer of getCommonPheromoneList for code "s10". */
public class CurrencyBean {
    public int code;
    public String msg;
    public ResultBean result;

    public static class ResultBean {
        public String str1;
    }
}
