/*
 * Shows recently searched categories as cards, each with a localized title and an image. The
 * categories list is public and filled by its owner; this adapter never notifies about changes.
 * Each bind resets the colors, loads the image through AppUtils.loadImage and attaches a
 * RecentCategoryClickListener that looks the category up again by position when clicked.
 */
package app.search.ui.recent;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.model.search.list.RecentSearchCategory;
import com.makeramen.roundedimageview.RoundedImageView;

import app.model.api.OldMarketImageUrls;
import app.ui.binding.CardItemBinding;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import java.util.ArrayList;

public class RecentSearchCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Read through getItemCount and onBindViewHolder. Whoever changes this list must notify the
     * adapter.
     */
    public final ArrayList<RecentSearchCategory> categories = new ArrayList<>();

    public final RecentCategoryListener listener;

    public RecentSearchCategoryAdapter(final RecentCategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RecentCategoryViewHolder finalHolder = (RecentCategoryViewHolder) holder;
        final RecentSearchCategory category = categories.get(position);
        final RecentCategoryListener thisListener = listener;
        final Resources resources = finalHolder.binding.rootView.getResources();
        final Context context = finalHolder.binding.rootView.getContext();
        // Colors are fixed here: every card gets a white background and a black title.
        final int cardColor = ResourcesCompat.getColor(resources,
                R.color.white, null);
        final int labelColor = ResourcesCompat.getColor(resources,
                R.color.black, null);
        finalHolder.binding.rootView.setCardBackgroundColor(cardColor);
        finalHolder.binding.titleText.setTextColor(labelColor);
        final String categoryTitle = AppUtils.getLocalizedName(context, category.getName());
        finalHolder.binding.titleText.setText(categoryTitle);
        final OldMarketImageUrls imageUrls = category.getImage();
        final String imageUrl;
        final String imageUrlThumbnail;
        final String blurhash;
        // Requires getImage to return a non-null value. When there is no server image, blank
        // strings are passed for the image URL, the thumbnail and the blurhash, and the square
        // placeholder drawable is passed as well.
        if (imageUrls.getServerImage() != null) {
            imageUrl = imageUrls.getServerImage();
            imageUrlThumbnail = imageUrls.getSmallServerImage();
            blurhash = imageUrls.getBlurhashImage();
        } else {
            imageUrl = "";
            imageUrlThumbnail = "";
            blurhash = "";
        }
        AppUtils.loadImage(context,
                imageUrl,
                imageUrlThumbnail,
                finalHolder.binding.image,
                context.getResources().getDrawable(R.drawable.place_holder_square),
                false,
                true,
                blurhash,
                false);
        // Only the position is captured, so the click reads whatever category is at that index
        // when it happens.
        finalHolder.binding.rootView
                .setOnClickListener(
                        new RecentCategoryClickListener(
                                thisListener,
                                position
                        )
                );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = ViewHelper.inflateLayoutAttach(parent, R.layout.recent_search_category_item, parent, false);
        // Id of the first required view that is missing from the layout
        int missingId = R.id.categoryTitle;
        final TextView titleText = view.findViewById(R.id.categoryTitle);
        if (titleText != null) {
            // From this point the title view is known to exist, so a failure can only come from
            // the image. Example: if recentCategoryImage is missing, the exception names
            // recentCategoryImage rather than categoryTitle.
            missingId = R.id.recentCategoryImage;
            final RoundedImageView image = view.findViewById(R.id.recentCategoryImage);
            if (image != null) {
                final CardItemBinding binding = new CardItemBinding(
                        (CardView) view,
                        titleText,
                        image
                );
                return new RecentCategoryViewHolder(binding);
            }
        }
        // Runs only when one of the two required views is missing, and names the first one that
        // was not found.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface RecentCategoryListener {
    }
}
