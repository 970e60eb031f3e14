package image.transition

import coil.request.ImageResult

interface Transition {

    /** Set the final [Drawable] on the target and animate it if applicable. */
    fun transition()

    /**
     * Creates [Transition] instances.
     */
    fun interface TransitionFactory {

        // Chooses the Transition that delivers this result to this target.
        fun build(target: Target, result: ImageResult): Transition

        companion object {

            /**
             * A shared instance. JvmField exposes it to Java as a static field.
             */
            @JvmField val NO_TRANSITION: TransitionFactory = NoTransition.NoTransitionFactory()
        }
    }
}
