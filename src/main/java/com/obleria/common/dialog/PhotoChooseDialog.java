/*
 * Builds a title-less dialog whose content is a horizontal row of two icon views, gallery then
 * camera, each made by option. A tap closes the dialog and then calls the matching listener method
 * with the tapped view. With no listener set, the tap only closes it.
 */
package com.obleria.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obleria.common.util.DensityUtils;

/**
 * Choice between the gallery and the camera, shown as the two system icons. A choice closes the
 * dialog.
 */
public class PhotoChooseDialog extends Dialog {

    public interface OnPhotoChooseListener {
        void onPhotoClick(View view);

        void onCameraClick(View view);
    }

    private OnPhotoChooseListener chooseListener;

    public PhotoChooseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.addView(option(android.R.drawable.ic_menu_gallery, true));
        layout.addView(option(android.R.drawable.ic_menu_camera, false));
        setContentView(layout);
    }

    private View option(int icon, final boolean gallery) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(icon);
        // 24 dp converted to pixels for the current density, the same on all four sides.
        int pad = DensityUtils.dp2px(24);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(v -> {
            dismiss();
            if (chooseListener == null) return;
            // The gallery flag fixed at creation picks the callback: true gives onPhotoClick,
            // false gives onCameraClick.
            if (gallery) chooseListener.onPhotoClick(v);
            else chooseListener.onCameraClick(v);
        });
        return view;
    }

    public void setChooseListener(OnPhotoChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }
}
