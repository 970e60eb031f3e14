/*
 * Sets the status bar color and picks dark or light status bar icons.
 */
package app.ui.statusbar

import androidx.compose.ui.graphics.Color

interface StatusBarSetter {

    fun setStatusBarColor(
        statusBarColor: Long,
        statusBarDarkContentEnabled: Boolean,
        transformColorForLightContent: (Color) -> Color
    )
}
