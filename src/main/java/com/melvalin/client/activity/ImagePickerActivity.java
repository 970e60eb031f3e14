/*
 * Lets the user take or pick a picture, crops it around its centre, saves it as a JPEG in the app
 * cache and hands back its file Uri. A fresh start launches the camera or the gallery once. The
 * answer arrives in onActivityResult, which decodes the picture at a reduced size, crops it, saves
 * it and shows it, and only then enables Done. croppedFile is the one piece of state: its path
 * survives recreation, so a recreated screen redisplays the saved file instead of relaunching the
 * picker. Every failure ends in cancel, so the caller always gets a result.
 */
package com.melvalin.client.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.melvalin.client.R;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.meal.MealParser;
import app.permissions.PermissionCallback;
import app.ui.listeners2.ShowPermissionDialogRunnable2;
import app.util.AppUtils;

/**
 * Takes a picture with the camera (extra "image_picker_option" 0) or picks one from the gallery
 * (1), crops it around its centre to aspect_ratio_x : aspect_ratio_Y when "lock_aspect_ratio" is
 * set, and shows the result in the crop view. Done returns RESULT_OK with the cropped JPEG's file
 * Uri under "path"; cancelling anywhere returns RESULT_CANCELED.
 */
public class ImagePickerActivity extends MealParser {

    /**
     * Tag under which launch and decode failures are reported as non-fatal.
     */
    public static final String TAG = ImagePickerActivity.class.getSimpleName();

    /** The go-to-settings dialog of ShowPermissionDialogRunnable2, shown one at a time. */
    public static Dialog dialog;

    /**
     * These two values serve both as the "image_picker_option" extra that startPicker checks and
     * as the request codes that onActivityResult accepts.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 0;
    public static final int REQUEST_GALLERY_IMAGE = 1;

    /** A picked picture is decoded with its longest side at most this many pixels. */
    public static final int MAX_IMAGE_SIZE = 2048;

    /**
     * Read once in setupViews. Missing extras give an unlocked 1:1 ratio, and crop ignores the
     * ratio unless it is locked and both sides are positive.
     */
    public boolean lockAspectRatio;
    public int aspectRatioX;
    public int aspectRatioY;
    public UCropView cropView;
    public View doneButton;
    /** The cropped picture, once there is one. */
    public File croppedFile;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_image_picker;
    }

    @Override
    public void setupViews() {
        lockAspectRatio = getIntent().getBooleanExtra("lock_aspect_ratio", false);
        aspectRatioX = getIntent().getIntExtra("aspect_ratio_x", 1);
        // The extra key ends in an upper-case Y, so callers must spell it exactly that way or the
        // default 1 is used.
        aspectRatioY = getIntent().getIntExtra("aspect_ratio_Y", 1);
        cropView = findViewById(R.id.cropView);
        doneButton = findViewById(R.id.txtBtnDone);
        // Done stays disabled until showCroppedImage has a file to show, so returnCroppedImage is
        // not reached before a pick has finished.
        doneButton.setEnabled(false);
        doneButton.setOnClickListener(v -> returnCroppedImage());
        findViewById(R.id.imgBtnCancel).setOnClickListener(v -> cancel());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start opens the picker, so rotating the screen while the camera or gallery
        // is open does not launch it a second time.
        if (savedInstanceState == null) {
            // A missing option reads as -1, which matches neither request code, so startPicker
            // cancels at once.
            startPicker(getIntent().getIntExtra("image_picker_option", -1));
        } else if (savedInstanceState.getString("cropped_path") != null) {
            // Only the path is kept across recreation; showCroppedImage decodes the file again
            // from disk.
            croppedFile = new File(savedInstanceState.getString("cropped_path"));
            showCroppedImage();
        }
        // Otherwise the camera or the gallery is still open and its answer comes to
        // onActivityResult.
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (croppedFile != null) {
            // Nothing is saved before a crop exists, so a screen recreated mid-pick restores no
            // path and waits for onActivityResult.
            outState.putString("cropped_path", croppedFile.getPath());
        }
    }

    public void startPicker(int option) {
        if (option == REQUEST_IMAGE_CAPTURE) {
            // Granted opens the camera and denied cancels. A permanent denial posts the settings
            // dialog and leaves this screen open without a result.
            requestAppPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    openForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
                }

                @Override
                public void onDenied() {
                    cancel();
                }

                @Override
                public void onPermanentlyDenied() {
                    runOnUiThread(new ShowPermissionDialogRunnable2(ImagePickerActivity.this));
                }
            });
        } else if (option == REQUEST_GALLERY_IMAGE) {
            // The gallery path asks for no runtime permission here and launches directly.
            openForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY_IMAGE);
        } else {
            cancel();
        }
    }

    /**
     * Any launch goes through this method, so a device with no app for the intent reports the
     * error and cancels instead of crashing.
     */
    public void openForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            AppUtils.reportNonFatal(TAG, e);
            cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the superclass.
        if (requestCode != REQUEST_IMAGE_CAPTURE && requestCode != REQUEST_GALLERY_IMAGE) {
            return;
        }
        // The user backing out of the camera or gallery, or a result with no intent, ends the
        // picker as cancelled.
        if (resultCode != RESULT_OK || data == null) {
            cancel();
            return;
        }
        Bitmap picture = null;
        try {
            // A content Uri is preferred. The thumbnail extra is used only for the camera and only
            // when it really holds a Bitmap.
            if (data.getData() != null) {
                picture = decode(data.getData());
            } else if (requestCode == REQUEST_IMAGE_CAPTURE && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                // Without an output Uri the camera answers with a small picture under "data".
                picture = (Bitmap) data.getExtras().get("data");
            }
            // With no picture, croppedFile keeps its earlier value. That value is null on a first
            // pick, so the toast-and-cancel branch below runs.
            if (picture != null) {
                croppedFile = save(crop(picture));
            }
        } catch (IOException e) {
            AppUtils.reportNonFatal(TAG, e);
            // Cleared so that a failed read or write always takes the failure branch below.
            croppedFile = null;
        }
        if (croppedFile == null) {
            AppUtils.showToast(this, getString(R.string.something_wrong));
            cancel();
            return;
        }
        showCroppedImage();
    }

    /** Decodes the picture at uri, scaled down by a power of two until it fits MAX_IMAGE_SIZE. */
    public Bitmap decode(Uri uri) throws IOException {
        // The first pass reads only the width and height, without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sampleSize = 1;
        // The sample size doubles until the longest side fits. For example, 5000x3000 gives 5000/1
        // and 5000/2=2500, both over 2048, then 5000/4=1250, so sampleSize is 4 and the result is
        // about 1250x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_IMAGE_SIZE) {
            sampleSize *= 2;
        }
        // Fresh options turn off the bounds-only mode. The stream is opened again because the
        // first pass consumed it.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** The largest centred part of the picture with the asked aspect ratio, or all of it if unlocked. */
    public Bitmap crop(Bitmap picture) {
        // Unlocked, or a ratio with a zero or negative side, keeps the whole picture.
        if (!lockAspectRatio || aspectRatioX <= 0 || aspectRatioY <= 0) {
            return picture;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        // For example 1:1 on a 400x300 picture keeps the middle 300x300.
        int cropWidth = Math.min(width, Math.round(height * aspectRatioX / (float) aspectRatioY));
        int cropHeight = Math.min(height, Math.round(cropWidth * aspectRatioY / (float) aspectRatioX));
        // The offsets halve the leftover with integer division, so an odd leftover puts the extra
        // pixel on the bottom or right.
        return Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    public File save(Bitmap picture) throws IOException {
        // The timestamped name gives each pick its own file in the cache directory. The JPEG is
        // written at quality 90.
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    public void showCroppedImage() {
        // The preview is decoded from the saved file, so it shows exactly what Done will return.
        cropView.getImageView().setImageBitmap(BitmapFactory.decodeFile(croppedFile.getPath()));
        doneButton.setEnabled(true);
    }

    /** The callers read the picture back through java.net.URL, so it goes out as a file Uri. */
    public void returnCroppedImage() {
        if (croppedFile == null) {
            return;
        }
        Intent result = new Intent();
        // The Uri is put as a Parcelable extra under "path".
        result.putExtra("path", Uri.fromFile(croppedFile));
        setResult(RESULT_OK, result);
        finish();
    }

    public void cancel() {
        // Every failure, the cancel button and back all end here, so the caller always receives
        // RESULT_CANCELED when there is no picture.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back finishes with an explicit cancelled result rather than the default finish.
        cancel();
    }
}
