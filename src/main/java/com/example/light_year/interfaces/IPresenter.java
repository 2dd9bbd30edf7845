package com.example.light_year.interfaces;

/**
 * Marker for a screen's presenter, created by BaseActivity.initPresenter / BaseFragment.createPresenter.
 */
public interface IPresenter {
}
