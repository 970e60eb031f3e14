package image.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * A [Transition] that just sets the final drawable.
 */
class NoTransition(
    private val target: Target,
    private val result: ImageResult
) : Transition {

    /**
     * Sets the result's drawable with no animation. Result types other than SuccessResult and ErrorResult are
     * ignored.
     */
    override fun transition() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class NoTransitionFactory : Transition.TransitionFactory {

        override fun build(target: Target, result: ImageResult): Transition {
            return NoTransition(target, result)
        }

        /**
         * Instances hold no state, so all are equal. The hash comes from the class, which keeps it
         * consistent with equals.
         */
        override fun equals(other: Any?) = other is NoTransitionFactory

        override fun hashCode() = NoTransitionFactory::class.java.hashCode()
    }
}
