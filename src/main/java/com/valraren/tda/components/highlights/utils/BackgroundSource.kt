package com.valraren.tda.components.highlights.utils

/**
 * What the home header shows behind the welcome text: the default background video, or an image.
 */
sealed class BackgroundSource {

    /** No image of its own: the background video plays. */
    object None : BackgroundSource()

    /** The image at [imageUrl], blurred as the list scrolls; a missing URL gives an empty one. */
    class Image(imageUrl: String?) : BackgroundSource() {
        val imageUrl: String = imageUrl.orEmpty()

        override fun equals(other: Any?): Boolean = other is Image && other.imageUrl == imageUrl

        override fun hashCode(): Int = imageUrl.hashCode()
    }
}
