/*
 * Wires five social buttons so that a tap opens a fixed web address for that button through an
 * ACTION_VIEW intent, and the system picks the app that shows it. setup calls super.setup before
 * adding listeners, so the base class prepares first; the context used to start each activity is
 * inherited from BasePresenter.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalreno.xgate.R;
import com.dalreno.xgate.databinding.SocialLoginBinding;

public class SocialLinksPresenter extends BasePresenter<SocialLoginBinding> implements View.OnClickListener {

    public SocialLinksPresenter(SocialLoginBinding binding) {
        super(binding);

        setup();
    }

    @Override
    protected void setup() {
        // The base setup runs before these listeners are set.
        super.setup();

        binding.wechatButton.setOnClickListener(this);
        binding.weiboButton.setOnClickListener(this);
        binding.alipayButton.setOnClickListener(this);
        binding.baiduButton.setOnClickListener(this);
        binding.sinaButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one private opener; an id not listed here does nothing.
        switch (v.getId()) {
        case R.id.btn_social_wechat:
            openWechatQr();
            break;
        case R.id.btn_social_weibo:
            openTencentWeibo();
            break;
        case R.id.btn_social_alipay:
            openAlipay();
            break;
        case R.id.btn_social_baidu:
            openBaiduTieba();
            break;
        case R.id.btn_social_sina:
            openSinaWeibo();
            break;
        }
    }

    /**
     * Each opener builds an ACTION_VIEW intent for a hard-coded URI and hands it to the inherited
     * context.
     */
    private void openWechatQr() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cdn.example/m/images/common/WechatQRCode.jpg"));
        context.startActivity(intent);
    }

    private void openTencentWeibo() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://e.t.qq.com/exampleshop?preview"));
        context.startActivity(intent);
    }

    private void openAlipay() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://p.alipay.com/P/exampleshop"));
        context.startActivity(intent);
    }

    private void openBaiduTieba() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tieba.baidu.com/f?kw=exampleshop&ie=utf-8&fr=wwwt&pn=0&"));
        context.startActivity(intent);
    }

    private void openSinaWeibo() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.weibo.cn/d/exampleshop?jumpfrom=weibocom"));
        context.startActivity(intent);
    }
}
