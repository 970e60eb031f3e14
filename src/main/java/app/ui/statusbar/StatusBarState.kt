package app.ui.statusbar

import android.app.Activity
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import d.g.e.f0.q_2
import d.g.e.m_2
import d.g.e.r.c1.d_2
import d.g.e.r.u_2
import d.g.e.x.b0

/**
 * Built from components 0, 0, 0 and 0.3; colorTransform combines it with each color it receives.
 */
val scrimColor = m_2.b(0f, 0f, 0f, 0.3f, d_2.f)

val colorTransform: (u_2) -> u_2 = { color ->

    val scrimmedColor =
        m_2.o0(scrimColor, color.j)

    u_2(scrimmedColor)
}

@Composable
fun rememberSystemBarsController(
    // The window of an enclosing dialog, else the one of the hosting activity
    window: Window? = b0.f_4.current.run {
        (parent as? q_2)?.window_2
            ?: context.run {
                var context_ = this
                // Walks the ContextWrapper chain to the first Activity; yields null if the chain
                // ends without one.
                while (context_ is ContextWrapper) {
                    if (context_ is Activity) return@run context_.window
                    context_ = context_.baseContext
                }

                return@run null
            }
    }
): StatusBarSetter {
    val view = b0.f_4.current
    // Keyed on view and window, so a new controller is built only when either changes.
    return remember(view, window) {
        SystemBarsController(
            view = view,
            window = window
        )
    }
}
