/*
 * Lists Eva reviews, each showing the author, subject, text, rating and two vote counters, and
 * lets the user vote a review up or down over the network. Votes are kept in two in-memory sets of
 * comment IDs, likedIds and dislikedIds, which outlive holder recycling. onBindViewHolder reads
 * these sets to set the counters' selected state, and the success callback in vote adds to them
 * before it updates the row. The reply arrives asynchronously, so vote first checks that the
 * holder still shows the same comment before touching its views. The showControls flag is read
 * only when a holder is constructed, so setShowControls affects only holders created after the
 * call.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.eva.Eva;
import com.dalreno.xgate.databinding.ReviewItemBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EvaAdapter extends RecyclerView.Adapter<EvaAdapter.EvaHolder> {

    private Context context;
    private List<Eva> items = new ArrayList<>();
    /**
     * Comment IDs voted up while this adapter lives; they are not stored anywhere else, so a new
     * adapter starts with empty sets.
     */
    private Set<String> likedIds = new HashSet<>();
    private Set<String> dislikedIds = new HashSet<>();
    /**
     * Read only in the EvaHolder constructor; holders that already exist keep their earlier
     * visibility.
     */
    private boolean showControls = true;

    private ViewHolderBinder clickListener;

    public EvaAdapter(Context context) {
        this.context = context;
    }

    public void setShowControls(boolean showControls) {
        this.showControls = showControls;
    }

    public List<Eva> getResults() {
        return items;
    }

    @Override
    public EvaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReviewItemBinding viewDataBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_eva, parent, false);
        EvaHolder viewHolder = new EvaHolder(viewDataBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final EvaHolder holder, final int position) {
        final Eva eva = items.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.bindViewHolder(holder, position);
                }
            }
        });

        holder.binding.zanText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selected state mirrors membership in likedIds, so tapping an already liked
                // review shows a toast and sends no second request.
                if (holder.binding.zanText.isSelected()) {
                    ToastUtils.showShort(context.getString(R.string.already_liked));
                    return;
                } else {
                    // Type 1 is an up vote and 0 a down vote, matching the branches in the
                    // callback of vote.
                    vote(holder, eva.getCommentId(), 1);
                }

            }
        });

        holder.binding.noZanText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (holder.binding.noZanText.isSelected()) {
                    ToastUtils.showShort(context.getString(R.string.already_disliked));
                    return;
                } else {
                    vote(holder, eva.getCommentId(), 0);
                }

            }
        });

        holder.binding.nameText.setText(eva.getAccName());
        holder.binding.attrText.setText(eva.getSubject());
        holder.binding.contentText.setText(eva.getContent());
        holder.binding.zanText.setText(eva.getYesCount());
        holder.binding.noZanText.setText(eva.getNoCount());
        // Selection is recomputed from both sets on every bind, so a recycled holder never keeps
        // the vote state of the review it showed before.
        holder.binding.zanText.setSelected(likedIds.contains(eva.getCommentId()));
        holder.binding.noZanText.setSelected(dislikedIds.contains(eva.getCommentId()));
        holder.binding.ratingBar.setRating(eva.getFloatRating());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(ViewHolderBinder binder) {
        clickListener = binder;
    }

    public class EvaHolder extends RecyclerView.ViewHolder {

        ReviewItemBinding binding;

        public EvaHolder(ReviewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The controls row's visibility is fixed once per holder, from showControls as it is
            // when the holder is built.
            binding.actionLayout.setVisibility(showControls ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sends a vote for commentId, where type 1 means up and any other value means down. On success
     * it records the vote and, if the row still shows that comment, writes the count from the
     * response body into the matching counter. On error it only shows the server message as a
     * toast and changes no state.
     */
    public void vote(final EvaHolder holder, final String commentId, final int type) {
        RequestParams params = new RequestParams();
        params.addParam("CommentID", commentId);
        params.addParam("type", type);

        NetApi.getCustomApi().voteComment(params.getParams()).enqueue(new BodyCallback<Integer>(Integer.class) {
            @Override
            public void onSuccess(int code, Integer body, String msg) {
                // The ID is recorded before the position check, so even if the row has scrolled
                // away, the next bind of that comment shows it as selected.
                if (type == 1) {
                    likedIds.add(commentId);
                } else {
                    dislikedIds.add(commentId);
                }
                // The holder may have been recycled for another review while the request was in
                // flight. For example, if the vote was for comment "A" but the holder now shows
                // "B", the IDs differ and the views are left alone; the set then drives the next
                // bind of "A".
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= items.size()
                        || !TextUtils.equals(commentId, items.get(pos).getCommentId())) {
                    return;
                }
                if (type == 1) {
                    if (holder.binding.zanText != null) {
                        // Appending "" turns the count into a String, so setText shows the number
                        // instead of treating an int as a resource ID.
                        holder.binding.zanText.setText(body + "");
                        holder.binding.zanText.setSelected(true);
                    }
                } else {
                    if (holder.binding.noZanText != null) {
                        holder.binding.noZanText.setText(body + "");
                        holder.binding.noZanText.setSelected(true);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }
}
