package com.brarotro.exgratia.base;

/**
 * The two roles every screen contract builds on: a view that can show and hide a blocking
 * progress indicator, and a presenter that is attached to and detached from its view.
 */
public interface BaseContract {

    interface View {
        void showProgress();

        void hideProgress();
    }

    interface Presenter<V extends BaseContract.View> {
        void attachView(V view);

        void detachView();
    }
}
