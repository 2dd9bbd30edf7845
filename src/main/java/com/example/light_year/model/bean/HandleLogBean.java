package com.example.light_year.model.bean;

/** Answer of saveImageHandleLog. */
public class HandleLogBean {
    public int code;
    public String msg;
}
