package image.transition

import android.graphics.drawable.Drawable

/**
 * Adds the drawable read by CrossFadeTransition as its starting image. The drawable may be null.
 */
interface Target : coil.target.Target {

    /** The current [Drawable] of the target. */
    val drawable: Drawable?
}
