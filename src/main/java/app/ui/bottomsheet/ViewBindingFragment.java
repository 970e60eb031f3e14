/*
 * Abstract Fragment base that delegates view creation to subclasses through binding hooks.
 * onCreateView creates and stores the binding, then calls onBindingCreated. onViewCreated calls
 * initViews and then setupListeners on the same binding. onDestroyView clears it, so the binding
 * is only usable while the view exists.
 */
package app.ui.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class ViewBindingFragment<T extends ViewBinding> extends Fragment {

    public T binding;

    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);
    public abstract void onBindingCreated(T binding);
    public abstract void initViews(T binding);
    public abstract void setupListeners(T binding);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the platform behaviour; subclasses may override it without calling any
        // extra hook.
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        T binding = createBinding(inflater, container);

        // Assign the binding to the fragment's binding field
        this.binding = binding;
        onBindingCreated(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(binding);
        // Listeners are attached after initViews, so they are wired to views that have already
        // been configured.
        setupListeners(binding);
    }

}
