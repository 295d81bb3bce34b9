/*
 * Adds a camera-or-gallery choice dialog to ImagePicker. Each dialog button starts the matching
 * picker action, and results still arrive through the inherited onActivityResult.
 */
package com.obleria.common.picker;

import android.view.View;

import com.obleria.common.dialog.PhotoChooseDialog;

import java.lang.ref.WeakReference;

/**
 * 带有操作菜单的图片选择
 */
public class PickerWithMenu extends ImagePicker {
    /**
     * Held weakly so the dialog can be collected when nothing else references it; showMenu
     * rebuilds it in that case.
     */
    private WeakReference<PhotoChooseDialog> menuRef;

    public PickerWithMenu(Object host, ResultCallback resultCallback) {
        super(host, resultCallback);
        // The dialog is built during construction, so the host must already supply a Context, for
        // example a Fragment attached to its Activity.
        menuRef = new WeakReference<PhotoChooseDialog>(createMenu());
    }

    private PhotoChooseDialog createMenu() {
        PhotoChooseDialog dialog = new PhotoChooseDialog(context);
        dialog.setChooseListener(new PhotoChooseDialog.OnPhotoChooseListener() {
            @Override
            public void onPhotoClick(View view) {
                //从相册获取
                pickFromGallery();
            }

            @Override
            public void onCameraClick(View view) {
                //拍照
                takePhoto();
            }
        });
        return dialog;
    }

    /**
     * Opens the camera/gallery menu, building it again if the weak reference was cleared.
     */
    public void showMenu() {
        PhotoChooseDialog menu = menuRef.get();
        if (menu == null) {
            menu = createMenu();
            menuRef = new WeakReference<PhotoChooseDialog>(menu);
        }
        menu.show();
    }

}
