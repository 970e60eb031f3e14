/*
 * Shows the products bundled in a deal as a RecyclerView list. onCreateViewHolder inflates
 * item_cart_deal_products and wraps four child views in a ProfileHeaderBinding, and
 * onBindViewHolder fills them from the ProductItem at the same index of items. The binding's field
 * names do not match their content: nameText holds the price, emailText the title and phoneText
 * the quantity. items and context are public fields read on every bind, so replacing items takes a
 * notify call on the adapter before rows redraw.
 */
package app.cart.click;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.product.model.ProductItem;
import app.ui.binding.ProfileHeaderBinding;
import app.util.AppUtils;

import com.melvalin.client.R;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Adapter for cart deal products
 * Simple RecyclerView adapter for product items
 */
public class CartDealAdapter extends RecyclerView.Adapter {
    public List<ProductItem> items;
    public FragmentActivity context;
    
    public CartDealAdapter(FragmentActivity context, List<ProductItem> items) {
        this.items = items;
        this.context = context;
    }
    
    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_deal_products, parent, false);
        // Bind the required views, reporting the first one that is missing
        int missingId = R.id.imgProductThumbnail;
        ImageFilterView avatar = (ImageFilterView) view.findViewById(R.id.imgProductThumbnail);
        if (avatar != null) {
            missingId = R.id.txtPrice;
            TextView nameText = (TextView) view.findViewById(R.id.txtPrice);
            if (nameText != null) {
                missingId = R.id.txtProductTitle;
                TextView emailText = (TextView) view.findViewById(R.id.txtProductTitle);
                if (emailText != null) {
                    missingId = R.id.txtQty;
                    TextView phoneText = (TextView) view.findViewById(R.id.txtQty);
                    if (phoneText != null) {
                        // The cast assumes the layout's root element is a ConstraintLayout; any
                        // other root fails here with ClassCastException, not the
                        // NullPointerException below.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        ProfileHeaderBinding binding = new ProfileHeaderBinding(layout, avatar, nameText, emailText, phoneText);
                        return new DealViewHolder(binding);
                    }
                }
            }
        }
        // missingId is moved forward just before each lookup, so it names the view whose lookup
        // returned null; e.g. if avatar is found but txtPrice is absent, missingId is txtPrice and
        // the message carries its resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds no rows in that case.
        return items != null ? items.size() : 0;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        DealViewHolder dealHolder = (DealViewHolder) viewHolder;
        ProductItem item = items.get(position);
        
        // Load product image
        if (item.getProductImages() != null && !item.getProductImages().isEmpty()) {
            // Only the first image is shown; its small URL fills both URL arguments, the square
            // placeholder shows while loading, and that same image's blurhash is passed.
            AppUtils.loadImage(context, item.getProductImages().get(0).getSmallImageUrl(), item.getProductImages().get(0).getSmallImageUrl(), dealHolder.binding.avatar, context.getResources().getDrawable(R.drawable.place_holder_square), false, true, item.getProductImages().get(0).getBlurhash());
        }
        
        // Set product name
        dealHolder.binding.emailText.setText(AppUtils.localize(context, item.getName()));
        
        // Set quantity
        if (item.getValueQty() > 1) {
            // The quantity text appears only for 2 or more units; at 1 or less it is hidden and
            // takes no space.
            dealHolder.binding.phoneText.setVisibility(View.VISIBLE);
            dealHolder.binding.phoneText.setText(String.format(app.util.AppUtils.getPriceFormat(context), String.valueOf(item.getValueQty())));
        } else {
            dealHolder.binding.phoneText.setVisibility(View.GONE);
        }
        
        // Set price
        double basePrice = item.getBasePrice();
        // The price is the base price times the quantity when the quantity is positive, else the
        // base price alone; e.g. base 2.5 with qty 3 gives 7.5, and qty 0 gives 2.5.
        double calculatedPrice = item.getValueQty() > 0 ? (basePrice * (double) item.getValueQty()) : basePrice;
        // The price is hidden when the list holds a single product, so it shows only for deals
        // with several products.
        dealHolder.binding.nameText.setVisibility(items.size() == 1 ? View.GONE : View.VISIBLE);
        // The double is turned into text with String.valueOf before formatting, so 7.5 arrives as
        // "7.5" together with the shared currency symbol.
        dealHolder.binding.nameText.setText(AppUtils.formatPrice(dealHolder.binding.nameText.getContext(), AppUtils.currencySymbol, String.valueOf(calculatedPrice)));
    }
    
    /**
     * Keeps the binding so onBindViewHolder can reach the four views after casting the holder; the
     * item view is the binding's root.
     */
    public static class DealViewHolder extends RecyclerView.ViewHolder {
        public final ProfileHeaderBinding binding;
        
        public DealViewHolder(ProfileHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
