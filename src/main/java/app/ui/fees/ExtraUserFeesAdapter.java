/*
 * RecyclerView adapter for extra user fees. ListAdapter diffs each submitted list with
 * DIFF_CALLBACK. onCreateViewHolder builds a FrameTextBinding by hand for each row, and
 * onBindViewHolder fills it with a localized reason and a "+"-prefixed currency amount.
 */
package app.ui.fees;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.melvalin.client.R;

import app.order.checkout.fees.UserExtraFee;
import app.ui.binding.FrameTextBinding;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

public class ExtraUserFeesAdapter extends ListAdapter<UserExtraFee, ExtraUserFeesViewHolder> {
    public static final DiffUtil.ItemCallback<UserExtraFee> DIFF_CALLBACK = new DiffUtil.ItemCallback<UserExtraFee>() {
        @Override
        public boolean areItemsTheSame(@NonNull UserExtraFee oldItem, @NonNull UserExtraFee newItem) {
            // Both checks use equals, so an item that is not equal to its old version is never the
            // same item; it is handled as a removal plus an insertion, not a change in place.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull UserExtraFee oldItem, @NonNull UserExtraFee newItem) {
            return oldItem.equals(newItem);
        }
    };

    public ExtraUserFeesAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(@NonNull ExtraUserFeesViewHolder holder, int position) {
        UserExtraFee userExtraFee = getItem(position);
        Context context = holder.binding.rootView.getContext();
        // The reason string goes through AppUtils.localize before display rather than being shown
        // raw.
        final String reason = AppUtils.localize(context, userExtraFee.getReason());
        // The value goes to formatCurrency as text; a value of 5.0 is passed as "5.0" together
        // with CURRENCY_SYMBOL.
        String value = AppUtils.formatCurrency(context, AppUtils.CURRENCY_SYMBOL, String.valueOf(userExtraFee.getValue()));
        holder.binding.lblTextField.setText(reason);
        // The plus sign goes before the formatted amount, since every row shows an added charge.
        ViewHelper.setTextConcat("+", value, holder.binding.txtAction);
    }

    @NonNull
    @Override
    public ExtraUserFeesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.item_extra_user_fees_holder, parent, false);
        // id follows each lookup, so if one fails the exception names the first view that was
        // missing.
        int id = R.id.txtExtraFeeReason;
        TextView txtExtraFeeReason = root.findViewById(id);
        if(txtExtraFeeReason != null){
            id = R.id.txtExtraFeeValue;
            TextView txtExtraFeeValue = root.findViewById(id);
            if(txtExtraFeeValue != null){
                // The row layout's root must be a FrameLayout; any other root fails this cast.
                FrameLayout layout = (FrameLayout)root;
                FrameTextBinding binding = new FrameTextBinding(layout, txtExtraFeeReason, txtExtraFeeValue);
                return new ExtraUserFeesViewHolder(binding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
