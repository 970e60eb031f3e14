/*
 * Click handler that closes its dialog and opens ImagePickerActivity with option 1 and a locked
 * 1:1 crop ratio. It expects the result under request code 100.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.ImagePickerActivity;
import com.melvalin.client.fragment.FragmentProfileNew;

public final class ProfilePhotoPickerListener implements View.OnClickListener {

    public final FragmentProfileNew fragment;
    public final Dialog dialog;

    public ProfilePhotoPickerListener(FragmentProfileNew fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FragmentProfileNew f = this.fragment;
        Dialog d = this.dialog;
        // The dialog closes even when the fragment is detached, in which case the picker is not
        // started.
        d.dismiss();
        if (!f.isAdded()) return;
        Intent intent = new Intent(f.getActivity(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        // The fragment's result handling must check for request code 100 to pick up the image.
        f.startActivityForResult(intent, 100);
    }
}
