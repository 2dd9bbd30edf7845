package com.example.light_year.persenter.me;

import com.example.light_year.interfaces.IPresenter;

/**
 * Presenter of the Me tab. The tab does its own requests, so it holds no state.
 */
public class MinePersenter implements IPresenter {
}
