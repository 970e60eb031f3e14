/*
 * Shows a company's coin balance screen, filled from a B2BDetails object passed in the launching
 * intent. onCreate inflates the layout itself and builds a CompanyCardBinding from the root and
 * each listed view, all of which must exist. It then sets the content, reads the details and
 * copies credits, company name and image into the bound views. Both the system back action and the
 * click listener on binding.image close the screen.
 */
package com.melvalin.client.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.melvalin.client.R;

import app.ui.binding.CompanyCardBinding;
import app.ui.listeners2.BackClickListener;
import app.meal.MealParser;
import g.k.a.b0.b2b.B2BDetails;
import app.util.AppUtils;

public class ProfileCoinsActivity extends MealParser {

    public CompanyCardBinding binding;
    public B2BDetails b2bDetails;

    @Override
    public void onBackPressed() {
        // Routes back through AppUtils.finishActivity instead of the default handling.
        AppUtils.finishActivity(ProfileCoinsActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; setContentView below attaches it to the window.
        View root = getLayoutInflater().inflate(R.layout.activity_profile_coins, null, false);
        // Arguments are passed by position, so their order must match the CompanyCardBinding
        // constructor; any missing id throws before the content is set.
        binding= new CompanyCardBinding((ConstraintLayout) root,
                requireView(root, R.id.companyCoinsTextView),
                requireView(root, R.id.companyDescriptionTextView),
                requireView(root, R.id.companyImageView),
                requireView(root, R.id.companyNameTextView),
                requireView(root, R.id.imgBtnBack),
                requireView(root, R.id.imgBtnInfo),
                requireView(root, R.id.itemCardViewContainer),
                requireView(root, R.id.llCoinsHeaderInfoContainer),
                requireView(root, R.id.toolbarBottomBarrier),
                requireView(root, R.id.tvHaat),
                requireView(root, R.id.tvHaatTitle),
                requireView(root, R.id.tvMerchant),
                requireView(root, R.id.tvMerchantTitle),
                requireView(root, R.id.tvNameToolBar));
        setContentView(root);
        // Reads the B2B_DETAILS_TAG entry of the B2B_BUNDLE_KEY bundle; if this yields null, the
        // fill block is skipped and the views keep whatever the layout sets.
        b2bDetails= AppUtils.getSerializableCompat(getIntent().getBundleExtra("B2B_BUNDLE_KEY"), "B2B_DETAILS_TAG", B2BDetails.class);


        // Skips filling views when the activity is already finishing.
        if (!this.isFinishing()){
            if(b2bDetails!=null){
                // The subtitle is hidden only for a positive balance: credits of 12.5 hide it,
                // while 0 or null show it.
                binding.subtitle.setVisibility((b2bDetails.getCredits() != null && (b2bDetails.getCredits() > 0)) ? View.GONE : View.VISIBLE);
                // The same formatted amount feeds both title and status, wrapped with the app-wide
                // AppUtils.currency.
                String coins = AppUtils.formatNumber(b2bDetails.getCredits(), "%.2f");
                String currency = AppUtils.formatWithCurrency(this, AppUtils.currency, coins);
                binding.title.setText(currency);
                binding.status.setText(currency);
                // badge always shows a zero amount in that currency, whatever the credits are.
                binding.badge.setText(AppUtils.formatWithCurrency(this, AppUtils.currency, "0"));
                binding.price.setText(b2bDetails.getCompanyName());
                // Both image arguments take the same getImage value.
                String imagePath     = b2bDetails.getImage();
                String imageLocalUrl = b2bDetails.getImage();
                // place_holder_square is passed as the placeholder drawable for binding.logo.
                AppUtils.loadImage(this, imagePath, imageLocalUrl, binding.logo, ResourcesCompat.getDrawable(getResources(),R.drawable.place_holder_square, null), false, false, null);
            }
        }

        // Set outside the details check, so the back listener exists even when no details arrived.
        binding.image.setOnClickListener(new BackClickListener(ProfileCoinsActivity.this));

    }

    // Finds a view the layout must contain, failing with its resource name when it is missing.
    private static <T extends View> T requireView(View root, int id) {
        // T is inferred from the caller's parameter type, so a view of the wrong class fails with
        // ClassCastException at the call site rather than here.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Left empty because every view is set up in onCreate.
     */
    @Override
    public void setupViews() {

    }

    /**
     * Same layout that onCreate inflates by hand.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_profile_coins;
    }
}
