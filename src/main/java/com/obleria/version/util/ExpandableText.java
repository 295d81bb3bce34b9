/*
 * Collapses a TextView to a few lines and adds a clickable "more" label that restores the full
 * text. applyCollapse caps maxLines and then waits for a global layout pass to learn the real line
 * count. If the text fills the cap, it rebuilds the text as the leading lines plus a trail and a
 * colored ExpandSpan. Clicking the span restores the saved text, lifts the cap and notifies an
 * optional ExpandListener. A static weak map holds one layout listener per view, so repeated calls
 * replace earlier listeners instead of stacking them.
 */
package com.obleria.version.util;

import android.annotation.SuppressLint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import com.obleria.version.R;

public class ExpandableText {

    public static void setCollapsibleText(TextView textView, String text, ExpandListener listener) {
        // The text is set first so the layout pass that follows measures the new content.
        textView.setText(text);
        applyCollapse(textView, "...", "查看更多", listener);
    }

    public static void setCollapsible(TextView textView) {
        applyCollapse(textView, "...", "查看更多", null);
    }

    /**
     * Shared by all views: each applyCollapse call resets it, and it is set when any view is
     * actually cut, so it reflects whichever view last touched it.
     */
    public static boolean truncated = false;

    /**
     * Weak keys let a discarded TextView drop out. Values are weak too, because the listener
     * captures the view, and a strong value would keep the key alive.
     */
    private static final Map<TextView, WeakReference<OnGlobalLayoutListener>> LISTENERS =
            new WeakHashMap<TextView, WeakReference<OnGlobalLayoutListener>>();

    @SuppressLint("NewApi")
    public static void applyCollapse(final TextView view, final String trail, final String more,
            final ExpandListener listener) {
        if (view == null) {
            return;
        }
        // Only an unlimited cap (Integer.MAX_VALUE) is replaced by 5; a cap the caller set is
        // kept.
        if (Integer.MAX_VALUE == view.getMaxLines()) {
            view.setMaxLines(5);
        }
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setVerticalScrollBarEnabled(true);
        truncated = false;
        // One-element array so the anonymous listener can flip it; the rewrite then runs at most
        // once per registration, even though setText below triggers further layout passes.
        final boolean[] done = { false };
        final OnGlobalLayoutListener obs = new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!done[0]) {
                    int lines = view.getMaxLines();
                    if (view.getLineCount() >= lines) {
                        Layout layout = view.getLayout();
                        String str = layout.getText().toString();
                        String origin = str.substring(0, layout.getLineEnd(lines - 2));
                        // The full text is read before setText replaces it, so the span can
                        // restore it on expand.
                        String wholeText = view.getText().toString();
                        done[0] = true;
                        truncated = true;
                        SpannableString span = origin.endsWith("\n") ? new SpannableString(origin + trail + more)
                                : new SpannableString(origin + "\n" + trail + more);

                        // The span covers only the last more.length() characters, so only the
                        // label is colored and clickable.
                        span.setSpan(new ExpandSpan(wholeText, view.getResources().getColor(R.color.cc_orage), listener),
                                span.length() - more.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        view.setText(span);
                        // LinkMovementMethod is what routes taps to the ClickableSpan; the
                        // transparent highlight hides the selection color it would otherwise draw.
                        view.setHighlightColor(view.getResources().getColor(android.R.color.transparent));
                        view.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
        };
        // Removes the listener from any earlier call on this view, so two listeners never rewrite
        // the same text.
        WeakReference<OnGlobalLayoutListener> oldRef = LISTENERS.get(view);
        OnGlobalLayoutListener old = oldRef != null ? oldRef.get() : null;
        if (old != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(old);
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(obs);
        LISTENERS.put(view, new WeakReference<OnGlobalLayoutListener>(obs));
    }

    public interface ExpandListener {
        public void onExpand(View view);
    }

    static class ExpandSpan extends ClickableSpan {

        private String        expandedText;

        private int           color;

        private ExpandListener listener;

        public ExpandSpan(String expandedText, int color, ExpandListener listener) {
            this.expandedText = expandedText;
            this.color = color;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            TextView expandableTextView = (TextView) widget;
            // Replacing LinkMovementMethod drops link handling and enables scrolling, and a cap of
            // 1000 lines lets the full text show.
            expandableTextView.setMovementMethod(new ScrollingMovementMethod());
            expandableTextView.setText(expandedText);
            expandableTextView.setMaxLines(1000);
            if (listener != null) {
                listener.onExpand(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the base link styling but forces the given color, removes the underline and
            // clears any shadow.
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }
}
