package com.example.light_year.model.bean;

/** Answer of scanNavigation; the app reads no field of it. */
public class ScanNavigationBean {
}
