/*
 * Decodes a BlurHash string into a width by height ARGB_8888 Bitmap. The first character gives the
 * component grid size, the second gives the AC scale, the next four give the average (DC) color,
 * and every later pair gives one AC color. Each pixel sums color times cos(x)·cos(y) over all
 * components in linear light, then converts the sum back to sRGB. decode83 reads the base-83
 * digits. The cosine tables can be kept between calls in the two shared maps.
 */
package app.ui.blurhash

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow

/**
 * Both caches live for the life of the process, and decode writes to them on every call.
 */
object BlurHashDecoder {
    /**
     * Keyed by pixel count times 10 plus component count, e.g. width 32 with 4 components uses
     * key 324.
     */
    @JvmField val cosineCacheX = HashMap<Int, DoubleArray>()
    @JvmField val cosineCacheY = HashMap<Int, DoubleArray>()

    /**
     * set punch < 1 to decrease contrast, > 1 to increase contrast
     */
    fun decode(
        blurHash: String,
        width: Int,
        height: Int,
        punch: Float = 1f,
        useCache: Boolean = false
    ): Bitmap? {
        // Six is the shortest possible hash: one size character, one scale character and four DC
        // characters.
        if (blurHash.length < 6) {
            return null
        }
        val numCompEnc = decode83(blurHash, 0, 1)
        // For example, a size digit of 21 gives numCompX = 21 % 9 + 1 = 4 and numCompY = 21 / 9 +
        // 1 = 3, so the hash must be 4 + 2·12 = 28 characters long.
        val numCompX = (numCompEnc % 9) + 1
        val numCompY = (numCompEnc / 9) + 1
        if (blurHash.length != 4 + 2 * numCompX * numCompY) {
            return null
        }
        val maxValueEnc = decode83(blurHash, 1, 2)
        val realMaxValue = (maxValueEnc + 1) / 166f
        val colors = Array(numCompX * numCompY) { i ->
            if (i == 0) {
                // Four base-83 digits hold a 24-bit RGB value; each channel is converted to linear
                // before use.
                val colorEnc = decode83(blurHash, 2, 6)
                floatArrayOf(
                    srgbToLinear(colorEnc shr 16),
                    srgbToLinear((colorEnc shr 8) and 255),
                    srgbToLinear(colorEnc and 255)
                )
            } else {
                // AC component i sits at characters 4+2i and 5+2i; for example, i = 1 reads
                // characters 6 and 7.
                val from = 4 + i * 2
                val to = from + 2

                val acEnc = decode83(blurHash, from, to)

                val maxAc = realMaxValue * punch

                // acEnc packs three base-19 digits, each centred at 9. For example, 6669 = 18·361
                // + 9·19 + 0 gives r = 1, g = 0 and b = -1.
                val r = (acEnc / 361 - 9) / 9.0f
                val g = (acEnc / 19 % 19 - 9) / 9.0f
                val b = (acEnc % 19 - 9) / 9.0f

                // signed square of each component, scaled by the maximum AC value
                floatArrayOf(
                    Math.copySign(Math.pow(r.toDouble(), 2.0).toFloat(), r) * maxAc,
                    Math.copySign(Math.pow(g.toDouble(), 2.0).toFloat(), g) * maxAc,
                    Math.copySign(Math.pow(b.toDouble(), 2.0).toFloat(), b) * maxAc
                )
            }
        }
        val pixelArray = IntArray(width * height)
        // The cache is read only when useCache is true and an entry exists. Otherwise the table is
        // recomputed during the pixel loop and stored under the key, replacing any old entry.
        // Counts are at most 9, so width·10 + count is unique for each pair.
        val calculateCosX = !useCache || !cosineCacheX.containsKey(width * 10 + numCompX)
        val cosinesX = if (calculateCosX) {
            DoubleArray(width * numCompX).also { cosineCacheX[width * 10 + numCompX] = it }
        } else {
            cosineCacheX[width * 10 + numCompX]!!
        }
        val calculateCosY = !useCache || !cosineCacheY.containsKey(height * 10 + numCompY)
        val cosinesY = if (calculateCosY) {
            DoubleArray(height * numCompY).also { cosineCacheY[height * 10 + numCompY] = it }
        } else {
            cosineCacheY[height * 10 + numCompY]!!
        }

        for (y in 0 until height) {
            for (x in 0 until width) {
                var r = 0f
                var g = 0f
                var b = 0f
                for (j in 0 until numCompY) {
                    for (i in 0 until numCompX) {
                        val cosX = cosine(cosinesX, calculateCosX, i, numCompX, x, width)
                        val basis = (
                                cosine(cosinesY, calculateCosY, j, numCompY, y, height) * cosX
                                ).toFloat()
                        val color = colors[j * numCompX + i]
                        r += color[0] * basis
                        g += color[1] * basis
                        b += color[2] * basis
                    }
                }
                // Pixels are stored row by row, as Bitmap.createBitmap expects.
                pixelArray[width * y + x] =
                    Color.rgb(linearToSrgb(r), linearToSrgb(g), linearToSrgb(b))
            }
        }
        return Bitmap.createBitmap(pixelArray, width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * When fill is true, the cosine is computed and written to the table; when false, it is read
     * back at index component + numComponents·pixel.
     */
    fun cosine(cache: DoubleArray, fill: Boolean, component: Int, numComponents: Int, pixel: Int, size: Int): Double {
        return if (fill) {
            cos(pixel * PI * component / size).also {
                cache[component + numComponents * pixel] = it
            }
        } else {
            cache[component + numComponents * pixel]
        }
    }

    fun srgbToLinear(value: Int): Float {
        // This is the standard sRGB curve: linear below 0.04045, a 2.4 power above it.
        var v = value / 255f
        return if (v <= 0.04045f) {
            v / 12.92f
        } else {
            ((v + 0.055f) / 1.055f).pow(2.4f)
        }
    }

    fun linearToSrgb(value: Float): Int {
        // Clamping maps out-of-range sums to 0 or 255, and the + 0.5 rounds to the nearest channel
        // value.
        val v = value.coerceIn(0f, 1f)
        return if (v <= 0.0031308f) {
            v * 12.92f
        } else {
            1.055f * v.pow(1 / 2.4f) - 0.055f
        }
            .times(255f).plus(0.5f).toInt()
    }

    fun decode83(source: String, from: Int, to: Int): Int {
        var result = 0
        for (i in from until to) {
            // A character outside the alphabet is skipped rather than rejected, so it shortens the
            // number instead of failing.
            val index = characterIndexMap[source[i]] ?: -1
            if (index != -1) {
                result = result * 83 + index
            }
        }
        return result
    }

    /**
     * 10 digits, 52 letters and 21 symbols make the 83 base-83 digits; each character's position
     * in this list is its digit value.
     */
    @JvmField val characterIndexMap: Map<Char, Int> = ('0'..'9')
        .plus('A'..'Z')
        .plus('a'..'z')
        .plus('#')
        .plus('$')
        .plus('%')
        .plus('*')
        .plus('+')
        .plus(',')
        .plus('-')
        .plus('.')
        .plus(':')
        .plus(';')
        .plus('=')
        .plus('?')
        .plus('@')
        .plus('[')
        .plus(']')
        .plus('^')
        .plus('_')
        .plus('{')
        .plus('|')
        .plus('}')
        .plus('~')
        .mapIndexed { i: Int, c: Char -> c to i }
        .associate { it }
}
