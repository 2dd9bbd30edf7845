package com.example.light_year.model.bean;

/** Answer of updateApp; the app reads no field of it. */
public class UpdateAppBean {
}
