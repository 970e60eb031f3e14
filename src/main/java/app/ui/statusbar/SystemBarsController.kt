/*
 * Sets status bar icon contrast and color through WindowInsetsControllerCompat and the Window.
 * statusBarColor holds the packed bits of a Compose Color inside a Long. If dark icons are
 * requested but the controller does not report light-appearance status bars afterwards, the color
 * goes through the given transform instead.
 */
package app.ui.statusbar

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

class SystemBarsController(
    val view: View,
    val window: Window?,
) : StatusBarSetter {
    /**
     * This is null when there is no window, and then setStatusBarColor changes nothing.
     */
    val controller = window?.let { WindowInsetsControllerCompat(it, view) }

    override fun setStatusBarColor(
        statusBarColor: Long,
        statusBarDarkContentEnabled: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {

        controller?.isAppearanceLightStatusBars = statusBarDarkContentEnabled

        window?.apply {
            // Dark content that the system can't show gets a darkened color instead
            val color = when {
                // Reads back the flag set just above, so the transform applies only when that
                // setting did not take effect.
                statusBarDarkContentEnabled && controller?.isAppearanceLightStatusBars != true -> {
                    // Converts the bits to a Color and back through its raw value, so the Long
                    // keeps the same packed format as the input.
                    transformColorForLightContent(Color(statusBarColor.toULong())).value.toLong()
                }
                else -> statusBarColor
            }

            this.setStatusBarColor(Color(color.toULong()).toArgb())
        }
    }
}
