/*
 * Opens the image picker for the profile photo from a choice dialog, asking for a crop locked to a
 * 1:1 aspect ratio.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.ImagePickerActivity;
import com.melvalin.client.fragment.FragmentProfile;

import java.util.Objects;

public final class ProfileImagePickerClickListener implements View.OnClickListener {

    public final FragmentProfile profile;
    public final Dialog dialog;

    public ProfileImagePickerClickListener(FragmentProfile fragmentProfile, Dialog dialog) {
        this.profile = fragmentProfile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FragmentProfile fragment = this.profile;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(fragment);
        // The dialog closes on every click, even when the fragment is no longer added and no
        // picker is started.
        dialog.dismiss();
        if (fragment.isAdded()) {
            Intent intent = new Intent(fragment.activity, ImagePickerActivity.class);
            intent.putExtra("image_picker_option", 1);
            intent.putExtra("lock_aspect_ratio", true);
            intent.putExtra("aspect_ratio_x", 1);
            intent.putExtra("aspect_ratio_Y", 1);
            // The activity is started from the fragment, so the result returns to the fragment's
            // onActivityResult with request code 100.
            fragment.startActivityForResult(intent, 100);
        }
    }
}
