/*
 * Shows a Balloon tooltip under an anchor view in a CheckoutFragment when run. It returns at once
 * if the fragment is no longer added. Otherwise it styles a balloon with a dimming overlay, shows
 * it with the tooltip_layout text, and wires the "got it" button to close the balloon.
 * CheckoutHolder receives the dismiss event.
 */
package app.checkout

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.melvalin.client.R
import com.skydoves.balloon.Balloon
import androidx.core.content.ContextCompat
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.overlay.BalloonOverlayRect

class TooltipRunnable(
    val fragment: CheckoutFragment,
    val anchor: View
) : Runnable {

    override fun run() {

        // requireContext throws once the fragment is detached, so a run that arrives late has to
        // stop here.
        if (!fragment.isAdded) return

        val builder = Balloon.Builder(fragment.requireContext())
        builder.setWidthRatio(0.8f)
        builder.setHeight(Int.MIN_VALUE)
        builder.setTextSize(14.0f)
        builder.setAlpha(0.95f)
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setArrowSize(15)
        builder.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.tooltipColor))
        builder.setPadding(15)
        // 12dp
        builder.setCornerRadius(12.0f)
        builder.setIsVisibleOverlay(true)
        builder.setDismissWhenOverlayClicked(true)
        builder.setOverlayShape(BalloonOverlayRect)
        builder.setOverlayColor(ContextCompat.getColor(fragment.requireContext(), R.color.overlayColor))
        builder.setBalloonAnimation(BalloonAnimation.FADE)
        // Tying the balloon to the fragment's lifecycle lets the library dismiss it when the
        // fragment is destroyed.
        builder.setLifecycleOwner(fragment)
        builder.setLayout(R.layout.tooltip_layout)
        val balloon = builder.build()

        balloon.setOnBalloonDismissListener(CheckoutHolder(fragment))
        // The !! throws if tooltip_layout lacks either id.
        val gotItTooltip = balloon.getContentView().findViewById<AppCompatTextView>(R.id.textValue)!!
        val gotItButton = balloon.getContentView().findViewById<AppCompatTextView>(R.id.gotItButton)!!
        // Positions the balloon below the anchor, offset 50 along x and 0 along y.
        balloon.showAlignBottom(anchor, 50, 0)
        gotItTooltip.setText(R.string.you_can_now_schedule_your_deliveries_for_later)
        gotItButton.setOnClickListener(BalloonDismissListener(balloon))

    }
}
