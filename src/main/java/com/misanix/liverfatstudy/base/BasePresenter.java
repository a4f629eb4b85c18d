/*
 * Links a presenter to its view between attach and detach, and gathers its Rx subscriptions so
 * detach can dispose them all at once. runOnUi moves work onto the view's UI thread and drops it
 * once the view is gone.
 */
package com.misanix.liverfatstudy.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类
 */
public class BasePresenter<V extends ViewContextProvider> {

    protected V view;

    /**
     * 用于存放定义的 Disposable，当界面销毁可以清除订阅事件
     */
    private CompositeDisposable disposables;

    public String tag = this.getClass().getSimpleName();

    protected void addDisposable(Disposable dis) {
        // Created on first use, including after a detach, so subscriptions added later go into a
        // new container.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(dis);
    }

    private void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
        clearDisposables();
    }

    public interface UiTask {
        void apply();
    }

    public void runOnUi(UiTask task) {
        // With no view attached the task is dropped. An activity or fragment view runs it through
        // the activity's runOnUiThread, and any other view type runs it on the calling thread.
        if (view != null) {
            if (view instanceof AppCompatActivity) {
                ((AppCompatActivity) view).runOnUiThread(() -> {
                    task.apply();
                });
            } else if (view instanceof Fragment) {
                ((Fragment) view).getActivity().runOnUiThread(() -> {
                    task.apply();
                });
            } else {
                task.apply();
            }
        }
    }
}
