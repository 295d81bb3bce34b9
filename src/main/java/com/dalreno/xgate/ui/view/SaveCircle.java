/*
 * Circular badge showing a title and subtitle inside a content layout whose size and text can be
 * scaled with setWidth. Child views are inflated and looked up in init, which three of the
 * constructors skip in the layout editor. The title and subtitle setters check for null views, so
 * they do nothing there.
 */
package com.dalreno.xgate.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obleria.common.util.DensityUtils;
import com.dalreno.xgate.R;

public class SaveCircle extends FrameLayout {
    private Context mContext;
    private AppCompatTextView titleView;
    private AppCompatTextView subtitleView;
    private RelativeLayout contentLayout;

    public SaveCircle(Context context) {
        super(context);
        // Skipping init in the layout editor leaves every child reference null.
        if(!isInEditMode()) {
            init(context);
        }
    }

    public SaveCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            init(context);
        }
    }

    public SaveCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!isInEditMode()) {
            init(context);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SaveCircle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    private void init(Context context){
        mContext = context;
        // inflate attaches the layout to this view, so the findViewById calls below find its
        // children.
        inflate(mContext, R.layout.customview_save_circle, this);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        contentLayout = findViewById(R.id.constraint_layout);
    }

    public void setTitle(String title){
        // Null or empty text is ignored and the previous text stays.
        if(titleView != null && !TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
    }

    public void setSubtitle(String subtitle){
        if(subtitleView != null && !TextUtils.isEmpty(subtitle)){
            subtitleView.setText(subtitle);
        }
    }

    /**
     * Makes the circle dpWidth square and scales the text by dpWidth/60*0.35, for example 0.35 at
     * 60 dp and 0.7 at 120 dp. Sizes are read and set in pixels, and each
     * call multiplies the current size, so repeated calls compound.
     */
    public void setWidth(int dpWidth){
        int pxWidth = DensityUtils.dp2px(dpWidth);
        // text scale factor relative to a 60 dp base width
        double rate = dpWidth/60.0*0.35;
        // A new FrameLayout params object replaces the content layout's previous params, so any
        // margins or gravity set before are lost.
        FrameLayout.LayoutParams params = new LayoutParams(pxWidth, pxWidth);
        contentLayout.setLayoutParams(params);
        // getTextSize returns pixels, hence COMPLEX_UNIT_PX. With 120 dp and a 14 px title, the
        // new size is 14*0.7 = 9.8 px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(titleView.getTextSize()*rate));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(subtitleView.getTextSize()*rate));
    }
}
