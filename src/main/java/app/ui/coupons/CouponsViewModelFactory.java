/*
 * ViewModelProvider factory that builds a CouponsViewModel using the Application it was given. The
 * provider calls create only when its owner has no stored instance yet, so each fetch-starting
 * constructor runs once per owner.
 */
package app.ui.coupons;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class CouponsViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public CouponsViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true for CouponsViewModel itself or any of its supertypes, such as
        // ViewModel. Any other requested class falls through to the exception.
        if (modelClass.isAssignableFrom(CouponsViewModel.class)) {
            return (T) new CouponsViewModel(application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
