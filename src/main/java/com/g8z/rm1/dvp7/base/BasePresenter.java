package com.g8z.rm1.dvp7.base;

/**
 * Base of a screen's presenter; the screen detaches it when it is destroyed.
 */
public class BasePresenter {
    public Object view;

    /**
     * Drops the screen reference so a destroyed screen is not kept alive by its presenter.
     */
    public void detachView() {
        view = null;
    }
}
