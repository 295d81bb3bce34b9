/*
 * Static routes that turn one share request (title, url, content, image) into an action. WeChat
 * friends goes straight through a ShareSDK Platform.share call. QQ, Moments, QZone and Weibo open
 * the OnekeyShare UI fixed to one platform. The clipboard and the system chooser use plain Android
 * services. Every method takes the same five arguments, so ShareDialog can call any of them the
 * same way, but some routes use only part of them.
 */
package com.dalreno.xgate.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.ui.base.BaseActivity;

/**
 * 分享
 */

public class ShareHelper {

    /**
     * 直接分享到微信好友
     */
    public static void shareWechat(Context context, String title, String url, String content, String imagePath) {

        // Unlike the other platform methods, WeChat friends skips the OnekeyShare UI and shares
        // the text directly.
        shareTextToWechat(context, title, url, content, imagePath);
    }

    /**
     * 直接分享到qq好友
     */
    public static void shareQq(Context context, String title, String url, String content, String imagePath) {
        // The name comes from the ShareSDK platform object and is then passed to
        // OnekeyShare.setPlatform.
        showOneKeyShare(context, ShareSDK.getPlatform(QQ.NAME).getName(), title, url, content, imagePath);
    }

    /**
     * 直接分享到微信朋友圈
     */
    public static void shareWechatMoments(Context context, String title, String url, String content, String imagePath) {
        showOneKeyShare(context, ShareSDK.getPlatform(WechatMoments.NAME).getName(), title, url, content, imagePath);
    }

    /**
     * 直接分享到qq空间
     */
    public static void shareQzone(Context context, String title, String url, String content, String imagePath) {
        showOneKeyShare(context, ShareSDK.getPlatform(QZone.NAME).getName(), title, url, content, imagePath);
    }

    /**
     * 直接分享到新浪微博
     */
    public static void shareSinaWeibo(Context context, String title, String url, String content, String imagePath) {
        showOneKeyShare(context, ShareSDK.getPlatform(SinaWeibo.NAME).getName(), title, url, content, imagePath);
    }

    /**
     * 一键分享
     * @param platform 不为空时指定分享的平台
     */
    public static void showOneKeyShare(Context context, String platform, String title, String url, String content, String imagePath) {
        OnekeyShare oks = new OnekeyShare();
        // When platform is null, setPlatform is not called.
        if(platform != null) {
            oks.setPlatform(platform);
        }

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);
        // The same url fills the title link, the content link and the site link.
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setImageUrl(imagePath);
        oks.setUrl(url);
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * 发起分享文本
     */
    private static void shareTextToWechat(Context context, String title, String url, String content, String imagePath){
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        // Share type 14 is passed as given, with no named constant.
        sp.setShareType(14);
        sp.setText(content + '\n' + url);
        plat.share(sp);
        Log.e("Share", title + " , " + url + " , " + content + " , " + imagePath);
    }

    /**
     * 复制链接到粘贴板
     */
    public static void copyToClipboard(Context context, String title, String url, String content, String imagePath) {
        // With a null context, or no clipboard service, the method returns silently and shows no
        // toast.
        if(context==null)
            return;
        final ClipboardManager clip=(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(clip == null) {
            return;
        }
        // Only the url is copied; the title and content are not.
        String message = url;
        ClipData data=ClipData.newPlainText("share", message);
        clip.setPrimaryClip(data);
        ToastUtils.showShort("已拷贝");
    }

    /**
     * 调用系统分享
     */
    public static void shareBySystem(Context context, String title, String url, String content, String imagePath) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // This uses the same "content newline url" text as the WeChat route.
        shareIntent.putExtra(Intent.EXTRA_TEXT, content + '\n' + url);
        shareIntent.setType("text/plain");
        // The chooser has a null title.
        Intent sendIntent = Intent.createChooser(shareIntent, null);
        // The chooser starts only when the context is a BaseActivity; any other context leads to
        // nothing at all.
        if (context instanceof BaseActivity) {
            context.startActivity(sendIntent);
        }
    }
}
