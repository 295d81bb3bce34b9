/*
 * Shows a single free gift's name, price, size and image, and highlights the card when the gift is
 * marked selected.
 */
package com.dalreno.xgate.ui.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.obleria.common.util.ImageLoader;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.postbean.FreeGift;
import com.dalreno.xgate.databinding.GiftItemBinding;

public class GiftItemView extends LinearLayout {
    private FreeGift gift;
    private GiftItemBinding binding;

    public GiftItemView (Context context, FreeGift gift) {
        super(context);
        this.gift = gift;
        init();
    }

    private void init () {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_checkout_gift, this, true);

        binding.titleText.setText(gift.getName());
        // The price text is produced by the gift itself using the context, so its formatting is
        // decided in FreeGift.
        binding.priceText.setText(gift.getChargePrice(getContext()));
        binding.sizeText.setText(gift.getSize());
        ImageLoader.loadImage(binding.giftImage, gift.getImage());
        // The highlight is taken from the gift's flag once, at construction.
        binding.giftLayout.setSelected(gift.isSelected());
    }

    public void setGiftSelected (boolean selected) {
        binding.giftLayout.setSelected(gift.isSelected());
    }
}
