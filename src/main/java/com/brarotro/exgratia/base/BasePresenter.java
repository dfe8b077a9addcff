package com.brarotro.exgratia.base;

/**
 * Holds the view a presenter reports to. The view is null until the host attaches it and again
 * after the host detaches it, so a presenter created only to read data works without a view.
 */
public abstract class BasePresenter<V extends BaseContract.View> implements BaseContract.Presenter<V> {

    private V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    protected V getView() {
        return mView;
    }
}
