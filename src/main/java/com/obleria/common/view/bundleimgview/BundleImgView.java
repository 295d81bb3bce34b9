/*
 * Compound view that inflates a layout holding a RecyclerView and shows BundleImage entries in a
 * grid through BundleImgAdapter. XML attributes set the first editable and draggable flags.
 * onFinishInflate then builds the adapter, the grid layout and the touch handling, so the public
 * setters that reach the adapter work only after inflation. The view and the adapter share one
 * results list, so edits made in the grid show up in getResults. Long presses start a drag only
 * while dragging is enabled.
 */
package com.obleria.common.view.bundleimgview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obleria.common.R;
import com.obleria.common.touch.ItemClickListener;
import com.obleria.common.touch.SwipeCallback;
import com.obleria.common.util.StringUtils;
import com.obleria.common.util.VibrateUtils;

import java.util.ArrayList;
import java.util.List;

public class BundleImgView extends FrameLayout {
    private Context context;
    private ViewGroup inflatedView;
    private RecyclerView recyclerView;
    private boolean editable;//可编辑
    private boolean dragable;//可拖动
    private BundleImgAdapter adapter;
    /**
     * Handed to the adapter by reference; setPhotos refills it in place instead of replacing it,
     * so the view and the adapter keep seeing the same list.
     */
    private List<BundleImage> results = new ArrayList<>();
    private int spanCount = 4 ;
    public void setDragble(boolean dragble){
        this.dragable =dragble ;
    }
    public List<BundleImage> getResults(){
        return results;
    }
    public BundleImgView(Context context) {
        this(context , null);
    }
    public BundleImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public BundleImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Reads editble (default true) and dragble (default false) from the XML attributes, then
        // recycles the TypedArray as the framework requires.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BundleImgView);
        editable = a.getBoolean(R.styleable.BundleImgView_editble, true);
        dragable = a.getBoolean(R.styleable.BundleImgView_dragble, false);
        a.recycle();
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Attaches the bundle layout to this view; the recycler lookup and adapter setup that
        // follow depend on it being inflated first.
        inflatedView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.bundle, this, true);
        initHooks();
        findRecyclerView();
        initAdapter();
    }
    private void initHooks(){

    }
    private void findRecyclerView() {
        recyclerView = inflatedView.findViewById(R.id.recycle_bundle);
    }
    private android.support.v7.widget.helper.ItemTouchHelper itemTouchHelper ;
    private void initAdapter() {
        adapter = new BundleImgAdapter(context, results);
        adapter.setEditble(editable);
        // Turns off nested scrolling so the grid does not scroll on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setAdapter(adapter);
        // The adapter is passed to SwipeCallback as its move and swipe listener, so drags and
        // swipes reach onItemMove and onItemSwiped.
        SwipeCallback swipeCallback = new SwipeCallback(adapter);
        itemTouchHelper = new android.support.v7.widget.helper.ItemTouchHelper(swipeCallback.setClearListener(null));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new ItemClickListener(recyclerView) {
            @Override
            public void onItemLongPress(RecyclerView.ViewHolder holder) {
                // dragable is read at each long press, so setDragble takes effect without
                // rebuilding anything.
                if(dragable){
                    itemTouchHelper.startDrag(holder);
                    VibrateUtils.vibrate2(BundleImgView.this.context, 70L);
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnBundleClickListener(BundleClickListener clickListener) {
        adapter.setClickListener(clickListener);
    }

    public void setEditble(boolean editble) {
        this.editable = editble;
        adapter.setEditble(editble);
    }
    public void setPhotos(List<BundleImage> photos) {
        adapter.getResults().clear();
        // When StringUtils.isEmptyObject reports the argument empty, the list is left cleared.
        if(!StringUtils.isEmptyObject(photos)){
            adapter.getResults().addAll(photos);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnBundleLoadImgListener(BundleLoadImgListener loadImgListener){
        adapter.setOnBundleLoadImgListener(loadImgListener);
    }
    public interface BundleClickListener{
        void onDeleteClick(View view);
        void onAddClick(View view);
        void onImageClick(String path);
    }
    public interface BundleLoadImgListener{
        void loadImg(ImageView wh ,String path , int defaultDrawable);
    }
}
