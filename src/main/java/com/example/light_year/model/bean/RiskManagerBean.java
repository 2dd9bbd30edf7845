package com.example.light_year.model.bean;

/** Answer of getFraud and reportFraud; the app reads no field of it. */
public class RiskManagerBean {
}
