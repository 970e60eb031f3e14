/*
 * Subclasses supply a layout id and optionally setupViews; the order in onCreate matters because
 * ButterKnife can only bind views that the layout has already inflated. The class also wraps the
 * base context for the locale and offers several names for the same back and finish actions.
 * Permissions use a single callback slot: requestAppPermissions stores a callback and
 * onRequestPermissionsResult consumes it.
 */
package app.meal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.permissions.PermissionCallback;
import app.util.AppUtils;
import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the layout that the screen names (getLayoutResId, or
 * getLayoutId as some screens call it), binds its ButterKnife views and then calls setupViews.
 */
public abstract class MealParser extends AppCompatActivity {

    /** The screen's layout. Screens that name it getLayoutId override that one instead. */
    public int getLayoutResId() {
        // Defaults to getLayoutId, which itself defaults to 0, so a screen that overrides neither
        // gets no setContentView call.
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    /** Runs once the layout is set and the views are bound. */
    public void setupViews() {
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Resources resolve in the language the user chose in the app.
        super.attachBaseContext(AppUtils.updateLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutResId();
        // A screen with no layout id (0) builds its content itself.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding resolves the annotated fields against views already in the window, so it must
        // follow setContentView. setupViews comes last so that it can use the bound fields.
        ButterKnife.bind(this);
        setupViews();
    }

    public void finishWithTransition() {
        AppUtils.finishWithTransition(this);
    }

    public void goBack() {
        AppUtils.goBack(this);
    }

    /** The names some screens use for goBack and finishWithTransition. */
    public void navigateBack() {
        goBack();
    }

    public void finishActivity() {
        finishWithTransition();
    }

    public void animateZoomOutBackdrop() {
        finishWithTransition();
    }

    /** Request code of requestAppPermissions; onRequestPermissionsResult hands its answer on. */
    public static final int APP_PERMISSIONS_REQUEST_CODE = 7301;

    /** Waits for the answer to the pending requestAppPermissions. */
    public PermissionCallback permissionCallback;

    /**
     * Asks for the permissions that are not granted yet; the callback hears whether all were
     * granted, some denied, or one denied for good ("don't ask again").
     */
    public void requestAppPermissions(String[] permissions, PermissionCallback callback) {
        // Collects only the permissions not yet granted, so the system dialog never asks again for
        // one already held.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When every permission is already held, or the array is empty, the callback fires at once
        // and synchronously, and no callback is stored.
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // There is one slot: a second request made before the first answer replaces the stored
        // callback, and the earlier callback is never called.
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), APP_PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for another request code, or results arriving after the callback was consumed,
        // are ignored.
        if (requestCode != APP_PERMISSIONS_REQUEST_CODE || permissionCallback == null) {
            return;
        }
        // The slot is cleared before the callback runs, so a callback that starts a new request
        // keeps its newly stored callback.
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        // An empty grantResults, which the system gives when the request was interrupted, counts
        // as not granted. The loop then adds nothing, so the answer is onDenied.
        boolean granted = grantResults.length > 0;
        boolean permanentlyDenied = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // After a denial the system stops offering a rationale only when the user chose
                // "don't ask again".
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    permanentlyDenied = true;
                }
            }
        }
        // All granted wins; otherwise any permanent denial wins over a plain denial. For example,
        // one permission granted and one denied for good gives onPermanentlyDenied.
        if (granted) {
            callback.onGranted();
        } else if (permanentlyDenied) {
            callback.onPermanentlyDenied();
        } else {
            callback.onDenied();
        }
    }

    /**
     * checkPermissions and askPermissions both actually request the missing permissions; neither
     * only checks.
     */
    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        requestAppPermissions(permissions, callback);
    }

    public void askPermissions(String[] permissions, PermissionCallback callback) {
        requestAppPermissions(permissions, callback);
    }
}
