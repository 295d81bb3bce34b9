/*
 * Base activity that pins screens to portrait, wraps the context for font handling, and gives
 * subclasses shared helpers: toolbar setup, a loading dialog, event-bus registration, disposable
 * tracking and fragment swapping. Anything taken on through registerEventBus or addDisposable is
 * released in onDestroy, so subclasses need not undo it themselves. The loading dialog is held
 * weakly and rebuilt on demand by showLoading.
 */
package com.dalreno.xgate.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.obleria.common.base.BaseAppCompatActivity;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.dalreno.xgate.ui.dialog.LoadingDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends BaseAppCompatActivity {

    /**
     * Collects subscriptions from addDisposable; clear() in onDestroy disposes every one of them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only by registerEventBus, so onDestroy unregisters only after a registration actually
     * happened.
     */
    private boolean registered = false;

    protected Toolbar toolbar;
    /**
     * Because this is a weak reference, get() can return null, so every use checks it and
     * showLoading builds a replacement in that case.
     */
    private WeakReference<LoadingDialog> loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setter is called only when the requested orientation differs, so an activity already
        // set to portrait is left alone.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Built before super.onCreate, so showLoading and the dismiss calls have a dialog from the
        // first use.
        loadingDialog = new WeakReference<LoadingDialog>(new LoadingDialog(this));

        super.onCreate(savedInstanceState);
    }

    /**
     * Dismisses a loading dialog that is still referenced, unregisters from EventBus only if
     * registerEventBus ran, and disposes all tracked subscriptions.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog.get() != null) {
            loadingDialog.get().dismiss();
        }
        if (registered) {
            EventBus.getDefault().unregister(this);
        }
        disposables.clear();
    }

    /**
     * Every inflated view sees the Calligraphy-wrapped context, which lets that library apply its
     * font settings.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The two overloads here pass a null title, so the layout's title view keeps its text;
     * setToolbarTitle always enables the back arrow.
     */
    public void setupDefaultToolbar() {
        setupToolbar(null, true);
    }

    public void setupToolbarBackOption(boolean isBackOption) {
        setupToolbar(null, isBackOption);
    }

    public void setToolbarTitle(String title) {
        setupToolbar(title, true);
    }

    /**
     * Looks up R.id.toolbar in the current layout, so call it after setContentView. It sets a
     * default back icon only when none exists and blanks the toolbar's own title so text shows in
     * R.id.text_toolbar_title. It then installs the toolbar as the action bar. A null or empty
     * title leaves the title view unchanged.
     */
    public void setupToolbar(String title, boolean isBackOption) {
        toolbar = findViewById(R.id.toolbar);
        if (null != toolbar) {
            if (toolbar.getNavigationIcon() == null) {
                toolbar.setNavigationIcon(R.drawable.ic_back_light);
            }
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(isBackOption);
        }
        TextView titleTextView = findViewById(R.id.text_toolbar_title);
        if (titleTextView != null && !TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
    }

    /**
     * The up button that setupToolbar enables is routed through onBackPressed, and every other
     * item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showLoading() {
        // If the weak reference has been cleared, a fresh dialog replaces it before show.
        if( loadingDialog.get() == null) {
            loadingDialog = new WeakReference<LoadingDialog>(new LoadingDialog(this));
        }
        loadingDialog.get().show();
    }

    /**
     * dismiss removes the dialog, while hideLoading below only hides it so it can be shown again.
     */
    public final void dismissLoading() {
        if(loadingDialog.get() != null) {
            loadingDialog.get().dismiss();
        }
    }

    public final void hideLoading() {
        if(loadingDialog.get() != null) {
            loadingDialog.get().hide();
        }
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
        registered = true;
    }

    /**
     * Empty main-thread handler; subclasses override it to react to posted EventBean events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(EventBean event) {
        // do nothing
    }

    /**
     * The disposable is disposed when the activity is destroyed.
     */
    public void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    public void showFragment(int containerViewId, Fragment fragment) {
        // Uses the concrete activity's simple class name as the fragment tag.
        showFragment(containerViewId, fragment, getClass().getSimpleName());
    }

    public void showFragment(int containerViewId, Fragment fragment, String tag) {
        // Does nothing when the container is not in the current layout or the fragment is null;
        // commitAllowingStateLoss lets the replace run even after state has been saved.
        if (findViewById(containerViewId) != null) {
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, tag).setTransition(4099).commitAllowingStateLoss();
            }
        }
    }
}
