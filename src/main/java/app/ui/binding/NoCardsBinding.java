/*
 * Binds an empty-state card section under a NestedScrollView root: a card list, an image, an
 * add-card text and a no-cards message. The static bind method finds each child by resource ID
 * inside an already inflated view and builds the binding, failing fast if any child is absent. The
 * constructor serves callers that already hold all five views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import androidx.viewbinding.ViewBinding;

public final class NoCardsBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final RecyclerView cardsRecyclerView;

    @NonNull
    public final ImageView imgVectorNoCards;

    @NonNull
    public final TextView txtBtnAddNewCard;

    @NonNull
    public final TextView txtNoCards;

    public NoCardsBinding(@NonNull NestedScrollView rootView,
                           @NonNull RecyclerView cardsRecyclerView,
                           @NonNull ImageView imgVectorNoCards,
                           @NonNull TextView txtBtnAddNewCard,
                           @NonNull TextView txtNoCards) {
        this.rootView = rootView;
        this.cardsRecyclerView = cardsRecyclerView;
        this.imgVectorNoCards = imgVectorNoCards;
        this.txtBtnAddNewCard = txtBtnAddNewCard;
        this.txtNoCards = txtNoCards;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up the four children in a fixed order and stops at the first one missing, throwing a
     * NullPointerException whose message names that view. The root itself is cast to
     * NestedScrollView, so passing any other kind of view throws ClassCastException.
     */
    @NonNull
    public static NoCardsBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path, with id
        // still holding the ID that was not found.
        missingId: {
            // Each step stores the ID before its lookup. For example, a missing txtBtnAddNewCard
            // leaves id equal to R.id.txtBtnAddNewCard when the block is left, and later children
            // are never searched.
            id = R.id.cardsRecyclerView;
            RecyclerView cardsRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (cardsRecyclerView == null) {
                break missingId;
            }

            id = R.id.imgVectorNoCards;
            ImageView imgVectorNoCards = (ImageView) rootView.findViewById(id);
            if (imgVectorNoCards == null) {
                break missingId;
            }

            id = R.id.txtBtnAddNewCard;
            TextView txtBtnAddNewCard = (TextView) rootView.findViewById(id);
            if (txtBtnAddNewCard == null) {
                break missingId;
            }

            id = R.id.txtNoCards;
            TextView txtNoCards = (TextView) rootView.findViewById(id);
            if (txtNoCards == null) {
                break missingId;
            }

            // Reached only when all four lookups return non-null; the root cast is checked only at
            // runtime.
            return new NoCardsBinding((NestedScrollView) rootView, cardsRecyclerView,
                    imgVectorNoCards, txtBtnAddNewCard, txtNoCards);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the exception
        // states which view is missing rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
