/*
 * Checks a server for a newer app version and guides the user through downloading and installing
 * it. A caller gets an instance from create, sets the URL and options, then calls checkUpdate or
 * checkUpdateWith. The result from UpdateRequester is compared with the stored ignored version
 * code and the installed version code. A newer version opens an UpdateDialog, whose confirm button
 * either downloads at once on WiFi or first shows a data-usage warning. ApkDownloader then reports
 * progress to a ProgressDialog for forced updates and, on completion, may prompt for or start the
 * install.
 */
package com.obleria.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obleria.version.dialog.MessageDialog;
import com.obleria.version.dialog.ProgressDialog;
import com.obleria.version.dialog.UpdateDialog;
import com.obleria.version.callback.UpdateCallback;
import com.obleria.version.bean.UpdateInfo;
import com.obleria.version.download.ApkDownloader;
import com.obleria.version.download.UpdateRequester;
import com.obleria.version.util.AppInfo;
import com.obleria.version.util.NetworkStatus;
import com.obleria.version.util.UpdatePreferences;

public class UpdateChecker {

    private Context context;
    private String url;

    private ProgressDialog progressDialog;
    private ApkDownloader downloader;
    private UpdateCallback callback;

    /**
     * When true, a version the user chose to ignore produces no dialog, toast or callback. It is
     * also passed to UpdateDialog to decide whether the ignore checkbox shows.
     */
    private boolean ignoreSameVersion = true;
    /**
     * No method in this class sets it, so showToast always shows its message.
     */
    private boolean toastEnabled = true;

    private UpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * 静态方法创建
     * @param context 上下文
     * @return UpdateChecker实例
     */
    public synchronized static UpdateChecker create(Context context) {
        // Returns a new instance on each call; synchronized covers only this construction, not
        // later use of the instance.
        return new UpdateChecker(context);
    }

    /**
     * 是否跳过用户已忽略的版本
     * @param ignoreSameVersion 忽略标志
     * @return UpdateChecker实例
     */
    public UpdateChecker setIgnoreSameVersion(boolean ignoreSameVersion) {
        this.ignoreSameVersion = ignoreSameVersion;
        return this;
    }

    /**
     * 设置检查更新的URL
     * @param url 检查更新的URL
     * @return UpdateChecker实例
     */
    public UpdateChecker setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 检查更新
     * @return UpdateChecker实例
     */
    public UpdateChecker checkUpdate() {
        return checkUpdateWith(null);
    }

    /**
     * 检查更新（包含回调）
     * @param callback 检查更新的回调
     * @return UpdateChecker实例
     */
    public UpdateChecker checkUpdateWith(UpdateCallback callback) {
        // Stored on the instance so the listeners below, and the later download and install steps,
        // report to the callback of the most recent check.
        this.callback = callback;
        UpdateRequester.getInstance().request(url, new UpdateRequester.ResultCallback() {
            @Override
            public void onChecking() {
                // 发送检查更新通知
                if (UpdateChecker.this.callback != null) {
                    UpdateChecker.this.callback.onChecking();
                }
            }

            @Override
            public void onResult(UpdateInfo info) {
                // 检查应用名称
                info.setAppName(!TextUtils.isEmpty(info.getAppName()) ?
                        info.getAppName() : AppInfo.getAppName(context));
                // 通知回调
                int ignoredCode = UpdatePreferences.getInstance(context).getIgnoredVersionCode();
                // Example: with stored ignored code 12, server code 12 and ignoreSameVersion true,
                // shouldShow is false and the result is dropped silently. Server code 13, or
                // ignoreSameVersion false, lets it through.
                boolean shouldShow = ignoredCode != info.getVersionCodeInt() || !ignoreSameVersion;
                if (shouldShow) {
                    int curVersionCode = AppInfo.getVersionCode(context);
                    // Only a strictly higher code counts as new. For example, installed 13 and
                    // server 13 gives the latest-version toast and onLatest.
                    if (info.getVersionCodeInt() > curVersionCode) {
                        showUpdateDialog(info);
                        if (UpdateChecker.this.callback != null) {
                            UpdateChecker.this.callback.onNewVersion(info);
                        }
                    } else {
                        showToast("当前已是最新版");
                        if (UpdateChecker.this.callback != null) {
                            UpdateChecker.this.callback.onLatest();
                        }
                    }
                }
            }

            @Override
            public void onError(String err) {
                // The requester's error text is neither shown nor passed on; the callback only
                // learns that the check failed.
                showToast("检查更新失败");
                if (UpdateChecker.this.callback != null) {
                    UpdateChecker.this.callback.onError();
                }
            }
        });
        return this;
    }

    /**
     * 下载APK安装包
     * @param info 升级信息
     * @param wifi 是否是WiFi网络
     */
    private void downloadApk(final UpdateInfo info, boolean wifi) {

        // Creates a fresh downloader for each download; the field keeps a reference to the most
        // recent one.
        downloader = ApkDownloader.create(context);
        downloader.setAllowRoaming(wifi);
        downloader.download(info.getApkUrl(), new ApkDownloader.DownloadListener() {
            @Override
            public void onStart() {
                // 显示进度条对话框
                if (info.isForce()) {
                    // The progress dialog is created only for forced updates, so onProgress and
                    // onComplete skip it otherwise.
                    progressDialog = new ProgressDialog(context);
                    progressDialog.show();
                }
                // 发送详细回调
                if (callback != null) {
                    callback.onLatest();
                }
            }

            @Override
            public void onProgress(int progress, int total) {
                // 更新进度条
                if (progressDialog != null) {
                    // The bar's value and maximum come straight from the downloader.
                    progressDialog.setProgress(progress, total);
                }
            }

            @Override
            public void onComplete(final Uri uri) {
                // For a forced update, the install prompt replaces the progress dialog. Its
                // positive button starts the install, and its negative button finishes the
                // Activity.
                if (info.isForce() && progressDialog != null) {
                    // 关闭进度条
                    progressDialog.dismiss();
                    // 安装应用提示框
                    MessageDialog dialog = MessageDialog.createInstallPrompt(context);
                    dialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            installApk(uri);
                        }
                    });
                    dialog.show();
                }
                // 发送下载完成回调
                if (UpdateChecker.this.callback != null) {
                    UpdateChecker.this.callback.onDownloaded(uri);
                }
                // 是否安装升级包
                if (info.isAutoInstall()) {
                    // Auto-install launches the installer directly, even when a forced-update
                    // prompt was also shown above.
                    installApk(uri);
                }
            }

        });
    }

    /**
     * 显示升级提示对话框
     * @param info 升级信息
     */
    private void showUpdateDialog(final UpdateInfo info) {
        // ignoreSameVersion also decides whether the dialog shows its ignore checkbox.
        final UpdateDialog dialog = new UpdateDialog(context, info, ignoreSameVersion);
        // 设置确认监听器
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only a connection NetworkStatus reports as WiFi goes straight to download;
                // anything else first asks through showNetworkWarning.
                if (!NetworkStatus.create(context).isWifi()) {
                    // 显示非WiFi网络下载数据警告对话框
                    showNetworkWarning(info);
                } else {
                    // 下载APK安装包
                    downloadApk(info, true);
                }
            }
        });
        dialog.show();
    }

    /**
     * 显示当前网络下载数据警告
     * @param info 升级信息
     */
    private void showNetworkWarning(final UpdateInfo info) {
        // For forced updates, the negative button exits by finishing the Activity; otherwise it
        // only closes the warning.
        final MessageDialog dialog = MessageDialog.createForceUpdate(context, info.isForce());
        // 设置确认监听器
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 下载APK安装包
                downloadApk(info, false);
            }
        });
        dialog.show();
    }

    /**
     * 弹出消息通知（可禁用）
     * @param message 消息内容
     */
    private void showToast(String message) {
        if (toastEnabled) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 发送安装APK文件的Intent
     * @param uri APK地址
     */
    private void installApk(Uri uri) {
        if (callback != null) {
            callback.onError();
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces any earlier flags and grants the installer read access to the
        // downloaded file's URI. NEW_TASK is added so the start works from a context that is not
        // an Activity.
        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The APK MIME type routes this VIEW intent to the system package installer.
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }

}
