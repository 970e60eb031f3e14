/*
 * Observes the product's ProductQuantityType and shows it in the sheet's quantity controls. A
 * Weighable quantity prints the amount followed directly by its unit string; a Countable one
 * prints just the number. Afterwards the text and the minus button are enabled, and the minus icon
 * is tinted black, only while the product's quantity is above zero; otherwise the icon is grey.
 */
package app.cart.select;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.melvalin.client.R;

import app.product.model2.ProductQuantityType;
import app.ui.binding.ProductDetailBinding;

public final class SummaryObserver implements Observer {
    public final ProductDetailsBottomSheet presenter;

    public SummaryObserver(ProductDetailsBottomSheet presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Object obj) {
        ProductDetailsBottomSheet presenter = this.presenter;
        ProductQuantityType state = (ProductQuantityType) obj;
        if (presenter.isAdded()) {
            if (state instanceof ProductQuantityType.Weighable) {
                ProductQuantityType.Weighable x = (ProductQuantityType.Weighable) state;
                // No space separates the value and the unit, so a quantity of 1.5 with the unit
                // text kg shows as "1.5kg".
                String txt = String.format("%s%s", x.quantity, presenter.getString(x.unit));
                presenter.binding.quantityLayout.quantityText.setText(txt);
            } else if (state instanceof ProductQuantityType.Countable) {
                ProductQuantityType.Countable x = (ProductQuantityType.Countable) state;
                presenter.binding.quantityLayout.quantityText.setText(String.valueOf(x.quantity));
            }

            // These lines run for any state, including null or another subtype. In that case the
            // text is left unchanged but the enabled flags and tint are still updated.
            presenter.binding.quantityLayout.quantityText.setEnabled(presenter.getProduct().getValueQty() > 0);
            presenter.binding.quantityLayout.minusButton.setEnabled(presenter.getProduct().getValueQty() > 0);
            presenter.binding.quantityLayout.minusIcon.setImageTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(
                            presenter.requireContext(),
                            presenter.getProduct().getValueQty() <= 0 ? R.color.grey400 : R.color.black
                    )
            ));
        }
    }
}
