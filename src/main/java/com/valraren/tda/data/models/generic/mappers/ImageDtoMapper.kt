/*
 * Maps image data among the network response, the database entity and the domain Image. Domain
 * images carry only a URL and an orientation enum, which mapOrientation derives from the raw
 * string. The getters pick fallback values when the main field is null or empty.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.tda.data.models.generic.Image

object ImageDtoMapper {

    /**
     * Matching ignores case, and null never matches. So null or an unlisted string such as
     * "square" gives UNKNOWN, while "portrait" gives PORTRAIT.
     */
    private fun mapOrientation(orientation: String?): Image.ImageOrientation {
        return when {
            orientation.equals(Image.ImageOrientation.PORTRAIT.name, ignoreCase = true) ->
                Image.ImageOrientation.PORTRAIT
            orientation.equals(Image.ImageOrientation.LANDSCAPE.name, ignoreCase = true) ->
                Image.ImageOrientation.LANDSCAPE
            orientation.equals(Image.ImageOrientation.THUMBNAIL.name, ignoreCase = true) ->
                Image.ImageOrientation.THUMBNAIL
            else -> Image.ImageOrientation.UNKNOWN
        }
    }

    fun mapImage(image: ImageResponse): Image {
        return Image(
            url = image.url ?: "",
            orientation = mapOrientation(image.orientation)
        )
    }

    fun mapImages(images: List<ImageResponse>?): List<Image>? = images?.map(::mapImage)
    /**
     * An empty URL also falls back to link: url "" with link "a.jpg" returns "a.jpg". If both are
     * missing, the result is an empty string.
     */
    fun getImageUrl(image: ImageResponse) = if (image.url.isNullOrEmpty()) image.link ?: "" else image.url ?: ""
    fun getOrientation(image: ImageResponse) = if (image.orientation.isNullOrEmpty()) image.type ?: "" else image.orientation ?: ""
    fun getOrientation(image: Image) = if (image.orientation == Image.ImageOrientation.UNKNOWN) { image.type ?: "" } else { image.orientation.name }

    fun mapImageDb(imageResponse: ImageResponse): com.valraren.database.models.Image {
        return com.valraren.database.models.Image(
            imageResponse.url,
            imageResponse.orientation,
            imageResponse.type,
            imageResponse.link
        )
    }

    /**
     * Here only a null URL falls back to link; an empty URL string is kept as it is.
     */
    fun mapImage(image: com.valraren.database.models.Image): Image {
        return Image(
            url = image.url ?: image.link ?: "",
            orientation = mapOrientation(image.orientation)
        )
    }

    fun mapImageResponse(imageEntity: com.valraren.database.models.Image): ImageResponse =
        ImageResponse(
            imageEntity.url,
            imageEntity.orientation,
            imageEntity.type,
            imageEntity.link,
        )
}
