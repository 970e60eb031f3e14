/*
 * Wraps short, fixed call sequences on the objects passed in: composer calls in set orders,
 * argument checks through Intrinsics and Objects.requireNonNull, a protobuf field descriptor, and
 * survey colors built from the Intercom survey model. JvmName and JvmMultifileClass make these
 * top-level functions static members of one ViewHelper facade class that other files also
 * contribute to. The functions keep no state of their own. Every value comes in as a parameter and
 * leaves as the return value or through the objects that were passed in. Where one function
 * repeats another's call order, the two must change together.
 */
@file:JvmName("ViewHelper")
@file:JvmMultifileClass

package app.ui.helpers

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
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
import g.p.d.t.b_2
import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.survey.model.SurveyCustomization
import io.intercom.android.sdk.survey.toSurveyUiColors
import j.b.x1
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.jvm.internal.Intrinsics
import m.a.d0
import java.util.Arrays
import java.util.Objects

// Helpers of ViewHelper that reach Compose and other code through obfuscated short names
// (d.g.*, g.p ServiceBuilder, j.b/m.a coroutines, firebase encoders, the Intercom survey). No
// caller uses them; they stay here, out of the build, until those names are mapped.

fun getBundleValue(bundle: Bundle?, constant: String?, containsUser: String?, isRole: String?, checkLoggedIn: String?): Any? {
    Intrinsics.f(bundle, constant)
    Intrinsics.f(containsUser, isRole)
    // bundle!! throws NullPointerException on a null bundle. A missing key returns null.
    return bundle!!.get(checkLoggedIn)
}

/**
 * Calls e with first and then with second, then returns whatever f gives, so the result reflects
 * composer after both calls in that order.
 */
fun enterTwiceAndRead(composer: i_2, first: Int, second: Int): Any? {
    composer.e(first)
    composer.e(second)
    return composer.f()
}

/**
 * Appends what view.D() gives after any text already in builder and returns the whole builder
 * text, so earlier contents stay in front.
 */
fun appendRecyclerViewToString(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.D())
    return builder.toString()
}

/**
 * Appends K0() and then y() of the job, in that order, after the builder's existing text.
 */
fun appendJobToString(job: x1, builder: StringBuilder): String {
    builder.append(job.K0())
    builder.append(job.y())
    return builder.toString()
}

/**
 * Each value is checked with its own message, from first to third. If one call throws, the later
 * checks do not run.
 */
fun checkAllNotNull(first: e_2?, firstMessage: String?, second: e2?, secondMessage: String?, third: v1?, thirdMessage: String?) {
    Intrinsics.f(first, firstMessage)
    Intrinsics.f(second, secondMessage)
    Intrinsics.f(third, thirdMessage)
}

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

/**
 * Three calls of e in the order given. Unlike enterTwiceAndRead, nothing is read back.
 */
fun enterThrice(composer: i_2, first: Int, second: Int, third: Int) {
    composer.e(first)
    composer.e(second)
    composer.e(third)
}

/**
 * s runs before the checks, so it has already run even when requireNonNull then throws on a null
 * companion.
 */
fun startNode(composer: i_2, checked: i_2?, message: String?, companion: g_2.a?) {
    composer.s()
    Intrinsics.f(checked, message)
    Objects.requireNonNull(companion)
}

/**
 * Fragment.resources needs an attached fragment and throws IllegalStateException otherwise. A
 * colorId that is not a color resource throws Resources.NotFoundException.
 */
fun FragmentDeliveriesCurrentOrders.setActionbarTitleColor(colorId: Int, textView: TextView) {
    textView.setTextColor(this.resources.getColor(colorId))
}

/**
 * The two registrations run in the order given, and each pairs a type with the class passed as its
 * provided one.
 */
fun registerProviders(registry: b_2, firstType: Class<*>, firstProvided: Class<*>, secondType: Class<*>, secondProvided: Class<*>) {
    registry.register(firstType).provides(firstProvided)
    registry.register(secondType).provides(secondProvided)
}

/**
 * Uses the system display metrics rather than a context's, so per-context overrides are ignored.
 * For example, 8 dip at density 2.0 passes 16f to l.s.b_2.c.
 */
fun applyDimensionRounded(unit: Int, value: Float): Int {
    return l.s.b_2.c(TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics))
}

/**
 * Sums h_2.d(value) and seed, then passes multiplier first and that sum second to m_2.o.
 */
fun combineWithValueHash(value: Long, seed: Int, multiplier: Int): Long = m_2.o(multiplier, h_2.d(value) + seed)

/**
 * The same holder instance goes to composer.G and back to the caller, so both refer to one object.
 */
fun createScopedHolder(scope: d0, composer: i_2): x {
    val holder = x(scope)
    composer.G(holder)
    return holder
}

/**
 * The result type is nullable, so callers must handle a null from v.
 */
fun closeGroupsAndGet(composer: i_2): d.g.d.x1? {
    composer.K()
    composer.K()
    composer.L()
    composer.K()
    composer.K()
    return composer.v()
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
    // lastChecked is checked only after h has run, so a failure here comes after all four values
    // were already handed to j2.A.
    Intrinsics.f(lastChecked, lastMessage)
    // The returned z1 wraps updaterComposer, which need not be the composer the steps above ran
    // on.
    return z1<Any?>(updaterComposer)
}

/**
 * Runs the tail of setUpLayoutNode for a single value: the same j2.A, h, check and z1 steps, but
 * with composer itself as the j2.A target.
 */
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
    // An invalid format string throws IllegalFormatException inside String.format, before this
    // check is reached.
    Intrinsics.e(formatted, message)
    return formatted
}

/**
 * value is checked first. The new d_2.a is built from key alone, so neither value nor message
 * reaches it.
 */
fun createCheckedEntry(value: String?, message: String?, key: String?): d_2.a<Any?> {
    Intrinsics.f(value, message)
    return d_2.a<Any?>(key)
}

/**
 * Int arithmetic that wraps on overflow instead of throwing. For example, if u_2.i(value) is 3,
 * seed is 2 and multiplier is 31, the result is (3 + 2) * 31 = 155.
 */
fun combineLongHash(value: Long, seed: Int, multiplier: Int): Int = (u_2.i(value) + seed) * multiplier

/**
 * Puts a protobuf tag on the field through AtProtobuf and returns the finished descriptor. The
 * builder passed in is built by this call.
 */
fun buildProtobufField(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor =
    builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()

/**
 * Builds a SurveyCustomization from the two colors in the order given and converts it with
 * toSurveyUiColors.
 */
fun createSurveyUiColors(firstColor: String, secondColor: String, mask: Int, marker: DefaultConstructorMarker?): SurveyUiColors =
    SurveyCustomization(firstColor, secondColor).toSurveyUiColors()
