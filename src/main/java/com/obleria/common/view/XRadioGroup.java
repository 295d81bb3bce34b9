/*
 * Keeps a single selection among RadioButtons placed anywhere in its subtree, not only among
 * direct children, and records the selected button's id in checkedId. Buttons are wired as they
 * arrive: addView first reads any checked state from the new child's subtree, then the internal
 * hierarchy listener attaches CheckListener to every RadioButton in it. A tap on a button reaches
 * CheckListener, which unchecks the previous button and reports the new id through setCheckedId.
 * The ignoreCheck flag is raised around the group's own setChecked calls so those calls are not
 * taken for taps. Child layout params default to WRAP_CONTENT when XML omits a size.
 */
package com.obleria.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class XRadioGroup extends LinearLayout {
    /**
     * Id of the selected RadioButton, or -1 when none is selected; filled during inflation by
     * setViewState and afterwards by CheckListener and check.
     */
    private int checkedId = -1;

    private CheckedChangeListener checkedChangeListener;
    private HierarchyListener hierarchyListener;
    private CompoundButton.OnCheckedChangeListener checkListener;
    /**
     * Raised around the group's own setChecked calls so CheckListener ignores the events they
     * raise instead of treating them as user taps.
     */
    private boolean ignoreCheck = false;

    public XRadioGroup(Context context) {
        super(context);
        init();
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public XRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public XRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        checkListener = new CheckListener();
        hierarchyListener = new HierarchyListener();
        // Installed through super because the override below only stores a caller's listener; the
        // internal one must stay attached so every added subtree gets CheckListener.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // The caller's listener is chained behind the internal one, which forwards add and remove
        // events to it after wiring or unwiring radio buttons.
        hierarchyListener.userListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // During inflation setViewState recorded the last button marked checked in XML and
        // unchecked earlier ones; this re-checks that button with events muted, then reports its
        // id once through setCheckedId.
        if (checkedId != -1) {
            ignoreCheck = true;
            setButtonChecked(checkedId, true);
            ignoreCheck = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * Walks the child's subtree before it is attached; each checked RadioButton becomes the
     * selection and unchecks the one recorded before it, so if A and then B are both checked in
     * XML, only B stays checked. A checked button without an id gets its hashCode as id so
     * findViewById can find it again.
     */
    private void setViewState(View child) {
        if (child instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) child;
            if (radioButton.isChecked()) {
                if (radioButton.getId() == View.NO_ID) {
                    radioButton.setId(radioButton.hashCode());
                }
                ignoreCheck = true;
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }
                ignoreCheck = false;
                setCheckedId(radioButton.getId());
            }
        } else if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewState(group.getChildAt(i));
            }
        }

    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // State is read before super.addView so the previously selected button, already attached,
        // is found and unchecked before the new one joins.
        setViewState(child);
        super.addView(child, index, params);
    }

    public void check(int id) {
        // Passing -1 clears the selection and always notifies; checking the id that is already
        // selected does nothing.
        if (id == -1 || id != checkedId) {
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            if (id != -1) { // id不为-1进来，此方法调到checkListener
                setButtonChecked(id, true);
            }
            setCheckedId(id);
        }
    }


    private void setCheckedId(int id) {
        checkedId = id;
        // Every change of checkedId goes through here, so the listener hears each new selection,
        // including -1 for a cleared group.
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged2(this, checkedId);
        }
    }

    private void setButtonChecked(int id, boolean checked) {
        // findViewById searches this group and all its descendants, so nested buttons are reached;
        // an id that matches nothing, or matches a view that is not a RadioButton, is ignored.
        View ridioButton = findViewById(id);
        if (ridioButton != null && ridioButton instanceof RadioButton) {
            ((RadioButton) ridioButton).setChecked(checked);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public RadioLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof RadioLayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new RadioLayoutParams(
                RadioLayoutParams.WRAP_CONTENT,
                RadioLayoutParams.WRAP_CONTENT);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return XRadioGroup.class.getName();
    }

    public interface CheckedChangeListener {

        void onCheckedChanged2(XRadioGroup group, int checkedId);
    }

    private class CheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Example: with A (id 1) selected, tapping B (id 2) arrives here with isChecked true;
            // A is unchecked, A's own false event returns at this check, and checkedId becomes 2.
            if (ignoreCheck || !isChecked) {
                return;
            }

            ignoreCheck = true;
            if (checkedId != -1) { // 如果上次选过
                setButtonChecked(checkedId, false); // 设为不选
            }
            ignoreCheck = false;

            int id = buttonView.getId(); // 设为选中
            setCheckedId(id); // 转发事件处理
        }

    }

    private class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {

        private OnHierarchyChangeListener userListener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // The hierarchy callback fires only for direct children, so setListener walks the
            // added child's subtree once, at add time.
            setListener(child);

            if (userListener != null) {
                userListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            clearListener(child);

            if (userListener != null) {
                userListener.onChildViewRemoved(parent, child);
            }
        }
    }

    private void setListener(View view) {
        if (view instanceof RadioButton) {
            // Without an id, the ids reported by CheckListener could not be told apart, so the
            // button gets its hashCode.
            if (view.getId() == View.NO_ID) {
                view.setId(view.hashCode());
            }
            //noinspection ConstantConditions
            ((RadioButton) view).setOnCheckedChangeListener(checkListener);

        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setListener(group.getChildAt(i));
            }
        }
    }

    private void clearListener(View view) {
        // Detaching a subtree removes CheckListener from every RadioButton in it; checkedId is
        // left unchanged.
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearListener(group.getChildAt(i));
            }
        }
    }

    public static class RadioLayoutParams extends LinearLayout.LayoutParams {

        public RadioLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public RadioLayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Falls back to WRAP_CONTENT when layout_width or layout_height
         * is missing.
         */
        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {

            // hasValue guards getLayoutDimension, which throws when the named attribute is absent.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }
}
