// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), the one-click share GUI.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * show hands the share to the set platform (Platform.share, which calls its listener back); with no
 * platform set, the device's own share chooser stands in for the platform grid.
 */
public class OnekeyShare {
    private String platform;
    private String title;
    private String text;
    private String url;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** There is no platform client app to authorize through. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.url = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Only text is handed on; the image is not. */
    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
        this.url = siteUrl;
    }

    public void show(Context context) {
        String shared = url == null ? text : text + '\n' + url;
        if (platform != null) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setText(shared);
            ShareSDK.getPlatform(platform).share(params);
        } else {
            Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, shared).setType("text/plain");
            context.startActivity(Intent.createChooser(send, title));
        }
    }
}
