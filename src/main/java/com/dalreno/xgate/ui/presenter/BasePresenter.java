/*
 * Base for presenters that wrap a data-binding object. It takes its context from the binding's
 * root view and forwards loading indicators and disposable tracking to the hosting BaseActivity
 * when the context is one. Subclasses override setup and call it from their own constructors,
 * since this constructor does not call it.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dalreno.xgate.ui.base.BaseActivity;

public class BasePresenter<T extends ViewDataBinding> {

    protected Context context;

    protected T binding;
    /**
     * Used only when the context is not a BaseActivity; nothing in this class disposes it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public BasePresenter(T binding) {
        this.binding = binding;
        // If the root view's context is not a BaseActivity itself (for example a wrapper), the
        // loading calls do nothing and disposables go to the local list.
        context = binding.getRoot().getContext();
    }

    protected void setup() {

    }

    public View getRootView() {
        return this.binding.getRoot();
    }

    public void showLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading();
        }
    }

    public void dismissLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissLoading();
        }
    }

    /**
     * Add disposable into the list for dispose later: a BaseActivity's own list, which it clears
     * when it is destroyed, or else this presenter's
     *
     * @param disposable
     */
    public final void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addDisposable(disposable);
        } else {
            disposables.add(disposable);
        }
    }
}
