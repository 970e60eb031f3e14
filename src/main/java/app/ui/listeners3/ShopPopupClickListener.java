/*
 * Handles a tap on one area in the shop's area list by closing any open popup, dialog and drawer,
 * then switching the selected area. The adapter supplies the shop fragment, those overlays and the
 * area list, and position picks the entry.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvalin.client.fragment.FragmentShop;

import app.util.AppPreferences;
import app.util.AppUtils;

public final class ShopPopupClickListener implements View.OnClickListener {
    public final FragmentShop.AreaAdapter areaAdapter;
    public final int position;

    public ShopPopupClickListener(FragmentShop.AreaAdapter shopFragment, int position) {
        this.areaAdapter = shopFragment;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        FragmentShop.AreaAdapter shopFragment = this.areaAdapter;
        int position = this.position;
        // Taps that arrive after the shop fragment is detached are ignored.
        if (shopFragment.shop.isAdded()) {
            PopupWindow popupWindow = shopFragment.popupWindow;
            // popupWindow and dialog are null-checked because either may be null when the tap
            // arrives.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            Dialog dialog = shopFragment.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            if (shopFragment.shop.drawerLayout.isShown()) {
                shopFragment.shop.drawerLayout.closeDrawers();
            }
            // When switching is allowed, pendingAreaChange is cleared first. Then the entry's name
            // is saved as both the selected area id and the area id for view, and its phone field
            // as the area name.
            if (AppUtils.canSwitchArea(shopFragment.shop.getActivity())) {
                AppUtils.pendingAreaChange = false;
                AppPreferences.putString2(shopFragment.shop.getActivity(), AppPreferences.selectedAreaIdKey, shopFragment.areas.get(position).name);
                AppPreferences.putString2(shopFragment.shop.getActivity(), AppPreferences.selectedAreaNameKey, shopFragment.areas.get(position).phone);
                AppPreferences.putString2(shopFragment.shop.getActivity(), AppPreferences.selectedAreaIdForViewKey, shopFragment.areas.get(position).name);
                Intent intent = new Intent("android.intent.action.CurrentLocation");
                // Unlike the home map's broadcast, this CurrentLocation intent carries
                // isFromMarket set to true.
                intent.putExtra("isFromMarket", true);
                LocalBroadcastManager.getInstance(shopFragment.shop.getActivity()).sendBroadcast(intent);
            } else {
                // When switching is not allowed, the denial message is shown and no preference is
                // changed.
                AppUtils.showSwitchAreaDenied(shopFragment.shop.getActivity());
            }
        }
    }
}
