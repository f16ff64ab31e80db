package com.valraren.utils.animation

/**
 * Whether a fade brings views in (to full opacity) or takes them out (to transparent).
 */
enum class FadeDirection {
    IN, OUT
}
