/*
 * Top-level helpers compiled into one Java class named ViewHelper through @file:JvmName and
 * @file:JvmMultifileClass, so Java code calls them as static methods. They set text, colors and
 * backgrounds from resource ids, build strings through StringBuilder or templates, do small
 * arithmetic and hash combinations, inflate layouts, configure RecyclerView, start Glide requests
 * and add Google Maps markers. Functions after the marker comment mostly forward to the earlier
 * ones under other names, so changing a base helper changes every alias that calls it. No helper
 * keeps state of its own; each works on its arguments and the resources they reach.
 */
@file:JvmName("ViewHelper")
@file:JvmMultifileClass

package app.ui.helpers

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.BaseRequestOptions
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.melvalin.client.activity.DashboardActivity
import com.melvalin.client.activity.MarketDetailsActivity
import app.util.AppUtils
import android.graphics.drawable.Drawable
import org.xmlpull.v1.XmlPullParser
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Locale
import java.util.Objects

/**
 * Resolves resouceId through the activity's Resources as a color and paints the layout with it, so
 * the id must name a color resource.
 */
fun Activity.setParentLayoutBackground(resouceId: Int, layout: LinearLayout) {
    layout.setBackgroundColor(this.resources.getColor(resouceId))
}

/**
 * Computes (base - value * factor) * scale; for value 2, factor 3, base 10 and scale 0.5 the
 * result is (10 - 6) * 0.5 = 2.
 */
fun subtractProductAndScale(value: Float, factor: Float, base: Float, scale: Float): Float {
    return (base - value * factor) * scale
}

/**
 * The Activity is used only as a source of Resources to resolve textId as a color.
 */
fun Activity.setTextViewTextColor(textId: Int, textView: TextView) {
    textView.setTextColor(this.resources.getColor(textId))
}

/**
 * Replaces any existing background of the TextView with the drawable resolved from textId.
 */
fun Activity.setTextViewBackground(textId: Int, textView: TextView) {
    textView.background = this.resources.getDrawable(textId)
}

/**
 * The offset counts back from the end, with 1 meaning the last element: a list of size 5 with
 * offset 1 yields index 4, while offset 0 or one above the size throws IndexOutOfBoundsException.
 */
fun <T> getFromEnd(list: List<T>, offset: Int): T = list[list.size - offset]

/**
 * Reads the column as text and parses it, so a null cell or non-numeric text throws
 * NumberFormatException.
 */
fun getIntFromCursor(cursor: Cursor, column: Int): Int = Integer.parseInt(cursor.getString(column))

/**
 * Appends to the caller's builder in place and returns all of its contents, including anything it
 * held before.
 */
fun appendStringResToString(activity: Activity, stringRes: Int, builder: StringBuilder): String {
    builder.append(activity.getString(stringRes))
    return builder.toString()
}

/**
 * This Activity overload and the Context overload below do the same thing; Kotlin picks this one
 * when the receiver is statically an Activity.
 */
fun Activity.setTextViewText(textId: Int, textView: TextView) {
    textView.setText(this.resources.getString(textId))
}

// Same whitespace rule as java.lang.String.trim()
fun getEditTextString(editText: EditText): String = editText.text.toString().trim { it <= ' ' }

/**
 * A null suffix is appended as the text "null".
 */
fun appendStringRes(activity: Activity, stringRes: Int, builder: StringBuilder, suffix: String?) {
    builder.append(activity.getString(stringRes))
    builder.append(suffix)
}

fun Context.setTextViewText(textId: Int, textView: TextView) {
    textView.text = this.resources.getString(textId)
}

/**
 * Same as appendStringRes, but any Context can resolve the string.
 */
fun appendContextStringRes(context: Context, stringRes: Int, builder: StringBuilder, suffix: String?) {
    builder.append(context.getString(stringRes))
    builder.append(suffix)
}

/**
 * For String::class.java with middle " -> " and end "" on an empty builder, the result is "String
 * -> String".
 */
fun appendClassNameTwiceToString(type: Class<*>, builder: StringBuilder, middle: String?, end: String?): String {
    builder.append(type.simpleName)
    builder.append(middle)
    builder.append(type.simpleName)
    builder.append(end)
    return builder.toString()
}

/**
 * The ViewPropertyAnimator starts without an explicit start() call and animates from the current
 * values to these absolute alpha and translationY targets over duration milliseconds.
 */
fun setAnimation(viewToAnimate: ImageView, alpha: Float, translationY: Float, duration: Long) {
    viewToAnimate.animate().alpha(alpha).translationY(translationY).setDuration(duration)
}

/**
 * A null text renders as "null" in the template; concatInt("Item ", 3) gives "Item 3".
 */
fun concatInt(text: String?, number: Int): String = "$text$number"

fun concatIntChar(text: String?, number: Int, suffix: Char): String = "$text$number$suffix"

fun concatIntString(text: String?, number: Int, suffix: String?): String = "$text$number$suffix"

/**
 * Uses the raw IEEE bits of the float, so 0.0f and -0.0f give different results; value 0f with
 * seed 7 and multiplier 31 yields 217, and larger inputs wrap on Int overflow.
 */
fun combineFloatHash(value: Float, seed: Int, multiplier: Int): Int = (value.toBits() + seed) * multiplier

fun concatIntStringInt(text: String?, first: Int, middle: String?, second: Int): String = "$text$first$middle$second"

/**
 * Replaces whatever item animator the RecyclerView had.
 */
fun RecyclerView.setDefaultItemAnimator() {
    this.itemAnimator = DefaultItemAnimator()
}

fun concatIntStringIntChar(text: String?, first: Int, middle: String?, second: Int, suffix: Char): String =
    "$text$first$middle$second$suffix"

/**
 * Parses the view's current text and adds amount without writing back: text "12" with amount 3
 * returns 15, and blank or non-digit text throws NumberFormatException.
 */
fun addToTextViewNumber(view: TextView, amount: Int): Int = Integer.parseInt(view.text.toString()) + amount

fun concatIntStringIntString(text: String?, first: Int, middle: String?, second: Int, suffix: String?): String =
    "$text$first$middle$second$suffix"

/**
 * Same as setTextViewTextColor, but only available on a DashboardActivity receiver.
 */
fun DashboardActivity.setActionbarTitleColor(colorId: Int, textView: TextView) {
    textView.setTextColor(this.resources.getColor(colorId))
}

fun concatLong(text: String?, number: Long): String = "$text$number"

/**
 * Same as setTextViewBackground, but only available on a MarketDetailsActivity receiver.
 */
fun MarketDetailsActivity.setTextViewBackgroundDrawable(drawableId: Int, textView: TextView) {
    textView.background = this.resources.getDrawable(drawableId)
}

fun concatLongString(text: String?, number: Long, suffix: String?): String = "$text$number$suffix"

fun concatUri(text: String?, uri: Uri?): String = "$text$uri"

/**
 * The fragment is rendered through its toString, and a null one as "null".
 */
fun concatFragment(text: String?, fragment: Fragment?, suffix: String?): String = "$text$fragment$suffix"

/**
 * The tag is the last parameter; the logged message is message followed directly by number at
 * debug level.
 */
fun logDebug(message: String?, number: Int, tag: String?) {
    Log.d(tag, "$message$number")
}

fun concatObject(text: String?, value: Any?): String = "$text$value"

/**
 * Nulls in either part show up as the text "null" in the view.
 */
fun setConcatenatedText(first: String?, second: String?, view: TextView) {
    view.text = "$first$second"
}

fun concatViaBuilder(prefix: String, suffix: String?): String = StringBuilder(prefix).append(suffix).toString()

/**
 * The separator is a Char, so it is appended as a character rather than as its numeric code.
 */
fun appendWithSeparator(builder: StringBuilder, first: String?, separator: Char, second: String?) {
    builder.append(first)
    builder.append(separator)
    builder.append(second)
}

fun concatStrings(first: String?, second: String?): String = "$first$second"

fun appendThree(builder: StringBuilder, first: String?, second: String?, third: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

/**
 * The toast shows the whole builder, so text the builder held before this call appears too.
 */
fun appendAndShowMessage(builder: StringBuilder, first: String?, second: String?, third: String?, activity: Activity) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    AppUtils.showToast(activity, builder.toString())
}

fun concatThreeStrings(first: String?, second: String?, third: String?): String = "$first$second$third"

fun appendFour(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

fun concatFourStrings(first: String?, second: String?, third: String?, fourth: String?): String =
    "$first$second$third$fourth"

/**
 * The angle is in radians; sineWave(PI / 2, 3.0, 1.0) returns 3.0 * 1.0 + 1.0 = 4.0.
 */
fun sineWave(angle: Double, amplitude: Double, offset: Double): Double = Math.sin(angle) * amplitude + offset

fun concatFiveStrings(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String =
    "$first$second$third$fourth$fifth"

/**
 * offsetScaled(5f, 2f, 3f, 1f) returns (5 - 2) * 3 + 1 = 10.
 */
fun offsetScaled(value: Float, origin: Float, scale: Float, offset: Float): Float = (value - origin) * scale + offset

fun concatType(text: String?, type: Type?): String = "$text$type"

/**
 * addToNumberString("7", 2) returns 9; a null or non-numeric text throws NumberFormatException.
 */
fun addToNumberString(text: String?, amount: Int): Int = Integer.parseInt(text) + amount

fun concatList(text: String?, list: List<*>?): String = "$text$list"

/**
 * The target is cleared before copying, so it must not be the same list as first or second or that
 * source is emptied first.
 */
fun <T> replaceWithBoth(target: ArrayList<T>, first: ArrayList<out T>, second: ArrayList<out T>) {
    target.clear()
    target.addAll(first)
    target.addAll(second)
}

/**
 * The float uses Java's Float.toString form: 1.5f with suffix '%' appends "1.5%".
 */
fun appendFloatCharToString(builder: StringBuilder, value: Float, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Compares the whole text with the resolved string, ignoring case, so "YES" matches a resource of
 * "yes".
 */
fun matchesStringRes(activity: Activity, stringRes: Int, text: String): Boolean =
    text.equals(activity.resources.getString(stringRes), ignoreCase = true)

fun appendIntCharToString(builder: StringBuilder, value: Int, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun matchesContextStringRes(context: Context, stringRes: Int, text: String): Boolean =
    text.equals(context.resources.getString(stringRes), ignoreCase = true)

fun appendIntStringToString(builder: StringBuilder, value: Int, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Only the text is lowercased, using the default locale; the query is used as given, so ("Apple",
 * "App") is false while ("Apple", "app") is true.
 */
fun lowercaseContains(text: String, query: String): Boolean = text.lowercase(Locale.getDefault()).contains(query)

/**
 * A null value is appended as "null".
 */
fun appendIntegerStringToString(builder: StringBuilder, value: Int?, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Sum and product wrap on Int overflow, so the result may be negative.
 */
fun combineStringHash(text: String, seed: Int, multiplier: Int): Int = (text.hashCode() + seed) * multiplier

fun appendStringCharToString(builder: StringBuilder, text: String?, suffix: Char): String {
    builder.append(text)
    builder.append(suffix)
    return builder.toString()
}

fun combineListHash(list: List<*>, seed: Int, multiplier: Int): Int = (list.hashCode() + seed) * multiplier

/**
 * Integer division truncates after the multiply: multiplyDivideAdd(7, 3, 2, 1) is 21 / 2 + 1 = 11,
 * and a zero divisor throws ArithmeticException.
 */
fun multiplyDivideAdd(value: Int, multiplier: Int, divisor: Int, offset: Int): Int = value * multiplier / divisor + offset

fun appendTwoToString(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

/**
 * The parent only supplies the context; with a non-null root the inflated view is attached to root
 * and root is returned, while a null root returns the detached inflated view.
 */
fun inflateInto(parent: ViewGroup, layoutRes: Int, root: ViewGroup?): View =
    LayoutInflater.from(parent.context).inflate(layoutRes, root)

fun appendThreeToString(builder: StringBuilder, first: String?, second: String?, third: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

/**
 * With attachToRoot false, root only provides layout params and the inflated view itself is
 * returned.
 */
fun inflateLayout(parent: ViewGroup, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    LayoutInflater.from(parent.context).inflate(layoutRes, root, attachToRoot)

fun appendFourToString(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}

fun appendBooleanCharToString(builder: StringBuilder, value: Boolean, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendBooleanStringToString(builder: StringBuilder, value: Boolean, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Appends the parser's position description, which names where parsing currently stands.
 */
fun appendPositionToString(parser: XmlPullParser, builder: StringBuilder, suffix: String?): String {
    builder.append(parser.positionDescription)
    builder.append(suffix)
    return builder.toString()
}

/**
 * A zero divisor gives Infinity or NaN rather than an exception, since the arithmetic is in Float.
 */
fun offsetDivided(value: Float, origin: Float, divisor: Float, offset: Float): Float = (value - origin) / divisor + offset

/**
 * Each newBuilder helper returns a fresh builder, unlike the append helpers that grow the caller's
 * builder.
 */
fun newBuilderWithChar(first: Char): StringBuilder = StringBuilder().append(first)

fun newBuilderWith(text: String?): StringBuilder = StringBuilder().append(text)

/**
 * The Glide request is center-cropped and returned as BaseRequestOptions, so callers see only the
 * options view of the builder.
 */
fun loadResource(resource: Int, manager: RequestManager): BaseRequestOptions<*> = manager.load(resource).centerCrop()

fun newBuilderWithNumber(text: String?, number: Int, suffix: String?): StringBuilder =
    StringBuilder().append(text).append(number).append(suffix)

/**
 * The option argument is passed to Glide as the placeholder resource id.
 */
fun loadResourceWith(resource: Int, manager: RequestManager, option: Int): BaseRequestOptions<*> = manager.load(resource).placeholder(option)

/**
 * The binder is read before the parcel is recycled; the parcel must not be used by the caller
 * after this returns.
 */
fun readObjectWrapperAndRecycle(parcel: Parcel): IObjectWrapper? {
    val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    parcel.recycle()
    return wrapper
}

fun newBuilderWithTwoNumbers(text: String?, first: Int, middle: String?, second: Int, suffix: String?): StringBuilder =
    StringBuilder().append(text).append(first).append(middle).append(second).append(suffix)

/**
 * The icon is set on the given options, which are then added to the map; the returned Marker is
 * nullable.
 */
fun addMarkerWithIcon(iconRes: Int, options: MarkerOptions, map: GoogleMap): Marker? =
    map.addMarker(options.icon(BitmapDescriptorFactory.fromResource(iconRes)))

fun newBuilderWithTwo(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

fun markerAt(position: LatLng): MarkerOptions = MarkerOptions().position(position)

fun newBuilderWithThree(first: String?, second: String?, third: String?): StringBuilder =
    StringBuilder().append(first).append(second).append(third)

fun newBuilderWithFive(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder =
    StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)

/**
 * Integer.toHexString writes lowercase hex with no leading zeros and treats negatives as unsigned:
 * 255 gives "ff", -1 gives "ffffffff".
 */
fun appendHex(value: Int, builder: StringBuilder, suffix: String?) {
    builder.append(Integer.toHexString(value))
    builder.append(suffix)
}

/**
 * The result type is nullable but the value is always computed: (10 - 4 + 2) * 3 returns 24.
 */
fun shiftAndMultiply(value: Int, subtrahend: Int, addend: Int, multiplier: Int): Int? =
    (value - subtrahend + addend) * multiplier

/**
 * The orientation is a LinearLayoutManager orientation constant and reverse sets reverseLayout;
 * any previous layout manager is replaced.
 */
fun setLinearLayoutManager(orientation: Int, reverse: Boolean, recyclerView: RecyclerView) {
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, orientation, reverse)
}

// The names the Java callers use (ViewHelper.name); most hand over to the helpers above.

fun <T> getBundleValue(bundle: Bundle, key: String, type: Class<T>): T? {
    // A missing key gives null, and so does a value of another type, since isInstance is false for
    // null; a primitive class never matches, so callers pass the boxed class.
    val value = bundle.get(key)
    return if (type.isInstance(value)) type.cast(value) else null
}

/**
 * Forwards to addToTextViewNumber, with the same parsing rules.
 */
fun addTextInt(view: TextView, amount: Int): Int = addToTextViewNumber(view, amount)

fun parseIntPlus(text: String?, amount: Int): Int = addToNumberString(text, amount)

fun getIntColumn(cursor: Cursor, column: Int): Int = getIntFromCursor(cursor, column)

fun animateFadeSlide(view: ImageView, alpha: Float, translationY: Float, duration: Long) =
    setAnimation(view, alpha, translationY, duration)

/**
 * This and the next three helpers hand their arguments to AppUtils unchanged.
 */
fun applyClickEffect(view: View) = AppUtils.applyClickEffect(view)

fun dpToPx(dp: Int): Float = AppUtils.dpToPx(dp)

fun shortenVersion(value: String?): String = AppUtils.shortenVersion(value)

fun logException(tag: String?, e: Throwable) = AppUtils.reportNonFatal(tag, e)

/**
 * Maps the AppUtils RTL check to a View layout direction constant; getTextDirection below does the
 * same for text direction.
 */
fun getLayoutDirection(context: Context): Int =
    if (AppUtils.isRtl(context)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

fun getTextDirection(context: Context): Int =
    if (AppUtils.isRtl(context)) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR

// Same whitespace rule as java.lang.String.trim()
fun getTrimmedText(view: TextView): String = view.text.toString().trim { it <= ' ' }

/**
 * Either argument being null gives false instead of throwing; unlike lowercaseContains, both sides
 * are compared ignoring case.
 */
fun containsIgnoreCase(text: String?, query: String?): Boolean =
    text != null && query != null && text.contains(query, ignoreCase = true)

/**
 * A null text gives false before any resource lookup happens.
 */
fun resStringEquals(context: Context, stringRes: Int, text: String?): Boolean =
    text != null && matchesContextStringRes(context, stringRes, text)

fun equalsContextResIgnoreCase(context: Context, stringRes: Int, text: String?): Boolean =
    resStringEquals(context, stringRes, text)

/**
 * Both setTextRes and setTextResFromContext call the Context overload of setTextViewText.
 */
fun setTextRes(context: Context, stringRes: Int, textView: TextView) = context.setTextViewText(stringRes, textView)

fun setTextResFromContext(context: Context, stringRes: Int, textView: TextView) = context.setTextViewText(stringRes, textView)

/**
 * Same lookup as setTextViewTextColor, but accepting any Context.
 */
fun setTextColorRes(context: Context, colorRes: Int, textView: TextView) {
    textView.setTextColor(context.resources.getColor(colorRes))
}

/**
 * The background is replaced by the drawable resolved from drawableRes.
 */
fun setBackgroundRes(context: Context, drawableRes: Int, view: View) {
    view.background = context.resources.getDrawable(drawableRes)
}

fun setLayoutBackgroundColor(context: Context, colorRes: Int, view: View) {
    view.setBackgroundColor(context.resources.getColor(colorRes))
}

/**
 * The value is rendered through its toString, with null as "null".
 */
fun setTextConcat(first: String?, value: Any?, view: TextView) {
    view.text = "$first$value"
}

/**
 * The alias block from here through inflateFromParent forwards to markerAt and the inflate helpers
 * above.
 */
fun createMarkerOptions(position: LatLng): MarkerOptions = markerAt(position)

fun inflateLayout(parent: ViewGroup, layoutRes: Int, root: ViewGroup?): View = inflateInto(parent, layoutRes, root)

fun inflateLayoutAttach(parent: ViewGroup, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    inflateLayout(parent, layoutRes, root, attachToRoot)

fun inflateFromParent(parent: ViewGroup, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    inflateLayout(parent, layoutRes, root, attachToRoot)

/** Glide request for the drawable resource. */
fun resolveStyleAsset(resource: Int, manager: RequestManager): RequestBuilder<Drawable> = manager.load(resource)

/**
 * Same request as resolveStyleAsset, with no options added.
 */
fun setImageAsset(resource: Int, manager: RequestManager): RequestBuilder<Drawable> = manager.load(resource)

/** Glide request for the drawable resource, showing placeholder while it loads. */
fun resolveStyleAssetWithIndex(resource: Int, manager: RequestManager, placeholder: Int): RequestBuilder<Drawable> =
    manager.load(resource).placeholder(placeholder)

/**
 * This and the next three helpers all forward to resolveStyleAssetWithIndex with the same
 * arguments.
 */
fun loadResource(resource: Int, manager: RequestManager, placeholder: Int): RequestBuilder<Drawable> =
    resolveStyleAssetWithIndex(resource, manager, placeholder)

fun loadPlaceholder(resource: Int, manager: RequestManager, placeholder: Int): RequestBuilder<Drawable> =
    resolveStyleAssetWithIndex(resource, manager, placeholder)

fun loadDrawableWithPlaceholder(resource: Int, manager: RequestManager, placeholder: Int): RequestBuilder<Drawable> =
    resolveStyleAssetWithIndex(resource, manager, placeholder)

fun placeholderRequest(resource: Int, manager: RequestManager, placeholder: Int): RequestBuilder<Drawable> =
    resolveStyleAssetWithIndex(resource, manager, placeholder)

/**
 * Same as appendAndShowMessage but with any Context, built from appendThree and a toast of the
 * whole builder.
 */
fun appendAndShow(builder: StringBuilder, first: String?, second: String?, third: String?, context: Context) {
    appendThree(builder, first, second, third)
    AppUtils.showToast(context, builder.toString())
}

fun showToast(builder: StringBuilder, first: String?, second: String?, third: String?, context: Context) =
    appendAndShow(builder, first, second, third, context)

/**
 * These four names all return newBuilderWith(text), and a null text starts the builder with
 * "null".
 */
fun newBuilderWithString(text: String?): StringBuilder = newBuilderWith(text)

fun newBuilder(text: String?): StringBuilder = newBuilderWith(text)

fun stringBuilder(text: String?): StringBuilder = newBuilderWith(text)

fun stringBuilderOf(text: String?): StringBuilder = newBuilderWith(text)

/** Starts a StringBuilder with text (callers pass "" and append to it). */
fun escapeSingleQuotes(text: String?): StringBuilder = newBuilderWith(text)

/**
 * Forward to newBuilderWithTwo and newBuilderWithFive respectively.
 */
fun newBuilderTwoStrings(first: String?, second: String?): StringBuilder = newBuilderWithTwo(first, second)

fun newBuilderFiveStrings(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder =
    newBuilderWithFive(first, second, third, fourth, fifth)

fun newStringBuilder(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder =
    newBuilderWithFive(first, second, third, fourth, fifth)

/**
 * Joins every part with no separator, rendering nulls as "null": concat("a", 1, null) gives
 * "a1null".
 */
fun concat(vararg parts: Any?): String = parts.joinToString("")

/**
 * With no parts the builder is unchanged and its current contents are returned.
 */
fun appendAll(builder: StringBuilder, vararg parts: String?): String {
    for (part in parts) {
        builder.append(part)
    }
    return builder.toString()
}

/**
 * These three names all forward to appendTwoToString.
 */
fun appendTwoStrings(builder: StringBuilder, first: String?, second: String?): String = appendTwoToString(builder, first, second)

fun appendTwoStringsToString(builder: StringBuilder, first: String?, second: String?): String = appendTwoToString(builder, first, second)

fun appendAndBuild(builder: StringBuilder, first: String?, second: String?): String = appendTwoToString(builder, first, second)

fun appendThreeStrings(builder: StringBuilder, first: String?, second: String?, third: String?) = appendThree(builder, first, second, third)

fun appendThreeStringsToString(builder: StringBuilder, first: String?, second: String?, third: String?): String =
    appendThreeToString(builder, first, second, third)

fun appendFourStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) =
    appendFour(builder, first, second, third, fourth)

fun appendFourStringsToString(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String =
    appendFourToString(builder, first, second, third, fourth)

fun appendStringCharString(builder: StringBuilder, text: String?, separator: Char, suffix: String?) =
    appendWithSeparator(builder, text, separator, suffix)

/**
 * Despite its name, value accepts any object, appended through its string form.
 */
fun appendIntString(builder: StringBuilder, value: Any?, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Forwards to appendIntegerStringToString, so a null value appends "null".
 */
fun appendBoxedInt(builder: StringBuilder, value: Int?, suffix: String?): String = appendIntegerStringToString(builder, value, suffix)

/**
 * Returns the builder's whole contents after appending the resolved string.
 */
fun appendResString(context: Context, stringRes: Int, builder: StringBuilder): String {
    builder.append(context.getString(stringRes))
    return builder.toString()
}

/**
 * This and the next two helpers forward to appendContextStringRes.
 */
fun appendResAndString(context: Context, stringRes: Int, builder: StringBuilder, suffix: String?) =
    appendContextStringRes(context, stringRes, builder, suffix)

fun appendString(context: Context, stringRes: Int, builder: StringBuilder, suffix: String?) =
    appendContextStringRes(context, stringRes, builder, suffix)

fun appendContextResAndString(context: Context, stringRes: Int, builder: StringBuilder, suffix: String?) =
    appendContextStringRes(context, stringRes, builder, suffix)
