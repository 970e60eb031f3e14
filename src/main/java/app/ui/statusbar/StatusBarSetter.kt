package app.ui.statusbar

import d.g.e.r.u_2

interface StatusBarSetter {

    /**
     * Applies the color; the callback supplies a replacement when dark content is asked for but
     * not confirmed.
     */
    fun setStatusBarColor(
        statusBarColor: Long,
        statusBarDarkContentEnabled: Boolean,
        transformColorForLightContent: (u_2) -> u_2
    )
}
