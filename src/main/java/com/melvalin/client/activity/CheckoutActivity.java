/*
 * Hosts the checkout flow in one fragment container: onCreate reads a CheckoutRequirements object
 * from the "checkout_requirements" intent extra and hands it to a new CheckoutFragment as an
 * argument. Any fragment already registered under the tag "Checkout_Fragment" is removed first, so
 * the container holds only the fresh fragment. The base context is wrapped for locale, and finish
 * applies a direction-aware exit animation. The most recently created instance is kept in a static
 * field.
 */
package com.melvalin.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melvalin.client.R;

import app.cart.payload.CheckoutRequirements;
import app.checkout.CheckoutFragment;
import app.util.AppUtils;
import app.util.IntentUtils;


import java.util.Objects;

/**
 * Checkout Screen Activity
 */
public class CheckoutActivity extends AppCompatActivity {


    /**
     * Points to the most recently created instance; assigned in onCreate.
     */
    public static Activity activityInstance;


    @Override
    public void finish() {
        // overridePendingTransition right after super.finish applies to this exit; right-to-left
        // languages get the mirrored animation resources.
        super.finish();
        if (AppUtils.isRtlLanguage(this)) {
            overridePendingTransition(R.anim.left_to_right_ar_he, R.anim.right_to_left_ar_he);
        } else {
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is replaced by AppUtils.updateLocale before the activity uses it, so resources resolve
        // through the wrapped context.
        super.attachBaseContext(AppUtils.updateLocale(newBase));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
        View rootView = getLayoutInflater().inflate(R.layout.activity_checkout, null, false);
        // Fails fast with a NullPointerException naming rootView; the cast that follows also needs
        // the layout root to be a FragmentContainerView, or it throws ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        setContentView((FragmentContainerView) rootView);
        if (getIntent() != null) {
            // Init checkout fragment to start checkout process
            CheckoutRequirements checkoutRequirements = IntentUtils.getSerializableExtra(getIntent(), "checkout_requirements", CheckoutRequirements.class);
            /*
             Main fragment that takes care of checkout process
             */
            FragmentManager manager = getSupportFragmentManager();
            // After the activity is recreated, the fragment manager restores the earlier fragment
            // under this tag; removing it keeps two CheckoutFragments from sharing the container.
            Fragment checkoutFragment = manager.findFragmentByTag("Checkout_Fragment");
            if (checkoutFragment != null) {
                FragmentTransaction oldFragmentTransaction = manager.beginTransaction();
                oldFragmentTransaction.remove(checkoutFragment);
                oldFragmentTransaction.commit();
            }
            Bundle args = new Bundle();
            // The requirements are passed on to the fragment under the same key they were read
            // from.
            args.putSerializable("checkout_requirements", checkoutRequirements);
            checkoutFragment = new CheckoutFragment();
            checkoutFragment.setArguments(args);
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(R.id.checkoutFragmentContainer, checkoutFragment, "Checkout_Fragment");
            // Lets the fragment manager optimise the operations in this transaction.
            fragmentTransaction.setReorderingAllowed(true);
            fragmentTransaction.commit();
        } else {
            // With no intent there is nothing to check out, so the activity closes with its exit
            // animation.
            finish();
        }
    }

}
