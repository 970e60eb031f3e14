package image.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * Passes the target's current drawable and data from the result into a CrossfadeDrawable, then gives the
 * drawable it returns to the target.
 */
class CrossFadeTransition(
    private val target: Target,
    private val result: ImageResult,
    private val durationMillis: Int,
    private val crossFadeEnabled: Boolean
) : Transition {

    init {
        // Zero or negative durations fail at construction with IllegalArgumentException.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is true for every result except a SuccessResult whose isPlaceholderCached flag is set.
        val drawable = coil.drawable.CrossfadeDrawable(
            target.drawable,
            result.drawable,
            result.request.scale,
            durationMillis,
            result !is SuccessResult || !result.isPlaceholderCached,
            crossFadeEnabled
        )

        // This is a statement with no else branch, so a result that is neither SuccessResult nor ErrorResult reaches
        // no callback.
        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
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

        override fun build(target: Target, result: ImageResult): Transition {
            // Only a SuccessResult whose dataSource is not MEMORY_CACHE gets this transition. An ErrorResult, or a SuccessResult
            // from MEMORY_CACHE, goes through NoTransition.
            if (result !is SuccessResult) return NoTransition(target, result)
            if (result.dataSource == coil.decode.DataSource.MEMORY_CACHE) return NoTransition(target, result)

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
