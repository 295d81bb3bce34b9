/*
 * Wraps a list of ReviewItem objects, which stays null until setReviews is called.
 */
package com.dalreno.xgate.bean.review;

import java.util.ArrayList;

public class ReviewResponse {
    private ArrayList<ReviewItem> Reviews;

    public ArrayList<ReviewItem> getReviews() {
        return Reviews;
    }

    public void setReviews(ArrayList<ReviewItem> reviews) {
        Reviews = reviews;
    }
}
