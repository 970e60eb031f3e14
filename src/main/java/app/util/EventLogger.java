/*
 * Sends a Firebase Analytics event that carries the logged-in user's mobile number, a UTC
 * timestamp and any area, tag and market or restaurant details given. When a stored position
 * exists, the event also carries the device location, prefixed by its local IPv4 address. logEvent
 * also starts a location request when permission and location services allow, and keeps its
 * adapter in the shared static locationProvider. The location field uses whatever coordinates
 * lastLatLng holds when the bundle is built. Any exception while the event is built or sent goes
 * to AppUtils.reportError and does not propagate.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melvalin.client.utils.LocationProvider;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class EventLogger {

    /**
     * Holds the callback handed to the most recent location request started by logEvent; each call
     * that starts a request replaces it.
     */
    public static LocationProvider.LocationListener locationProvider;
    /**
     * Starts at (0,0), which logEvent treats as no known position, so the location field is left
     * out.
     */
    public static LatLng lastLatLng = new LatLng(0,0);

    /**
     * isMarket picks the key names: true writes MARKETID and MARKETNAME as MARKET_ID/MARKET_NAME,
     * false writes them as RESTAURANT_ID/RESTAURANT_NAME. Null string arguments are simply left
     * out of the bundle. A null isMarket throws on unboxing and ends in reportError.
     */
    public static void logEvent(final Context context, final String EVENT_NAME,String AREAID, String AREANAME, String MARKETNAME, String MARKETID,String TAG_NAME, Boolean isMarket) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

            Bundle eventBundle = new Bundle();

            // USER_ID is added only when the user is logged in and a stored mobile number exists,
            // so events from users who are not logged in carry no user id.
            if(AppUtils.isUserLoggedIn(context)&&AppUtils.containsPreference(context,AppPreferences.loginUserMobileKey)){
                String mobilenumber = AppUtils.getPreferenceString(context,AppPreferences.loginUserMobileKey);
                eventBundle.putString("USER_ID", mobilenumber);
            }

            Calendar calendar = Calendar.getInstance();
            // A fixed US locale and the UTC zone keep the stamp independent of device settings; hh
            // gives 12-hour values, so 14:05 UTC appears as 02:05.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm dd/MM/yyyy", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String formattedTimeStamp = simpleDateFormat.format(calendar.getTime());
            eventBundle.putString("TIME_STAMP", formattedTimeStamp);

            if(AREAID!=null) {
                eventBundle.putString("AREA_ID", AREAID);
            }
            if(AREANAME!=null) {
                eventBundle.putString("AREA_NAME", AREANAME);
            }
            if(TAG_NAME!=null)
            {
                eventBundle.putString("TAG_NAME", TAG_NAME);
            }
            if(isMarket) {
                if(MARKETID!=null) {
                    eventBundle.putString("MARKET_ID", MARKETID);
                }
                if(MARKETNAME!=null) {
                    eventBundle.putString("MARKET_NAME", MARKETNAME);
                }
            }
            else {
                if(MARKETID!=null) {
                    eventBundle.putString("RESTAURANT_ID", MARKETID);
                }
                if(MARKETNAME!=null) {
                    eventBundle.putString("RESTAURANT_NAME", MARKETNAME);
                }
            }

            // Nothing here waits for this request; the bundle below reads lastLatLng as it stands.
            if(AppUtils.hasLocationPermission(context) && AppUtils.isLocationEnabled(context)) {
                LocationCallbackAdapter callbackAdapter = new LocationCallbackAdapter();
                locationProvider = callbackAdapter;
                LocationProvider.LocationRequestBuilder requestBuilder = new LocationProvider.LocationRequestBuilder();
                requestBuilder.context = context;
                requestBuilder.callback = callbackAdapter;
                requestBuilder.build().start();
            }


            // Both coordinates must be non-zero, so a position exactly on the equator or the prime
            // meridian is also treated as unknown.
            if (lastLatLng.latitude != 0 && lastLatLng.longitude != 0) {
                // The value is the local IPv4 address, an underscore, then latitude,longitude;
                // when no address is found it is latitude,longitude alone.
                eventBundle.putString("LOCATION", (!getLocalIpAddress().isEmpty()? getLocalIpAddress() + "_" : "") + lastLatLng.latitude + "," + lastLatLng.longitude);
            }

            mFirebaseAnalytics.logEvent(EVENT_NAME, eventBundle);
            eventBundle.toString();

        } catch (Exception e) {
            // Passes error code 0 and an empty trailing argument along with the exception message,
            // which may be null.
            AppUtils.reportError(context,0,e.getMessage(),"");
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. Returns an empty
     * string when there is none or the enumeration fails; IPv6 addresses are skipped.
     */
    public static String getLocalIpAddress() {
        try {
            // Collections.list copies each enumeration into a list so the loops can use for-each.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        String ip = addr.getHostAddress();
                        return ip;
                    }
                }
            }
        } catch (Exception e) {
            // Records the failure message under a Crashlytics custom key and does not rethrow,
            // then falls through to return an empty string.
            FirebaseCrashlytics.getInstance().setCustomKey("IP_EXCEPTION", Objects.requireNonNull(e.getMessage()));
        }
        return "";
    }
}
