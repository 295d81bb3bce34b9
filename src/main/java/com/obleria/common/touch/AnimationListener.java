package com.obleria.common.touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Makes the animated view visible when its (fade-in) animation starts.
 */
public class AnimationListener extends AnimatorListenerAdapter {
    private final View view;

    public AnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
