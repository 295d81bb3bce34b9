/*
 * Fragment counterpart of BaseActivity: it sets up a toolbar within the fragment's own view,
 * releases EventBus registration and disposables in onDestroy, and forwards loading-dialog calls
 * to the hosting activity. onStart and onStop also report to the instrumentation library's
 * application state monitor.
 */
package com.dalreno.xgate.ui.base;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.EventBean;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@Instrumented
public class BaseFragment extends Fragment implements TraceFieldInterface {

    protected Toolbar toolbar;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Guards the unregister in onDestroy and is set only by registerEventBus.
     */
    private boolean registered = false;

    public void initToolbar(boolean backEnable) {
        setupToolbar(null, backEnable);
    }

    /**
     * Needs getView(), so it works only once the view exists; before that it returns without
     * changes. Unlike BaseActivity it installs no action bar. When backEnable is true and no icon
     * is set, it adds its own back icon and a click handler that calls the activity's
     * onBackPressed. The title view is searched only when a toolbar is present.
     */
    public void setupToolbar(String title, final boolean backEnable) {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        toolbar = rootView.findViewById(R.id.toolbar);
        if (null != toolbar) {
            // If the layout already has a navigation icon, no click listener is attached here,
            // even when backEnable is true.
            if (toolbar.getNavigationIcon() == null && backEnable) {
                toolbar.setNavigationIcon(R.drawable.ic_back_light);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().onBackPressed();
                    }
                });
            }
            toolbar.setTitle("");
            TextView titleTextView = rootView.findViewById(R.id.text_toolbar_title);
            if (titleTextView != null && !TextUtils.isEmpty(title)) {
                titleTextView.setText(title);
            }
        }
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
        registered = true;
    }

    /**
     * Unregisters only if registerEventBus ran, then disposes every subscription that was added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (registered) {
            EventBus.getDefault().unregister(this);
        }
        disposables.clear();
    }

    public final void showLoading() {
        // Does nothing unless getActivity() is a BaseActivity, since the loading dialog lives in the
        // activity.
        if( getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public final void dismissLoading() {
        if( getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    public void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(EventBean event) {
        // do nothing
    }

    /**
     * The monitor is told about every start and stop of this fragment.
     */
    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
