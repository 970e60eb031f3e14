/*
 * The FragmentProfile counterpart of TakePhotoClickListener, with the same extras and request code
 * 100, so both profile screens read one picker result the same way. It builds the intent on the
 * fragment's own activity field rather than on getActivity().
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.melvalin.client.activity.ImagePickerActivity;
import com.melvalin.client.fragment.FragmentProfile;

/**
 * Opens the image picker on the camera (option 0) for the profile photo from the choice dialog;
 * the dialog closes on every tap.
 */
public final class TakePhotoListener implements View.OnClickListener {

    public final FragmentProfile profile;
    public final Dialog dialog;

    public TakePhotoListener(FragmentProfile fragmentProfile, Dialog dialog) {
        this.profile = fragmentProfile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // When the fragment is detached the dialog still closes, but no picker starts.
        if (profile.isAdded()) {
            Intent intent = new Intent(profile.activity, ImagePickerActivity.class);
            intent.putExtra("image_picker_option", 0);
            intent.putExtra("lock_aspect_ratio", true);
            intent.putExtra("aspect_ratio_x", 1);
            intent.putExtra("aspect_ratio_Y", 1);
            profile.startActivityForResult(intent, 100);
        }
    }
}
