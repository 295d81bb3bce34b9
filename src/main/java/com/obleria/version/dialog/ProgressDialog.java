/*
 * A non-cancellable dialog holding a single ProgressBar that a download reports into through
 * setProgress. initView inflates R.layout.dialog_progress at construction, and onCreate widens the
 * window to 85% of the screen width.
 */
package com.obleria.version.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.obleria.version.R;

public class ProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private Context context;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public ProgressDialog(Context context) {
        super(context, R.style.VersionDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress, null);
        progressBar = view.findViewById(R.id.progress);
        // Neither back nor outside touches close it, so the owner must call dismiss once the work
        // ends.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = new DisplayMetrics();
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        m.getDefaultDisplay().getMetrics(d);
        // Example: a 720-pixel-wide display gives a 612-pixel dialog.
        p.width = (int) (d.widthPixels * 0.85);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }

    /**
     * 设置进度
     * @param progress 当前进度
     * @param max 最大进度
     */
    public void setProgress(int progress, int max) {
        if (progressBar != null) {
            // The maximum is reset on every call, so the bar follows whatever total the caller
            // reports; for example, 512 of 2048 shows a quarter full.
            progressBar.setMax(max);
            // The animated overload exists from API 24 (N); older platforms jump straight to the
            // value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(progress, true);
            } else {
                progressBar.setProgress(progress);
            }
        }
    }

}
