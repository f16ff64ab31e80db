package com.valraren.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.valraren.tda.R

object ColorUtils {

    /**
     * Tints the [drawable] by the provided [color].
     *
     * @see DrawableCompat.setTintMode
     * @see DrawableCompat.setTintList
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, @ColorInt color: Int) {
        val colorCsl = ColorStateList.valueOf(color)
        // SRC_IN keeps the drawable's alpha shape and replaces its colours with the tint colour.
        val tintMode = PorterDuff.Mode.SRC_IN
        // Mutates first so the tint does not spread to other drawables that share the same
        // constant state, e.g. ones loaded from the same resource.
        drawable.mutate()
        DrawableCompat.setTintList(drawable, colorCsl)
        DrawableCompat.setTintMode(drawable, tintMode)
    }

    /**
     * Parses a [ColorInt] either from a [colorString] or a [colorResId] resource (dynamically
     * get the color of the resource according to theme).
     *
     * In case [colorString] can't be parsed, [fallbackColor] is returned, or 0 if it is not set.
     * In case of [colorString] and [colorResId] both not set, 0 is returned.
     */
    @ColorInt
    fun parseColor(
        context: Context,
        colorString: String? = null,
        @ColorInt fallbackColor: Int? = null,
        @ColorRes colorResId: Int? = null
    ): Int = when {
        // A null or empty string takes the resource path. Here fallbackColor is ignored, so with
        // no resource the result is 0, which is fully transparent.
        colorString.isNullOrEmpty() ->
            when (colorResId) {
                null -> 0
                else -> ContextCompat.getColor(context, colorResId)
            }
        else -> try {
            // Accepts "#RRGGBB", "#AARRGGBB" and some colour names such as "red". Anything else
            // throws IllegalArgumentException.
            Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            LoggerProvider.getLogger().logError("Parse color: ", e)
            fallbackColor ?: 0
        }
    }

    /**
     * Extension function of [String] to parse hex color.
     */
    fun String?.parseColorOrNull(): Int? {
        // Blank input such as " " returns null without logging. Only non-blank text that fails to
        // parse is logged.
        val color = if (this.isNullOrBlank()) null else this
        color?.let {
            return try {
                Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                LoggerProvider.getLogger().logError("Parse color: ", e)
                return null
            }
        }
        return null
    }

    /**
     * Global search color
     */
    @JvmStatic
    fun getBrandSearchColor(context: Context): Int {
        // The colour is resolved through this context, so that context's theme applies.
        return ContextCompat.getColor(context, R.color.brand_search_colours)
    }

    /**
     * Simple builder for immutable [ColorStateList].
     *
     * @property stateSets An array, where each entry represents a state, and as such must be backed
     * with a color in the same position in [colors] array.
     *
     * @see ColorStateList
     */
    class ColorStateListBuilder private constructor(private val stateSets: Array<IntArray>) {
        /**
         * Holds colors assigned to the corresponding states in [stateSets].
         */
        private val colors = IntArray(stateSets.size)

        /**
         * Convenient setter for [colors] values.
         *
         * @param values An array, where each entry represents a color assigned with the state in [stateSets]
         * on the same position of the [colors] array.
         *
         * @return The same [ColorStateListBuilder] for chained builder call.
         */
        fun setColors(@ColorInt vararg values: Int): ColorStateListBuilder {
            // Each state needs a colour at the same index. A size mismatch throws, so colours are
            // never left at 0.
            if (values.size != stateSets.size) {
                throw IllegalArgumentException("Invalid number of colors given!")
            }
            // Copies into the builder's own array, so later changes to the passed array do not
            // affect it.
            System.arraycopy(values, 0, colors, 0, values.size)
            return this
        }

        /**
         * Uses the colours from the last setColors call. Without that call every state maps to 0.
         */
        fun build() =
            ColorStateList(stateSets, colors)

        companion object {
            /**
             * Constructs the [ColorStateListBuilder] instance.
             *
             * @param stateSets Represents the state, and as such must be backed with a color
             * in the same position in [colors] array.
             */
            @JvmStatic
            fun create(stateSets: Array<IntArray>) =
                ColorStateListBuilder(stateSets)
        }
    }
}
