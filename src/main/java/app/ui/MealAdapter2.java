/*
 * Binds deal meals into rows showing price, name, an unavailable overlay, a checkbox, a quantity
 * counter and an image. Row taps go to AddonRowClickListener and the two quantity listeners, each
 * given the adapter and the row position. The adapter also drives one addon panel whose views come
 * from the constructor. When an available meal is bound while expanded, showAddons fills that
 * panel's header and image, sets an AddonGroupAdapter over the meal's groups, and wires the panel
 * container to ResetItemClickListener.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.RestaurantInfo;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

import com.melvalin.client.R;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class MealAdapter2 extends RecyclerView.Adapter {

    /**
     * Row source; null is allowed and counts as zero rows.
     */
    public ArrayList<RestaurantInfo> meals;

    public Activity activity2;

    public LinearLayout llAddonMain;

    public RelativeLayout rlAddons;

    public ImageView ivFoodAddons;

    /**
     * When above 1, checked meals without addons show a plus/minus counter; 0 or 1 keeps it
     * hidden.
     */
    public int qtyLimit = 0;

    public int viewType = 0;

    public TextView txtFoodAddonsName;

    public TextView txtFoodAddonsPrice;

    public RecyclerView rvAddonDetails;

    public TextView txtExtraAddon;

    public TextView addonSubGroupDescription;

    public RecyclerView rvAddonSubDetails;

    public MealAdapter2(Activity activity, ArrayList<RestaurantInfo> meals, LinearLayout llAddonMain, RelativeLayout rllAddons, ImageView ivFoodAddons,
                        TextView txtFoodAddonsName, TextView txtFoodAddonsPrice, LinearLayout llRowAddons, RecyclerView rvAddonsDetails, LinearLayout rqBtnAddons,
                        TextView txtAddonSubDescription, TextView txtAddonsExtra, RecyclerView rvAddonSubDetails, LinearLayout rlMainOptionsLayoutAddon,
                        int qtyLimit, int viewType) {

        this.meals = meals;
        this.activity2 = activity;
        this.llAddonMain = llAddonMain;
        this.rlAddons = rllAddons;
        this.ivFoodAddons = ivFoodAddons;
        this.txtFoodAddonsName = txtFoodAddonsName;
        this.txtFoodAddonsPrice = txtFoodAddonsPrice;
        this.rvAddonDetails = rvAddonsDetails;
        this.addonSubGroupDescription = txtAddonSubDescription;
        this.txtExtraAddon = txtAddonsExtra;
        this.rvAddonSubDetails = rvAddonSubDetails;
        this.qtyLimit = qtyLimit;
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = ViewHelper.inflateLayout(parent, R.layout.row_deal_meal, null);

        return new MealViewHolder(row);
    }

    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderAddons, int position) {

        MealViewHolder holder = (MealViewHolder) holderAddons;

        RestaurantInfo rowItem = meals.get(position);

        // Price shows only when it parses to a positive number; null, empty or 0 leaves it blank.
        // For example, 12 parses to a double and is appended as 12.0, then passed through
        // translate.
        if ((rowItem.price != null) && (!rowItem.price.isEmpty()) && Double.parseDouble(rowItem.price) > 0.0)
        {
            String priceText = ViewHelper.escapeSingleQuotes("").append(Double.parseDouble(rowItem.price)).toString();
            priceText = AppUtils.translate(activity2, AppUtils.languageCodeKey, priceText);
            holder.txtPrice.setText(priceText);

        }
        else
        {
            holder.txtPrice.setText("");
        }


        holder.txtName.setText(rowItem.mealName);

        boolean isNotAvailable = false;

        // A true hasDelivery marks the row unavailable. The label shows statusText when it is
        // non-empty, and the not_available string otherwise.
        if (meals.get(position).hasDelivery)
        {
            isNotAvailable = true;
            holder.txtLabelNotAvilable.setText(activity2.getString(R.string.not_available));

            if ((meals.get(position).statusText != null) && (!meals.get(position).statusText.isEmpty()))
            {
                holder.txtLabelNotAvilable.setText(meals.get(position).statusText);
            }
        }

        // Available rows hide the overlay and show the arrow only when addons exist. Unavailable
        // rows show the overlay and hide both the counter and the arrow.
        if (!isNotAvailable)
        {


            if (rowItem.addons.size() > 0)
            {
                holder.imgUpArrow.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.imgUpArrow.setVisibility(View.GONE);
            }


            holder.rlDataTrans.setVisibility(View.GONE);


            // An expanded available meal refills the shared panel on every bind, so the last such
            // row bound decides its contents.
            if (rowItem.expanded)
            {
                showAddons(rowItem,position);
            }
        } else
        {
            holder.rlDataTrans.setVisibility(View.VISIBLE);
            holder.addCountLayout.setVisibility(View.GONE);
            holder.imgUpArrow.setVisibility(View.GONE);
        }


        // Runs after the availability branch and can override its counter visibility. Checked
        // meals with addons never show the counter; others show it with their quantity only when
        // qtyLimit is above 1.
        if (rowItem.checked) {

            holder.imgCheckBox.setImageResource(R.drawable.icon_check_square);


            if ((rowItem.addons != null) && (rowItem.addons.size() > 0))
            {
                holder.addCountLayout.setVisibility(View.GONE);


            } else if (qtyLimit > 1) {

                holder.txtAddonsCount.setText(String.valueOf(meals.get(position).quantity));
                holder.addCountLayout.setVisibility(View.VISIBLE);


            } else
            {
                holder.addCountLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.imgCheckBox.setImageResource(R.drawable.icon_uncheck_square);
            holder.addCountLayout.setVisibility(View.GONE);
        }


        // The URL comes from buildImageUrl, and imageRevision is passed to loadImage along with
        // the square placeholder.
        String imagePath = AppUtils.buildImageUrl(rowItem.imagePath);

        AppUtils.loadImage(activity2,imagePath,null,holder.ivAddon,activity2.getResources().getDrawable(R.drawable.place_holder_square),false,false,rowItem.imageRevision);


        //Onclick events

        holder.rlBtnCheck.setOnClickListener(new AddonRowClickListener(this, rowItem, position));

        // Listeners are recreated on each bind so they carry this row's current position.
        holder.ivAddonMin.setOnClickListener(new AddonQuantityDecrementListener(this, position));

        holder.ivAddonMax.setOnClickListener(new QuantityIncrementListener3(this, position));


        // Every bind replays a 500 ms fade-in, including rebinds after notifyItemChanged.
        AlphaAnimation animation1 =  new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(500);
        holder.itemView.startAnimation(animation1);

    }


    // Fills the expanded addon panel for the given meal.
    public final void showAddons(RestaurantInfo rowItem, int position) {

        if (rowItem.groups.size() > 1)
        {
            rowItem.groups.size();
        }

        // Starts with the sub-detail list shown and the main panel hidden; any groups reverse this
        // below.
        rvAddonSubDetails.setVisibility(View.VISIBLE);
        llAddonMain.setVisibility(View.GONE);

        txtExtraAddon.setVisibility(View.GONE);
        addonSubGroupDescription.setVisibility(View.GONE);


        if (rowItem.groups.size() > 0)
        {

            // The extra label shows for several groups, or for one group whose title is non-empty
            // and not the text null.
            if (rowItem.groups.size() > 1)
            {
                txtExtraAddon.setVisibility(View.VISIBLE);


            }
            else
            {

                if ((rowItem.groups.get(0).title != null) && (!rowItem.groups.get(0).title.isEmpty()) && (!rowItem.groups.get(0).title.equalsIgnoreCase("null")))
                {
                    txtExtraAddon.setVisibility(View.VISIBLE);

                }
            }


            rvAddonSubDetails.setVisibility(View.GONE);
            llAddonMain.setVisibility(View.VISIBLE);

        }
        else
        {
            txtExtraAddon.setVisibility(View.GONE);
        }


        // Header fields are filled only when the main panel is visible, that is, when the meal has
        // groups.
        if (llAddonMain.getVisibility() == View.VISIBLE)
        {

            if ((rowItem.price != null) && (!rowItem.price.isEmpty()) && (Double.parseDouble(rowItem.price) > 0.0))
            {


                String addPrice = ViewHelper.escapeSingleQuotes("").append(Double.parseDouble(rowItem.price)).toString();

                addPrice = AppUtils.translate(activity2,AppUtils.languageCodeKey,addPrice);

                txtFoodAddonsPrice.setText(addPrice);
            }
            else
            {
                txtFoodAddonsPrice.setText("");
            }

            txtFoodAddonsName.setText(rowItem.mealName);


            if (rowItem.imagePath != null)
            {

                // imagePath may hold two paths joined by >. For example, a>b loads imageBaseUrl+b
                // with imageBaseUrl+a as its thumbnail. Fewer than two usable parts fall back to
                // the placeholder.
                String[] strSplit = rowItem.imagePath.split(">");

                int strSize = strSplit.length;

                if (strSize > 1 && (strSplit[0] != null && !strSplit[0].isEmpty() && !strSplit[0].equalsIgnoreCase("null")) && (strSplit[1] != null && !strSplit[1].isEmpty() && !strSplit[1].equalsIgnoreCase("null")))
                {

                    String strImageURL2 = AppUtils.imageBaseUrl + strSplit[1];
                    String strImageURL1 = AppUtils.imageBaseUrl + strSplit[0];


                    try
                    {
                        // Loads only while the activity is valid; an IllegalArgumentException from
                        // Glide is logged.
                        if (AppUtils.isActivityValid(activity2))
                        {
                            Glide.with(activity2).load(strImageURL2).centerCrop().thumbnail(Glide.with(activity2).load(strImageURL1).centerCrop()).placeholder(R.drawable.place_holder_square).centerCrop().into(ivFoodAddons);
                        }
                    }
                    catch (IllegalArgumentException e)
                    {
                        e.printStackTrace();
                    }

                }
                else
                {
                    if (AppUtils.isActivityValid(activity2))
                    {

                        RequestBuilder glide = (RequestBuilder) ViewHelper.resolveStyleAssetWithIndex(R.drawable.place_holder_square, Glide.with(activity2), R.drawable.place_holder_square);


                        glide.into(ivFoodAddons);

                    }
                }

            }
            else
            {
                if (AppUtils.isActivityValid(activity2))
                {
                    RequestBuilder glide = (RequestBuilder) ViewHelper.resolveStyleAssetWithIndex(R.drawable.place_holder_square, Glide.with(activity2), R.drawable.place_holder_square);


                    glide.into(ivFoodAddons);
                }
            }


        }


        // A fresh one-column grid and group adapter are set on each call, even when the meal has
        // no groups.
        rvAddonDetails.setLayoutManager(new GridLayoutManager(activity2, 1));



        AddonGroupAdapter addonGroupAdapter = new AddonGroupAdapter(activity2,rowItem.groups,false,rowItem.open);

        rvAddonDetails.setAdapter(addonGroupAdapter);


        // Tapping the panel container runs ResetItemClickListener for this row's position.
        rlAddons.setOnClickListener(new ResetItemClickListener(this, position));


    }


    @Override
    public int getItemCount() {

        if (meals != null)
        {
            return meals.size();
        }
        else
        {
            return 0;
        }
    }

    /**
     * The holder looks up each row view once when it is created, so binds reuse the found views.
     */
    public class MealViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivAddon;

        public TextView txtName;

        public TextView txtPrice;

        public ImageView imgUpArrow;

        public ImageView imgCheckBox;

        public RelativeLayout rlBtnCheck;

        public RelativeLayout rlDataTrans;

        public TextView txtLabelNotAvilable;

        public LinearLayout addCountLayout;

        public ImageView ivAddonMin;

        public TextView txtAddonsCount;

        public ImageView ivAddonMax;

        public MealViewHolder(View itemView) {
            super(itemView);

            ivAddon = itemView.findViewById(R.id.img_food_addons);

            txtName = itemView.findViewById(R.id.txt_food_addons_name);

            txtPrice = itemView.findViewById(R.id.txt_food_addons_price);

            imgUpArrow = itemView.findViewById(R.id.imgUpArrow);
            imgCheckBox = itemView.findViewById(R.id.img_check);
            rlBtnCheck = itemView.findViewById(R.id.rl_btn_check);

            rlDataTrans = itemView.findViewById(R.id.rlDataTrans);
            txtLabelNotAvilable = itemView.findViewById(R.id.txtLabelNotAvilable);
            LinearLayout rlRow = itemView.findViewById(R.id.llRow);

            addCountLayout = itemView.findViewById(R.id.llAddonCount);
            ivAddonMin = itemView.findViewById(R.id.imgBtnAddonMin);
            txtAddonsCount = itemView.findViewById(R.id.txtAddonCount);
            ivAddonMax = itemView.findViewById(R.id.imgBtnAddonAdd);
        }
    }


}
