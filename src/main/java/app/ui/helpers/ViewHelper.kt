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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.melvalin.client.activity.DashboardActivity
import com.melvalin.client.activity.MarketDetailsActivity
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders
import d.g.d.e2
import d.g.d.e_2
import d.g.d.i_2
import d.g.d.j2
import d.g.d.v1
import d.g.d.x
import d.g.d.z1
import d.g.e.d0.c_2
import d.g.e.d0.h_2
import d.g.e.d0.l_2
import d.g.e.m_2
import d.g.e.r.u_2
import d.g.e.u.h0
import d.g.e.w.g_2
import d.g.e.x.m2
import d.n.b.g.d_2
import g.d.a.k_2
import app.util.m1
import g.p.d.t.b_2
import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.survey.model.SurveyCustomization
import io.intercom.android.sdk.survey.toSurveyUiColors
import j.b.x1
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.jvm.internal.Intrinsics
import m.a.d0
import org.xmlpull.v1.XmlPullParser
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Locale
import java.util.Objects

fun getBundleValue(bundle: Bundle?, constant: String?, containsUser: String?, isRole: String?, checkLoggedIn: String?): Any? {
    Intrinsics.f(bundle, constant)
    Intrinsics.f(containsUser, isRole)
    // bundle!! throws NullPointerException on a null bundle. A missing key returns null.
    return bundle!!.get(checkLoggedIn)
}

fun Activity.setParentLayoutBackground(resouceId: Int, layout: LinearLayout) {
    layout.setBackgroundColor(this.resources.getColor(resouceId))
}

/**
 * For example, value 2, factor 3, base 10 and scale 0.5 give (10 - 6) * 0.5 = 2.
 */
fun subtractProductAndScale(value: Float, factor: Float, base: Float, scale: Float): Float {
    return (base - value * factor) * scale
}

fun Activity.setTextViewTextColor(textId: Int, textView: TextView) {
    textView.setTextColor(this.resources.getColor(textId))
}

fun enterTwiceAndRead(composer: i_2, first: Int, second: Int): Any? {
    composer.e(first)
    composer.e(second)
    return composer.f()
}

fun Activity.setTextViewBackground(textId: Int, textView: TextView) {
    textView.background = this.resources.getDrawable(textId)
}

/**
 * An offset of 1 returns the last element. An offset of 0, or one above size, throws
 * IndexOutOfBoundsException.
 */
fun <T> getFromEnd(list: ArrayList<T>, offset: Int): T = list[list.size - offset]

/**
 * A non-numeric or null cell throws NumberFormatException. Surrounding spaces are not trimmed, so
 * " 5" also throws.
 */
fun getIntFromCursor(cursor: Cursor, column: Int): Int = Integer.parseInt(cursor.getString(column))

fun appendStringResToString(activity: Activity, stringRes: Int, builder: StringBuilder): String {
    builder.append(activity.getString(stringRes))
    return builder.toString()
}

fun Activity.setTextViewText(textId: Int, textView: TextView) {
    textView.setText(this.resources.getString(textId))
}

// Same whitespace rule as java.lang.String.trim()
fun getEditTextString(editText: EditText): String = editText.text.toString().trim { it <= ' ' }

fun appendStringRes(activity: Activity, stringRes: Int, builder: StringBuilder, suffix: String?) {
    builder.append(activity.getString(stringRes))
    // A null suffix is appended as the text "null".
    builder.append(suffix)
}

fun appendRecyclerViewToString(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.D())
    return builder.toString()
}

fun Context.setTextViewText(textId: Int, textView: TextView) {
    textView.text = this.resources.getString(textId)
}

fun appendJobToString(job: x1, builder: StringBuilder): String {
    builder.append(job.K0())
    builder.append(job.y())
    return builder.toString()
}

fun appendContextStringRes(context: Context, stringRes: Int, builder: StringBuilder, suffix: String?) {
    builder.append(context.getString(stringRes))
    builder.append(suffix)
}

/**
 * For example, String::class.java with ": " and "!" gives "String: String!".
 */
fun appendClassNameTwiceToString(type: Class<*>, builder: StringBuilder, middle: String?, end: String?): String {
    builder.append(type.simpleName)
    builder.append(middle)
    builder.append(type.simpleName)
    builder.append(end)
    return builder.toString()
}

fun setAnimation(viewToAnimate: ImageView, alpha: Float, translationY: Float, duration: Long) {
    viewToAnimate.animate().alpha(alpha).translationY(translationY).setDuration(duration)
}

/**
 * A null text becomes "null", so (null, 7) gives "null7".
 */
fun concatInt(text: String?, number: Int): String = "$text$number"

fun checkAllNotNull(first: e_2?, firstMessage: String?, second: e2?, secondMessage: String?, third: v1?, thirdMessage: String?) {
    Intrinsics.f(first, firstMessage)
    Intrinsics.f(second, secondMessage)
    Intrinsics.f(third, thirdMessage)
}

fun concatIntChar(text: String?, number: Int, suffix: Char): String = "$text$number$suffix"

/**
 * closeGroupsAndGet runs this same K, K, L, K, K sequence before reading v, so keep the two in
 * step.
 */
fun closeGroups(composer: i_2) {
    composer.K()
    composer.K()
    composer.L()
    composer.K()
    composer.K()
}

fun concatIntString(text: String?, number: Int, suffix: String?): String = "$text$number$suffix"

fun enterThrice(composer: i_2, first: Int, second: Int, third: Int) {
    composer.e(first)
    composer.e(second)
    composer.e(third)
}

/**
 * Uses the raw float bits, so 0.0f and -0.0f hash differently. For example, 1.0f with seed 0 and
 * multiplier 1 gives 1065353216. Larger products wrap silently.
 */
fun combineFloatHash(value: Float, seed: Int, multiplier: Int): Int = (value.toBits() + seed) * multiplier

fun startNode(composer: i_2, checked: i_2?, message: String?, companion: g_2.a?) {
    composer.s()
    Intrinsics.f(checked, message)
    Objects.requireNonNull(companion)
}

fun concatIntStringInt(text: String?, first: Int, middle: String?, second: Int): String = "$text$first$middle$second"

fun RecyclerView.setDefaultItemAnimator() {
    this.itemAnimator = d.c0.b.g_2()
}

fun concatIntStringIntChar(text: String?, first: Int, middle: String?, second: Int, suffix: Char): String =
    "$text$first$middle$second$suffix"

/**
 * The text is parsed as-is, so " 12" throws NumberFormatException. For example, "12" with amount 3
 * gives 15.
 */
fun addToTextViewNumber(view: TextView, amount: Int): Int = Integer.parseInt(view.text.toString()) + amount

fun concatIntStringIntString(text: String?, first: Int, middle: String?, second: Int, suffix: String?): String =
    "$text$first$middle$second$suffix"

fun DashboardActivity.setActionbarTitleColor(colorId: Int, textView: TextView) {
    textView.setTextColor(this.resources.getColor(colorId))
}

fun concatLong(text: String?, number: Long): String = "$text$number"

fun MarketDetailsActivity.setTextViewBackgroundDrawable(drawableId: Int, textView: TextView) {
    textView.background = this.resources.getDrawable(drawableId)
}

fun concatLongString(text: String?, number: Long, suffix: String?): String = "$text$number$suffix"

fun FragmentDeliveriesCurrentOrders.setActionbarTitleColor(colorId: Int, textView: TextView) {
    textView.setTextColor(this.resources.getColor(colorId))
}

fun concatUri(text: String?, uri: Uri?): String = "$text$uri"

fun registerProviders(registry: b_2, firstType: Class<*>, firstProvided: Class<*>, secondType: Class<*>, secondProvided: Class<*>) {
    registry.register(firstType).provides(firstProvided)
    registry.register(secondType).provides(secondProvided)
}

fun concatFragment(text: String?, fragment: Fragment?, suffix: String?): String = "$text$fragment$suffix"

fun logDebug(message: String?, number: Int, tag: String?) {
    Log.d(tag, "$message$number")
}

fun concatObject(text: String?, value: Any?): String = "$text$value"

fun setConcatenatedText(first: String?, second: String?, view: TextView) {
    view.text = "$first$second"
}

fun concatViaBuilder(prefix: String, suffix: String?): String = StringBuilder(prefix).append(suffix).toString()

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
 * Uses the system display metrics rather than a context's, so per-context overrides are ignored.
 * For example, 8 dip at density 2.0 passes 16f to l.s.b_2.c.
 */
fun applyDimensionRounded(unit: Int, value: Float): Int {
    return l.s.b_2.c(TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics))
}

fun appendAndShowMessage(builder: StringBuilder, first: String?, second: String?, third: String?, activity: Activity) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    m1.V(activity, builder.toString())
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
 * The angle is in radians. For example, PI / 2 with amplitude 3 and offset 1 gives 4.0.
 */
fun sineWave(angle: Double, amplitude: Double, offset: Double): Double = Math.sin(angle) * amplitude + offset

fun concatFiveStrings(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String =
    "$first$second$third$fourth$fifth"

/**
 * For example, value 5, origin 1, scale 2 and offset 3 give 11.
 */
fun offsetScaled(value: Float, origin: Float, scale: Float, offset: Float): Float = (value - origin) * scale + offset

fun concatType(text: String?, type: Type?): String = "$text$type"

/**
 * A null or non-numeric text throws NumberFormatException. For example, "7" with amount 1 gives 8.
 */
fun addToNumberString(text: String?, amount: Int): Int = Integer.parseInt(text) + amount

fun concatList(text: String?, list: List<*>?): String = "$text$list"

/**
 * Clears before adding, so passing target itself as first or second contributes no elements.
 */
fun <T> replaceWithBoth(target: ArrayList<T>, first: ArrayList<out T>, second: ArrayList<out T>) {
    target.clear()
    target.addAll(first)
    target.addAll(second)
}

fun appendFloatCharToString(builder: StringBuilder, value: Float, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Compares case-insensitively against the string for the activity's current configuration.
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
 * Only text is lowercased, using the default locale (the Turkish "I" maps differently). The query
 * is compared as given, so it should already be lower case.
 */
fun lowercaseContains(text: String, query: String): Boolean = text.lowercase(Locale.getDefault()).contains(query)

fun appendIntegerStringToString(builder: StringBuilder, value: Int?, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * For example, "a" hashes to 97, so seed 0 and multiplier 31 give 3007. Overflow wraps without
 * error.
 */
fun combineStringHash(text: String, seed: Int, multiplier: Int): Int = (text.hashCode() + seed) * multiplier

fun appendStringCharToString(builder: StringBuilder, text: String?, suffix: Char): String {
    builder.append(text)
    builder.append(suffix)
    return builder.toString()
}

/**
 * The list hash depends on element order, so [1, 2] and [2, 1] combine differently.
 */
fun combineListHash(list: List<*>, seed: Int, multiplier: Int): Int = (list.hashCode() + seed) * multiplier

/**
 * Multiplies before the integer division, which truncates toward zero. For example, 7 * 3 / 2 + 1
 * = 11. The product can overflow before it is divided.
 */
fun multiplyDivideAdd(value: Int, multiplier: Int, divisor: Int, offset: Int): Int = value * multiplier / divisor + offset

fun combineWithValueHash(value: Long, seed: Int, multiplier: Int): Long = m_2.o(multiplier, h_2.d(value) + seed)

fun appendTwoToString(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

/**
 * With a non-null root, the view is attached and root itself is returned. With a null root, the
 * inflated view is returned. Theming comes from parent's context.
 */
fun inflateInto(parent: ViewGroup, layoutRes: Int, root: ViewGroup?): View =
    LayoutInflater.from(parent.context).inflate(layoutRes, root)

fun appendThreeToString(builder: StringBuilder, first: String?, second: String?, third: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

fun inflateLayout(parent: ViewGroup, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    LayoutInflater.from(parent.context).inflate(layoutRes, root, attachToRoot)

fun appendFourToString(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}

fun createScopedHolder(scope: d0, composer: i_2): x {
    val holder = x(scope)
    composer.G(holder)
    return holder
}

fun appendBooleanCharToString(builder: StringBuilder, value: Boolean, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun closeGroupsAndGet(composer: i_2): d.g.d.x1? {
    composer.K()
    composer.K()
    composer.L()
    composer.K()
    composer.K()
    return composer.v()
}

fun appendBooleanStringToString(builder: StringBuilder, value: Boolean, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * The steps run in a fixed order: s, the checks, the four j2.A calls, then h. A null companion
 * throws NullPointerException before its matching j2.A call runs.
 */
fun setUpLayoutNode(
    composer: i_2, checked: i_2?, checkedMessage: String?, companion: g_2.a?,
    firstTarget: i_2, firstValue: h0, firstSetter: Function2<g_2, h0, Unit>, secondCompanion: g_2.a?,
    secondTarget: i_2, secondValue: c_2, secondSetter: Function2<g_2, c_2, Unit>, thirdCompanion: g_2.a?,
    thirdTarget: i_2, thirdValue: l_2, thirdSetter: Function2<g_2, l_2, Unit>, fourthCompanion: g_2.a?,
    fourthTarget: i_2, fourthValue: m2, fourthSetter: Function2<g_2, m2, Unit>,
    lastChecked: i_2?, lastMessage: String?, updaterComposer: i_2
): z1<Any?> {
    composer.s()
    Intrinsics.f(checked, checkedMessage)
    Objects.requireNonNull(companion)
    j2.A(firstTarget, firstValue, firstSetter)
    Objects.requireNonNull(secondCompanion)
    j2.A(secondTarget, secondValue, secondSetter)
    Objects.requireNonNull(thirdCompanion)
    j2.A(thirdTarget, thirdValue, thirdSetter)
    Objects.requireNonNull(fourthCompanion)
    j2.A(fourthTarget, fourthValue, fourthSetter)
    composer.h()
    Intrinsics.f(lastChecked, lastMessage)
    return z1<Any?>(updaterComposer)
}

fun appendPositionToString(parser: XmlPullParser, builder: StringBuilder, suffix: String?): String {
    builder.append(parser.positionDescription)
    builder.append(suffix)
    return builder.toString()
}

fun finishLayoutNode(
    composer: i_2, value: m2, setter: Function2<g_2, m2, Unit>,
    checked: i_2?, message: String?, updaterComposer: i_2
): z1<Any?> {
    j2.A(composer, value, setter)
    composer.h()
    Intrinsics.f(checked, message)
    return z1<Any?>(updaterComposer)
}

fun formatChecked(args: Array<Any?>, count: Int, format: String, message: String?): String {
    // Only the first count args are used. A count above args.size pads with nulls, and a negative
    // count throws NegativeArraySizeException. The default locale applies.
    val formatted = String.format(format, *Arrays.copyOf(args, count))
    Intrinsics.e(formatted, message)
    return formatted
}

/**
 * Dividing by zero gives Infinity or NaN rather than throwing. For example, (6 - 2) / 2 + 1 = 3.
 */
fun offsetDivided(value: Float, origin: Float, divisor: Float, offset: Float): Float = (value - origin) / divisor + offset

fun newBuilderWithChar(first: Char): StringBuilder = StringBuilder().append(first)

fun createCheckedEntry(value: String?, message: String?, key: String?): d_2.a<Any?> {
    Intrinsics.f(value, message)
    return d_2.a<Any?>(key)
}

fun newBuilderWith(text: String?): StringBuilder = StringBuilder().append(text)

fun loadResource(resource: Int, manager: k_2): g.d.a.s.a<*> = manager.o(resource).c()

fun newBuilderWithNumber(text: String?, number: Int, suffix: String?): StringBuilder =
    StringBuilder().append(text).append(number).append(suffix)

fun loadResourceWith(resource: Int, manager: k_2, option: Int): g.d.a.s.a<*> = manager.o(resource).q(option)

fun combineLongHash(value: Long, seed: Int, multiplier: Int): Int = (u_2.i(value) + seed) * multiplier

/**
 * The wrapper is read before the parcel is recycled. The parcel must not be used after this call.
 */
fun readObjectWrapperAndRecycle(parcel: Parcel): IObjectWrapper? {
    val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    parcel.recycle()
    return wrapper
}

fun newBuilderWithTwoNumbers(text: String?, first: Int, middle: String?, second: Int, suffix: String?): StringBuilder =
    StringBuilder().append(text).append(first).append(middle).append(second).append(suffix)

fun addMarkerWithIcon(iconRes: Int, options: MarkerOptions, map: GoogleMap): Marker? =
    map.addMarker(options.icon(BitmapDescriptorFactory.fromResource(iconRes)))

fun newBuilderWithTwo(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

fun markerAt(position: LatLng): MarkerOptions = MarkerOptions().position(position)

fun newBuilderWithThree(first: String?, second: String?, third: String?): StringBuilder =
    StringBuilder().append(first).append(second).append(third)

fun buildProtobufField(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor =
    builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()

fun newBuilderWithFive(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder =
    StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)

fun createSurveyUiColors(firstColor: String, secondColor: String, mask: Int, marker: DefaultConstructorMarker?): SurveyUiColors =
    SurveyCustomization(firstColor, secondColor).toSurveyUiColors()

/**
 * Negative values print as unsigned: -1 gives "ffffffff", and 255 gives "ff".
 */
fun appendHex(value: Int, builder: StringBuilder, suffix: String?) {
    builder.append(Integer.toHexString(value))
    builder.append(suffix)
}

/**
 * For example, (10 - 3 + 1) * 2 = 16. The Int arithmetic wraps on overflow.
 */
fun shiftAndMultiply(value: Int, subtrahend: Int, addend: Int, multiplier: Int): Int? =
    (value - subtrahend + addend) * multiplier

fun setLinearLayoutManager(orientation: Int, reverse: Boolean, recyclerView: RecyclerView) {
    recyclerView.layoutManager = LinearLayoutManager(orientation, reverse)
}
