/*
 * Click handler for the OTP submit button. It needs at least four characters in the pin view;
 * then, if online, it verifies directly for an existing user, or for a new user it shows progress
 * and fetches the Firebase Messaging token before handing off to PhoneVerifyListener2. The phone
 * number comes from the static AppUtils.currentMobile, not from a constructor argument.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.goodiebag.pinview.Pinview;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melvalin.client.R;

public final class OtpVerifyClickListener implements android.view.View.OnClickListener
{
        public OtpVerifyClickListener(Pinview pinView, Activity activity, TextView messageView)
        {
                this.pinView = pinView;
                this.activity = activity;
                this.messageView = messageView;
        }

        @Override
        public final void onClick(View v)
        {
                Pinview pinView = this.pinView;
                Activity activity = this.activity;
                TextView messageView = this.messageView;
                String pinString = pinView.getValue();
                // Only the length is checked: "123" shows the fill-valid toast while "1234" goes
                // ahead. Characters are not checked to be digits.
                if (pinString.length() < 4)
                {
                        AppUtils.showToast(activity, activity.getString(R.string.fill_valid_otp));
                }
                else if (AppUtils.isNetworkConnected(activity))
                {
                        // The static AppUtils.isExistingUser chooses the path, so it must be set
                        // before this click.
                        if (AppUtils.isExistingUser)
                        {
                                AppUtils.verifyOtp(activity, pinString, pinView, AppUtils.currentMobile, messageView);
                        }
                        else
                        {
                                // Mobile number and pin are captured now, so the asynchronous
                                // token callback works with the values from this click.
                                String userMobile = AppUtils.currentMobile;
                                // Progress is shown before the asynchronous token request; this
                                // class does not hide it.
                                AppUtils.showProgress(activity);
                                FirebaseMessaging.getInstance()
                                        .getToken()
                                        .addOnCompleteListener(new PhoneVerifyListener2(activity,
                                                                                        userMobile,
                                                                                        pinString,
                                                                                        pinView));
                        }
                }
                else
                {
                        AppUtils.showNoInternetMessage(activity);
                }

        }

        public final Pinview pinView;
        public final Activity activity;
        public final TextView messageView;


}
