/*
 * Inflates the delete-product dialog layout, finds each required child view, and returns a binding
 * that holds them in final fields. inflate builds the view tree, then looks up IDs one by one
 * inside a labeled block. The first lookup that returns null jumps out of the block, and the code
 * after it turns the last tried ID into a readable name and throws. Callers of inflate therefore
 * get either a binding whose fields are all non-null or an exception naming the absent view.
 * getRoot then returns the FrameLayout root for display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DeleteProductItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView productImage;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ImageFilterView productThumbnail;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView colorPriceText;

  @NonNull
  public final TextView featureTypeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView productTitleText;

  @NonNull
  public final TextView sizeTypeText;

  /**
   * Arguments bind by position, and many neighbours are TextViews, so swapping two of them
   * compiles but wires the wrong view to a field. inflate passes them in the order the parameter
   * list expects.
   */
  public DeleteProductItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView productImage, @NonNull LinearLayout colorLayout,
      @NonNull LinearLayout descriptionLayout, @NonNull ImageFilterView productThumbnail,
      @NonNull TextView cancelButton, @NonNull TextView deleteButton,
      @NonNull TextView colorPriceText, @NonNull TextView warningText,
      @NonNull TextView featureTypeText, @NonNull TextView descriptionText,
      @NonNull TextView productTitleText, @NonNull TextView sizeTypeText) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.colorLayout = colorLayout;
    this.descriptionLayout = descriptionLayout;
    this.productThumbnail = productThumbnail;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.colorPriceText = colorPriceText;
    this.featureTypeText = featureTypeText;
    this.descriptionText = descriptionText;
    this.productTitleText = productTitleText;
    this.sizeTypeText = sizeTypeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached, and its own layout
    // attributes from XML are not turned into layout params. The caller attaches it later, for
    // example as dialog content.
    View rootView = inflater.inflate(R.layout.dialog_delete_product_item, null, false);
    // Declared outside the block so that after a break it still holds the ID whose lookup failed,
    // which the error message then reports.
    int id;
    // Each null lookup breaks out of this block, skipping the return; the constructor runs only
    // when every lookup succeeds. Order decides what is reported: if txtBtnCancel and txtBtnDelete
    // were both absent, id would equal R.id.txtBtnCancel at the break, so the message names that
    // one.
    missingId: {
      id = R.id.imgColorType;
      // If a view with this ID exists but is not a RoundedImageView, the cast throws
      // ClassCastException instead of the missing-view exception. The same holds for each typed
      // lookup below.
      RoundedImageView productImage = (RoundedImageView) rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.llViewColorType;
      LinearLayout colorLayout = (LinearLayout) rootView.findViewById(id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.poductSubDescriptionLayout;
      LinearLayout descriptionLayout = (LinearLayout) rootView.findViewById(id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.productImageView;
      ImageFilterView productThumbnail = (ImageFilterView) rootView.findViewById(id);
      if (productThumbnail == null) {
        break missingId;
      }

      id = R.id.txtBtnCancel;
      TextView cancelButton = (TextView) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.txtBtnDelete;
      TextView deleteButton = (TextView) rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.txtColorPrice;
      TextView colorPriceText = (TextView) rootView.findViewById(id);
      if (colorPriceText == null) {
        break missingId;
      }

      // The warning text view must also be present; its absence aborts inflate like any other
      // lookup.
      id = R.id.txtDeleteWarn;
      TextView warningText = (TextView) rootView.findViewById(id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.txtFeatureType;
      TextView featureTypeText = (TextView) rootView.findViewById(id);
      if (featureTypeText == null) {
        break missingId;
      }

      id = R.id.txtProductDescription;
      TextView descriptionText = (TextView) rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txtProductTitle;
      TextView productTitleText = (TextView) rootView.findViewById(id);
      if (productTitleText == null) {
        break missingId;
      }

      id = R.id.txtSizeType;
      TextView sizeTypeText = (TextView) rootView.findViewById(id);
      if (sizeTypeText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's outermost element must be a FrameLayout
      // or this line throws ClassCastException.
      return new DeleteProductItemBinding((FrameLayout) rootView, productImage, colorLayout,
          descriptionLayout, productThumbnail, cancelButton, deleteButton, colorPriceText,
          warningText, featureTypeText, descriptionText, productTitleText, sizeTypeText);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException carrying that name, so no partly filled binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
