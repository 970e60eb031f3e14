/*
 * Abstract AppCompatDialog base that creates the subclass's view binding in onCreate and sets its
 * root as the dialog content. After that it calls initViews and then onBindingCreated. This is the
 * reverse of the fragment bases, where onBindingCreated runs first. The binding is cleared when
 * the dialog leaves the window.
 */
package app.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialog;
import androidx.viewbinding.ViewBinding;

public abstract class ViewBindingDialog<T extends ViewBinding> extends AppCompatDialog {
    public ViewBindingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public T binding;

    public abstract void initViews(T binding);

    public abstract T createBinding(LayoutInflater inflater);
    public abstract boolean shouldBeCancelable();
    public abstract void onBindingCreated(T binding);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Whether back presses cancel the dialog is decided once, before the content is built.
        setCancelable(shouldBeCancelable());
        // Automatically bind the view for the subclass
        binding = createBinding(getLayoutInflater());
        setContentView(binding.getRoot());

        // Delegate view-specific initialization to the subclass
        initViews(binding);

        onBindingCreated(binding);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detachment the binding is null, so any subclass code that runs later must check it
        // before use.
        binding = null;
    }
}
