/*
 * Renders BusinessCoupon entries as coupon cards. Each bind uses the expired and used flags to
 * decide dimming and whether the apply button shows, picks a status label, and formats the amount,
 * shop name and two dates. It also wires the name and apply views to a click callback. The coupon
 * list starts empty and is filled from outside. The callback is a static field, so every
 * CouponAdapter instance and every row share it, and the last value assigned wins.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;
import app.wallet.BusinessCoupon;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {

    /**
     * Created empty and never replaced; callers add coupons to it and then notify the adapter.
     */
    public final List<BusinessCoupon> coupons=new ArrayList<>();
    public final Activity activity;
    public final boolean showApply;
    /**
     * Static, so assigning it for one screen also changes the target for any other CouponAdapter
     * in use. It may be null, and both click handlers check for that.
     */
    public static OnCouponClickListener clickListener;

    public CouponAdapter(Activity activity, boolean showApply) {
        this.activity = activity;
        this.showApply = showApply;
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;

        BusinessCoupon coupon=coupons.get(position);

        // A usable coupon is one that is neither expired nor used. An unusable card is drawn at
        // half opacity and never offers apply, whatever showApply says.
        if (coupon.isExpired() || coupon.isUsed()) {
            couponViewHolder.couponButton.setAlpha(0.5f);
            couponViewHolder.applyText.setVisibility(View.GONE);
        } else {
            couponViewHolder.couponButton.setAlpha(1f);
            if (showApply)
                couponViewHolder.applyText.setVisibility(View.VISIBLE);
            else
                couponViewHolder.applyText.setVisibility(View.GONE);
        }

        // Expired is checked before used, so a coupon that is both shows the expired label and
        // colours.
        if (coupon.isExpired()) {
            couponViewHolder.statusText.setText(activity.getString(R.string.expired));
            ViewHelper.setTextColorRes(activity, R.color.coupon_expiry, couponViewHolder.statusText);
            ViewHelper.setBackgroundRes(activity, R.drawable.bg_coupon_expiry, couponViewHolder.statusText);
        } else if (coupon.isUsed()) {
            couponViewHolder.statusText.setText(activity.getString(R.string.used));
            ViewHelper.setTextColorRes(activity, R.color.coupon_used, couponViewHolder.statusText);
            ViewHelper.setBackgroundRes(activity, R.drawable.bg_coupon_used, couponViewHolder.statusText);
        } else {
            couponViewHolder.statusText.setText(activity.getString(R.string.available));
            ViewHelper.setTextColorRes(activity, R.color.coupon_available, couponViewHolder.statusText);
            ViewHelper.setBackgroundRes(activity, R.drawable.bg_coupon_available, couponViewHolder.statusText);
        }


        couponViewHolder.nameText.setText(coupon.getCode());

        // Reset to hidden on each bind because a recycled holder may still show it from an earlier
        // coupon.
        couponViewHolder.redeemedText.setVisibility(View.GONE);
        if (coupon.getCouponValues()!=null) {
            String usage=AppUtils.formatPrice(activity, coupon.getCurrency(), String.valueOf(coupon.getCouponValues().getAvailable()));
            couponViewHolder.priceText.setText(usage);
            // The redeemed line appears only for a coupon that is not expired and has been partly
            // spent. For example, original 50 and available 30 give a line built from the redeemed
            // amount and the total of 50. When available equals original nothing has been spent
            // and the line stays hidden.
            if (!coupon.isExpired() && coupon.getCouponValues().getAvailable()!=coupon.getCouponValues().getOriginal()) {
                couponViewHolder.redeemedText.setVisibility(View.VISIBLE);
                String redeemed=AppUtils.formatPrice(activity, coupon.getCurrency(), String.valueOf(coupon.getCouponValues().getRedeemed()));
                String total=AppUtils.formatPrice(activity, coupon.getCurrency(), String.valueOf(coupon.getCouponValues().getOriginal()));
                couponViewHolder.redeemedText.setVisibility(View.VISIBLE);
                couponViewHolder.redeemedText.setText(activity.getString(R.string.redeemed_out_of, redeemed, total));
            }
        } else {
            // Without couponValues there is no balance to show, so the card falls back to the
            // coupon's single value.
            String usage=AppUtils.formatPrice(activity, coupon.getCurrency(), ViewHelper.newBuilderWithString("").append(coupon.getValue()).toString());
            couponViewHolder.priceText.setText(usage);
        }

        // An empty localized business name falls back to the app name.
        if (!AppUtils.getLocalizedText(activity, coupon.getBusinessName()).isEmpty())
            couponViewHolder.shopNameText.setText(AppUtils.getLocalizedText(activity, coupon.getBusinessName()));
        else
            couponViewHolder.shopNameText.setText(activity.getString(R.string.app_name));
        AppUtils.loadImage(activity, coupon.getBusinessIconServerUrl(), coupon.getBusinessIconSmallImageUrl(), couponViewHolder.shopImage, activity.getResources().getDrawable(R.drawable.ic_launcher_round), false, false, null);



        String created = coupon.getCreationDate();
        String baseUrl = AppUtils.baseUrl;
        // Both dates are converted to local time from the "yyyy-MM-dd'T'HH:mm:ss" pattern and then
        // printed as "dd.MM.yyyy". A null or empty result leaves the field blank.
        String temp = AppUtils.convertToLocalDate(created, "yyyy-MM-dd'T'HH:mm:ss");
        // Cleared first so a recycled row never keeps the previous coupon's date when this coupon
        // has none.
        couponViewHolder.createdDateText.setText("");
        if (temp != null && !temp.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendString(activity, R.string.created_date, builder, " ");
            couponViewHolder.createdDateText.setText(builder.append(AppUtils.changeDateFormat(temp, "yyyy-MM-dd'T'HH:mm:ss", "dd.MM.yyyy")).toString());
        }

        String expiry = coupon.getExpiryDate();
        String convertedExpiry = AppUtils.convertToLocalDate(expiry, "yyyy-MM-dd'T'HH:mm:ss");
        couponViewHolder.expiryText.setText("");
        if (convertedExpiry != null && !convertedExpiry.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendString(activity, R.string.expiry_date, builder, " ");
            couponViewHolder.expiryText.setText(builder.append(AppUtils.changeDateFormat(convertedExpiry, "yyyy-MM-dd'T'HH:mm:ss", "dd.MM.yyyy")).toString());
        }

        // The lambdas capture this bind's coupon, so a tap reports the coupon shown at bind time.
        // The static listener is read when the tap happens, not at bind time.
        couponViewHolder.nameText.setOnClickListener(v -> {
            if (clickListener!=null) {
                clickListener.onCouponClick(coupon);
            }
        });
        couponViewHolder.applyText.setOnClickListener(v -> {
            if (clickListener!=null) {
                clickListener.onCouponClick(coupon);
            }
        });

    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the row root's layout_ attributes, so RecyclerView
        // applies its own default layout params to the row.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_profile_coupon, null);
        return new CouponViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return coupons!=null?coupons.size():0;
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout couponButton;
        public final TextView priceText;
        public final ImageView shopImage;
        public final TextView shopNameText;
        public final TextView createdDateText;
        public final TextView statusText;
        public final TextView nameText;
        public final TextView applyText;
        public final TextView expiryText;
        public final TextView redeemedText;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            couponButton = itemView.findViewById(R.id.llBtnCoupon);
            priceText = itemView.findViewById(R.id.txtPrice);
            shopImage = itemView.findViewById(R.id.imgShop);
            shopNameText = itemView.findViewById(R.id.txtShopName);
            createdDateText = itemView.findViewById(R.id.txtCreatedDate);
            statusText = itemView.findViewById(R.id.txtCouponStatus);
            nameText = itemView.findViewById(R.id.txtCouponName);
            applyText = itemView.findViewById(R.id.txtCouponApply);
            expiryText = itemView.findViewById(R.id.txtExpiryDate);
            redeemedText = itemView.findViewById(R.id.txtRedeemedData);
        }
    }

    public interface OnCouponClickListener {
        void onCouponClick(BusinessCoupon coupon);
    }
}
