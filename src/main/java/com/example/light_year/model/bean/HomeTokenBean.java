package com.example.light_year.model.bean;

/** Answer of token/get.json; the app reads no field of it. */
public class HomeTokenBean {
}
