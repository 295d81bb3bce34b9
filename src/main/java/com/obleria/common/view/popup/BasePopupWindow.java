/*
 * Base for drop-down popups. The constructor inflates the subclass's layout and makes the window
 * full-width, wrap-height, focusable and dismissible by outside taps, then calls initView. toggle
 * shows the popup below an anchor or dismisses it. Showing and dismissing each start a 300 ms fade
 * when fading is enabled. The fade animates a supplied fadeView's alpha or, with none set, dims
 * the host Activity's window.
 */
package com.obleria.common.view.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
    protected View fadeView;
    protected View anchorView;
    protected boolean fadeEnabled = true;
    /**
     * Must be an Activity whenever fading runs without a fadeView, since the window-dimming path
     * casts it.
     */
    protected Context context;

    public BasePopupWindow(Context context) {
        this.context = context;
        // getLayoutId is called from this constructor, before any subclass field initializer or
        // constructor body has run, so it must not depend on subclass state.
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        // 获得窗体宽高
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int s_width = dm.widthPixels;
        int s_height = dm.heightPixels;

        setContentView(getContentView());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true); // 允许点击外面
        update();
        ColorDrawable dw = new ColorDrawable(0x00000000); // 设置副本透明,点击外面消失
        setBackgroundDrawable(dw);
        // initView likewise runs during construction, so subclasses build their views here and
        // cannot rely on their own constructor having finished.
        initView();
    }

    public abstract int getLayoutId();

    public void toggle(View anchor) {
        // A preset anchorView takes the place of the argument, so the argument may be null only
        // when one is set.
        if (anchorView != null) anchor = anchorView;
        if (!isShowing()) {
            showAsDropDown(anchor, (anchor.getWidth() - getWidth()) / 2, 0);
            if (fadeEnabled) {
                fadeIn();
            }
        } else {
            dismiss();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The fade-out starts after the window is removed, so it changes only fadeView or the
        // Activity window, not the popup itself.
        if (fadeEnabled) {
            fadeOut();
        }
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    public void setFadeView(View fadeView) {
        this.fadeView = fadeView;
    }

    /**
     * A set anchor replaces the view passed to toggle as the one the popup drops below.
     */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Overrides the outside-touch dismissal the constructor turns on.
     */
    public void setDismissOnTouchOutside(boolean dismiss) {
        setOutsideTouchable(dismiss);
    }

    private void fadeIn() {
        animateIn();
    }

    private void fadeOut() {
        animateOut();
    }

    private void animateIn() {
        if (fadeView != null) {
            // fadeView is made visible and taken from alpha 0 to 1; animateOut fades it back to 0
            // without changing its visibility.
            fadeView.setVisibility(View.VISIBLE);
            ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
            anim.setDuration(300).start();
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float curValue = (Float) animation.getAnimatedValue();
                    fadeView.setAlpha(curValue);
                }
            });

        } else {
            final Activity activity = (Activity) context;
            // Window alpha goes from 1 to 0.7 over 300 ms, and animateOut takes it from 0.7 back
            // to 1; each frame rewrites the Activity window's attributes.
            ValueAnimator anim = ValueAnimator.ofFloat(1f, 0.7f);
            anim.setDuration(300).start();

            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float curValue = (Float) animation.getAnimatedValue();
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = curValue;
                    activity.getWindow().setAttributes(params);
                }
            });

        }
    }


    private void animateOut() {
        if (fadeView != null) {
            ValueAnimator anim = ValueAnimator.ofFloat(1, 0);
            anim.setDuration(300).start();
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float curValue = (Float) animation.getAnimatedValue();
                    fadeView.setAlpha(curValue);
                }
            });
        } else {
            final Activity activity = (Activity) context;
            ValueAnimator anim = ValueAnimator.ofFloat(0.7f, 1f);
            anim.setDuration(300).start();
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float curValue = (Float) animation.getAnimatedValue();
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = curValue;
                    activity.getWindow().setAttributes(params);
                }
            });

        }
    }

    public abstract void initView();
}
