/*
 * ViewModelProvider factory that builds ReplacementApprovalViewModel with the stored Application;
 * any other requested class fails with IllegalArgumentException.
 */
package app.altaza.replacement.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ReplacementViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public ReplacementViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes such as ViewModel or AndroidViewModel, so those
        // requests get this class too.
        if (modelClass.isAssignableFrom(ReplacementApprovalViewModel.class)) {
            return (T) new ReplacementApprovalViewModel(application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

    @Override
    public ViewModel create(Class modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        // The extras-aware overload ignores CreationExtras and delegates, so both entry points
        // behave alike.
        return create(modelClass);
    }
}
