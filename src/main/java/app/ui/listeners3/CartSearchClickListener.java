package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class CartSearchClickListener implements View.OnClickListener {
    public final FragmentCart fragment;

    @Override
    public final void onClick(View view) {
        FragmentCart fragment = this.fragment;
        // Swaps the title and search icon for the search box and its close icon.
        fragment.binding.titleText.setVisibility(View.GONE);
        fragment.binding.searchIcon.setVisibility(View.GONE);
        fragment.binding.searchEdit.setVisibility(View.VISIBLE);
        fragment.binding.closeSearchIcon.setVisibility(View.VISIBLE);
        fragment.binding.searchEdit.requestFocus();
        // Puts the cursor after the current query text.
        fragment.binding.searchEdit.setSelection(fragment.getSearchQuery().length());
        app.util.AppUtils.showKeyboard(fragment.binding.searchEdit);
    }

    public CartSearchClickListener(FragmentCart fragmentCart) {
        this.fragment = fragmentCart;
    }
}
