/*
 * Tap handler for the camera choice in FragmentProfileNew's photo dialog. The dialog is dismissed
 * first, and the picker starts only while the fragment is attached, with a locked 1:1 crop. The
 * result comes back to the fragment's onActivityResult.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.ImagePickerActivity;
import com.melvalin.client.fragment.FragmentProfileNew;

/**
 * Opens the image picker on the camera (option 0) for the profile photo; the result returns to
 * the fragment with request code 100, as the gallery choice does.
 */
public final class TakePhotoClickListener implements View.OnClickListener {

    public final FragmentProfileNew fragment;
    public final Dialog dialog;

    public TakePhotoClickListener(FragmentProfileNew fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Once the fragment is detached, getActivity returns null and startActivityForResult
        // throws IllegalStateException, so the method stops here after closing the dialog.
        if (!fragment.isAdded()) return;
        Intent intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        fragment.startActivityForResult(intent, 100);
    }
}
