package com.example.light_year.persenter.home;

import com.example.light_year.interfaces.IPresenter;

/**
 * Presenter of the home tab. The tab does its own requests, so it holds no state.
 */
public class HomePresenter implements IPresenter {
}
