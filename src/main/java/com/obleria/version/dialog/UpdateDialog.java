/*
 * Presents an available update with its change log, size and version name, plus a confirm button.
 * Forced updates get an exit button; other updates get a cancel button and an optional ignore
 * checkbox. The constructor copies the needed UpdateInfo fields before initView, which chooses
 * R.layout.dialog_force or R.layout.dialog_version by the force flag. Checking the ignore box
 * stores this version code in UpdatePreferences, and unchecking it clears the stored code;
 * UpdateChecker reads that code on its next check. The confirm button only dismisses until
 * setPositiveListener replaces its action.
 */
package com.obleria.version.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obleria.version.R;
import com.obleria.version.bean.UpdateInfo;
import com.obleria.version.util.ExpandableText;
import com.obleria.version.util.UpdatePreferences;

public class UpdateDialog extends Dialog {

    private TextView logView;
    private TextView sizeView;
    private TextView positiveButton;
    private TextView negativeButton;
    private CheckBox ignoreCheckBox;

    private boolean forced;
    /**
     * Controls only whether the ignore checkbox is visible in the non-forced layout.
     */
    private boolean ignoreEnabled;
    private int versionCode;
    private String version;
    private String size;
    private String changeLog;

    private Context context;

    /**
     * 监听器
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * 忽略状态改变监听器
     */
    private CompoundButton.OnCheckedChangeListener ignoreChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // Takes effect at once, whether the dialog is then confirmed or cancelled.
                UpdatePreferences.getInstance(context).setIgnoredVersionCode(versionCode);
            } else {
                UpdatePreferences.getInstance(context).clearIgnoredVersion();
            }
        }
    };

    /**
     * 退出应用监听器
     */
    private View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (context instanceof Activity) {
                ((Activity)context).finish();
            }
        }
    };

    /**
     * 构造方法
     * @param context 上下文
     * @param info 升级信息
     * @param ignoreEnabled 是否允许用户忽略此版本
     */
    public UpdateDialog(Context context, UpdateInfo info, boolean ignoreEnabled) {
        super(context, R.style.VersionDialog);
        this.context = context;
        this.changeLog = info.getChangeLog();
        this.size = info.getSize();
        // Prefixed with V for display; for example, version name 2.1.0 becomes V2.1.0.
        this.version = "V" + info.getVersionName();
        this.versionCode = info.getVersionCodeInt();
        this.forced = info.isForce();
        this.ignoreEnabled = ignoreEnabled;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(forced ? R.layout.dialog_force : R.layout.dialog_version, null);
        logView = view.findViewById(R.id.text_version_log);
        sizeView = view.findViewById(R.id.text_version_size);
        positiveButton = view.findViewById(R.id.positiveButton);
        negativeButton = view.findViewById(R.id.negativeButton);

        // An empty or null change log is replaced by a fixed fallback line, and the text can then
        // be collapsed.
        logView.setText(TextUtils.isEmpty(changeLog) ? "这一秒不放弃，下一秒有奇迹！" : changeLog);
        ExpandableText.setCollapsible(logView);
        // Size goes on the first line and the version on the second. The span starts at
        // size.length(), so the newline and version are drawn at 70% size. Example: "5.2M" and
        // "V2.1.0" make an 11-character string, with the span covering indices 4 to 11.
        SpannableString spannableString = new SpannableString(size + "\n" + version);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), size.length(), spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sizeView.setText(spannableString);
        positiveButton.setOnClickListener(listener);

        // Forced: the negative button finishes the Activity, and back cannot cancel the dialog.
        if (forced) {
            negativeButton.setOnClickListener(exitListener);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        } else {
            // The checkbox is looked up and wired only for non-forced updates, so ignoreCheckBox
            // stays null when forced.
            ignoreCheckBox = view.findViewById(R.id.check_ignore);
            ignoreCheckBox.setOnCheckedChangeListener(ignoreChangeListener);
            ignoreCheckBox.setVisibility(ignoreEnabled ? View.VISIBLE : View.GONE);
            negativeButton.setOnClickListener(listener);
            setCancelable(true);
            setCanceledOnTouchOutside(false);
        }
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
        p.width = (int) (d.widthPixels * 0.85);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }

    /**
     * 设置确认按钮监听器
     * @param listener 监听器
     */
    public void setPositiveListener(View.OnClickListener listener) {
        // Replaces the default dismiss action; UpdateChecker's listener dismisses the dialog
        // itself before it decides how to download.
        positiveButton.setOnClickListener(listener);
    }

}
