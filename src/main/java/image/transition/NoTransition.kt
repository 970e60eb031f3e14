package image.transition

import f.v.f_2
import f.v.j_2
import f.v.q_2

/**
 * A [Transition] that just sets the final drawable.
 */
class NoTransition(
    private val target: Target,
    private val result: j_2
) : Transition {

    /**
     * Sets the result's drawable with no animation. Result types other than q_2 and f_2 are
     * ignored.
     */
    override fun transition() {
        when (result) {
            is q_2 -> target.onSuccess(result.a)
            is f_2 -> target.onError(result.a())
        }
    }

    class NoTransitionFactory : Transition.TransitionFactory {

        override fun build(target: Target, result: j_2): Transition {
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
