/*
 * Static helpers: one clears the unthemed entries of a themed resource cache through reflection,
 * one fetches a drawable, one fills an editor hint from an ancestor view, two save and read back
 * the app locales string in a private XML file, and one sets a view tooltip according to SDK
 * level. The reflection helper looks up its Class and Field lazily and keeps them in static
 * fields. Each has a flag that records the lookup was tried, so a failed lookup is logged once and
 * not retried.
 */
package d.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Xml;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import d.b.c.d0;
import d.b.h.g1;
import d.b.h.h1;
import d.b.h.l1;
import d.b.h.t0;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class a {

    /**
     * Only logs and returns when the class, the field or its value cannot be obtained, so only a
     * non-null value reaches d0.a, cast to LongSparseArray.
     */
    public static void a(Object cache) {
        // Flush the cache by retrieving the mUnthemedEntries field in ThemedResourceCache
        if (!d_4) {
            try {
                c = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException ex) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", ex);
            }
            // Set even when the lookup failed, so later calls skip straight to the null check and
            // return.
            d_4 = true;
        }

        if (c == null) {
            return;
        }

        if (!f) {
            try {
                e = c.getDeclaredField("mUnthemedEntries");
                e.setAccessible(true);
            } catch (NoSuchFieldException ex) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", ex);
            }
            f = true;
        }

        if (e == null) {
            return;
        }

        Object unthemedEntries = null;

        try {
            unthemedEntries = e.get(cache);
        } catch (IllegalAccessException ex) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", ex);
        }

        if (unthemedEntries == null) {
            return;
        }

        d0.a((LongSparseArray<?>) unthemedEntries);
    }

    public static Drawable b(Context context, int i) {
        return t0.d().f(context, i);
    }

    /**
     * Returns inputConnection unchanged. When it is non-null and no hint is set, the hint comes
     * from the nearest ancestor that is an l1, and the walk stops at the first parent that is not
     * a View.
     */
    public static InputConnection c(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        if (inputConnection != null && editorInfo.hintText == null) {
            for (ViewParent ancestor = view.getParent(); ancestor instanceof View; ancestor = ancestor.getParent()) {
                if (ancestor instanceof l1) {
                    editorInfo.hintText = ((l1) ancestor).a();
                    break;
                }
            }
        }
        return inputConnection;
    }

    /**
     * An empty string deletes the record file instead of writing it. Otherwise the file is
     * replaced with a single element, so "en-US,fr" is stored as <locales
     * application_locales="en-US,fr"/>. Failures to open or write the file are only logged.
     */
    public static void d(Context context, String appLocales) {
        String fileName = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

        if (appLocales.equals("")) {
            context.deleteFile(fileName);
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        } catch (FileNotFoundException ex) {
            Log.w("AppLocalesStorageHelper", String.format("Storing App Locales : FileNotFoundException: "
                    + "Cannot open file %s for writing ", fileName));
            return;
        }
        XmlSerializer serializer = Xml.newSerializer();

        try {
            serializer.setOutput(fileOutputStream, null);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "locales");
            serializer.attribute(null, "application_locales", appLocales);
            serializer.endTag(null, "locales");
            serializer.endDocument();
            Log.d("AppLocalesStorageHelper", "Storing App Locales : app-locales: " + appLocales
                    + " persisted successfully.");
        } catch (Exception ex) {
            Log.w("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales: "
                    + appLocales, ex);
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException ex) {
                // Safe to ignore exception
            }
        }
    }

    /**
     * Returns an empty string when the file is missing, cannot be parsed, or has no locales
     * element.
     */
    public static String e(Context context) {
        FileInputStream fin = null;
        String appLocales = "";
        String fileName = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";
        try {
            fin = context.openFileInput(fileName);
        } catch (FileNotFoundException fe) {
            Log.w("AppLocalesStorageHelper", "Reading app Locales : Locales record file not found: "
                    + fileName);
            return appLocales;
        }
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(fin, "UTF-8");
            // The depth is taken before any event is read, so the loop runs until the end of the
            // document or an end tag back at that depth, and the first locales start tag wins.
            int depth = xmlPullParser.getDepth();
            int type;

            while ((type = xmlPullParser.next()) != XmlPullParser.END_DOCUMENT
                    && (type != XmlPullParser.END_TAG || xmlPullParser.getDepth() > depth)) {
                // Only start tags get past this check, so getName is never called on text or end
                // events.
                if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                    continue;
                }

                if (xmlPullParser.getName().equals("locales")) {
                    appLocales = xmlPullParser.getAttributeValue(null, "application_locales");
                    break;
                }
            }
        } catch (XmlPullParserException | IOException ex) {
            Log.w("AppLocalesStorageHelper", "Reading app Locales : "
                    + "Unable to parse through file :" + fileName);
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException ex) {
                // Ignore
            }
        }
        // An empty result also removes the file, so an empty or unreadable record is not read
        // again.
        if (!appLocales.isEmpty()) {
            Log.d("AppLocalesStorageHelper", "Reading app Locales : Locales read from file: "
                    + fileName + " , appLocales: " + appLocales);
        } else {
            context.deleteFile(fileName);
        }
        return appLocales;
    }

    public static Field a;
    public static boolean b;
    /**
     * Fields c and e cache the ThemedResourceCache class and its mUnthemedEntries field, and d_4
     * and f record that each lookup was tried.
     */
    public static Class<?> c;
    public static boolean d_4;
    public static Field e;
    public static boolean f;
    public static Field g;
    public static boolean h;

    public static void f(View view, CharSequence tooltipText) {
        // From API 26 the tooltip is handed to g1.a. Below that, when h1.k has this view in its m
        // field, h1.b(null) is called before the text is checked.
        if (Build.VERSION.SDK_INT >= 26) {
            g1.a(view, tooltipText);
        } else {
            h1 pendingHandler = h1.k;
            if (pendingHandler != null && pendingHandler.m == view) {
                h1.b(null);
            }
            // Empty or null text calls a() on h1.l when its m field is this view, then removes the
            // long-click and hover listeners. Any other text creates a new h1, which this method
            // does not keep.
            if (TextUtils.isEmpty(tooltipText)) {
                h1 activeHandler = h1.l;
                if (activeHandler != null && activeHandler.m == view) {
                    activeHandler.a();
                }
                view.setOnLongClickListener(null);
                view.setLongClickable(false);
                view.setOnHoverListener(null);
            } else {
                new h1(view, tooltipText);
            }
        }
    }
}
