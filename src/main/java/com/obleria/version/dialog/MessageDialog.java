/*
 * A two-button message dialog built by two factories: a data-usage warning before downloading and
 * an install prompt after it. The private constructor stores the texts and the forced flag, and
 * initView applies them to R.layout.dialog_msg. By default both buttons only dismiss. When forced,
 * the negative button also finishes the host Activity and back cannot cancel the dialog. Callers
 * replace the positive button's action through setPositiveListener, and onCreate sizes the window
 * to 85% of the screen width.
 */
package com.obleria.version.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obleria.version.R;

public class MessageDialog extends Dialog {

    private TextView titleView;
    private TextView logView;
    private TextView positiveButton;
    private TextView negativeButton;

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private boolean forced;

    private Context context;

    /**
     * 创建流量警告对话框（用于警告非Wifi环境下载更新）
     * @param context 上下文
     * @param forced 是否强制升级
     * @return MessageDialog实例
     */
    public static MessageDialog createForceUpdate(Context context, boolean forced) {
        // The negative label depends on forced so that it matches the exitListener the constructor
        // wires when forced is true.
        return new MessageDialog(context,
                "更新提示",
                "您目前的网络环境下继续下载将可能会消耗手机流量，请确认是否继续下载",
                "继续下载",
                forced ? "退出应用" : "取消下载",
                forced);
    }

    /**
     * 创建安装应用的对话框（用于警告安装升级包）
     * @param context 上下文
     * @return MessageDialog实例
     */
    public static MessageDialog createInstallPrompt(Context context) {
        // Always forced, so back and outside touches are ignored and only the two buttons close
        // it.
        return new MessageDialog(context,
                "安装提示",
                "您已经下载了最新的安装包，正在进行安装...",
                "继续安装",
                "退出应用",
                true);
    }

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
     * 退出应用监听器
     */
    private View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            // finish runs only when the dialog was built with an Activity; any other context just
            // sees the dialog close.
            if (context instanceof Activity) {
                ((Activity)context).finish();
            }
        }
    };

    /**
     * 构造方法
     * @param context 上下文
     * @param title 标题
     * @param message 提示内容
     * @param positiveText 确认按钮文本
     * @param negativeText 取消按钮文本
     * @param forced 是否强制提示（强制提示时不能点击其他区域取消对话框）
     */
    private MessageDialog(Context context, String title, String message,
                          String positiveText, String negativeText, boolean forced) {
        // Every field is set before initView, because initView reads them to fill the views.
        super(context, R.style.VersionDialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.forced = forced;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_msg, null);
        titleView = view.findViewById(R.id.text_version_title);
        logView = view.findViewById(R.id.text_version_log);
        positiveButton = view.findViewById(R.id.positiveButton);
        negativeButton = view.findViewById(R.id.negativeButton);
        titleView.setText(title);
        logView.setText(message);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        positiveButton.setOnClickListener(listener);
        if (forced) {
            negativeButton.setOnClickListener(exitListener);
            // Forced: neither back nor outside touches cancel the dialog.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        } else {
            negativeButton.setOnClickListener(listener);
            // Not forced: back cancels, but outside touches still do not.
            setCancelable(true);
            setCanceledOnTouchOutside(false);
        }
        // Content is set at construction instead of in onCreate, so the button views exist as soon
        // as a factory returns; setPositiveListener relies on this.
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
        // Example: on a 1080-pixel-wide display the window gets (int)(1080 * 0.85) = 918 pixels,
        // and the height follows the content.
        p.width = (int) (d.widthPixels * 0.85);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }


    /**
     * 设置确认按钮监听器
     * @param listener 监听器
     */
    public void setPositiveListener(View.OnClickListener listener) {
        // Replaces the default dismiss action, so the given listener must dismiss the dialog
        // itself if that is wanted.
        positiveButton.setOnClickListener(listener);
    }

}
