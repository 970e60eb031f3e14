/*
 * Pairs an icon and a message text inside a LinearLayout, so callers can set both directly after
 * the layout is inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imgAuthMessage;

    @NonNull
    public final TextView txtAuthMessage;

    /**
     * Stores the three views as given. Every field is final, so showing a different message view
     * means building a new binding.
     */
    public ImageTextBinding(@NonNull LinearLayout rootView,
                             @NonNull ImageView imgAuthMessage,
                             @NonNull TextView txtAuthMessage) {
        this.rootView = rootView;
        this.imgAuthMessage = imgAuthMessage;
        this.txtAuthMessage = txtAuthMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
