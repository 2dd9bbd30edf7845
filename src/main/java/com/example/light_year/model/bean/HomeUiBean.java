package com.example.light_year.model.bean;

/** Answer of homeNavigation; the app reads no field of it. */
public class HomeUiBean {
}
