/*
 * Builds and shows a modal list of promoted products from a PopupGrid, with a more button that
 * opens a landing page and a header image loaded a moment later. show inflates the layout, fills a
 * PopupAdapter, colours the button, then opens an AlertDialog only when the context is a live
 * Activity; the dialog field holds the open dialog and is reset on dismiss, cancel or close.
 * loadTopImage runs after a delay and reads that field and topImageUrl, so it does nothing once
 * the dialog has been cleared.
 */
package com.dalreno.xgate.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.ImageLoader;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.product.Product;
import com.dalreno.xgate.bean.specialpromo.PopupGrid;
import com.dalreno.xgate.helper2.ColorHelper;
import com.dalreno.xgate.helper2.UrlHelper;
import com.dalreno.xgate.helper2.ViewStyleHelper;
import com.dalreno.xgate.ui.activity.ProductDetailActivity;
import com.dalreno.xgate.ui.activity.WebActivity;
import com.dalreno.xgate.ui.adapter.PopupAdapter;

public class PopupDialogPresenter {
    private AlertDialog dialog;
    private Context context;
    private String topImageUrl = "";

    public PopupDialogPresenter(Context context) {
        this.context = context;
    }

    public void show(final PopupGrid popupGrid) {
        // Nothing is built when the grid is null or has no products.
        if (popupGrid == null) return;
        if (popupGrid.getProds() == null || popupGrid.getProds().isEmpty()) return;

        Log.i("HOME", "show popup");

        View layout = LayoutInflater.from(context).inflate(R.layout.lay_dialog_event, null);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        Log.i("Popup", popupGrid.getBtnTextColor() + " , " + popupGrid.getBtnBgColor());
        // The parsed text and background colours are shared by the adapter's items and the more
        // button, so all of them match.
        int textColor = ColorHelper.parseColor(context, popupGrid.getBtnTextColor(), R.color.white);
        int bgColor = ColorHelper.parseColor(context, popupGrid.getBtnBgColor(), R.color.am_red);
        PopupAdapter adapter = new PopupAdapter(context, textColor, bgColor);

        adapter.setClickListener(new ViewHolderBinder() {
            @Override
            public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
                // Taps open the product at the bound position, passing only its id to the detail
                // screen.
                Product product = adapter.getResults().get(pos);
                ProductDetailActivity.startByProdId(context, product.getProdID());
            }
        });

        adapter.getResults().clear();
        adapter.getResults().addAll(popupGrid.getProds());
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        Button btnMore = layout.findViewById(R.id.btn_more);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The landing page URL goes through UrlHelper.resolveUrl before opening, with a
                // single space as the page title.
                WebActivity.startWithTitle(context, " ", UrlHelper.INSTANCE.resolveUrl(popupGrid.getLandingPageURL()));
            }
        });

        btnMore.setTextColor(textColor);
        ViewStyleHelper.setRoundedBackground(btnMore, bgColor);

        // only show the dialog on a running activity
        if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        // The dialog is created only after the Activity check; when it fails, the inflated layout
        // and adapter are simply dropped.
        dialog = new AlertDialog.Builder(context, R.style.HomePopupDialog)
                .setView(layout)
                .setCancelable(true)
                .show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dismissing only drops the reference; topImageUrl is reset by clearDialog on the
                // cancel and close paths.
                dialog = null;
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                clearDialog();
            }
        });

        layout.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Dropping the reference and the stored URL here makes a still-pending image load
                // skip this dialog.
                clearDialog();
            }
        });

        // The URL is stored before loadTopImage so the delayed task reads the value for this
        // dialog.
        topImageUrl = popupGrid.getTopImgURL();
        loadTopImage();
    }

    public void loadTopImage() {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // After 200 ms the image is loaded only if a dialog is still held and it contains
                // img_title; a dismissed or cleared dialog skips the load.
                if (dialog != null) {
                    if (dialog.findViewById(R.id.img_title) != null)
                        ImageLoader.loadImage((ImageView) dialog.findViewById(R.id.img_title), R.drawable.shape_rect_white, topImageUrl);
                }
            }
        }, 200L);
    }

    /**
     * The URL is reset only when a dialog was held; with none held this does nothing.
     */
    public void clearDialog() {
        if (dialog != null) {
            dialog = null;
            topImageUrl = "";
        }
    }
}
