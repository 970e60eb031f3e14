/*
 * Inflates the product details sheet and resolves every view it uses at once, failing fast with
 * the missing view's resource name when the layout lacks one. Views read together are wrapped in
 * small holder classes, so callers write quantityLayout.plusButton or
 * productVariationSection.secondList. Callers go through inflate, which builds the layout,
 * optionally attaches it and passes the root to the private constructor; getRoot returns that same
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.melvalin.client.R;
import com.melvalin.client.ui.views.RoundedShadowView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binding for bottomsheet_product_detail, the product details sheet. The image pager, the loading
 * spinner, the quantity row and the variation lists are grouped as they are read.
 */
public final class ProductDetailBinding implements ViewBinding {

    /** The image pager and its dots. */
    public static final class ImagesLayout {
        /**
         * The pager and the dots are found separately; nothing in this binding links the indicator
         * to the pager.
         */
        @NonNull public final ViewPager2 imagesPager;
        @NonNull public final DotsIndicator pageIndicator;

        /**
         * Package-private, so code outside app.ui.binding cannot build one; here it is made from
         * views returned by find.
         */
        ImagesLayout(@NonNull ViewPager2 imagesPager, @NonNull DotsIndicator pageIndicator) {
            this.imagesPager = imagesPager;
            this.pageIndicator = pageIndicator;
        }
    }

    /** The spinner shown while the deal products load. */
    public static final class LoadingLayout {
        @NonNull public final ProgressBar progressView;

        LoadingLayout(@NonNull ProgressBar progressView) {
            this.progressView = progressView;
        }
    }

    /** The -/+ row with the chosen quantity. */
    public static final class QuantityLayout {
        /**
         * minusButton and plusButton are typed View, so only View methods such as
         * setOnClickListener are reachable on them without a cast.
         */
        @NonNull public final View minusButton;
        @NonNull public final ImageView minusIcon;
        @NonNull public final TextView quantityText;
        @NonNull public final View plusButton;

        QuantityLayout(@NonNull View minusButton, @NonNull ImageView minusIcon, @NonNull TextView quantityText, @NonNull View plusButton) {
            this.minusButton = minusButton;
            this.minusIcon = minusIcon;
            this.quantityText = quantityText;
            this.plusButton = plusButton;
        }
    }

    /** Colours (first), features (second list) and sizes (second label, third list). */
    public static final class VariationSection {
        @NonNull public final LinearLayout root;
        @NonNull public final TextView firstLabel;
        @NonNull public final RecyclerView firstList;
        @NonNull public final TextView secondLabel;
        @NonNull public final RecyclerView secondList;
        @NonNull public final RecyclerView thirdList;

        VariationSection(@NonNull LinearLayout root, @NonNull TextView firstLabel, @NonNull RecyclerView firstList,
                         @NonNull TextView secondLabel, @NonNull RecyclerView secondList, @NonNull RecyclerView thirdList) {
            this.root = root;
            this.firstLabel = firstLabel;
            this.firstList = firstList;
            this.secondLabel = secondLabel;
            this.secondList = secondList;
            this.thirdList = thirdList;
        }
    }

    /**
     * The inflated root, cast to LinearLayout in inflate; getRoot returns it.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView imgBtnCancel;
    @NonNull public final LoadingLayout loadingLayout;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final ImagesLayout imagesLayout;
    @NonNull public final ImageView productImage;
    @NonNull public final ImageView placeholderImage;
    @NonNull public final View carouselIndicator;
    /**
     * lottieView, productImage, placeholderImage and carouselIndicator are independent fields;
     * nothing here decides which of them is shown.
     */
    @NonNull public final LottieAnimationView lottieView;
    @NonNull public final TextView txtDealAndDiscountInfo;
    @NonNull public final TextView txtProductTitle;
    @NonNull public final TextView finalPriceText;
    @NonNull public final TextView strikePriceText;
    @NonNull public final TextView extraPriceText;
    @NonNull public final TextView txtPricePerWeight;
    @NonNull public final TextView txtAverageWeightPerItem;
    @NonNull public final TextView descriptionText;
    /**
     * A ProgressBar distinct from the loading spinner held in loadingLayout; the two are found
     * under different ids.
     */
    @NonNull public final ProgressBar dealProgressBar;
    @NonNull public final LinearLayout dealProgressTextSection;
    @NonNull public final TextView dealStatusText;
    @NonNull public final TextView dealQuantityText;
    @NonNull public final VariationSection productVariationSection;
    @NonNull public final LinearLayout dealHeader;
    @NonNull public final RecyclerView dealList;
    @NonNull public final RoundedShadowView bottomContainer;
    @NonNull public final QuantityLayout quantityLayout;
    @NonNull public final TextView itemCountText;
    @NonNull public final TextView actionButton;

    /**
     * Runs find for every view in field order, so the first absent id stops construction with its
     * name in the message and a half-built binding is never returned.
     */
    private ProductDetailBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        imgBtnCancel = find(rootView, R.id.imgBtnCancel);
        loadingLayout = new LoadingLayout(find(rootView, R.id.progressView));
        contentLayout = find(rootView, R.id.contentLayout);
        imagesLayout = new ImagesLayout(find(rootView, R.id.imagesPager), find(rootView, R.id.pageIndicator));
        productImage = find(rootView, R.id.productImage);
        placeholderImage = find(rootView, R.id.placeholderImage);
        carouselIndicator = find(rootView, R.id.carouselIndicator);
        lottieView = find(rootView, R.id.lottieView);
        txtDealAndDiscountInfo = find(rootView, R.id.txtDealAndDiscountInfo);
        txtProductTitle = find(rootView, R.id.txtProductTitle);
        finalPriceText = find(rootView, R.id.finalPriceText);
        strikePriceText = find(rootView, R.id.strikePriceText);
        extraPriceText = find(rootView, R.id.extraPriceText);
        txtPricePerWeight = find(rootView, R.id.txtPricePerWeight);
        txtAverageWeightPerItem = find(rootView, R.id.txtAverageWeightPerItem);
        descriptionText = find(rootView, R.id.descriptionText);
        dealProgressBar = find(rootView, R.id.dealProgressBar);
        dealProgressTextSection = find(rootView, R.id.dealProgressTextSection);
        dealStatusText = find(rootView, R.id.dealStatusText);
        dealQuantityText = find(rootView, R.id.dealQuantityText);
        // The six views are found in the order VariationSection's constructor takes them: block
        // root, first label and list, second label and list, third list.
        productVariationSection = new VariationSection(find(rootView, R.id.productVariationSection),
                find(rootView, R.id.firstLabel), find(rootView, R.id.firstList), find(rootView, R.id.secondLabel),
                find(rootView, R.id.secondList), find(rootView, R.id.thirdList));
        dealHeader = find(rootView, R.id.dealHeader);
        dealList = find(rootView, R.id.dealList);
        bottomContainer = find(rootView, R.id.bottomContainer);
        quantityLayout = new QuantityLayout(find(rootView, R.id.minusButton), find(rootView, R.id.minusIcon),
                find(rootView, R.id.quantityText), find(rootView, R.id.plusButton));
        itemCountText = find(rootView, R.id.itemCountText);
        actionButton = find(rootView, R.id.actionButton);
    }

    /** Throws naming the view when the layout lacks it, as the other bindings do. */
    private static <V extends View> V find(View root, int id) {
        // V is inferred from the assignment target, so the cast happens at the caller: a view of
        // another class passes this line and fails with ClassCastException where the result is
        // stored.
        V view = root.findViewById(id);
        if (view == null) {
            // getResourceName yields package:type/entry, e.g. a missing progressView reports
            // "Missing required view with ID: com.melvalin.client:id/progressView".
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false so the call returns the new view itself rather
        // than the parent; parent, when given, still supplies the layout params for the root.
        View root = inflater.inflate(R.layout.bottomsheet_product_detail, parent, false);
        // Attaches only on request and only with a parent; a true flag with a null parent leaves
        // the view unattached without error.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException
        // before any view is looked up.
        return new ProductDetailBinding((LinearLayout) root);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout root typed as View, matching ViewBinding.
        return rootView;
    }
}
