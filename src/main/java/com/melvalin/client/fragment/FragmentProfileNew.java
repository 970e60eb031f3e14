/*
 * Shows the signed-in user's profile screen, first from values cached in AppPreferences and then
 * refreshed by a Retrofit request whose non-blank fields are written back to those preferences
 * before the views are redrawn. The coin balance row depends on the B2BDetails parsed from that
 * response and held in coinDetails, which updateCoinBalance reads again on every resume. A photo
 * result with request code 100 is re-encoded as a JPEG file and uploaded as a Base64 JSON string.
 * onStop and onDestroy cancel pending calls, and most callbacks check isAdded first because a
 * response can arrive after the fragment has detached. One ButterKnife click handler routes each
 * bound row to an activity or a dialog.
 */
package com.melvalin.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;
import com.melvalin.client.activity.ProfileCoinsActivity;
import com.melvalin.client.activity.ProfileCouponActivity;
import com.melvalin.client.activity.ProfileSettingsActivity;
import com.melvalin.client.activity.creditcard.CreditCardActivity;

import app.api.ApiClients;
import app.api.ApiService;
import app.model.IntentModel;
import g.k.a.b0.b2b.B2BDetails;
import app.ui.listeners3.DismissDialogClickListener3;
import app.ui.listeners3.ProfileCallback2;
import app.ui.listeners3.ProfileDialogDismissListener2;
import app.ui.listeners3.ProfilePhotoPickerListener;
import app.ui.listeners3.ProfileUpdateClickListener2;
import app.ui.listeners3.TakePhotoClickListener;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.DialogCloseListener;
import app.util.DialogConfirmListener;
import app.util.GsonProvider;

import io.intercom.android.sdk.Intercom;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every BindView field is filled by ButterKnife.bind in onCreateView and released in
 * onDestroyView, so the views are only usable between those two calls.
 */
@SuppressLint("NonConstantResourceId")
public class FragmentProfileNew extends app.base.BaseCartFragment {

    /**
     * Passed as the code argument to showErrorDialog when the request failed before any HTTP
     * status existed.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Returned by ButterKnife.bind in onCreateView; calling unbind in onDestroyView clears the
     * bound view fields.
     */
    public Unbinder unbinder;
    @BindView(R.id.llBtnLogout)
    public LinearLayout llBtnLogout;
    @BindView(R.id.llBtnCoinBalance)
    public LinearLayout llBtnCoinBalance;
    @BindView(R.id.llBtnLocation)
    public LinearLayout llBtnLocation;
    @BindView(R.id.llBtnPayment)
    public LinearLayout llBtnPayment;
    @BindView(R.id.llBtnSettings)
    public LinearLayout llBtnSettings;
    @BindView(R.id.llBtnCoupon)
    public LinearLayout llBtnCoupon;
    @BindView(R.id.llBtnChangePhoneNumber)
    public LinearLayout llBtnChangePhoneNumber;
    @BindView(R.id.llBtnContactSlider)
    public LinearLayout llBtnContactSlider;
    @BindView(R.id.imgBtnCamera)
    public ImageView imgBtnCamera;
    @BindView(R.id.txtUserName)
    public TextView txtUserName;
    @BindView(R.id.llViewShimmer)
    public LinearLayout llViewShimmer;
    @BindView(R.id.llBtnEditProfile)
    public LinearLayout llBtnEditProfile;
    @BindView(R.id.txtVersionNo)
    public TextView txtVersionNo;
    @BindView(R.id.rlViewProfileShimmer)
    public RelativeLayout rlViewProfileShimmer;
    @BindView(R.id.txtUserEmail)
    public TextView txtUserEmail;
    @BindView(R.id.imgTopBgShimmer)
    public ImageView imgTopBgShimmer;
    @BindView(R.id.imgTopBg)
    public ImageView imgTopBg;
    @BindView(R.id.txtMobileNumber)
    public TextView txtMobileNumber;
    @BindView(R.id.rlViewProfile)
    public RelativeLayout rlViewProfile;
    @BindView(R.id.imgProfile)
    public ImageView imgProfile;

    @BindView(R.id.llBtnPrivacySlider)
    public LinearLayout llBtnPrivacySlider;

    @BindView(R.id.coinsCount)
    public TextView coinsCount;

    @BindView(R.id.progressBarPrivacy)
    public ProgressBar progressBarPrivacy;

    @BindView(R.id.llBtnAccessibilityStatementSlider)
    public LinearLayout llBtnAccessibilityStatementSlider;


    /**
     * Holds the last JPEG written by onActivityResult; its path is passed to uploadProfileImage,
     * and each new pick replaces it with a new file.
     */
    public File imageFile;
    /**
     * Kept so that cancelRequests can cancel the request while it is in flight; each loadProfile
     * call replaces it.
     */
    public Call<JsonObject> profileCall;
    /**
     * Stays null until a profile response carries b2BDetails. A malformed value resets it to null,
     * which hides the coin row. A response without the key leaves the previous value in place.
     */
    public B2BDetails coinDetails;


    /**
     * Shows the shimmer and the grey header, then enqueues the profile request with the stored
     * token and language; every view update happens in the callback.
     */
    public final void loadProfile() {
        if (!isAdded()) {
            return;
        }
        llViewShimmer.setVisibility(View.VISIBLE); //enable shimmer view
        showLoading(true); // top view change with background color while profile loading

        getActivity();
        profileCall = ApiClients.getClient().create(ApiService.class).getMessages(
                AppUtils.baseUrl + "api/users/getuserData",
                AppUtils.getToken(getActivity()),
                AppUtils.getLanguage(getActivity())
        );

        profileCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The response can arrive after the fragment has detached, and getString and the
                // bound views would then fail.
                if (!isAdded()) {
                    return;
                }
                llViewShimmer.setVisibility(View.GONE); //disable shimmer view
                showLoading(false); // top view change with primary color while profile loaded

                // A non-success status or an empty body goes to the error branch below.
                if (response.isSuccessful() && response.body() != null) {
                    // The Gson JsonObject is serialized back to JSON text so that org.json can
                    // parse it.
                    String data = response.body().toString();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String company_name;
                        String b2bdetails_str = null;
                        // The key is read only when it is present and not JSON null; getString on
                        // a nested object returns its JSON text, which Gson parses further down.
                        if (jsonObject.has("b2BDetails") && !jsonObject.isNull("b2BDetails")) {
                            b2bdetails_str = jsonObject.getString(AppUtils.findKey(jsonObject, "b2BDetails"));
                        }
                        // Name and email are read without a has check. If the lookup gives a key
                        // the object lacks, getString throws JSONException and the catch skips
                        // every later step, including updateProfileViews.
                        String username = jsonObject.getString(AppUtils.findKey(jsonObject, "name"));
                        String useremail = jsonObject.getString(AppUtils.findKey(jsonObject, "email"));

                        // phone number from server
                        String loginUserMobile;
                        // The phone number is cached only when the server sends it; otherwise the
                        // previously stored number stays.
                        if (jsonObject.has(AppUtils.findKey(jsonObject, "phoneNumber"))) {
                            loginUserMobile = jsonObject.getString(AppUtils.findKey(jsonObject, "phoneNumber"));
                            AppPreferences.putString2(getActivity(), AppPreferences.loginUserMobileKey, loginUserMobile);
                        }
                        // A missing id falls back to an empty string, which the guard below treats
                        // as absent, so the cached id is kept.
                        if (jsonObject.has(AppUtils.findKey(jsonObject, "userOrCompanyId"))) {
                            company_name = jsonObject.getString(AppUtils.findKey(jsonObject, "userOrCompanyId"));
                        } else {
                            company_name = "";
                        }
                        // Defaults to false when the key is missing, so the flag applied further
                        // down then hides nothing extra that the server did not ask for.
                        Boolean accessibilityStatementFlag = false;
                        if(AppUtils.hasKey(jsonObject,"showAccessibilityStatement")) {
                            accessibilityStatementFlag = jsonObject.getBoolean("showAccessibilityStatement");
                        }

                        // org.json returns the text "null" for a JSON null, so both "" and "null"
                        // count as missing and never overwrite the cached name; the same rule
                        // applies to each guard below.
                        if (username != null && !username.equalsIgnoreCase("") && !username.equalsIgnoreCase("null")) {
                            AppPreferences.putString2(getActivity(), AppPreferences.loginUserNameKey, username);
                        }

                        if (useremail != null && !useremail.equalsIgnoreCase("") && !useremail.equalsIgnoreCase("null")) {
                            AppPreferences.putString2(getActivity(), AppPreferences.loginUserEmailKey, useremail);
                        }

                        if (company_name != null && !company_name.equalsIgnoreCase("") && !company_name.equalsIgnoreCase("null")) {
                            AppPreferences.putString2(getActivity(), AppPreferences.loginUserComIdKey, company_name);
                        }

                        // Only non-blank details are parsed. A JSON null here never reaches this
                        // point because of the check made when the value was read.
                        if (b2bdetails_str != null && !b2bdetails_str.equalsIgnoreCase("") && !b2bdetails_str.equalsIgnoreCase("null")) {
                            B2BDetails details = null;
                            try {
                                // On a syntax error, details stays null, so coinDetails becomes
                                // null and updateCoinBalance hides the row.
                                details = GsonProvider.gson.fromJson(b2bdetails_str, B2BDetails.class);
                            } catch (JsonSyntaxException e) {
                                // malformed details leave the coin balance hidden
                            }
                            coinDetails = details;
                        }

                        // Stored as a path only; updateProfileViews prefixes it with
                        // AppUtils.imageBaseUrl when loading it.
                        String profileUrl = jsonObject.getString(AppUtils.findKey(jsonObject, "imageUrl"));
                        if (profileUrl != null && !profileUrl.equalsIgnoreCase("") && !profileUrl.equalsIgnoreCase("null")) {
                            AppPreferences.putString2(getActivity(), AppPreferences.loginProfileKey, profileUrl);
                        }

                        // Redraws from preferences, which now hold the fresh values, and redraws
                        // the coin row from coinDetails.
                        updateProfileViews();

                        // Opens the edit dialog only when the server's name or email is blank or
                        // "null" and the opened flag is not yet stored. The flag is set before the
                        // dialog is shown, so this prompt appears at most once while that
                        // preference stays true.
                        if ((username == null || username.equalsIgnoreCase("") || username.equalsIgnoreCase("null") ||
                                useremail == null || useremail.equalsIgnoreCase("") || useremail.equalsIgnoreCase("null")) &&
                                !AppPreferences.getBoolean2(getActivity(), AppPreferences.isProfilePageOpenKey)) {

                            //  set profile visited
                            AppPreferences.putBoolean2(getActivity(), AppPreferences.isProfilePageOpenKey, true);
                            showEditProfileDialog();
                        }

                        // Adjust visibility of the accessibility statement view element
                        AppUtils.setAccessibilityStatementFlag(getContext(), accessibilityStatementFlag);
                        AppUtils.setupAccessibilityOption(getContext(), llBtnAccessibilityStatementSlider);

                    } catch (JSONException e) {
                        // A parse failure is only logged; the shimmer is already hidden, so the
                        // screen keeps showing the cached values.
                        e.printStackTrace();
                    }
                } else {
                    // A call cancelled by cancelRequests should not surface as an error, so the
                    // dialog appears only for genuine failures and shows the HTTP status, such as
                    // 500.
                    if (!call.isCanceled()) {
                        AppUtils.showErrorDialog(getActivity(), getString(R.string.response_failed), getString(R.string.something_wrong), response.raw().code());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Retrofit reports a cancelled call through onFailure, so this check keeps the
                // error dialog from appearing when onStop or onDestroy cancels the request.
                if (!isAdded() || call.isCanceled()) {
                    return;
                }
                AppUtils.hideLoading();
                // Hides the profile picture container and restores the primary header colour
                // before showing a generic error dialog with DEFAULT_FLAG as its code.
                rlViewProfile.setVisibility(View.GONE);
                showLoading(false); // top view back to primary color

                AppUtils.showErrorDialog(getActivity(), getString(R.string.response_failed), getString(R.string.something_wrong), DEFAULT_FLAG);
            }
        });
    }


    /**
     * getContext is null once the fragment has detached, which makes this safe to call from
     * onResume and after a response.
     */
    public final void updateCoinBalance() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The row is shown only when credits are present. The value is formatted by
        // AppUtils.formatNumber with the pattern "%.2f" and then inserted into the coinsLabel
        // template.
        if (coinDetails != null && coinDetails.getCredits() != null) {
            llBtnCoinBalance.setVisibility(View.VISIBLE);
            String coinBalance = AppUtils.formatNumber(coinDetails.getCredits(), "%.2f");
            String priceText = AppUtils.formatString(context, AppUtils.coinsLabel, coinBalance);
            coinsCount.setText(priceText);
        } else {
            llBtnCoinBalance.setVisibility(View.GONE);
        }
    }

    /**
     * The whole image is decoded, recompressed as a JPEG at quality 50 and Base64-encoded before
     * the network check, so this work runs even when offline.
     */
    public final void uploadProfileImage(final String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bao);
        byte[] ba = bao.toByteArray();
        // NO_WRAP leaves no line breaks, so the encoded data fits in a single JSON string.
        String encoded = Base64.encodeToString(ba, Base64.NO_WRAP);
        if (AppUtils.isNetworkAvailable(getActivity())) {
            if (!isAdded()) {
                return;
            }
            AppUtils.setLoading(getActivity(), false, false);
            getActivity();
            // The body is the Base64 text wrapped in double quotes, which makes it a JSON string
            // literal. The response is handled by ProfileCallback2, which is given this fragment.
            ApiClients.getClient().create(ApiService.class).createReview(
                    AppUtils.baseUrl + "api/users/Updateimage",
                    RequestBody.create(MediaType.parse("application/json"), "\"" + encoded + "\""),
                    AppUtils.getToken(getActivity()),
                    AppUtils.getUserId(getActivity()))
                    .enqueue(new ProfileCallback2(this));

        } else {
            AppUtils.showNoInternet(getActivity());
        }
    }

    /**
     * Opens the given URL with java.net, blocking on the calling thread, and decodes the stream
     * into a bitmap. Any exception is logged and the method returns null.
     */
    public Bitmap downloadBitmap(String url) {
        URL aURL;
        Bitmap bitmap = null;
        BufferedInputStream bis = null;
        InputStream in = null;
        try {
            aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            in = conn.getInputStream();
            // Wraps the stream in an 8 KB buffer (1024 * 8 = 8192 bytes) for the decoder.
            bis = new BufferedInputStream(in, 1024 * 8);

            bitmap = BitmapFactory.decodeStream(bis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing one is logged and does
            // not stop the other from being closed.
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }

        }
        return bitmap;
    }

    /**
     * Called from both onStop and onDestroy. Cancelling sends each callback to the isCanceled
     * checks, so no error dialog appears.
     */
    public final void cancelRequests() {
        if (profileCall != null) {
            profileCall.cancel();
        }
        // The shared AppUtils.pendingCall is cancelled only after it has been executed, and is
        // left untouched otherwise.
        if (AppUtils.pendingCall != null && AppUtils.pendingCall.isExecuted()) {
            AppUtils.pendingCall.cancel();
        }
    }

    /**
     * Reads only from preferences, so the same method draws the cached state at creation and the
     * refreshed state after a response. Each text row is hidden when its key is absent.
     */
    @SuppressLint("SetTextI18n")
    public final void updateProfileViews() {
        if (!isAdded()) {
            return;
        }

        // update coin balance
        updateCoinBalance();

        // set version number
        txtVersionNo.setText(getString(R.string.haat_version_no) + " 15.0");


        if (AppUtils.hasPreference(getActivity(), AppPreferences.loginUserNameKey)) {
            txtUserName.setText(AppUtils.getPreference(getActivity(), AppPreferences.loginUserNameKey));
            txtUserName.setVisibility(View.VISIBLE);
        } else {
            txtUserName.setVisibility(View.GONE);
        }

        if (AppUtils.hasPreference(getActivity(), AppPreferences.loginUserEmailKey)) {
            txtUserEmail.setText(AppUtils.getPreference(getActivity(), AppPreferences.loginUserEmailKey));
            txtUserEmail.setVisibility(View.VISIBLE);
        } else {
            txtUserEmail.setVisibility(View.GONE);
        }

        if (AppUtils.hasPreference(getActivity(), AppPreferences.loginUserMobileKey)) {
            txtMobileNumber.setText(AppUtils.getPreference(getActivity(), AppPreferences.loginUserMobileKey));
            txtMobileNumber.setVisibility(View.VISIBLE);
        } else {
            txtMobileNumber.setVisibility(View.GONE);
        }

        // The picture is loaded only when a path is cached, with a placeholder shown during
        // loading, a circle crop, and a target size of 612 by 816 pixels.
        if (AppUtils.hasPreference(getActivity(), AppPreferences.loginProfileKey)) {
            Glide.with(getActivity()).load(AppUtils.imageBaseUrl + AppPreferences.getString2(getActivity(), AppPreferences.loginProfileKey))
                    .placeholder(R.drawable.icon_place_holder_profile)
                    .apply(RequestOptions.circleCropTransform())
                    .override(612, 816)
                    .into(imgProfile);
        }

    }

    /**
     * While loading, the header takes the placeholder colour so that it blends with the shimmer;
     * afterwards it returns to the primary colour.
     */
    public final void showLoading(boolean isShowLoading) {
        if (!isAdded()) {
            return;
        }
        if (isShowLoading) {
            AppUtils.setHeaderColor(getActivity(), getActivity().getResources().getColor(R.color.placeholder_bg50));
        } else {
            AppUtils.setHeaderColor(getActivity(), getActivity().getResources().getColor(R.color.colorPrimary));
        }
    }


    /**
     * Builds a dialog that cannot be cancelled, so only its OK or cancel button closes it, and
     * prefills the fields from preferences. ProfileUpdateClickListener2 receives this fragment,
     * the fields and the dialog. Any exception while building it is logged and no dialog is shown.
     */
    public void showEditProfileDialog() {
        if (!isAdded()) {
            return;
        }
        try {
            final Dialog dialog = new Dialog(getActivity(), R.style.AppCompatAlertDialogStyleBig);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View bottomSheet = inflater.inflate(R.layout.dlg_update_profile, null);

            EditText etUName = bottomSheet.findViewById(R.id.edt_user_name);
            TextView txtEmail = bottomSheet.findViewById(R.id.txt_label_email);
            LinearLayout llEmail = bottomSheet.findViewById(R.id.ll_view_email);
            txtEmail.setVisibility(View.VISIBLE);
            llEmail.setVisibility(View.VISIBLE);
            EditText etEmail = bottomSheet.findViewById(R.id.edt_email);

            TextView txtComId = bottomSheet.findViewById(R.id.txt_label_com_id);
            LinearLayout llComId = bottomSheet.findViewById(R.id.ll_view_com_id);
            // The company id section is hidden, while its EditText below is still prefilled and
            // passed to the listener.
            txtComId.setVisibility(View.GONE);
            llComId.setVisibility(View.GONE);

            EditText edtCompId = bottomSheet.findViewById(R.id.edt_com_id);

            if (AppUtils.hasPreference(getActivity(), AppPreferences.loginUserNameKey)) {
                etUName.setText(AppUtils.getPreference(getActivity(), AppPreferences.loginUserNameKey));
            }
            if (AppUtils.hasPreference(getActivity(), AppPreferences.loginUserEmailKey)) {
                etEmail.setText(AppUtils.getPreference(getActivity(), AppPreferences.loginUserEmailKey));
            }
            if (AppUtils.hasPreference(getActivity(), AppPreferences.loginUserComIdKey)) {
                edtCompId.setText(AppUtils.getPreference(getActivity(), AppPreferences.loginUserComIdKey));
            }

            TextView tvOk = bottomSheet.findViewById(R.id.tvOk);
            ImageView imgbtnCancel = bottomSheet.findViewById(R.id.img_btn_cancel);

            tvOk.setOnClickListener(new ProfileUpdateClickListener2(this, etUName, etEmail, dialog, edtCompId));

            imgbtnCancel.setOnClickListener(new ProfileDialogDismissListener2(dialog));

            dialog.setContentView(bottomSheet);
            // Showing a dialog on a finishing activity throws a BadTokenException, so the dialog
            // is skipped in that case.
            if (!getActivity().isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For request code 100 with RESULT_OK, the picked image at the Uri extra "path" is decoded,
     * recompressed as a JPEG at quality 50 into memory, written to a new file and uploaded from
     * that path. The upload step decodes and recompresses the image again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && isAdded()) {

            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getParcelableExtra("path");
                try {
                    Bitmap bitmap = downloadBitmap(String.valueOf(uri));
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                    // Build.VERSION_CODES.R is API 30. From that level the file goes to the public
                    // Pictures directory; below it, the file goes to the external storage root.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The name is the current time in milliseconds, so successive picks write
                        // to separate files.
                        imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                    } else {
                        imageFile = new File(
                                Environment.getExternalStorageDirectory(),
                                System.currentTimeMillis() + ".jpg");

                    }

                    try {
                        // Write errors are only logged, and the upload below still runs with this
                        // path.
                        imageFile.createNewFile();
                        FileOutputStream fo = null;
                        fo = new FileOutputStream(imageFile);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    uploadProfileImage(imageFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Binds the views, sizes the header and the avatar from the screen width, draws cached data
     * and, when online, starts a refresh. This is the only place that calls loadProfile.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View mView = mInflater.inflate(R.layout.fragment_profile_new, null);

        // The binding must happen before any bound field is used below.
        unbinder = ButterKnife.bind(this, mView);

        // Initial set up for profile loading
        showLoading(false);

        AppUtils.setupAccessibilityOption(requireContext(), llBtnAccessibilityStatementSlider);

        //200 * device screen width / 320
        RelativeLayout.LayoutParams ivMShimmerLayoutParams = (RelativeLayout.LayoutParams) imgTopBgShimmer.getLayoutParams();
        // The header height is the screen width divided by 1.6; for example, 1080 px gives 675.
        // The shimmer copy gets the same sizes as the real view, so swapping between them does not
        // shift the layout.
        ivMShimmerLayoutParams.height = (int) (AppUtils.getScreenWidth(getActivity()) / 1.6f);

        RelativeLayout.LayoutParams mShimmerLayoutParams = (RelativeLayout.LayoutParams) rlViewProfileShimmer.getLayoutParams();
        // The avatar is a square of width / 3.2, for example 337 px on a 1080 px screen.
        mShimmerLayoutParams.width = (int) (AppUtils.getScreenWidth(getActivity()) / 3.2f);
        mShimmerLayoutParams.height = (int) (AppUtils.getScreenWidth(getActivity()) / 3.2f);


        //200 * device screen width / 320
        RelativeLayout.LayoutParams ivMiniLayoutParams = (RelativeLayout.LayoutParams) imgTopBg.getLayoutParams();
        ivMiniLayoutParams.height = (int) (AppUtils.getScreenWidth(getActivity()) / 1.6f);

        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) rlViewProfile.getLayoutParams();
        mLayoutParams.width = (int) (AppUtils.getScreenWidth(getActivity()) / 3.2f);
        mLayoutParams.height = (int) (AppUtils.getScreenWidth(getActivity()) / 3.2f);

        // The avatar, its shimmer and the edit button share a top margin of width / 2.2, for
        // example 490 px on a 1080 px screen, so they overlap the bottom of the header.
        int topMargin = (int) (AppUtils.getScreenWidth(getActivity()) / 2.2f);
        mLayoutParams.setMargins(0, topMargin, 0, 0);
        mShimmerLayoutParams.setMargins(0, topMargin, 0, 0);
        RelativeLayout.LayoutParams mLayoutParams1 = (RelativeLayout.LayoutParams) llBtnEditProfile.getLayoutParams();
        mLayoutParams1.setMargins(0, topMargin, 0, 0);

        AppUtils.attachTouchListener(llBtnContactSlider);
        AppUtils.attachTouchListener(llBtnPrivacySlider);
        AppUtils.attachTouchListener(llBtnEditProfile);
        AppUtils.attachTouchListener(imgBtnCamera);
        AppUtils.attachTouchListener(llBtnSettings);
        AppUtils.attachTouchListener(llBtnChangePhoneNumber);
        AppUtils.attachTouchListener(llBtnCoinBalance);
        AppUtils.attachTouchListener(llBtnLocation);
        AppUtils.attachTouchListener(llBtnPayment);
        AppUtils.attachTouchListener(llBtnCoupon);
        AppUtils.attachTouchListener(llBtnLogout);

        // show stored profile data
        updateProfileViews();

        if (AppUtils.isNetworkAvailable(getActivity())) {
            loadProfile(); // call profile call and show shimmer view
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        // Cancels before super so the callbacks still see an attached fragment when they check for
        // cancellation.
        cancelRequests();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are cleared.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isAdded()) {
            return;
        }
        // AppUtils.mobileUpdated is a shared flag. It is cleared before the number is reloaded
        // from preferences, so each update is applied once.
        if (AppUtils.mobileUpdated) {
            AppUtils.mobileUpdated = false;
            if (isAdded()) {
                txtMobileNumber.setText(AppPreferences.getString2(getActivity(), AppPreferences.loginUserMobileKey));
            }
        }
        // Redraws the coin row from coinDetails without fetching; the profile is fetched again
        // only when the view is recreated.
        updateCoinBalance();
    }

    @Override
    public void onStop() {
        // Cancelling here means a response that arrives while the screen is hidden does not update
        // it; there is no refetch on resume.
        cancelRequests();
        super.onStop();
    }

    /**
     * One handler serves every listed id. Some cases return and others break; the effect is the
     * same because nothing follows the switch.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.llBtnContactSlider, R.id.imgBtnCamera, R.id.llBtnEditProfile, R.id.llBtnSettings, R.id.llBtnPayment, R.id.llBtnLogout, R.id.llBtnCoinBalance, R.id.llBtnLocation, R.id.llBtnCoupon, R.id.llBtnChangePhoneNumber, R.id.llBtnAccessibilityStatementSlider, R.id.llBtnPrivacySlider})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBtnPrivacySlider:
                if (isAdded()) {
                    AppUtils.togglePrivacy(requireActivity(), progressBarPrivacy);
                }
                break;
            case R.id.llBtnContactSlider:
                // The messenger opens only when AppUtils reports a connection.
                if (isAdded() && AppUtils.isConnected(getActivity())) {
                    Intercom.client().displayMessenger();
                }
                break;
            case R.id.llBtnCoinBalance:
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // coinDetails may be null and is passed unchanged, inside a bundle nested under
                // B2B_BUNDLE_KEY.
                bundle.putSerializable("B2B_DETAILS_TAG", coinDetails);

                Activity _activity = getActivity();

                Intent intent = new Intent(_activity, ProfileCoinsActivity.class);
                intent.putExtra("B2B_BUNDLE_KEY", bundle);
                _activity.startActivity(intent);
                // Arabic and both Hebrew codes use the mirrored animations, while any other
                // language uses the default pair. overridePendingTransition must come right after
                // startActivity to apply to that transition.
                if (!AppPreferences.getString2(_activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(_activity.getResources().getString(R.string.language_arebic)) &&
                        !AppPreferences.getString2(_activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(_activity.getResources().getString(R.string.language_hebrew)) &&
                        !AppPreferences.getString2(_activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(_activity.getResources().getString(R.string.language_hebrew_he))) {
                    _activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    _activity.overridePendingTransition(R.anim.enter_ar_he, R.anim.exit_ar_he);
                }

                return;
            case R.id.llBtnLocation:
                if (isAdded()) {
                    ArrayList<IntentModel> intentModels = new ArrayList<>();
                    // Passes IsFromFragmentProfile as true to LocationActivity.
                    intentModels.add(new IntentModel("IsFromFragmentProfile", true));
                    AppUtils.openActivityWithExtras(getActivity(), LocationActivity.class, intentModels);
                }
                return;
            case R.id.llBtnEditProfile:

                // There is no isAdded check here because showEditProfileDialog performs it itself.
                showEditProfileDialog();

                return;
            case R.id.llBtnSettings:
                if (isAdded()) {
                    AppUtils.openActivity(getActivity(), ProfileSettingsActivity.class);
                }
                return;

            case R.id.llBtnCoupon:
                if (isAdded()) {
                    AppUtils.openActivity(requireActivity(), ProfileCouponActivity.class);
                }
                break;
            case R.id.llBtnPayment:
                if (isAdded()) {
                    AppUtils.openActivity(requireActivity(), CreditCardActivity.class);
                }
                return;
            case R.id.llBtnAccessibilityStatementSlider:

                // Open the accessibility statement web link
                String accessibilityStatementUrl = AppUtils.getAccessibilityStatementUrl(getContext());

                // An empty URL leaves the tap with no effect.
                if (!accessibilityStatementUrl.isEmpty()) {
                    String tabTitle = getResources().getString(R.string.accessibility_statement);
                    AppUtils.openWebPage(getContext(),accessibilityStatementUrl, tabTitle);
                }

                break;
            case R.id.llBtnChangePhoneNumber:
                if (isAdded()) {
                    AppUtils.showChangePhoneDialog(getActivity(), false, true, txtMobileNumber, false);
                }
                return;
            case R.id.imgBtnCamera:
                // Builds the cancellable photo options dialog. The take-photo and gallery
                // listeners receive this fragment and the dialog, and the cancel button only
                // dismisses it.
                Dialog dialog1 = new Dialog(getActivity());
                dialog1.setContentView(R.layout.dlg_profile_pic_options);
                dialog1.getWindow()
                        .setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                dialog1.setCancelable(true);
                ((TextView) dialog1.findViewById(R.id.txt_btn_take_photo)).setOnClickListener(new TakePhotoClickListener(this, dialog1));

                ((TextView) dialog1.findViewById(R.id.txt_btn_gallery)).setOnClickListener(new ProfilePhotoPickerListener(this, dialog1));
                ((ImageView) dialog1.findViewById(R.id.img_btn_cancel)).setOnClickListener(new DismissDialogClickListener3(dialog1));
                dialog1.show();
                break;
            case R.id.llBtnLogout:
                if (!isAdded()) {
                    return;
                }

                try {

                    // Builds the logout confirmation as a full-width sheet at the bottom of the
                    // screen. Cancel only closes it; confirming is handled by
                    // DialogConfirmListener with the activity and true. It is cancellable, so the
                    // back button also dismisses it.
                    final Dialog dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow()
                            .setBackgroundDrawable(
                                    new ColorDrawable(
                                            Color.TRANSPARENT));
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.setCancelable(true);
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View bottomSheet = inflater.inflate(R.layout.dialog_logout_delete_account, null);

                    TextView txtTitle = bottomSheet.findViewById(R.id.txtTitle);
                    TextView txtSub = bottomSheet.findViewById(R.id.txtSub);
                    TextView txtBtnCancel = bottomSheet.findViewById(R.id.txtBtnCancel);
                    TextView txtBtnOkay = bottomSheet.findViewById(R.id.txtBtnOkay);

                    txtTitle.setText(getActivity().getString(R.string.Logout));
                    txtSub.setText(getActivity().getString(R.string.are_you_sure_want_to_logout));
                    txtBtnOkay.setText(getActivity().getString(R.string.Logout));

                    txtBtnCancel.setOnClickListener(new DialogCloseListener(dialog));
                    txtBtnOkay.setOnClickListener(new DialogConfirmListener(dialog, getActivity(), true));
                    dialog.setContentView(bottomSheet);
                    // As in showEditProfileDialog, the dialog is skipped when the activity is
                    // finishing, and any exception while building it is logged.
                    if (!getActivity().isFinishing())
                        dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
        }
    }

}
