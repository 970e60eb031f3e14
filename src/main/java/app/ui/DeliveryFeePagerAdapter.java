/*
 * Shows a list of delivery fee rules as pages in a ViewPager, one inflated row per rule. The pager
 * calls getCount for the page count and instantiateItem to inflate a row. That row gets a title
 * built from the rule's type and value and a subtitle with the minimum order amount, then is
 * attached to the container. The row view itself is returned as the page key, so destroyItem can
 * remove it directly and isViewFromObject matches it by identity. The activity and rule list are
 * kept from construction and used on every call.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvalin.client.R;

import g.k.a.b0.delivery.DeliveryFeeRule;
import app.util.AppUtils;

import java.util.List;

public class DeliveryFeePagerAdapter extends PagerAdapter {

    /**
     * The caller's list, held by reference; getCount reports its size and instantiateItem indexes
     * into it, so a requested position must be below that size.
     */
    public final List<DeliveryFeeRule> deliveryFees;
    public Activity activity;

    public DeliveryFeePagerAdapter(final Activity activity, final List<DeliveryFeeRule> deliveryFees) {
        this.activity = activity;
        this.deliveryFees = deliveryFees;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        final ViewPager view = (ViewPager) container;
        // The cast relies on instantiateItem having returned the inflated LinearLayout root as the
        // page key.
        final View child = (LinearLayout) object;
        view.removeView(child);
    }

    @Override
    public int getCount() {
        return deliveryFees.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, so the row is not yet in the container and is added by
        // hand before returning.
        final View layout = inflater.inflate(R.layout.row_delivery_fee_item, container, false);


        // Both text views are required by the row layout
        final TextView txtSubDeliveryFee = layout.findViewById(R.id.txtSubFreeDelivery);
        if (txtSubDeliveryFee == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(layout.getResources().getResourceName(R.id.txtSubFreeDelivery)));
        }
        final TextView txtDeliveryFee = layout.findViewById(R.id.txtTitleFreeDelivery);
        if (txtDeliveryFee == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(layout.getResources().getResourceName(R.id.txtTitleFreeDelivery)));
        }
        // The row layout's root must be a LinearLayout; destroyItem casts the returned key back to
        // the same type.
        final LinearLayout root = (LinearLayout) layout;

        // Stays empty when the type matches none of the four names, so such a rule shows a blank
        // title.
        String title = "";

        // Type names compare case-insensitively, so "freedelivery" also matches; getType must not
        // return null here.
        if (deliveryFees.get(position).getType().equalsIgnoreCase("FreeDelivery")) {
            title = activity.getString(R.string.free_delivery);
        } else if (deliveryFees.get(position).getType().equalsIgnoreCase("Percentage")) {
            // For a value of 10 this builds the discount label, a space, 10, the percentage
            // string, a space and the off string.
            StringBuilder titleBuilder = new StringBuilder(activity.getString(R.string.delivery_discount));
            titleBuilder.append(activity.getString(R.string.space));
            titleBuilder.append(deliveryFees.get(position).getValue());
            titleBuilder.append(activity.getString(R.string.percentage));
            titleBuilder.append(activity.getString(R.string.space));
            titleBuilder.append(activity.getString(R.string.off));
            title = titleBuilder.toString();
        } else if (deliveryFees.get(position).getType().equalsIgnoreCase("Absolute")) {
            // Absolute and Fixed both format the value with the app currency; Absolute puts it
            // after the discount label, Fixed puts it before the delivery fee label.
            String value = AppUtils.formatAmount(activity, AppUtils.currencyRes,
                    String.valueOf(deliveryFees.get(position).getValue()));
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(activity.getString(R.string.delivery_discount));
            stringBuilder.append(activity.getString(R.string.space));
            stringBuilder.append(value);
            stringBuilder.append(activity.getString(R.string.space));
            stringBuilder.append(activity.getString(R.string.off));
            title = stringBuilder.toString();
        } else if (deliveryFees.get(position).getType().equalsIgnoreCase("Fixed")) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(AppUtils.formatAmount(activity, AppUtils.currencyRes,
                    String.valueOf(deliveryFees.get(position).getValue())));
            stringBuilder.append(activity.getString(R.string.space));
            stringBuilder.append(activity.getString(R.string.delivery_fee));
            title = stringBuilder.toString();
        }
        txtDeliveryFee.setText(title);

        // The minimum order amount is formatted the same way for every rule type and shown under
        // the title after the minimum-order label and a space.
        final String minmumCharges = AppUtils.formatAmount(activity, AppUtils.currencyRes,
                String.valueOf(deliveryFees.get(position).getMinimumOrderPrice()));
        txtSubDeliveryFee.setText(activity.getString(R.string.for_a_minimum_order_of) +
                activity.getString(R.string.space) + minmumCharges);

        // The pager expects instantiateItem to add the view itself; the same view is returned so
        // isViewFromObject can match it by identity.
        container.addView(root);
        return root;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }
}
