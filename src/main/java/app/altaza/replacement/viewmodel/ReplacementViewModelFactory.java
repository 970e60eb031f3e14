package app.altaza.replacement.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import d.v.q0;
import d.v.r0;
import d.v.s0;

/**
 * Builds only ReplacementApprovalViewModel and passes it the Application. Any other requested
 * class throws IllegalArgumentException.
 */
public class ReplacementViewModelFactory implements r0.b_2 {
    public final Application application;

    public ReplacementViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    public <T extends q0> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype request, which still gets this view model.
        if (modelClass.isAssignableFrom(ReplacementApprovalViewModel.class)) {
            return (T) new ReplacementApprovalViewModel(application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

    @Override
    public q0 create(Class modelClass, d.v.v0.a extras) {
        return s0.b(this, modelClass, extras);
    }
}
