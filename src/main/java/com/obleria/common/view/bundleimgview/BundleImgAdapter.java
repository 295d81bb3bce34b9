/*
 * Shows a list of BundleImage entries as a RecyclerView grid of image cells. While editing is
 * enabled, one trailing "add" cell follows them. getItemCount and getItemViewType together put the
 * add cell at index results.size(), and onCreateViewHolder and onBindViewHolder build and wire the
 * matching holder. The results list is held by reference, so deletes, drags and swipes change the
 * caller's list directly. Clicks go to a BundleClickListener and image loading to a
 * BundleLoadImgListener, and either may be null.
 */
package com.obleria.common.view.bundleimgview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obleria.common.R;
import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.touch.SwipeCallback;

import java.util.Collections;
import java.util.List;

public class BundleImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeCallback.MoveSwipeListener {

    /**
     * Holder for one image cell. The delete button's visibility follows the enable flag at the
     * moment the holder is created, so holders made earlier keep their old visibility.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView deleteButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_bundle_show);
            deleteButton = itemView.findViewById(R.id.img_bundle_delete);
            if (enable) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Holder for the add cell; it keeps no views because binding only sets a click listener on its
     * root.
     */
    public class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }

    private Context context;
    private List<BundleImage> results;
    private ViewHolderBinder itemActionListener;
    /**
     * Editing flag: when true, one extra add cell is counted and newly created image holders show
     * their delete button.
     */
    private boolean enable = true;
    private BundleImgView.BundleClickListener clickListener;
    private BundleImgView.BundleLoadImgListener loadImgListener;
    public BundleImgAdapter(Context context, List<BundleImage> results) {
        this.context = context;
        this.results = results;
    }
    public void setEditble(boolean enable) {
        this.enable = enable;
    }

    public List<BundleImage> getResults() {
        return results;
    }

    // 65281: image item, 65282: trailing "add" item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 65281:
                return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bundle_item_recycle, viewGroup, false));

            case 65282:
                return new AddViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bundle_item_recycle_add, viewGroup, false));
            default:
                Log.d("error", "viewholder is null");
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.bindViewHolder(holder, position);
                }
            }
        });
        if (holder instanceof AddViewHolder) {
            bindAddHolder((AddViewHolder) holder, position);
        } else if (holder instanceof ImageViewHolder) {
            bindImageHolder((ImageViewHolder) holder, position);
        }
    }

    private void bindAddHolder(AddViewHolder holder, int position) {
        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onAddClick(v);
                }
            }
        });
    }

    private void bindImageHolder(final ImageViewHolder holder, int position) {
        // position is below results.size() here, because getItemViewType returns the image type
        // only for such positions.
        final BundleImage item = results.get(position);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onImageClick(item.getPath());
                }
            }
        });
        if (loadImgListener != null) {
            loadImgListener.loadImg(holder.image, item.getPath(), R.drawable.default_bk);
        }
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's current adapter position rather than the bound one, so removal
                // still hits this cell after earlier deletes or moves have shifted it.
                results.remove(holder.getAdapterPosition());
                notifyItemRemoved(holder.getAdapterPosition());
                if (clickListener != null) {
                    clickListener.onDeleteClick(v);
                }
            }
        });
    }

    /**
     * Example: 3 images with editing on give 4 items, the fourth being the add cell; with editing
     * off they give 3.
     */
    @Override
    public int getItemCount() {
        if (enable) {
            return results.size() + 1;
        } else {
            return results.size();
        }
    }
    @Override
    public int getItemViewType(int position) {
        if (position == results.size()) {
            return 65282;
        } else {
            return 65281;
        }
    }
    @Override
    public void onItemMove(int startPosition, int endPosition) {
        // Refuses moves to or from the last adapter position, which holds the add cell while
        // editing is on, so the add cell stays at the end.
        if (startPosition == (this.getItemCount() - 1) || endPosition == (this.getItemCount() - 1)) {
            return;
        }
        // Shifts by adjacent swaps. Moving 0 to 2 swaps (0,1) then (1,2), so the item lands at 2
        // and the items at 1 and 2 move up to 0 and 1; moving 2 to 0 swaps the other way.
        if (startPosition < endPosition) {
            for (int i = startPosition; i < endPosition; i++) {
                Collections.swap(results, i, i + 1);
            }
        } else {
            for (int i = startPosition; i > endPosition; i--) {
                Collections.swap(results, i, i - 1);
            }
        }
        notifyItemMoved(startPosition, endPosition);
    }

    @Override
    public void onItemSwiped(int position) {
        this.results.remove(position);
        notifyItemRemoved(position);
    }
    public void setOnBundleLoadImgListener(BundleImgView.BundleLoadImgListener loadImgListener){
        this.loadImgListener = loadImgListener;
    }
    public void setClickListener(BundleImgView.BundleClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
