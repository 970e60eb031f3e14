package app.ui.statusbar

import android.view.View
import android.view.Window
import d.g.e.m_2
import d.g.e.r.u_2
import d.k.l.u0

class SystemBarsController(
    val view: View,
    val window: Window?,
) : StatusBarSetter {
    val controller = window?.let { u0(it, view) }

    override fun setStatusBarColor(
        statusBarColor: Long,
        statusBarDarkContentEnabled: Boolean,
        transformColorForLightContent: (u_2) -> u_2
    ) {

        controller?.a?.c(statusBarDarkContentEnabled)

        window?.apply {
            // Dark content that the system can't show gets a darkened color instead
            val color = when {
                // A null controller counts as not confirmed, so the transform also runs then.
                statusBarDarkContentEnabled && controller?.a?.a() != true -> {
                    transformColorForLightContent(u_2(statusBarColor)).j
                }
                else -> statusBarColor
            }

            this.setStatusBarColor(m_2.a3(color))
        }
    }
}
