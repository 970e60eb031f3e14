/*
 * Forwards a click on the address component to the component's address action callback, passing
 * null as the Void value; the click does nothing while no callback is set.
 */
package app.checkout.listeners;

import android.view.View;

import com.melvalin.client.ui.components.checkout.ComponentAddress;

import app.util.ValueCallback;

public final class AddressClickListener implements View.OnClickListener {
    public final ComponentAddress address;

    @Override public final void onClick(View v) {
        ValueCallback<Void> callback = address.addressActionListener;
        if (callback != null) callback.accept(null);
    }

    public AddressClickListener(ComponentAddress address) {
        this.address = address;
    }
}
