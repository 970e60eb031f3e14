/*
 * Abstract base for bottom sheet dialogs that hands view creation and setup to subclasses through
 * hooks. onCreate applies the sheet theme, and onCreateDialog builds a BottomSheetDialog using the
 * subclass's cancel flag and a BottomSheetShowListener. onCreateView creates the binding, stores
 * it and calls onBindingCreated. onViewCreated then calls initViews with the same binding. The
 * binding is cleared in onDestroyView.
 */
package app.ui.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvalin.client.R;

public abstract class ViewBindingBottomSheetDialogFragment<T extends ViewBinding> extends BottomSheetDialogFragment {

    /**
     * Non-null only between onCreateView and onDestroyView, so subclasses must not read it outside
     * that span.
     */
    public T binding;

    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);
    public abstract void onBindingCreated(T binding);
    public abstract void initViews(T binding);
    public abstract boolean isCancelableDialog();
    public abstract boolean isFullHeight();
    public abstract boolean isSkipCollapsed();

    /**
     * Adds this sheet to the activity's fragment manager under the given tag. commit() is
     * asynchronous, so the dialog appears on a later frame. commit() also throws
     * IllegalStateException if the activity has already saved its state.
     */
    public void show2(FragmentActivity child, String tag) {

        FragmentManager ft = child.getSupportFragmentManager();

        // Execute the FragmentTransaction explicitly
        FragmentTransaction transaction = ft.beginTransaction();
        transaction.add(this, tag);  // Adds the fragment
        transaction.commit();  // Commits the transaction
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Both the fragment-level cancel flag and the dialog's outside-touch flag come from the
        // same hook, so a non-cancelable sheet ignores both back presses and taps outside it.
        setCancelable(isCancelableDialog());
        // getTheme() returns the BottomSheetDialogTheme style set in onCreate, because setStyle
        // ran earlier in the lifecycle.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());

        dialog.setCanceledOnTouchOutside(isCancelableDialog());

        // The sheet container only exists once the dialog is shown, so height and state are set in
        // the show listener rather than here.
        dialog.setOnShowListener(new BottomSheetShowListener(this));

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        T binding = createBinding(inflater, container);

        // Assign the binding to the fragment's binding field
        this.binding = binding;
        onBindingCreated(binding);
        // createBinding must not return null, because its root becomes the fragment's view.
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
    }

}
