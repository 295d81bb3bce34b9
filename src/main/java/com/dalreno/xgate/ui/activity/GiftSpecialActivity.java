/*
 * Fetches gift and special sections for "cn" from the custom API and adds one GiftGroupView per
 * returned item to a linear container, in response order. A failure shows the server message as a
 * toast. The request runs once from onCreate.
 */
package com.dalreno.xgate.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.GiftAndSpecialsResponse;
import com.dalreno.xgate.bean.GiftandSpecialsItem;
import com.dalreno.xgate.databinding.ContentGiftSpecialToolbarBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.ui.base.BaseActivity;
import com.dalreno.xgate.ui.view.GiftGroupView;
import com.obleria.common.util.ToastUtils;

public class GiftSpecialActivity extends BaseActivity {
    private ContentGiftSpecialToolbarBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift_special);
        setToolbarTitle(getString(R.string.title_gift_and_special));
        loadGiftAndSpecials();
    }

    private void loadGiftAndSpecials() {
        NetApi.getCustomApi().getGiftAndSpecials("cn")
                .enqueue(new BodyCallback<GiftAndSpecialsResponse>(GiftAndSpecialsResponse.class) {
                    @Override
                    public void onSuccess(int code, GiftAndSpecialsResponse response, String message) {
                        // Sections are appended to the container, never replaced, so it holds only
                        // what this single request added.
                        for (GiftandSpecialsItem item : response.getGiftandSpecials()) {
                            GiftGroupView section = new GiftGroupView(GiftSpecialActivity.this, item);
                            binding.llGiftSpecials.addView(section);
                            // Scroll setup is called after the section has been added to the
                            // container.
                            section.setupScrollOnLayout();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }
}
