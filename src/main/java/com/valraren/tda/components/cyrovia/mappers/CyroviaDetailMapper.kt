package com.valraren.tda.components.cyrovia.mappers

import android.text.SpannableString
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.cyrovia.model.Ancillary
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString
import cyrovia.details.CyroviaDetailsMappedData
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.utils.date.DateUtils

class CyroviaDetailMapper(
    private val stringProvider: StringProvider,
    private val dateHelper: DateUtils,
    private val imageDtoMapper: ImageDtoMapper
) {

    /**
     * A null id skips the lookup and returns an empty string, so callers always get a non-null
     * String.
     */
    fun resolveString(id: String?): String {
        return id?.let { stringProvider.getString(it) } ?: ""
    }

    /**
     * Builds the detail screen of the ancillary section identified by [itemId]: its service id,
     * or its product type when it has none. Each info section gives its header as a title and its
     * intro and body as paragraphs; the details' images fill the carousel, and the book button is
     * shown only for a call to action with a title. Fails with NoSuchElementException when no
     * section matches.
     */
    fun toDetailsMappedData(ancillaries: List<Ancillary>, itemId: String): CyroviaDetailsMappedData {
        val section = ancillaries
            .flatMap { it.ancillarySections.orEmpty() }
            .first { (it.serviceId ?: it.productType) == itemId }
        val details = section.ancillaryDetails
        val items = ArrayList<BaseViewModel>()
        details?.infoSections.orEmpty().forEach { info ->
            info.header?.takeIf { it.isNotEmpty() }?.let { items.add(TitleViewModel(resolveString(it))) }
            listOfNotNull(info.intro, info.body)
                .filter { it.isNotEmpty() }
                .forEach { text ->
                    items.add(
                        DescriptionViewModel(
                            paragraph = ParcelableSpannableString(SpannableString(resolveString(text)))
                        )
                    )
                }
        }
        val images = details?.images.orEmpty().map { image ->
            CarouselImageViewModel(null, imageDtoMapper.getOrientation(image), image.url)
        }
        val bookCta = details?.cta?.takeIf { !it.title.isNullOrEmpty() }?.let { cta ->
            PrimaryButtonUiModel(
                title = resolveString(cta.title),
                targetType = cta.action?.type,
                target = cta.target.orEmpty(),
                action = cta.action?.method,
                headers = cta.iabHeaders,
                body = cta.action?.body,
                layoutStyle = cta.layoutStyle
            )
        }
        return CyroviaDetailsMappedData(
            resolveString(details?.title ?: section.title),
            items,
            bookCta,
            images
        )
    }

    enum class Availability {
        NOT_YET_AVAILABLE,
        NOT_AVAILABLE,
        AVAILABLE,
        NO_STATE
    }
}
