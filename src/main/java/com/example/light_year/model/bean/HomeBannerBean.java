package com.example.light_year.model.bean;

/** Answer of bannerList; the app reads no field of it. */
public class HomeBannerBean {
}
