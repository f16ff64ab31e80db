/*
 * Turns one PrideVoDataContainer into a PrideVoUiModel for the details screen. map asks the
 * sections mapper for twelve section lists and flattens the non-null ones into one content list in
 * a fixed display order. It then adds a price footer, header, toolbar and price breakdown built
 * from the same details response. Only the overview section receives shortlist data. The footer
 * and the breakdown share the results configuration and the per-person price choice.
 */
package com.valraren.tda.components.pridevo.mappers

import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.landetec.extensions.nullIfEmpty
import com.valraren.tda.components.pridevo.mappers.PrideVoSection.AmenitiesSection
import com.valraren.tda.components.pridevo.mappers.PrideVoSection.DescriptionSection2
import com.valraren.tda.components.pridevo.mappers.PrideVoSection.ExcursionsSection
import com.valraren.tda.components.pridevo.mappers.PrideVoSection.FaqSection2
import com.valraren.tda.components.pridevo.mappers.PrideVoSection.GallerySection
import com.valraren.tda.components.pridevo.mappers.PrideVoSection.HighlightsSection
import com.valraren.tda.components.pridevo.mappers.PrideVoSection.ItinerarySection2
import com.valraren.tda.components.pridevo.mappers.PrideVoSection.MapSection
import com.valraren.tda.components.pridevo.mappers.PrideVoSection.OverviewSection
import com.valraren.tda.components.pridevo.mappers.PrideVoSection.PriceSection
import com.valraren.tda.components.pridevo.mappers.PrideVoSection.ReviewsSection
import com.valraren.tda.components.pridevo.mappers.PrideVoSection.TravelInfoSection
import pridevo.model.PrideVoDataContainer
import pridevo.uimodels.PrideVoUiModel

/**
 * Holds no state of its own beyond the sectionsMapper reference.
 */
class PrideVoDataMapperImpl : PrideVoDataMapper {
    /**
     * Bound to the PrideVoMapper object rather than passed in, so it cannot be replaced
     * through the constructor.
     */
    private val sectionsMapper: PrideVoSectionsMapper = PrideVoMapper

    override fun map(dataContainer: PrideVoDataContainer): PrideVoUiModel {

        // This is the only call that passes shortlist items and a flag. The flag is true only when
        // the package id is non-empty and shortlisting is active. Because of &&, the settings
        // check is skipped when the id is empty. Every other section uses the interface defaults,
        // null and false.
        val overview = sectionsMapper.buildSections(
            OverviewSection,
            dataContainer.detailsResponse,
            dataContainer.excursionList,
            dataContainer.shortlistItems,
            dataContainer.detailsResponse.packageId.isNotEmpty() && dataContainer.settings.isShortlistActive()
        )

        // Each result may be null. A null section is dropped below rather than shown empty.
        val gallery = sectionsMapper.buildSections(
            GallerySection, dataContainer.detailsResponse, dataContainer.excursionList)
        val map = sectionsMapper.buildSections(
            MapSection, dataContainer.detailsResponse, dataContainer.excursionList)
        val faq = sectionsMapper.buildSections(
            FaqSection2, dataContainer.detailsResponse, dataContainer.excursionList)
        val highlights = sectionsMapper.buildSections(
            HighlightsSection, dataContainer.detailsResponse, dataContainer.excursionList)
        val reviews = sectionsMapper.buildSections(
            ReviewsSection, dataContainer.detailsResponse, dataContainer.excursionList)
        val amenities = sectionsMapper.buildSections(
            AmenitiesSection, dataContainer.detailsResponse, dataContainer.excursionList)
        val description = sectionsMapper.buildSections(
            DescriptionSection2, dataContainer.detailsResponse, dataContainer.excursionList)
        val travelInfo = sectionsMapper.buildSections(
            TravelInfoSection, dataContainer.detailsResponse, dataContainer.excursionList)
        val itinerary = sectionsMapper.buildSections(
            ItinerarySection2, dataContainer.detailsResponse, dataContainer.excursionList)
        val price = sectionsMapper.buildSections(
            PriceSection, dataContainer.detailsResponse, dataContainer.excursionList)
        val excursions = sectionsMapper.buildSections(
            ExcursionsSection, dataContainer.detailsResponse, dataContainer.excursionList)

        // Display order is set here and not by build order: excursions moves ahead of itinerary
        // and price. filterNotNull drops missing sections, and flatten joins the rest in order.
        // For example, overview [a, b], gallery null and map [c] give [a, b, c, ...]. An empty
        // excursions list adds nothing to the result, whether or not nullIfEmpty turns it into
        // null.
        val list = listOf(
            overview,
            gallery,
            map,
            faq,
            highlights,
            reviews,
            amenities,
            description,
            travelInfo,
            excursions?.nullIfEmpty(),
            itinerary,
            price
        ).filterNotNull().flatten()

        // The footer and the breakdown receive the same three inputs, so the configuration or the
        // per-person choice affects both, and either input may be null.
        val priceFooter = sectionsMapper.buildPriceFooter(
            dataContainer.detailsResponse,
            dataContainer.zendeRaResultsConfiguration,
            dataContainer.isUserSelectedPricePerPerson
        )
        // The header depends only on the details response.
        val header = sectionsMapper.buildHeader(dataContainer.detailsResponse)

        // The title comes from the accommodation name. The holiday can always be shortlisted and
        // shared from this screen.
        val toolbar = ToolbarUiModel(dataContainer.detailsResponse.accommodation.name,
            shortlistable = true, shareable = true)
        val priceBreakDownState = sectionsMapper.buildSearchResults(
            dataContainer.detailsResponse,
            dataContainer.zendeRaResultsConfiguration,
            dataContainer.isUserSelectedPricePerPerson
        )
        // content holds the flattened sections. The footer, header, toolbar and breakdown are
        // separate fields, not list entries.
        return PrideVoUiModel(
            content = list,
            footer = priceFooter,
            header = header,
            toolbar = toolbar,
            priceBreakdown = priceBreakDownState
        )
    }
}
