/*
 * Review form for one product, opened for result with request code 1 and the product id. It can
 * prefill the star rating, builds a toggleable list of guideline lines in code, and on submit
 * checks rating, title and content before posting the review with the stored login token. A
 * response code of "0" lets the user confirm and then returns RESULT_OK; cancel returns
 * RESULT_CANCELED, and any other reply or failure shows a message and keeps the form open.
 */
package com.dalreno.xgate.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.review.SendReviewResponse;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.databinding.ReviewFormBinding;
import com.dalreno.xgate.helper2.DialogUtil;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.ui.base.BaseActivity;

import java.util.ArrayList;

public class SendReviewActivity extends BaseActivity {

    /**
     * Rating 0 leaves the bar at its layout default, because initViews only applies positive
     * ratings.
     */
    public static void start(Activity context, String prodId) {
        startWithRating(context, prodId, 0f);
    }

    public static void startWithRating(Activity context, String prodId, float rating) {
        Intent starter = new Intent(context, SendReviewActivity.class);
        starter.putExtra("prodId", prodId);
        starter.putExtra("rating", rating);
        // Request code 1 is what the calling activity receives in onActivityResult.
        ActivityCompat.startActivityForResult(context, starter, 1, null);
    }

    private ReviewFormBinding binding;

    private String prodId;
    private float rating = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_review);
        prodId = getIntent().getStringExtra("prodId");
        // Missing extras give a null prodId and a rating of 0.
        rating = getIntent().getFloatExtra("rating", 0);
        setupDefaultToolbar();

        initViews();
    }

    private void initViews() {
        if (rating > 0)
            binding.ratingBar.setRating(rating);

        addTagItems();

        // 监听器设置
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendReviewActivity.this.cancelReview();
            }
        });
        binding.guidelineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendReviewActivity.this.toggleTagList();
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendReviewActivity.this.submitReview();
            }
        });
    }

    /**
     * Flips between shown and gone; a container that is INVISIBLE also becomes VISIBLE.
     */
    private void toggleTagList() {
        int visibility = binding.guidelineContainer.getVisibility();
        binding.guidelineContainer.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void cancelReview() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void addTagItems() {
        // Four fixed guideline phrases, each added as a bullet row to the guideline container.
        ArrayList<String> tags = new ArrayList<>();
        tags.add("交货时间与运送细节");
        tags.add("产品真伪与产品编号");
        tags.add("客户服务相关内容");
        tags.add("不适当的语言");

        for (String tag : tags) {
            LinearLayout tagItem = createTagItem(tag);
            binding.guidelineContainer.addView(tagItem);
        }
    }

    private void submitReview() {
        // Checks run in order and stop at the first failure, so only one hint shows: stars, then
        // title, then content.
        if (binding.ratingBar.getRating() == 0) {
            DialogUtil.showRequiredHint(this, "打星评分");
            return;
        } else if (validateField(binding.titleEdit, null)) {
            return;
        } else if (validateField(binding.contentEdit, "评价")) {
            return;
        }

        showLoading();
        // Sends the locale "cn" and the rating as text from String.valueOf, e.g. 4 stars becomes
        // "4.0" and 3.5 becomes "3.5".
        NetApi.getDefaultApi().sendReview(Token.getLocalToken(), "cn", prodId, String.valueOf(binding.ratingBar.getRating()), binding.titleEdit.getText().toString(), binding.contentEdit.getText().toString())
                .enqueue(new BodyCallback<SendReviewResponse>(SendReviewResponse.class) {

                    @Override
                    public void onSuccess(int code, SendReviewResponse data, String message) {
                        dismissLoading();
                        // Success is judged by the body's response code, compared with "0"
                        // ignoring case, not by the callback alone.
                        if (data.getResponseCode().equalsIgnoreCase("0")) {
                            DialogUtil.showConfirm(SendReviewActivity.this, data.getResponseMsg(), "同意", new Runnable() {
                                @Override
                                public void run() {
                                    // The result is set and the screen closed only after the user
                                    // confirms the dialog.
                                    setResult(RESULT_OK);
                                    SendReviewActivity.this.finish();
                                }
                            });
                        } else {
                            DialogUtil.showMessage(SendReviewActivity.this, data.getResponseMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoading();
                        DialogUtil.showMessage(SendReviewActivity.this, msg);
                    }
                });
    }

    /**
     * 图标 + 标签
     */
    private LinearLayout createTagItem(String tagText) {
        // Sizes here are raw pixels, not dp: a 15 by 15 bullet with a 25 px top margin, 10 px top
        // padding per row and a 20 px gap before the text, whose size 14 is in sp.
        LinearLayout item = new LinearLayout(this);
        LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        item.setLayoutParams(itemLayoutParams);
        item.setPadding(0, 10, 0, 0);
        item.setOrientation(LinearLayout.HORIZONTAL);

        // 图标
        View bulletPoint = new View(this);
        LayoutParams bulletPointLayoutParams = new LayoutParams(15, 15);
        bulletPointLayoutParams.setMargins(0, 25, 10, 0);
        bulletPoint.setLayoutParams(bulletPointLayoutParams);
        Drawable drawable = getResources().getDrawable(R.drawable.bullet_point_2);
        bulletPoint.setBackgroundDrawable(drawable);

        // 标签
        TextView tag = new TextView(this);
        LayoutParams tagLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tagLayoutParams.setMargins(20, 0, 0, 0);
        tag.setLayoutParams(tagLayoutParams);
        tag.setTextColor(getResources().getColor(R.color.colorPrimary));
        tag.setTextSize(14);
        tag.setText(tagText);

        item.addView(bulletPoint);
        item.addView(tag);

        return item;
    }

    /**
     * Returns true when the field is empty, meaning invalid, after showing a hint: a generic one
     * for the EditText when fieldName is null or empty, otherwise one naming the field.
     */
    private boolean validateField(EditText editText, String fieldName) {
        if (TextUtils.isEmpty(editText.getText())) {
            if (TextUtils.isEmpty(fieldName)) {
                DialogUtil.showEmptyFieldHint(this, editText);
            } else {
                DialogUtil.showRequiredHint(this, fieldName);
            }
            return true;
        } else {
            return false;
        }
    }

}
