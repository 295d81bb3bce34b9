/*
 * Gets an image from the camera or gallery, optionally crops it with the system crop activity,
 * then processes it and returns a file path. The host Activity or Fragment must forward its
 * onActivityResult calls here, and the request code shows which stage finished. The shared path
 * field carries the working file from takePhoto or the gallery branch through to the crop result.
 * Processing either hands the file to ImageCompressor or decodes it, rotates it by EXIF and saves
 * it as PNG; ResultCallback then gets the path, an empty string on failure, or cancel.
 */
package com.obleria.common.picker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.obleria.common.util.BitmapUtil;
import com.obleria.common.util.FileUriUtils;
import com.obleria.common.util.ImageFiles;
import com.obleria.common.util.StringUtils;

import java.io.File;
import java.io.IOException;

/**
 * 从系统相机或相册获得图片
 */
public class ImagePicker {
    /**
     * Distinct request codes let onActivityResult tell the three stages apart; any other code is
     * ignored, so the host can forward all results here.
     */
    private static final int CAMERA_RESULT = 0xF311;
    private static final int GALLERY_RESULT = 0xF312;
    private static final int IMAGE_CROP_CODE = 0xF313;
    protected Context context;
    private Object host;
    /**
     * The working file path is set by takePhoto, replaced in the gallery crop branch, and read
     * when a camera or crop result arrives, so a new request overwrites the file of an unfinished
     * one.
     */
    private String path;
    private boolean cropEnabled = false;
    private boolean compressEnabled = true;
    private boolean compressOnly = false;
    private ResultCallback resultCallback;
    //裁剪
    private boolean fixedAspect = true;
    private int aspectX = 1;
    private int aspectY = 1;

    /**
     * 图片裁剪后回调接口
     */
    public interface ResultCallback {
        /**
         * image ready
         * @param bitmapPath bitmap file path
         */
        void onImageReady(String bitmapPath);

        /**
         * user cancel
         */
        void cancel();
    }

    /**
     * 相机调用
     * @param host Activity or Fragment
     * @param resultCallback result callback of file path
     */
    public ImagePicker(Object host, ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        this.host = host;
        // The context comes from the host; for any other host type it stays null and
        // startActivityForResult launches nothing.
        if (host instanceof Activity)
            context = (Activity) host;
        else if (host instanceof Fragment)
            context = ((Fragment) host).getActivity();
        else if (host instanceof android.support.v4.app.Fragment)
            context = ((android.support.v4.app.Fragment) host).getActivity();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The camera wrote straight into path through EXTRA_OUTPUT, so cropping reads and
            // writes that same file.
            case CAMERA_RESULT: {
                //处理拍摄结果
                if (resultCode == Activity.RESULT_OK) {
                    if (cropEnabled) {
                        //拍摄后裁剪
                        Uri srcUri = FileUriUtils.getFileUri(context, path);
                        Uri dstUri = Uri.fromFile(new File(path));
                        startCrop(srcUri, dstUri);
                    } else {
                        processResult(path, path);
                    }
                } else {
                    // On cancel, the file prepared by takePhoto is deleted before cancel is
                    // reported.
                    deleteFile(path);
                    resultCallback.cancel();
                }
                break;
            }
            case GALLERY_RESULT: {
                //选取图片
                if (resultCode == Activity.RESULT_OK) {
                    // With RESULT_OK but no data, neither callback method is called.
                    if (null != data) {
                        String filePath = ImageFiles.PathResolver.getPath(context, data.getData());
                        if (cropEnabled) {
                            //选取后裁剪
                            Uri tmpUri = FileUriUtils.getFileUri(context, filePath);
                            // Crop output goes to a fresh file so the gallery original is left
                            // untouched; path then points to it for the IMAGE_CROP_CODE result.
                            path = ImageFiles.createImageFilePath();
                            Uri dstUri = Uri.fromFile(new File(path));
                            startCrop(tmpUri, dstUri);
                        } else {
                            // Without cropping, the gallery file is read and the processed copy is
                            // written to a new file.
                            processResult(filePath, ImageFiles.createImageFilePath());
                        }
                    }
                } else {
                    resultCallback.cancel();
                }
                break;
            }
            case IMAGE_CROP_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    // path holds the crop output set by either the camera branch or the gallery
                    // branch.
                    processResult(path, path);
                } else {
                    deleteFile(path);
                    resultCallback.cancel();
                }
                break;
            }
            default:
                break;
        }
    }

    private void processResult(String source, String dest) {
        // compressOnly selects Luban compression, which picks its own output file; otherwise dest
        // receives the rotated PNG.
        if (compressOnly) {
            //使用luban压缩后回调
            compressAndReturn(source);
        } else {
            //旋转并保存后回调
            compressImage(source, dest);
        }
    }

    private void compressImage(String source, String dest) {
        if (!compressEnabled) {
            resultCallback.onImageReady(path);
            return;
        }
        // A blank source, such as a gallery URI that could not be resolved to a path, reports an
        // empty path instead of being decoded.
        if (StringUtils.isBlank(source)) {
            resultCallback.onImageReady("");
            return;
        }
        String result = dest;
        try {
            // The rotation is read from the source file before decoding, because the decoded
            // bitmap carries no EXIF data.
            int orientation = BitmapUtil.getExifRotation(source);
            Bitmap bitmap = BitmapUtil.decodeSampledBitmap(source);
            bitmap = BitmapUtil.rotateBitmap(orientation, bitmap);
            result = BitmapUtil.saveBitmapAsPng(bitmap, dest);
        } catch (IOException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            result = "";
        }
        // After an IOException, result is an empty string, as for a blank source.
        resultCallback.onImageReady(result);
    }

    private void compressAndReturn(String source) {
        if (!compressEnabled) {
            resultCallback.onImageReady(path);
        } else {
            // This finishes asynchronously; the callback gets the compressed file path, or an
            // empty string if compression fails.
            ImageCompressor.compress(context, source, new ImageCompressor.OnCompressListener() {
                @Override
                public void onCompressed(String path) {
                    resultCallback.onImageReady(path);
                }
            });
        }
    }

    private void deleteFile(String path) {
        try {
            File file = new File(path);
            if (file != null && file.exists())
                file.delete();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 从相机获取图片
     */
    public void takePhoto() {
        // A new file path is made for each photo and passed to the camera as its output, which
        // onActivityResult then reads.
        path = ImageFiles.createImageFilePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileUriUtils.getFileUri(context, path);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, CAMERA_RESULT);
    }

    /**
     * 从相册中选取图片
     */
    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, GALLERY_RESULT);
    }

    /**
     * 裁剪图片
     * @param uri uri
     */
    public void startCrop(Uri uri, Uri dstUri) {
        Intent intent = buildCropIntent(uri, dstUri);
        startActivityForResult(intent, IMAGE_CROP_CODE);
    }

    private void startActivityForResult(Intent intent, int requestCode) {
        if (host instanceof Activity)
            ((Activity) host).startActivityForResult(intent, requestCode);
        else if (host instanceof Fragment)
            ((Fragment) host).startActivityForResult(intent, requestCode);
        else if (host instanceof android.support.v4.app.Fragment)
            ((android.support.v4.app.Fragment) host).startActivityForResult(intent, requestCode);
    }

    /**
     * Builds an intent for the com.android.camera.action.CROP action, with read and write grants
     * on the source URI.
     */
    private Intent buildCropIntent(Uri fileUri, Uri dstUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fileUri, "image/*");
        //设置FLAG
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        //是否固定宽高比
        if (fixedAspect) {
            // Aspect extras are sent only when fixedAspect is set; otherwise the crop frame is
            // free.
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        intent.putExtra("crop", "true");

        intent.putExtra("scale", true);
        // return-data is false, so the crop result is written to the EXTRA_OUTPUT file rather than
        // returned in the intent extras.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, dstUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    /**
     * The flag is read when a result arrives, so it must be set before the camera or gallery
     * returns.
     */
    public void setCropEnabled(boolean enabled) {
        this.cropEnabled = enabled;
    }
}
