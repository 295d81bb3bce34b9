/*
 * Lets a caller follow one update check through its outcomes: started, newer version found, file
 * downloaded, error, or already current.
 */
package com.obleria.version.callback;

import android.net.Uri;

import com.obleria.version.bean.UpdateInfo;

public interface UpdateCallback
{

    // 检查更新
    public void onChecking();

    // 新版本
    public void onNewVersion(UpdateInfo updateInfo);

    // 下载完成
    public void onDownloaded(Uri uri);

    // 检测出错
    public void onError();

    // 不用更新，已经是最新版本
    public void onLatest();

}
