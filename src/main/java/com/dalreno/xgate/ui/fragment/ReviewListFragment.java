/*
 * Shows one list of product reviews in a plain RecyclerView built in code. newInstance stores the
 * mode in the fragment arguments, and onCreateView reads it back, creates the adapter and starts
 * the first load. refresh asks the server for the list matching the mode and hands the result to
 * the adapter. A failure only shows the server message as a toast.
 */
package com.dalreno.xgate.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.bean.review.ReviewItem;
import com.dalreno.xgate.bean.review.ReviewResponse;
import com.dalreno.xgate.bean.user.Token;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.ui.adapter.ReviewAdapter;
import com.dalreno.xgate.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * One tab of ReviewActivity: the bought products still to review (write mode, each row opens the
 * review form), or the reviews already submitted.
 */
public class ReviewListFragment extends BaseFragment {
    private boolean writeMode;
    private ReviewAdapter adapter;

    /**
     * Passing the flag through arguments rather than a field keeps it when the system recreates
     * the fragment.
     */
    public static ReviewListFragment newInstance(boolean writeMode) {
        ReviewListFragment fragment = new ReviewListFragment();
        Bundle args = new Bundle();
        args.putBoolean("writeMode", writeMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        writeMode = getArguments().getBoolean("writeMode");
        adapter = new ReviewAdapter(getActivity(), new ArrayList<ReviewItem>(), writeMode);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // refresh needs both writeMode and adapter, so it runs only after they are set above;
        // calling it before onCreateView would find no adapter.
        refresh();
        return recyclerView;
    }

    /**
     * Reloads the list: action "unreviewed" for the write-mode tab, "reviewed" for the other.
     */
    public void refresh() {
        NetApi.getDefaultApi().getProductReview(Token.getLocalToken(), "cn", writeMode ? "unreviewed" : "reviewed")
                .enqueue(new BodyCallback<ReviewResponse>(ReviewResponse.class) {
                    @Override
                    public void onSuccess(int code, ReviewResponse response, String message) {
                        adapter.updateReviews(response.getReviews(), writeMode);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The list is left as it was on error.
                        ToastUtils.showShort(message);
                    }
                });
    }
}
