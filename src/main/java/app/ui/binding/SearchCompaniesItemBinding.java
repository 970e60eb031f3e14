/*
 * Binds one row of the company search results. inflate inflates the row and optionally adds it to
 * the parent. It then walks a fixed chain of ID lookups: company image and name, icon and type, a
 * discount label sub-layout, prices, distance, several ConstraintLayout barriers, the label card
 * and the product discount view, ending with the title. Each nested branch runs only when the
 * previous view was found, so the first missing one ends the walk and is named in a
 * NullPointerException. On success, two nested bindings are built and every view is handed to the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

import me.grantland.widget.AutofitTextView;

public final class SearchCompaniesItemBinding implements ViewBinding {

    @NonNull
    public final TextView distance;

    @NonNull
    public final TextView discountPrice;

    /**
     * A nested SimpleRowBinding built inside inflate from the discount label container and the
     * icon and value found within it, so the discount's views are reached through this object.
     */
    @NonNull
    public final SimpleRowBinding discountLabel;

    @NonNull
    public final ImageFilterView image;

    @NonNull
    public final FrameLayout imageContainer;

    /**
     * AutofitTextView from the autofit widget library, which shrinks its text size to fit its
     * bounds.
     */
    @NonNull
    public final AutofitTextView label;

    @NonNull
    public final CardView labelCard;

    @NonNull
    public final LinearLayout labelContainer;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    /**
     * A nested TextPairBinding built in inflate from the view found under
     * productDiscountLabelContainer.
     */
    @NonNull
    public final TextPairBinding productDiscount;

    @NonNull
    public final RoundedImageView smallIcon;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView type;

    /**
     * The same ConstraintLayout that inflate passes as both rootView and constraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Parameters follow the order in which inflate looks the views up. A new required view is
     * added at the same position in both places, and the return call must list arguments in
     * exactly this order.
     */
    public SearchCompaniesItemBinding(@NonNull final ConstraintLayout rootView,
                                      @NonNull final FrameLayout imageContainer,
                                      @NonNull final ImageFilterView image,
                                      @NonNull final TextView name,
                                      @NonNull final RoundedImageView smallIcon,
                                      @NonNull final TextView type,
                                      @NonNull final SimpleRowBinding discountLabel,
                                      @NonNull final TextView discountPrice,
                                      @NonNull final TextView distance,
                                      @NonNull final ConstraintLayout infoContainer,
                                      @NonNull final Barrier itemBottomBarrier,
                                      @NonNull final AutofitTextView label,
                                      @NonNull final CardView labelCard,
                                      @NonNull final LinearLayout labelContainer,
                                      @NonNull final Barrier labelEndBarrier,
                                      @NonNull final Barrier labelStartBarrier,
                                      @NonNull final TextView price,
                                      @NonNull final TextPairBinding productDiscount,
                                      @NonNull final ConstraintLayout constraintLayout,
                                      @NonNull final TextView titleView) {
        this.root = rootView;
        this.imageContainer = imageContainer;
        this.image = image;
        this.name = name;
        this.smallIcon = smallIcon;
        this.type = type;
        this.discountLabel = discountLabel;
        this.discountPrice = discountPrice;
        this.distance = distance;
        this.label = label;
        this.labelCard = labelCard;
        this.labelContainer = labelContainer;
        this.price = price;
        this.productDiscount = productDiscount;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SearchCompaniesItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @NonNull final ViewGroup parent,
                                                     final boolean attachToParent) {
        // Inflating with attachToRoot false returns the row itself, which the ConstraintLayout
        // cast later needs. The parent still supplies layout parameters, and addView attaches the
        // row only when asked.
        final View root = inflater.inflate(R.layout.search_companies_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Assigned exactly once on whichever branch finds a view missing. The successful branch
        // returns before the throw, so the compiler can prove id is set wherever it is read.
        final int id;
        // imageContainer is the FrameLayout with ID companyImage, while the image itself is
        // companyImageView. The two IDs must not be confused when editing the layout.
        final FrameLayout imageContainer = root.findViewById(R.id.companyImage);
        if (imageContainer == null) {
            id = R.id.companyImage;
        } else {
            final ImageFilterView image = root.findViewById(R.id.companyImageView);
            if (image == null) {
                id = R.id.companyImageView;
            } else {
                final TextView name = root.findViewById(R.id.companyName);
                if (name == null) {
                    id = R.id.companyName;
                } else {
                    final RoundedImageView smallIcon = root.findViewById(R.id.companySmallIcon);
                    if (smallIcon == null) {
                        id = R.id.companySmallIcon;
                    } else {
                        final TextView type = root.findViewById(R.id.companyType);
                        if (type == null) {
                            id = R.id.companyType;
                        } else {
                            // The discount label is an included layout. Its container is found
                            // first, and its icon and value are searched only within that
                            // container's subtree, so same-named IDs elsewhere in the row are not
                            // picked up.
                            final View discountLabelContainer = root.findViewById(R.id.discountLabelContainer);
                            if (discountLabelContainer == null) {
                                id = R.id.discountLabelContainer;
                            } else {
                                final ImageView discountIcon = discountLabelContainer.findViewById(R.id.discountIcon);
                                if (discountIcon == null) {
                                    id = R.id.discountIcon;
                                } else {
                                    final TextView discountValue = discountLabelContainer.findViewById(R.id.discountValue);
                                    if (discountValue == null) {
                                        id = R.id.discountValue;
                                    } else {
                                        // The sub-binding is created as soon as its three views
                                        // exist, before later views are checked; if a later lookup
                                        // fails it is dropped along with the exception. Its
                                        // container is cast to LinearLayoutCompat, so a different
                                        // root type in the included layout throws
                                        // ClassCastException.
                                        final SimpleRowBinding discountLabel = new SimpleRowBinding((LinearLayoutCompat) discountLabelContainer, discountIcon, discountValue);
                                        final TextView discountPrice = root.findViewById(R.id.discountPrice);
                                        if (discountPrice == null) {
                                            id = R.id.discountPrice;
                                        } else {
                                            final TextView distance = root.findViewById(R.id.distance);
                                            if (distance == null) {
                                                id = R.id.distance;
                                            } else {
                                                final ConstraintLayout infoContainer = root.findViewById(R.id.infoContainer);
                                                if (infoContainer == null) {
                                                    id = R.id.infoContainer;
                                                } else {
                                                    // Barriers are ConstraintLayout helpers that
                                                    // position views but draw nothing. They are still
                                                    // required here, so a layout without
                                                    // itemBottomBarrier cannot be bound.
                                                    final Barrier itemBottomBarrier = root.findViewById(R.id.itemBottomBarrier);
                                                    if (itemBottomBarrier == null) {
                                                        id = R.id.itemBottomBarrier;
                                                    } else {
                                                        // label is typed AutofitTextView, so the element
                                                        // with this ID must be that widget or a subclass.
                                                        // Otherwise the assignment from findViewById fails
                                                        // with ClassCastException.
                                                        final AutofitTextView label = root.findViewById(R.id.label);
                                                        if (label == null) {
                                                            id = R.id.label;
                                                        } else {
                                                            final CardView labelCard = root.findViewById(R.id.labelCardContainer);
                                                            if (labelCard == null) {
                                                                id = R.id.labelCardContainer;
                                                            } else {
                                                                final LinearLayout labelContainer = root.findViewById(R.id.labelContainer);
                                                                if (labelContainer == null) {
                                                                    id = R.id.labelContainer;
                                                                } else {
                                                                    // labelEndBarrier is checked before
                                                                    // labelStartBarrier, and that order decides which
                                                                    // name the exception reports when both are missing.
                                                                    final Barrier labelEndBarrier = root.findViewById(R.id.labelEndBarrier);
                                                                    if (labelEndBarrier == null) {
                                                                        id = R.id.labelEndBarrier;
                                                                    } else {
                                                                        final Barrier labelStartBarrier = root.findViewById(R.id.labelStartBarrier);
                                                                        if (labelStartBarrier == null) {
                                                                            id = R.id.labelStartBarrier;
                                                                        } else {
                                                                            final TextView price = root.findViewById(R.id.price);
                                                                            if (price == null) {
                                                                                id = R.id.price;
                                                                            } else {
                                                                                // The product discount container is found as a plain
                                                                                // View and cast to TextView when the pair binding is
                                                                                // built. A container of any other type therefore
                                                                                // fails with ClassCastException rather than the
                                                                                // missing-view exception.
                                                                                final View productDiscountLabelContainer = root.findViewById(R.id.productDiscountLabelContainer);
                                                                                if (productDiscountLabelContainer == null) {
                                                                                    id = R.id.productDiscountLabelContainer;
                                                                                } else {
                                                                                    final TextPairBinding productDiscount = new TextPairBinding((TextView) productDiscountLabelContainer, (TextView) productDiscountLabelContainer);
                                                                                    // The row root is cast once and reused for both the
                                                                                    // rootView and constraintLayout arguments.
                                                                                    final ConstraintLayout constraintRoot = (ConstraintLayout) root;
                                                                                    // The search is still within this row.
                                                                                    final TextView titleView = root.findViewById(R.id.title);
                                                                                    if (titleView == null) {
                                                                                        id = R.id.title;
                                                                                    } else {
                                                                                        // Reached only when all twenty lookups above
                                                                                        // succeed. Argument order must match the constructor
                                                                                        // exactly, because many neighbours share a type,
                                                                                        // such as the TextViews name, type, discountPrice
                                                                                        // and distance.
                                                                                        return new SearchCompaniesItemBinding(constraintRoot, imageContainer, image, name, smallIcon, type, discountLabel, discountPrice, distance, infoContainer, itemBottomBarrier, label, labelCard, labelContainer, labelEndBarrier, labelStartBarrier, price, productDiscount, constraintRoot, titleView);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, a row whose discountValue is missing leaves id as that view's ID, and
        // getResourceName turns it into the full resource name in the message. Views later in the
        // chain, such as price, are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
