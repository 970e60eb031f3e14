package image.transition

import f.v.f_2
import f.v.j_2
import f.v.q_2

/**
 * Passes the target's current drawable and data from the result into f.o.a, then gives the
 * drawable it returns to the target.
 */
class CrossFadeTransition(
    private val target: Target,
    private val result: j_2,
    private val durationMillis: Int,
    private val crossFadeEnabled: Boolean
) : Transition {

    init {
        // Zero or negative durations fail at construction with IllegalArgumentException.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is true for every result except a q_2 whose g flag is set.
        val drawable = f.o.a(
            target.drawable,
            result.a(),
            result.b().C,
            durationMillis,
            result !is q_2 || !result.g,
            crossFadeEnabled
        )

        // This is a statement with no else branch, so a result that is neither q_2 nor f_2 reaches
        // no callback.
        when (result) {
            is q_2 -> target.onSuccess(drawable)
            is f_2 -> target.onError(drawable)
        }
    }

    /**
     * JvmOverloads gives Java callers no-arg, duration-only and full constructors. The defaults
     * are 100 ms with the flag off.
     */
    class CrossFadeFactory @JvmOverloads constructor(
        private val durationMillis: Int = 100,
        private val crossFadeEnabled: Boolean = false
    ) : Transition.TransitionFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun build(target: Target, result: j_2): Transition {
            // Only a q_2 whose c is not MEMORY_CACHE gets this transition. An f_2 result, or a q_2
            // from MEMORY_CACHE, goes through NoTransition.
            if (result !is q_2) return NoTransition(target, result)
            if (result.c == f.m.d_2.MEMORY_CACHE) return NoTransition(target, result)

            return CrossFadeTransition(
                target = target,
                result = result,
                durationMillis = durationMillis,
                crossFadeEnabled = crossFadeEnabled
            )
        }

        /**
         * Factories with the same duration and flag compare equal, so they can be used in place of
         * each other.
         */
        override fun equals(other: Any?): Boolean {
            return this === other ||
                    other is CrossFadeFactory &&
                    durationMillis == other.durationMillis &&
                    crossFadeEnabled == other.crossFadeEnabled
        }

        /**
         * On the JVM, false hashes to 1237, so the defaults give 31 * 100 + 1237 = 4337.
         */
        override fun hashCode() = 31 * durationMillis + crossFadeEnabled.hashCode()

    }
}
