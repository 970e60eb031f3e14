// Stand-in for Google Pay's PaymentsClient (com.google.android.gms:play-services-wallet). Billing: it
// answers not ready to pay, and every payment request ends unpaid (cancelled), unless a test's own
// call sets otherwise through setReadyToPayForTest / setPaymentDataForTest.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static boolean readyToPay;
    private static String paymentDataJson;

    private final Wallet.WalletOptions options;

    PaymentsClient(Wallet.WalletOptions options) {
        this.options = options;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        synchronized (PaymentsClient.class) {
            // The request and device are never consulted, while the real client asks Google Play
            // services and completes its task later.
            return Tasks.forResult(readyToPay);
        }
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        synchronized (PaymentsClient.class) {
            // The request is ignored, and the stored answer comes back at once without the payment
            // sheet the real client shows.
            if (readyToPay && paymentDataJson != null) return Tasks.forResult(PaymentData.fromJson(paymentDataJson));
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "payment not made")));
    }

    /** For tests only: whether the device answers ready to pay. */
    public static synchronized void setReadyToPayForTest(boolean ready) {
        readyToPay = ready;
    }

    /** For tests only: the payment data JSON that a completed payment returns (null: unpaid). */
    public static synchronized void setPaymentDataForTest(String json) {
        paymentDataJson = json;
    }
}
