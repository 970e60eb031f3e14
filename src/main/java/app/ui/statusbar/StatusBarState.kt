/*
 * Supplies a darkening transform and a composable that gives a StatusBarSetter for the current
 * window. The window comes from an enclosing dialog if there is one, else from the first Activity
 * found by unwrapping the view's context. The controller is remembered, so recomposition reuses it
 * until the view or the window changes.
 */
package app.ui.statusbar

import android.app.Activity
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Black at 30% opacity, laid over a color to darken it.
 */
val scrimColor = Color(0f, 0f, 0f, 0.3f, ColorSpaces.Srgb)

/**
 * Laying the scrim over white gives 0.7 in each channel, for example.
 */
val colorTransform: (Color) -> Color = { color ->

    val scrimmedColor =
        scrimColor.compositeOver(color)

    scrimmedColor
}

@Composable
fun rememberSystemBarsController(
    // The window of an enclosing dialog, else the one of the hosting activity
    window: Window? = LocalView.current.run {
        (parent as? DialogWindowProvider)?.window
            ?: context.run {
                var context_ = this
                // Follows baseContext through the wrappers; if no Activity turns up, the window is
                // null and the controller does nothing.
                while (context_ is ContextWrapper) {
                    if (context_ is Activity) return@run context_.window
                    context_ = context_.baseContext
                }

                return@run null
            }
    }
): StatusBarSetter {
    val view = LocalView.current
    // A new controller is made only when the view or the window changes.
    return remember(view, window) {
        SystemBarsController(
            view = view,
            window = window
        )
    }
}
