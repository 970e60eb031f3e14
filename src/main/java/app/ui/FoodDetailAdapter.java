/*
 * Binds a list of meal items to rows of the food-detail summary layout. onCreateViewHolder
 * inflates each row, and the inner ViewHolder caches its views. onBindViewHolder fills the row for
 * one position: a badge area, a divider, a name line with HTML quantity and price suffixes, a
 * description built from the item's enabled addons, and an image loaded with Glide. The item list
 * is kept by reference and read by index, so the count and each row reflect its current contents.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MealItem;
import app.model.Option;
import app.model.ScreenState;
import app.util.AppUtils;

import com.melvalin.client.R;

import app.ui.helpers.ViewHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class FoodDetailAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Stored as passed, not copied; after changing it, RecyclerView must be notified before the
     * change shows.
     */
    public ArrayList<MealItem> items;


    public FoodDetailAdapter(Context context, ArrayList<MealItem> items){
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // This cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder holder = (ViewHolder) holder1;

    // Reset to GONE first because holders are recycled, otherwise a badged row's layout would
    // stay visible when reused for a plain item.
    holder.layout.setVisibility(View.GONE);
    if(items.get(position).fifaBadge) {
        holder.layout.setVisibility(View.VISIBLE);
    }

    // Every row except the last gets a divider, so the list ends without a trailing line. Both
    // branches set visibility because recycled holders keep the previous state.
    if(position != items.size()-1){
        holder.divider.setVisibility(View.VISIBLE);
    }else {
        holder.divider.setVisibility(View.GONE);
    }

        MealItem ss = items.get(position);

        String quantityText = "";
        // The quantity suffix appears only for quantities above one, e.g. quantity 3 gives
        // "&nbsp(" + qty label + ": 3)".
        if (ss.quantity>1) {

             StringBuilder quantityBuilder = ViewHelper.newBuilderWithString("&nbsp(");
             ViewHelper.appendContextResAndString(context, R.string.qty, quantityBuilder, ": ");
             quantityText = ViewHelper.appendIntString(quantityBuilder, ss.quantity, ")");
        }

        String priceText = "";
        // A price shows only when the text parses to a number above zero. For example, "0" or
        // "0.00" adds no price, and "12.5" adds the formatted amount in colored font.
        if(null != ss.price && !ss.price.isEmpty() && Double.parseDouble(ss.price) > 0) {

            priceText = ViewHelper.newBuilderWithString("&nbsp<font color='#B30D35'>").append(AppUtils.formatPrice(context, AppUtils.currencyCode, ss.price)).append("</font>").toString();
        }

        String itemText = ViewHelper.appendThreeStringsToString(new StringBuilder(), ss.name, quantityText, priceText);
        // Html.fromHtml ignores plain newlines, so they become <br> tags to keep line breaks in
        // the name.
        holder.nameView.setText(Html.fromHtml(itemText.replace("\n", "<br>")), TextView.BufferType.SPANNABLE);


        StringBuilder descriptionText =  new StringBuilder();



        // Only enabled addons add to the description. Each one contributes its userName, an
        // optional variant label, an optional quantity label and an optional price.
        if(ss.addons.size() !=0) {


            for (int j = 0; j < ss.addons.size(); j++) {


                ScreenState ss2 = ss.addons.get(j);


                if (ss2.enabled) {
                    String variantLabel = "";
                    String quantityLabel = "";
                // The variant label is built only for addons whose checked flag is false, from the
                // selected options. If several are selected, the last one wins. A value such as
                // "extra" becomes " ( " + the localized extra string + " ) ". A value outside the
                // listed set gives " (  ) ".
                if(!ss2.checked) {
                    for (int k2 = 0; k2 < ss2.contacts.size(); k2++) {
                        Option ss3 = ss2.contacts.get(k2);

                        if (ss3.selected) {
                            variantLabel = ViewHelper.concatThreeStrings( " ( " , ss3.value.equalsIgnoreCase("Normal") ? context.getResources().getString(R.string.normal): ss3.value.equalsIgnoreCase("Extra") ? context.getResources().getString(R.string.extra): ss3.value.equalsIgnoreCase( "Full Pizza") ? context.getResources().getString(R.string.full_pizza): ss3.value.equalsIgnoreCase("Left Cut Pizza") ? context.getResources().getString(R.string.left_cut_pizza) : ss3.value.equalsIgnoreCase("Right Cut Pizza") ?context.getResources().getString(R.string.right_cut_pizza):ss3.value.equalsIgnoreCase("Up Right Quarter Pizza") ? context.getResources().getString(R.string.up_right_cut_pizaa) : ss3.value.equalsIgnoreCase("Up Left Quarter Pizza") ? context.getResources().getString(R.string.up_left_cut_pizaa) : ss3.value.equalsIgnoreCase("Down Right Quarter Pizza") ? context.getResources().getString(R.string.down_right_cut_pizaa) : ss3.value.equalsIgnoreCase("Down Left Quarter Pizza") ? context.getResources().getString(R.string.down_left_cut_pizaa) : "" , " ) ");
                        }
                    }
                }


// The first addon written starts the description. Each later addon is prefixed with <br>, so every
// addon gets its own line.
if(descriptionText.toString().equals("")){
    // The addon price is appended only when zipCode is non-null and not "0" or "0.0". For example,
    // "3" gives name, variant, quantity, then the colored formatted price.
    if(null!=ss2.zipCode && !ss2.zipCode.equalsIgnoreCase("0") && !ss2.zipCode.equalsIgnoreCase("0.0")) {
        // The addon quantity shows only when selectedIndex is 2 and zoomLevel is above 1. For
        // example, zoomLevel 2 gives "(" + qty label + ": 2)".
        if(ss2.selectedIndex == 2 && ss2.zoomLevel>1) {
            StringBuilder quantityBuilder = ViewHelper.newBuilderWithString("(");
            ViewHelper.appendContextResAndString(context, R.string.qty, quantityBuilder, ": ");
            quantityLabel = ViewHelper.appendIntString(quantityBuilder, ss2.zoomLevel, ")");
        }
         ViewHelper.appendFourStrings(descriptionText, ss2.userName, variantLabel, quantityLabel, "&nbsp<font color='#B30D35'>");
        descriptionText.append(AppUtils.formatPrice(context, AppUtils.currencyCode, ss2.zipCode)) .append("</font>");}
    else{
        if(ss2.selectedIndex == 2 && ss2.zoomLevel>1) {
            StringBuilder quantityBuilder = ViewHelper.newBuilderWithString("(");
            ViewHelper.appendContextResAndString(context, R.string.qty, quantityBuilder, ": ");
            quantityLabel = ViewHelper.appendIntString(quantityBuilder, ss2.zoomLevel, ")");
        }
         ViewHelper.appendThreeStrings(descriptionText, ss2.userName, variantLabel, quantityLabel);

        }
    }else{
    if(null!=ss2.zipCode && !ss2.zipCode.equalsIgnoreCase("0") && !ss2.zipCode.equalsIgnoreCase("0.0")) {
        if(ss2.selectedIndex == 2 && ss2.zoomLevel>1) {
            StringBuilder quantityBuilder = ViewHelper.newBuilderWithString("(");
            ViewHelper.appendContextResAndString(context, R.string.qty, quantityBuilder, ": ");
            quantityLabel = ViewHelper.appendIntString(quantityBuilder, ss2.zoomLevel, ")");
        }
        descriptionText.append("<br>"); ViewHelper.appendFourStrings(descriptionText, ss2.userName, variantLabel, quantityLabel, "&nbsp<font color='#B30D35'>");
        descriptionText.append(AppUtils.formatPrice(context, AppUtils.currencyCode, ss2.zipCode)) .append("</font>");}
    else {
        if(ss2.selectedIndex == 2 && ss2.zoomLevel>1) {
            StringBuilder quantityBuilder = ViewHelper.newBuilderWithString("(");
            ViewHelper.appendContextResAndString(context, R.string.qty, quantityBuilder, ": ");
            quantityLabel = ViewHelper.appendIntString(quantityBuilder, ss2.zoomLevel, ")");
        }
        descriptionText.append("<br>"); ViewHelper.appendThreeStrings(descriptionText, ss2.userName, variantLabel, quantityLabel); }
    }
                }
            }

        }



        // The description is cleared explicitly when empty so a recycled holder does not keep the
        // previous item's text.
        if(!descriptionText.toString().isEmpty()) {
            holder.descriptionView.setText(Html.fromHtml(descriptionText.toString()));
        }else
            holder.descriptionView.setText("");


        // imageUrl holds two paths split by '>': the second is loaded with the first as its thumbnail
        if(ss.image != null) {
            String[] imageurl = ss.image.split(">");

            // Both halves must be non-empty and not the literal "null". For example, "a.jpg>b.jpg"
            // loads imageBaseUrl + "b.jpg" with imageBaseUrl + "a.jpg" as the thumbnail. A value
            // without '>' falls through to the placeholder.
            if(imageurl.length > 1 && null!=imageurl[0] && !imageurl[0].isEmpty() && !imageurl[0].equalsIgnoreCase("null") && null!=imageurl[1] && !imageurl[1].isEmpty() && !imageurl[1].equalsIgnoreCase("null") ) {
                String str1 = AppUtils.imageBaseUrl + imageurl[0];
                String str2 = AppUtils.imageBaseUrl + imageurl[1];


                try {
                    Glide.with(context)
                            .load(str2)
                            .centerCrop()
                            .thumbnail(Glide.with(context).load(str1).centerCrop())
                            .placeholder(R.drawable.place_holder_square)
                            .centerCrop()
                            .into(holder.imageView);
                }
                catch (IllegalArgumentException ill){
                    // If Glide rejects the request with IllegalArgumentException, the error is
                    // only logged and no image request is made for this row.
                    ill.printStackTrace();
                }

            }
            else {
                ((RequestBuilder) ViewHelper.loadDrawableWithPlaceholder(R.drawable.place_holder_square, Glide.with(context),
                        R.drawable.place_holder_square)).into(holder.imageView);
        }
        }else{
            ((RequestBuilder) ViewHelper.loadDrawableWithPlaceholder(R.drawable.place_holder_square, Glide.with(context),
                    R.drawable.place_holder_square)).into(holder.imageView);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.item_deal_summary_food_detail, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView nameView,descriptionView;
        public ImageView imageView;
        public RelativeLayout layout;
        public View divider;


        public ViewHolder(View convertView){

            super(convertView);
            // This is the badge container that onBindViewHolder shows only for items with
            // fifaBadge set.
            layout = (RelativeLayout) convertView.findViewById(R.id.rlViewResFifa);
            nameView = (TextView) convertView.findViewById(R.id.tvOrderFoodName);
            descriptionView = (TextView) convertView.findViewById(R.id.tvOrderFoodDescription);
            imageView = (ImageView) convertView.findViewById(R.id.ivOrderFood);
            divider = convertView.findViewById(R.id.viewLine);

            }
    }
}
