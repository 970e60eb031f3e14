/*
 * Writes the wallet isReadyToPay task's result to readyToPayResult, or false for an unsuccessful
 * task. Listeners added without an executor run on the main thread, as setValue requires.
 */
package app.checkout.wallet;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class ReadyToPayListener implements OnCompleteListener {
    public final CheckoutViewModel viewModel;

    @Override
    public final void onComplete(Task task) {
        CheckoutViewModel model = this.viewModel;
        Objects.requireNonNull(model);
        if (task.isSuccessful()) {
            model.readyToPayResult.setValue((Boolean) task.getResult());
        } else {
            model.readyToPayResult.setValue(Boolean.FALSE);
        }

    }

    public ReadyToPayListener(CheckoutViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
