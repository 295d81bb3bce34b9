/*
 * Lists reviewed products in one of two modes chosen by isWriteMode. In write mode each row shows
 * a review button and an editable rating bar, and either one opens SendReviewActivity for that
 * product. Otherwise the row shows the submitted date, status, title, content and a read-only
 * rating. Every row opens ProductDetailActivity when its product area is tapped, and updateReviews
 * swaps in a new list and mode and redraws all rows.
 */
package com.dalreno.xgate.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obleria.common.util.ImageLoader;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.review.ReviewItem;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.dalreno.xgate.ui.activity.SendReviewActivity;

import java.util.ArrayList;

/**
 * 评论列表
 */
public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference when it comes from the constructor, and replaced by a private copy on each
     * updateReviews call.
     */
    private ArrayList<ReviewItem> reviews;
    private boolean isWriteMode = true;
    private Context mContext;
    private Activity activity;

    public ReviewAdapter(Activity context, ArrayList<ReviewItem> reviewPageData, boolean isWriteMode) {
        this.mContext = context;
        activity = context;
        this.isWriteMode = isWriteMode;
        this.reviews = reviewPageData;
    }

    public void updateReviews(ArrayList<ReviewItem> reviewPageData, boolean isWriteMode) {
        // A null list is ignored, which leaves the old rows and mode in place.
        if (null == reviewPageData) return;

        // The first call here clears the list the constructor received, which is the caller's own
        // object. Later calls clear the adapter's previous copy.
        if (null != reviews) {
            reviews.clear();
        }

        this.isWriteMode = isWriteMode;
        // Copied so that later changes to the caller's list do not alter the rows without a
        // notify.
        this.reviews = new ArrayList<>(reviewPageData);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false);
        return new ReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (reviews.size() == 0) {
            return;
        }

        ReviewViewHolder reviewHolder = (ReviewViewHolder) holder;
        final ReviewItem review = reviews.get(position);

        reviewHolder.brandName.setText(review.getProdBrandLangName());
        reviewHolder.productName.setText(review.getProdLangName());
        reviewHolder.capacity.setText(review.getProdLangSize());
        ImageLoader.load(reviewHolder.productImage, review.getImg350());

        // Visibility is set both ways on every bind because recycled holders may last have been
        // bound in the other mode.
        reviewHolder.actionButton.setVisibility(isWriteMode ? View.VISIBLE : View.GONE);
        reviewHolder.commentStatus.setVisibility(isWriteMode ? View.GONE : View.VISIBLE);
        reviewHolder.submittedSection.setVisibility(isWriteMode ? View.GONE : View.VISIBLE);

        // The bar is read-only in submitted mode, so a shown rating cannot be changed.
        reviewHolder.ratingBar.setIsIndicator(!isWriteMode);
        if (!isWriteMode) {
            reviewHolder.reviewDate.setText(review.getCommentDate());
            reviewHolder.commentStatus.setText(review.getCommentStatusString());
            reviewHolder.commentTitle.setText(review.getCommentTitle());
            reviewHolder.commentContent.setText(review.getCommentContent());
            // intValue drops the fraction, so a rating of 4.5 shows as 4 stars.
            reviewHolder.ratingBar.setRating(review.getRating().intValue());

        } else {
            // Choosing stars opens the review screen with that rating, and then the bar is set
            // back to 0 so the row stays unrated. That reset calls this listener again with 0,
            // which the rating > 0 check ignores.
            reviewHolder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    if (rating > 0) {
                        SendReviewActivity.startWithRating(activity, review.getProdId(), rating);
                    }
                    ratingBar.setRating(0);
                }
            });
        }

        // Set on every bind so a recycled row opens the product of its current review, captured
        // here as a final local.
        reviewHolder.extractLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.startByProdId(mContext, review.getProdId());
            }
        });

        // Also set in submitted mode, where the button is hidden and cannot be tapped.
        reviewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendReviewActivity.start(activity, review.getProdId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public int getItemViewType(int i) {
        // There is only one row type, so every holder can be cast to ReviewViewHolder in
        // onBindViewHolder.
        return 0;
    }

    /**
     * Looks up every child view once, at creation. All of these ids must exist in item_review,
     * because onBindViewHolder uses every one of them.
     */
    public class ReviewViewHolder extends RecyclerView.ViewHolder {
        protected LinearLayout extractLayout;
        protected LinearLayout submittedSection;
        protected ImageView productImage;
        protected TextView productName;
        protected TextView brandName;
        protected TextView capacity;
        protected TextView reviewDate;
        protected TextView commentTitle;
        protected TextView commentContent;
        protected TextView commentStatus;
        protected RatingBar ratingBar;
        protected Button actionButton;

        public ReviewViewHolder(View view) {
            super(view);

            extractLayout = view.findViewById(R.id.extract_linear_layout);
            submittedSection = view.findViewById(R.id.submitted_section);
            productImage = view.findViewById(R.id.product_image);
            productName = view.findViewById(R.id.product_name);
            brandName = view.findViewById(R.id.brand_name);
            capacity = view.findViewById(R.id.capacity);
            reviewDate = view.findViewById(R.id.review_date);
            commentTitle = view.findViewById(R.id.comment_title);
            commentContent = view.findViewById(R.id.comment_content);
            commentStatus = view.findViewById(R.id.comment_status_string);
            ratingBar = view.findViewById(R.id.rating_bar);
            actionButton = view.findViewById(R.id.button);
        }
    }

}
