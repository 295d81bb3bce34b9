/*
 * Quantity stepper that keeps an integer count no lower than minCount. It shows the count both as
 * a value with add and subtract buttons and as a read-only "x" label. Child views are inflated and
 * looked up in onFinishInflate, so setCount and setEdit work only after that has run. Every change
 * goes through setCount, which clamps the value, lets an optional listener veto it, then updates
 * both texts and the subtract button.
 */
package com.dalreno.xgate.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.xgate.R;

public class CountView extends FrameLayout implements View.OnClickListener {

    private boolean editMode;
    private int count;
    /**
     * Floor for the count; setCount raises anything smaller to this value.
     */
    private int minCount = 1;
    private Context context;
    private View editLayout;
    private TextView countLabel;
    private TextView countValue;
    private ImageView subButton;
    private ImageView addButton;
    private CountChangeListener changeListener;
    /**
     * Set by button taps and passed to the listener so it can tell user taps from programmatic
     * changes; cleared once the listener answers.
     */
    private boolean userChanging = false;

    public CountView(Context context, AttributeSet attrs,
                     int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
    }

    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CountView);
        // Index 0 is the first attribute in the CountView styleable; a null attribute set yields
        // the default false.
        editMode = a.getBoolean(0, false);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(context)
                .inflate(R.layout.view_count, this, true);
        bindViews();
        initListeners();
        initExtras();
    }

    private void bindViews() {
        editLayout = findViewById(R.id.lay_count_edit);
        countLabel = findViewById(R.id.text_count_show);
        countValue = findViewById(R.id.text_count);
        subButton = findViewById(R.id.btn_sub);
        addButton = findViewById(R.id.btn_add);
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        setEdit(editMode);
        // No listener is attached yet and minCount is 1, so this 0 is clamped and the view starts
        // at 1.
        setCount(0);
    }

    private void initExtras() {

    }

    private void initListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                userChanging = true;
                increment();
                break;
            case R.id.btn_sub:
                userChanging = true;
                decrement();
                break;
            default:
                break;
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        if (count < minCount) {
            count = minCount;
        }
        if (changeListener != null && count != this.count) {
            // Returning false vetoes the change, and the old count and texts stay. Example: count
            // 3, add tapped, the listener receives (true, 4, 3).
            if (!changeListener.onCountChanged(userChanging, count, this.count)) {
                userChanging = false;
                return;
            } else {
                userChanging = false;
            }
        }
        this.count = count;
        countValue.setText("" + count);
        countLabel.setText("x" + count);
        // The subtract button is disabled at 1 or below, so taps cannot go under the default
        // floor.
        if (count <= 1) {
            subButton.setEnabled(false);
        } else {
            subButton.setEnabled(true);
        }
    }

    public void setEdit(boolean editMode) {
        // INVISIBLE rather than GONE keeps the space of both layouts, so switching modes does not
        // shift surrounding views.
        editLayout.setVisibility(editMode ? VISIBLE : INVISIBLE);
        countLabel.setVisibility(editMode ? INVISIBLE : VISIBLE);
    }

    public void increment() {
        setCount(count + 1);
    }

    public void decrement() {
        setCount(count - 1);
    }

    public void setOnCountChangeListenner(CountChangeListener listener) {
        this.changeListener = listener;
    }

    public interface CountChangeListener {
        boolean onCountChanged(boolean userChanging, int newCount, int oldCount);
    }
}
