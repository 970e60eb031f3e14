package app.checkout

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.melvalin.client.R
import com.skydoves.balloon.Balloon
import d.k.c.a
import g.q.a.e0.d_2
import g.q.a.f_2
import g.q.a.i_2
import g.q.a.o_2
import g.q.a.p_2
import g.q.a.t_2

class TooltipRunnable(
    val fragment: CheckoutFragment,
    val anchor: View
) : Runnable {

    override fun run() {

        // The runnable can fire after the fragment is detached, and requireContext would then
        // throw IllegalStateException.
        if (!fragment.isAdded) return

        val builder = Balloon.a(fragment.requireContext())
        builder.d = 0.8f
        builder.c(Int.MIN_VALUE)
        builder.x = 14.0f
        builder.o = 0.95f
        builder.p = i_2.ALIGN_ANCHOR
        builder.b(15)
        builder.t = a.getColor(builder.a_4, R.color.tooltipColor)
        builder.d(15)
        // 12dp
        builder.u = TypedValue.applyDimension(1, 12.0f, Resources.getSystem().displayMetrics)
        builder.H = true
        builder.N = true
        builder.J = d_2.a
        builder.I = a.getColor(builder.a_4, R.color.overlayColor)
        builder.S = p_2.FADE
        builder.P = fragment
        builder.G = R.layout.tooltip_layout
        val balloon = Balloon(builder.a_4, builder, null)

        balloon.q.setOnDismissListener(f_2(balloon, CheckoutHolder(fragment)))
        // Both views are looked up in the content built from tooltip_layout; a missing id makes
        // the calls below throw.
        val gotItTooltip = balloon.g().findViewById<AppCompatTextView>(R.id.textValue)
        val gotItButton = balloon.g().findViewById<AppCompatTextView>(R.id.gotItButton)
        // Shown before the text and click listener are set.
        balloon.m(t_2(anchor, null, o_2.BOTTOM, 50, 0, null, 34))
        gotItTooltip.setText(R.string.you_can_now_schedule_your_deliveries_for_later)
        gotItButton.setOnClickListener(BalloonDismissListener(balloon))

    }
}
