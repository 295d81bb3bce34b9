/*
 * Shows one gift option as a titled, scrollable list of GiftItemView children, one per FreeGift,
 * with optional message and description lines. Each child is tagged with its FreeGift, so a tap
 * can be mapped back to the gift and passed to the listener. init records the position of the
 * selected gift. setupScrollOnLayout waits for the first layout before scrolling that child into
 * view.
 */
package com.dalreno.xgate.ui.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.dalreno.xgate.Optional;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.checkout.GiftOption;
import com.dalreno.xgate.bean.postbean.FreeGift;
import com.dalreno.xgate.databinding.GiftSectionBinding;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Single;

public class GiftGroupView extends LinearLayout implements View.OnClickListener {
    private GiftOption giftOption;
    private GiftSectionBinding binding;
    private GiftSelectListener listener;
    /**
     * Child position to scroll to; it stays 0, the first child, when no gift is selected.
     */
    private int index = 0;

    public interface GiftSelectListener {
        void onGiftSelected (FreeGift item);
    }

    public GiftGroupView (Context context, GiftOption sectionData) {
        super(context);
        this.giftOption = sectionData;
        init();
    }

    private void init () {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_gift_group, this, true);

        binding.tvGiftGroupTitle.setText(giftOption.getTitle());

        // fromIterable emits synchronously here, so every child is added before dispose() is
        // called. If several gifts are selected, the last one encountered sets index.
        Observable.fromIterable(giftOption.getGiftItems()).subscribe((Consumer<FreeGift>) giftData -> {
            GiftItemView giftItemView = new GiftItemView(getContext(), giftData);
            giftItemView.setTag(giftData);
            binding.llGiftSection.addView(giftItemView);
            giftItemView.setOnClickListener(this);

            if (giftData.isSelected()) {
                index = giftOption.getGiftItems().indexOf(giftData);
            }
        }).dispose();

        // Null or empty text hides the line; the description below is handled the same way.
        if (!TextUtils.isEmpty(giftOption.getMsg())) {
            binding.tvExtraMsg.setText(giftOption.getMsg());
        } else {
            binding.tvExtraMsg.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(giftOption.getDesc())) {
            binding.tvDesc.setText(giftOption.getDesc());
            binding.tvDesc.setVisibility(VISIBLE);
        } else {
            binding.tvDesc.setVisibility(GONE);
        }
    }

    public final void setupScrollOnLayout(){
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        binding.llGiftSection.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Child positions are known only after layout. Removing the listener first
                        // makes the scroll run once rather than on every later layout pass.
                        binding.llGiftSection.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        scrollToSelected();
                    }
                });

    }

    public void setListener (GiftSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick (View view) {
        if (view instanceof GiftItemView) {
            // The tag set in init is read back as the FreeGift, and the filter drops the tap when
            // no listener is set. Selection state is not changed here.
            Single.just((GiftItemView) view)
                    .map(giftItemView -> (FreeGift) giftItemView.getTag())
                    .filter(gift -> listener != null)
                    .subscribe(gift -> {
                        listener.onGiftSelected(gift);
                    }).dispose();
        }
    }

    public void scrollToSelected () {
        View selectedView = binding.llGiftSection.getChildAt(index);
        if (selectedView != null) {
            // Scrolls so the child's left and top edges meet the scroll origin; a missing child,
            // as with an empty list, is skipped.
            int moveX = selectedView.getLeft();
            int moveY = selectedView.getTop();
            binding.hsvGiftSection.scrollTo(moveX, moveY);
        }
    }

    /**
     * Returns the first gift flagged as selected, or an Optional holding null when none is.
     */
    public Optional<FreeGift> getSelectedGift () {
        for (FreeGift gift : giftOption.getGiftItems()) {
            if (gift.isSelected()) {
                return new Optional<FreeGift>(gift);
            }
        }
        return new Optional<>(null);
    }
}
