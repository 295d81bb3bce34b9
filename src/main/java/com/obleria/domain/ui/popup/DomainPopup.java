/*
 * Shows a full-width drop-down popup for entering or editing a Domain's IP and note, and hands the
 * result to a DomainActionListener. The constructor inflates R.layout.domain_pop, and initViews
 * wires the go and delete buttons to onClick. showWithDomain anchors the popup below a view and
 * fills the fields from the given Domain, or hides delete when the Domain is null. When animate is
 * set, it also dims the host window. onClick writes the field text into the held Domain, creating
 * one if needed, and calls onSave or onDelete. dismiss restores the window alpha and drops the
 * held Domain.
 */
package com.obleria.domain.ui.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obleria.domain.R;
import com.obleria.domain.bean.Domain;

public class DomainPopup extends PopupWindow implements View.OnClickListener {

    protected Context context;
    /**
     * When true, showing fades the activity window to 0.7 alpha and dismissing fades it back to
     * 1.0; both fades cast context to Activity, so the context must be one.
     */
    protected boolean animate = true;

    private EditText ipEdit;
    private EditText noteEdit;
    private TextView goButton;
    private TextView deleteButton;
    /**
     * Domain being edited; null means a new entry. It is set by showWithDomain and cleared by
     * dismiss.
     */
    private Domain domain;
    private DomainPopup.DomainActionListener actionListener;


    public DomainPopup(Context context) {
        this.context = context;
        setContentView(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutId(), null));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int w = outMetrics.widthPixels;
        int h = outMetrics.heightPixels;

        setContentView(getContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditTexts can take keyboard input; touches outside the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        initViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animate) {
            fadeOutBackground();
        }
        // Cleared so a later show(anchor) without a Domain saves a new entry instead of editing
        // the last one.
        this.domain = null;
    }

    private void fadeInBackground() {
        final Activity activity = (Activity)context;
        // Animates from fully opaque to 0.7 over 300 ms, writing each frame's value into the
        // activity window's alpha so the content behind the popup dims.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.7f);
        valueAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = (Float) valueAnimator.getAnimatedValue();
                activity.getWindow().setAttributes(layoutParams);
            }
        });
    }

    private void fadeOutBackground() {
        final Activity activity = (Activity)context;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.7f, 1.0f);
        valueAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = (Float) valueAnimator.getAnimatedValue();
                activity.getWindow().setAttributes(layoutParams);
            }
        });
    }

    public void show(View anchor) {
        this.showWithDomain(anchor, null);
    }

    public void showWithDomain(View anchor, Domain domain) {
        // Acts as a toggle: if the popup is already up, this call closes it instead of showing it
        // again.
        if (!isShowing()) {
            int offsetX = (anchor.getWidth() - getWidth()) / 2;
            showAsDropDown(anchor, offsetX, 0);
            if (animate) {
                fadeInBackground();
            }
        } else {
            dismiss();
        }
        this.domain = domain;
        // Delete is offered only for an existing Domain. With no Domain, the edit fields keep
        // whatever text they last held.
        if (domain != null) {
            ipEdit.setText(domain.getIp());
            noteEdit.setText(domain.getNote());
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    private int getLayoutId() {
        return R.layout.domain_pop;
    }

    private void initViews() {
        ipEdit = (EditText)getContentView().findViewById(R.id.domain_edit_ip);
        noteEdit = (EditText)getContentView().findViewById(R.id.domain_edit_note);
        goButton = (TextView)getContentView().findViewById(R.id.btn_go);
        deleteButton = (TextView)getContentView().findViewById(R.id.btn_del);
        goButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_go) {
            String ip = ipEdit.getText().toString();
            String note = noteEdit.getText().toString();
            // An empty IP keeps the popup open and reports nothing; the note may be empty.
            if (TextUtils.isEmpty(ip)) {
                return;
            }
            if (actionListener != null) {
                // Creates the Domain for an add. For an edit, the instance passed to
                // showWithDomain is updated in place before onSave receives it.
                if (this.domain == null) {
                    this.domain = new Domain();
                }
                this.domain.setIp(ip);
                this.domain.setNote(note);

                actionListener.onSave(domain);
            }
            // Dismisses after a save even when no listener is set, so the input is then discarded.
            dismiss();
        } else if (id == R.id.btn_del && actionListener != null) {
            actionListener.onDelete(domain);
            dismiss();
        }

    }

    public void setActionListener(DomainPopup.DomainActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Receives the popup's results: onSave gets the edited or newly created Domain, and onDelete
     * gets the Domain that was shown.
     */
    public interface DomainActionListener {
        void onSave(Domain domain);
        void onDelete(Domain domain);
    }
}
