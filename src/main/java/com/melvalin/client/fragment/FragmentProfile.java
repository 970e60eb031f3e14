/*
 * Shows the signed-in user's profile: name, phone, email, round photo and chosen language. It lets
 * the user edit these details, change the photo and switch language, and it opens the location,
 * payment, logout and account-deletion flows. Each time the view is created, the screen is first
 * filled from values cached in AppPreferences. When online, loadUserProfile then fetches fresh
 * data, writes it back into those preferences and refreshes the views. A picked photo comes back
 * through onActivityResult, is written to a temporary JPEG and sent by uploadProfileImage as a
 * Base64 JSON string; in-flight calls are cancelled in onStop and onDestroy.
 */
package com.melvalin.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.activity.LocationActivity;
import com.melvalin.client.activity.creditcard.CreditCardActivity;

import app.api.ApiClients;
import app.api.ApiService;
import app.util.AppUtils;
import app.util.AppPreferences;
import app.ui.listeners3.ProfileImagePickerClickListener;
import app.ui.listeners3.DialogDismissClickListener2;
import app.ui.listeners3.ProfileDialogDismissListener;
import app.ui.listeners3.ProfileUpdateClickListener;
import app.ui.listeners3.DialogDismissListener3;
import app.ui.listeners3.TakePhotoListener;
import app.ui.listeners3.DialogActionClickListener;
import app.ui.listeners3.ScrollDownRunnable;
import app.ui.listeners3.ProfileCallback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.base.BaseCartFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile tab fragment; all bound view fields below are null until onCreateView binds them and are
 * cleared again by unbinder in onDestroyView, so code that runs asynchronously checks isAdded()
 * before touching them.
 */
public class FragmentProfile extends BaseCartFragment {

    @BindView(R.id.txt_profile_name)
    public TextView txtProfileName;

    @BindView(R.id.txt_profile_number)
    public TextView txtProfileNumber;

    @BindView(R.id.txt_email_address)
    public TextView txtEmailAddress;

    @BindView(R.id.img_profile)
    public ImageView imgProfile;

    @BindView(R.id.img_btn_camera)
    public ImageView imgBtnCamera;

    @BindView(R.id.llViewDeleteAccount)
    public LinearLayout llViewDeleteAccount;

    @BindView(R.id.llBtnSelectLanguage)
    public LinearLayout llBtnSelectLanguage;

    @BindView(R.id.rl_btn_camera)
    public RelativeLayout rlBtnCamera;

    @BindView(R.id.rl_btn_location)
    public RelativeLayout rlBtnLocation;

    @BindView(R.id.rl_btn_payment)
    public RelativeLayout rlBtnPayment;

    @BindView(R.id.progress_profile)
    public ProgressBar progressProfile;

    @BindView(R.id.progressBarLanguage)
    public ProgressBar progressBarLanguage;

    @BindView(R.id.rlShimmerViewContainer)
    public RelativeLayout rlShimmerViewContainer;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    @BindView(R.id.txtSelectedLanguage)
    public TextView txtSelectedLanguage;

    @BindView(R.id.txtBtnAdvancedSettings)
    public TextView txtBtnAdvancedSettings;

    /**
     * Picks how the refreshed photo is loaded in loadUserProfile: true uses Glide's normal cached
     * load, false bypasses the caches and shows progressProfile until the load ends; onCreateView
     * and the refresh path both set it back to true.
     */
    public boolean firstImageLoad = true;

    /**
     * Handle returned by ButterKnife.bind; it must be unbound in onDestroyView so the fragment
     * stops holding the destroyed view tree.
     */
    public Unbinder unbinder;
    /**
     * The last profile fetch, kept so onStop and onDestroy can cancel it while it is still in
     * flight.
     */
    public Call<JsonObject> profileCall;

    /**
     * Passed to showErrorDialog as the code when no HTTP response exists (network failure), in
     * place of a real status such as 500.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Host activity captured in onCreateView and used as the context for preferences, dialogs and
     * Glide in every later method.
     */
    public FragmentActivity activity;
    /**
     * JPEG written in onActivityResult and then read back by path in uploadProfileImage.
     */
    public File tempImageFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The superclass view is not used; this fragment inflates and returns its own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        // Layout inflater
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        // Inflated with no parent, so the layout's root is not attached here and is returned as is
        // for the fragment system to attach.
        View rootView = inflater1.inflate(R.layout.fragment_profile, null);

        // Bind Views with their Objects of code.
        unbinder = ButterKnife.bind(this, rootView);
        // Set the status bar appearance.
        if (isAdded()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Light status bar appearance exists only from API 23 (M), so older devices skip
                // the call.
                AppUtils.setStatusBarLight(getActivity(), true);
            }
        }


        // Set Activity.
        activity = getActivity();

        // Each new view starts on the cached load path for the photo.
        firstImageLoad = true;
        // Maps the stored language code to its display label by comparing it, ignoring case, with
        // each language resource string; Hebrew accepts either of two resource codes, and any
        // value that matches none falls back to the English label.
        if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getResources().getString(R.string.language_french))) {
            txtSelectedLanguage.setText(getString(R.string.language_french_label));
        } else if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getResources().getString(R.string.language_arebic))) {
            txtSelectedLanguage.setText(getString(R.string.language_arebic_label));
        } else if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getResources().getString(R.string.language_hebrew)) ||
                AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getResources().getString(R.string.language_hebrew_he))) {
            txtSelectedLanguage.setText(getString(R.string.language_hebrew_label));
        } else {
            txtSelectedLanguage.setText(getString(R.string.language_english_label));
        }

        // Set Phone Number.
        txtProfileNumber.setText(AppPreferences.getString2(activity, AppPreferences.loginUserMobileKey));
        // Set Profile Name.
        if (AppPreferences.getString2(activity, AppPreferences.loginUserNameKey) != null &&
                !AppPreferences.getString2(activity, AppPreferences.loginUserNameKey).equalsIgnoreCase("") &&
                !AppPreferences.getString2(activity, AppPreferences.loginUserNameKey).equalsIgnoreCase("null")) {
            // The literal text "null" is filtered as well as the empty string, because a JSON null
            // read with getString comes back as the four-character string "null" and may have been
            // cached that way.
            txtProfileName.setText(AppPreferences.getString2(activity, AppPreferences.loginUserNameKey));
        }

        // Set Email Address.
        if (AppPreferences.getString2(activity, AppPreferences.loginUserEmailKey) != null &&
                !AppPreferences.getString2(activity, AppPreferences.loginUserEmailKey).equalsIgnoreCase("") &&
                !AppPreferences.getString2(activity, AppPreferences.loginUserEmailKey).equalsIgnoreCase("null")) {
            txtEmailAddress.setText(AppPreferences.getString2(activity, AppPreferences.loginUserEmailKey));
        }

        // Set Profile Image.
        if (AppPreferences.getString2(activity, AppPreferences.loginProfileKey) != null &&
                !AppPreferences.getString2(activity, AppPreferences.loginProfileKey).equalsIgnoreCase("")) {
            // Glide is only started while the activity is still usable; the stored value is a path
            // appended to AppUtils.imageBaseUrl, decoded at 612 by 816 and then circle-cropped.
            if (AppUtils.isContextValid(activity)) {
                // Load the image from its URL and display it in the ImageView.
                Glide.with(activity)
                        .load(AppUtils.imageBaseUrl + AppPreferences.getString2(activity, AppPreferences.loginProfileKey))
                        .apply(RequestOptions.circleCropTransform())
                        .override(612, 816)
                        .into(imgProfile);
            }
            // Make it's Visibility Visible.
            imgProfile.setVisibility(View.VISIBLE);
        } else {
            // Make it's Visibility Gone.
            imgProfile.setVisibility(View.GONE);
        }

        // Check if internet is available.
        if (AppUtils.isNetworkAvailable(activity)) {
            // Load the user.
            loadUserProfile();
        }
        // Without a network the screen keeps the cached values and no refresh or error dialog
        // happens.
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The shared pending call is only cancelled once it has been executed; profileCall is
        // cancelled unconditionally, which Retrofit ignores for a call that already finished.
        if (AppUtils.pendingArrayCall != null && AppUtils.pendingArrayCall.isExecuted()) {
            AppUtils.pendingArrayCall.cancel();
        }
        if (profileCall != null) {
            profileCall.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 is handled here; other results fall through to the superclass
        // only.
        if (requestCode == 100) {

            if (isAdded()) {
                if (resultCode == Activity.RESULT_OK) {
                    // The result carries the chosen image as a Uri under the "path" extra; it is
                    // opened through a URL connection rather than a content resolver.
                    Uri uri = data.getParcelableExtra("path");
                    try {
                        Bitmap bitmap = downloadBitmap(String.valueOf(uri));
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // Recompressed to JPEG at quality 50 so the file that is written and
                        // uploaded is smaller than the source.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                            // From API 30 (R) the file goes to the public Pictures directory,
                            // below that to the external storage root; the millisecond timestamp
                            // name, for example 1700000000000.jpg, keeps successive picks from
                            // overwriting each other.
                            tempImageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                        } else {
                            tempImageFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                        }
                        // Write failures are only logged, so the upload below still runs and may
                        // read an empty or missing file.
                        try {
                            tempImageFile.createNewFile();
                            FileOutputStream fo = new FileOutputStream(tempImageFile);
                            fo.write(bytes.toByteArray());
                            fo.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Any failure in the whole sequence, including a null bitmap from
                        // downloadBitmap, ends in the outer catch and no upload happens.
                        uploadProfileImage(tempImageFile.getPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while detached has no usable views, so nothing is refreshed.
        if (!isAdded()) {
            return;
        }
        // The flag in AppUtils is consumed, reset before the refresh, so a number updated
        // elsewhere is picked up once on the next resume and not again.
        if (AppUtils.mobileUpdated) {
            AppUtils.mobileUpdated = false;
            if (isAdded()) {
                txtProfileNumber.setText(AppPreferences.getString2(activity, AppPreferences.loginUserMobileKey));
            }
        }
    }

    /**
     * Fetches the URL and decodes it into a Bitmap, returning null when opening, reading or
     * decoding fails; callers must handle that null.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        InputStream stream = null;
        BufferedInputStream bufferedStream = null;
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.connect();
            stream = connection.getInputStream();
            // An 8 KiB buffer wraps the raw stream so the decoder reads in larger chunks.
            bufferedStream = new BufferedInputStream(stream, 8 * 1024);
            bitmap = BitmapFactory.decodeStream(bufferedStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The buffered wrapper is closed first and then the raw stream; a failure closing
            // either is only logged and the decoded bitmap is still returned.
            if (bufferedStream != null) {
                try {
                    bufferedStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Reads the JPEG at the given path, recompresses it at quality 50, Base64-encodes it on a
     * single line (NO_WRAP) and posts it to the image update endpoint; without a network it shows
     * the no-internet dialog instead.
     */
    public final void uploadProfileImage(String imagrePath) {

        Bitmap yourSelectedImage = BitmapFactory.decodeFile(imagrePath, new BitmapFactory.Options());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yourSelectedImage.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] b = baos.toByteArray();
        String encodedImage = Base64.encodeToString(b, Base64.NO_WRAP);

        if (AppUtils.isNetworkAvailable(activity)) {
            if (isAdded()) {
                // The loading dialog is shown before the request is queued; the response is
                // handled by ProfileCallback, which receives this fragment.
                AppUtils.showLoadingDialog(activity, false, false);

                ApiService userService = ApiClients.getInstance().create(ApiService.class);
                // The body is the Base64 text wrapped in double quotes, i.e. a JSON string
                // literal; Base64 letters, digits, '+', '/' and '=' need no JSON escaping, so
                // bytes encoded as abc= are sent as "abc=".
                RequestBody postData = RequestBody.create(MediaType.parse("application/json"), "\"" + encodedImage + "\"");
                String url = AppUtils.baseUrl + "api/users/Updateimage";
                // The language resource string is the default, replaced by the stored language
                // whenever one is saved.
                String language = getString(R.string.language_arebic);

                if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey) != null) {
                    language = AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey);
                }

                // Stored codes are mapped to the server's form: "iw" is sent as "he" and "en" as
                // "en-US"; any other code, for example "fr", is sent unchanged.
                if (language.equalsIgnoreCase("iw")) {
                    language = "he";
                } else if (language.equalsIgnoreCase("en")) {
                    language = "en-US";
                }

                // The endpoint URL is passed in full together with the user's token and the mapped
                // language.
                userService.createReview(
                                url, postData,
                                AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey),
                                language)
                        .enqueue(new ProfileCallback(this));
            }

        } else {
            AppUtils.showNoInternetDialog(activity);
        }
    }

    /**
     * Builds and shows the edit dialog pre-filled from cached preferences, with the email row
     * shown and the company-id row hidden.
     */
    public void showUpdateProfileDialog() {
        if (!isAdded()) {
            return;
        }

        try {

            final Dialog dialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
            // Feature 1 is Window.FEATURE_NO_TITLE and ColorDrawable(0) is fully transparent, so
            // only the inflated layout is visible.
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Back presses and outside touches do not close it; closing is left to the two button
            // listeners set below.
            dialog.setCancelable(false);

            LayoutInflater inflater = LayoutInflater.from(activity);
            View loaderView = inflater.inflate(R.layout.dlg_update_profile, null);

            EditText edtUserName = loaderView.findViewById(R.id.edt_user_name);

            TextView tvLabelEmail = loaderView.findViewById(R.id.txt_label_email);
            tvLabelEmail.setVisibility(View.VISIBLE);
            LinearLayout llEmailView = loaderView.findViewById(R.id.ll_view_email);
            llEmailView.setVisibility(View.VISIBLE);
            EditText edtEmail = loaderView.findViewById(R.id.edt_email);

            TextView tvLabelComId = loaderView.findViewById(R.id.txt_label_com_id);
            tvLabelComId.setVisibility(View.GONE);
            LinearLayout llComIdView = loaderView.findViewById(R.id.ll_view_com_id);
            llComIdView.setVisibility(View.GONE);
            // The company-id field stays hidden but is still filled and handed to the OK listener,
            // so the stored value travels with the update.
            EditText edtComId = loaderView.findViewById(R.id.edt_com_id);


            if (AppPreferences.getString2(activity, AppPreferences.loginUserNameKey) != null &&
                    !AppPreferences.getString2(activity, AppPreferences.loginUserNameKey).equalsIgnoreCase("") &&
                    !AppPreferences.getString2(activity, AppPreferences.loginUserNameKey).equalsIgnoreCase("null")) {
                edtUserName.setText(AppPreferences.getString2(activity, AppPreferences.loginUserNameKey));
            }

            if (AppPreferences.getString2(activity, AppPreferences.loginUserEmailKey) != null &&
                    !AppPreferences.getString2(activity, AppPreferences.loginUserEmailKey).equalsIgnoreCase("") &&
                    !AppPreferences.getString2(activity, AppPreferences.loginUserEmailKey).equalsIgnoreCase("null")) {
                edtEmail.setText(AppPreferences.getString2(activity, AppPreferences.loginUserEmailKey));
            }

            if (AppPreferences.getString2(activity, AppPreferences.loginUserComIdKey) != null &&
                    !AppPreferences.getString2(activity, AppPreferences.loginUserComIdKey).equalsIgnoreCase("") &&
                    !AppPreferences.getString2(activity, AppPreferences.loginUserComIdKey).equalsIgnoreCase("null")) {
                edtComId.setText(AppPreferences.getString2(activity, AppPreferences.loginUserComIdKey));
            }

            TextView btnOk = loaderView.findViewById(R.id.tvOk);
            ImageView imgBtnCancel = loaderView.findViewById(R.id.img_btn_cancel);
            // The OK listener gets this fragment, both visible fields, the hidden company-id field
            // and the dialog itself.
            btnOk.setOnClickListener(new ProfileUpdateClickListener(this, edtUserName, edtEmail, dialog, edtComId));
            imgBtnCancel.setOnClickListener(new DialogDismissListener3(dialog));

            dialog.setContentView(loaderView);
            // Showing a dialog on a finishing activity can fail, so it is skipped then; the
            // surrounding catch only logs other errors.
            if (!activity.isFinishing()) {
                dialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the shimmer placeholder, fetches the profile with the same language mapping as
     * uploadProfileImage, then caches each usable field in preferences and refreshes the views;
     * the call is stored in profileCall so lifecycle methods can cancel it.
     */
    public final void loadUserProfile() {
        if (isAdded()) {

            rlShimmerViewContainer.setVisibility(View.VISIBLE);
            ApiService userService = ApiClients.getInstance().create(ApiService.class);
            String url = AppUtils.baseUrl + "api/users/getuserData";
            String language = getString(R.string.language_arebic);

            if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey) != null) {
                language = AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey);
            }

            if (language.equalsIgnoreCase("iw")) {
                language = "he";
            } else if (language.equalsIgnoreCase("en")) {
                language = "en-US";
            }

            profileCall = userService.getMessages(url, AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey), language);
            profileCall.enqueue(new Callback<JsonObject>() {

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    // Callbacks can arrive after the fragment is detached; the isAdded() check
                    // keeps them from touching views or resources then.
                    if (isAdded()) {

                        call.toString();
                        String urlDebug = AppUtils.baseUrl;

                        rlShimmerViewContainer.setVisibility(View.GONE);

                        try {
                            // A failure has no HTTP status, so DEFAULT_VALUE is passed as the
                            // code.
                            AppUtils.showErrorDialog(activity, getString(R.string.response_failed),
                                    getString(R.string.something_wrong), DEFAULT_VALUE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    if (isAdded()) {
                        // The shimmer is hidden on every response, successful or not.
                        rlShimmerViewContainer.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            JsonObject jsonObject = response.body();
                            if (jsonObject != null) {

                                String json_string = jsonObject.toString();
                                try {
                                    // Create a JSON object
                                    JSONObject json_obj = new JSONObject(json_string);
                                    // getString throws JSONException when name or email is
                                    // missing, which skips everything below, including the phone,
                                    // image and prompt steps, because these two are read first.
                                    String name = json_obj.getString(AppUtils.resolveKey(json_obj, "name"));
                                    String email = json_obj.getString(AppUtils.resolveKey(json_obj, "email"));

                                    String phone = "";
                                    String comId = "";

                                    // Phone and company id are optional and read only if present;
                                    // the phone is cached and shown even when it is empty.
                                    if (json_obj.has(AppUtils.resolveKey(json_obj, "phoneNumber"))) {
                                        phone = json_obj.getString(AppUtils.resolveKey(json_obj, "phoneNumber"));
                                        AppPreferences.putString2(activity, AppPreferences.loginUserMobileKey, phone);
                                        txtProfileNumber.setText(AppPreferences.getString2(activity, AppPreferences.loginUserMobileKey));
                                    }

                                    if (json_obj.has(AppUtils.resolveKey(json_obj, "userOrCompanyId"))) {
                                        comId = json_obj.getString(AppUtils.resolveKey(json_obj, "userOrCompanyId"));
                                    }

                                    // Name, email and company id only overwrite the cache when
                                    // they hold real text, so a server value of "" or "null"
                                    // leaves the previous cached value in place.
                                    if (name != null && !name.equalsIgnoreCase("") && !name.equalsIgnoreCase("null")) {
                                        AppPreferences.putString2(activity, AppPreferences.loginUserNameKey, name);
                                        txtProfileName.setText(name);
                                    }

                                    if (email != null && !email.equalsIgnoreCase("") && !email.equalsIgnoreCase("null")) {
                                        AppPreferences.putString2(activity, AppPreferences.loginUserEmailKey, email);
                                        txtEmailAddress.setText(email);
                                    }

                                    if (comId != null && !comId.equalsIgnoreCase("") && !comId.equalsIgnoreCase("null")) {
                                        AppPreferences.putString2(activity, AppPreferences.loginUserComIdKey, comId);
                                    }

                                    // imageUrl is read with getString too, so a response without
                                    // it throws and also skips the missing-details prompt below.
                                    String imgPath = json_obj.getString(AppUtils.resolveKey(json_obj, "imageUrl"));
                                    if (imgPath != null && !imgPath.equalsIgnoreCase("") &&
                                            !imgPath.equalsIgnoreCase("null")) {

                                        // The new path is cached before loading so every later
                                        // Glide call reads the same value from preferences.
                                        AppPreferences.putString2(activity, AppPreferences.loginProfileKey, imgPath);
                                        if (firstImageLoad) {
                                            if (AppUtils.isContextValid(activity)) {

                                                Glide.with(activity)
                                                        .load(AppUtils.imageBaseUrl +
                                                                AppPreferences.getString2(activity, AppPreferences.loginProfileKey))
                                                        .apply(RequestOptions.circleCropTransform())
                                                        .override(612, 816)
                                                        .into(imgProfile);
                                            }
                                        } else {

                                            // The no-cache path shows a spinner, loads the image
                                            // bypassing Glide's disk and memory caches, and then
                                            // starts a second load with a listener that hides the
                                            // spinner.
                                            progressProfile.setVisibility(View.VISIBLE);

                                            if (AppUtils.isContextValid(activity)) {
                                                // Skipping both caches forces the image to be
                                                // fetched again, as needed when the file behind an
                                                // unchanged path has been replaced.
                                                DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;
                                                Glide.with(activity).load(AppUtils.imageBaseUrl +
                                                        AppPreferences.getString2(activity, AppPreferences.loginProfileKey))
                                                        .diskCacheStrategy(diskCacheStrategy)
                                                        .skipMemoryCache(true)
                                                        .apply(RequestOptions.circleCropTransform())
                                                        .override(612, 816)
                                                        .into(imgProfile);

                                            }

                                            if (AppUtils.isContextValid(activity)) {
                                                Glide.with(activity).
                                                        load(AppUtils.imageBaseUrl +
                                                                AppPreferences.getString2(activity, AppPreferences.loginProfileKey))
                                                        .apply(RequestOptions.circleCropTransform())
                                                        .override(612, 816)
                                                        .listener(new RequestListener<Drawable>() {
                                                            @Override
                                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                                // The spinner is hidden on failure as well as on
                                                                // success; returning false lets Glide carry on with
                                                                // its normal handling, such as setting the drawable
                                                                // on the view.
                                                                if (isAdded()) {
                                                                    progressProfile.setVisibility(View.GONE);
                                                                }
                                                                return false;
                                                            }

                                                            @Override
                                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                                                if (isAdded()) {
                                                                    progressProfile.setVisibility(View.GONE);
                                                                }
                                                                return false;
                                                            }
                                                        })
                                                        .into(imgProfile);
                                            }
                                            // Set back to true so the next refresh uses the normal
                                            // cached load.
                                            firstImageLoad = true;
                                        }
                                        // Make it's Visibility Visible.
                                        imgProfile.setVisibility(View.VISIBLE);
                                    }

                                    // A missing name or email prompts the user to complete the
                                    // profile, at most once: the preference flag is saved before
                                    // the dialog opens, so later responses with the same gap stay
                                    // silent.
                                    if (name == null || name.equalsIgnoreCase("") || name.equalsIgnoreCase("null") ||
                                            email == null || email.equalsIgnoreCase("") || email.equalsIgnoreCase("null")) {
                                        if (!AppPreferences.getBoolean2(activity, AppPreferences.isProfilePageOpenKey)) {
                                            AppPreferences.putBoolean2(activity, AppPreferences.isProfilePageOpenKey, true);
                                            showUpdateProfileDialog();
                                        }
                                    }

                                } catch (JSONException err) {
                                    err.printStackTrace();
                                }
                                // A parsed body ends here, even when parsing failed, so the error
                                // dialog below only appears for an unsuccessful status or an empty
                                // body, for example with code 401.
                                return;
                            }
                        }
                        AppUtils.showErrorDialog(activity, getString(R.string.response_failed), getString(R.string.something_wrong), response.raw().code());
                    }
                }
            });
        }
    }

    /**
     * Static so it can be used with any activity; the isLogout flag picks the title, message and
     * confirm label, and it is passed on to the confirm listener to choose the action.
     */
    public static void showLogoutDeleteDialog(Activity activity, boolean isLogout) {
        try {
            final Dialog dialog = new Dialog(activity, R.style.DialogSlideAnim);
            // Feature 1 removes the title; gravity 80 is Gravity.BOTTOM and the layout (-1, -2) is
            // MATCH_PARENT by WRAP_CONTENT, giving a full-width sheet at the bottom of the screen.
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(80);
            dialog.getWindow().setLayout(-1, -2);
            // Unlike the edit dialog, this one can be dismissed with back or an outside touch.
            dialog.setCancelable(true);

            LayoutInflater inflater = LayoutInflater.from(activity);
            View loaderView = inflater.inflate(R.layout.dialog_logout_delete_account, null);

            TextView txtTitle = loaderView.findViewById(R.id.txtTitle);
            TextView txtSub = loaderView.findViewById(R.id.txtSub);
            TextView txtBtnCancel = loaderView.findViewById(R.id.txtBtnCancel);
            TextView txtBtnOkay = loaderView.findViewById(R.id.txtBtnOkay);

            if (isLogout) {
                txtTitle.setText(activity.getString(R.string.Logout));
                txtSub.setText(activity.getString(R.string.are_you_sure_want_to_logout));
                txtBtnOkay.setText(activity.getString(R.string.Logout));

            } else {
                txtTitle.setText(activity.getString(R.string.delete_account));
                txtSub.setText(activity.getString(R.string.delete_account_sub));
                txtBtnOkay.setText(activity.getString(R.string.delete));
            }

            txtBtnCancel.setOnClickListener(new DialogDismissClickListener2(dialog));
            txtBtnOkay.setOnClickListener(new DialogActionClickListener(dialog, activity, isLogout));
            dialog.setContentView(loaderView);
            if (!activity.isFinishing()) {
                dialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates to the superclass.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife unbinding clears the bound view fields, so code that runs after this must
        // not use them.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the cancellation done in onStop, covering calls started after the last stop.
        if (AppUtils.pendingArrayCall != null && AppUtils.pendingArrayCall.isExecuted()) {
            AppUtils.pendingArrayCall.cancel();
        }
        if (profileCall != null) {
            profileCall.cancel();
        }
    }

    /**
     * The listed ids are bound here; the switch below routes them by their R.id names, and an id
     * with no case does nothing.
     */
    @OnClick({2131362604, 2131364191, 2131364137, 2131363497, 2131363490, 2131362537, 2131363494, 2131363493,
            2131363498, 2131363500, 2131363499, 2131362837, 2131362535, 2131363774, 2131363416})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_btn_camera:
            case R.id.rl_btn_camera:
            // The photo, its camera button and the camera row all open the same picture options
            // dialog.
            case R.id.img_profile:
                // Create options dialog.
                Dialog dialogImageOptions = new Dialog(activity);
                // Set the content.
                dialogImageOptions.setContentView(R.layout.dlg_profile_pic_options);
                // Set a transparent background for the dialog.

                dialogImageOptions.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialogImageOptions.setCancelable(true);
                // Create views from the dialog layout.
                TextView takePhotoButton = dialogImageOptions.findViewById(R.id.txt_btn_take_photo);
                TextView selectImageButton = dialogImageOptions.findViewById(R.id.txt_btn_gallery);
                ImageView imgCancel = dialogImageOptions.findViewById(R.id.img_btn_cancel);
                // Set Click Listener of the views.


                takePhotoButton.setOnClickListener(new TakePhotoListener(this, dialogImageOptions));

                selectImageButton.setOnClickListener(new ProfileImagePickerClickListener(this, dialogImageOptions));

                imgCancel.setOnClickListener(new ProfileDialogDismissListener(dialogImageOptions));

                // Show the dialog.
                dialogImageOptions.show();
                break;


            case R.id.txt_email_address:
            case R.id.rl_btn_email_address:
            // Tapping the email area or the name opens the same edit dialog.
            case R.id.txt_profile_name:
                // Show update profile dialog.
                showUpdateProfileDialog();
                break;

            case R.id.llBtnSelectLanguage:
                // Check if internet is available.
                if (isAdded()) {
                    // The language chooser is given progressBarLanguage and llBtnSelectLanguage
                    // plus several null and false arguments; without a network it is not opened.
                    if (AppUtils.isNetworkAvailable(activity))
                        // Show the language Chooser Dialog.
                        AppUtils.showLanguageChooser(activity, false, null, progressBarLanguage, false,
                                null, null, null, null, null, llBtnSelectLanguage);
                    else
                        // Show internet not available dialog.
                        AppUtils.showNoInternetDialog(activity);
                }
                break;
            case R.id.rlBtnDeleteAccount:
                // Show the delete account dialog.
                if (isAdded()) {
                    // Delete and logout share one dialog; false selects the delete texts and
                    // action.
                    showLogoutDeleteDialog(activity, false);
                }
                break;
            case R.id.rl_btn_logout:
                if (isAdded()) {
                    showLogoutDeleteDialog(activity, true);
                }
                break;
            case R.id.rl_btn_location:
                // Create intent to switch to LocationActivity.
                Intent intentLocationActivity = new Intent(activity, LocationActivity.class);
                // Mark that LocationActivity is opened from the profile.
                intentLocationActivity.putExtra("IsFromFragmentProfile", true);
                // Start the LocationActivity activity.
                activity.startActivity(intentLocationActivity);
                // Animate the transition.
                AppUtils.animateOpenActivity(activity);
                break;


            case R.id.rl_btn_payment:
                // Open Credit Card Activity.
                AppUtils.openActivity(activity, CreditCardActivity.class);
                break;
            case R.id.img_btn_call:
                // The layout is a static field of DashboardActivity, so the null check covers the
                // case where it has not been set.
                if (DashboardActivity.callOptionsLayout != null)
                    DashboardActivity.callOptionsLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.rl_btn_change_phone_number:
                // Show the phone edit dialog.
                if (isAdded()) {
                    // The number TextView is passed into the edit dialog; onResume also re-reads
                    // the cached number when AppUtils.mobileUpdated is set.
                    AppUtils.showPhoneEditDialog(activity, false, true, txtProfileNumber, false);
                }
                break;

            case R.id.txtBtnAdvancedSettings:
                if (isAdded()) {
                    // Toggles the delete-account section and switches the button text between the
                    // show and hide labels.
                    if (llViewDeleteAccount.getVisibility() == View.VISIBLE) {
                        llViewDeleteAccount.setVisibility(View.GONE);
                        txtBtnAdvancedSettings.setText(getString(R.string.show_advanced_settings));
                    } else {
                        // The posted runnable runs after this click handler returns, so it sees
                        // the section already set to VISIBLE below.
                        scrollView.post(new ScrollDownRunnable(this));
                        llViewDeleteAccount.setVisibility(View.VISIBLE);
                        txtBtnAdvancedSettings.setText(getString(R.string.hide_advanced_settings));
                    }
                }
                break;
        }
    }
}
