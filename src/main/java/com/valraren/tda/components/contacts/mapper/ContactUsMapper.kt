/*
 * Builds the model for a contact screen from a ContactUs response: a title, a description, a list
 * of carousel images and an ordered list of view models. The single method reads the response's
 * optional sections in a fixed sequence. For each section that is present it appends a group of
 * models, usually after a separator, so the order of the blocks in toContactUsContainer is the
 * order of the fields in the result. Plain text goes through stringProvider, styled text through
 * fontProvider, and image urls and orientations through imageDtoMapper. The caller's complaints
 * flag and hotel service level wrapper decide whether two of the blocks appear.
 */
package com.valraren.tda.components.contacts.mapper

import app.booking.mapper.BookingMapper
import com.google.android.gms.maps.model.LatLng
import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.ChevronButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.ContactUiModel
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.landetec.ui.viewmodels.MapInfoCardViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.SectionTitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.contacts.uimodels.ComplaintsIntroUiModel
import com.valraren.tda.components.contacts.uimodels.ComplaintsLinkUiModel
import com.valraren.tda.components.contacts.uimodels.ContactUsAddressUIModel
import com.valraren.tda.components.contacts.uimodels.OpeningTimesUIModel
import com.valraren.tda.components.contacts.uimodels.containers.ContactUsContainer
import com.valraren.tda.components.hotel.uimodels.HotelServiceLevelUiModel
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.network.models.response.booking.garda.contactus.Hour
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import app.hotel.servicelevel.HotelServiceLevelWrapper

/**
 * Holds only its collaborators as read-only properties; the method below reads and writes no other
 * state of the class between calls.
 */
class ContactUsMapper(

    val stringProvider: StringProvider,
    val fontProvider: HtmlTextFormatter,
    val marketConfig: MarketConfig,
    val appConfig: BookingMapper,
    val imageDtoMapper: ImageDtoMapper,
){
    /**
     * Fixed to DeepLinkHelper rather than passed in; the shown method uses it only to build the
     * target uri of the view-complaints button.
     */
    val routeFactoryUtils: RouteFactory = DeepLinkHelper
    /**
     * Returns a container whose fields list is built by appending, block by block, to one local
     * list; a block whose source section is null adds nothing, so a response with every section
     * null gives an empty fields list.
     */
    fun toContactUsContainer(
        contactUs: ContactUs,
        complaintsCtaEnabled: Boolean,
        hotelServiceLevel: HotelServiceLevelWrapper,
    ): ContactUsContainer {
        // The one ordered list that every block below appends to; it is handed to the container as
        // it stands, so moving a block changes the order of the fields.
        val fields = ArrayList<BaseViewModel>()
        // Inside this scope the response's properties (carousel, travelAgent, complaints and the
        // others) are read unqualified; the local title and description below shadow the
        // response's own fields of those names.
        with(contactUs) {
            // The initializer still reads the response's title, because the local is not in scope
            // until declared; a null title or text is passed on as an empty string.
            val title = stringProvider.getString(title.orEmpty())
            val description = stringProvider.getString(text.orEmpty())
            val analyticsScreenId = -1

            // Images come from the carousel when it is present and from callCenterImages
            // otherwise; the two sources are never mixed. Carousel entries carry no orientation,
            // call-centre entries do.
            val images: ArrayList<CarouselImageViewModel> = arrayListOf()
            if (carousel != null) {
                carousel?.images?.forEach {
                    val url = imageDtoMapper.getImageUrl(it)
                    images.add(
                        CarouselImageViewModel(
                            null,
                            null,
                            url,
                        )
                    )
                }
            } else {
                callCenterImages?.forEach {
                    val url = imageDtoMapper.getImageUrl(it)
                    val imageOrientation = imageDtoMapper.getOrientation(it)
                    images.add(
                        CarouselImageViewModel(
                            null,
                            imageOrientation,
                            url
                        )
                    )
                }
            }

            // When present this is always the first field, with no separator above it; the cta
            // title and target fall back to empty strings, while the action type may stay null.
            infoBanner?.let {
                fields.add(
                    InfoBannerUiModel(
                        stringProvider.getString(it.title),
                        stringProvider.getString(it.text),
                        stringProvider.getString(it.cta.layout?.title.orEmpty()),
                        it.cta.action?.type,
                        it.cta.action?.target.orEmpty()
                    )
                )
            }
            // Uses only the first agent cta whose layout type is "message". It yields a
            // description with fixed resource text, then a primary button built from that cta;
            // with no such cta neither is added.
            travelAgent?.agentAddress?.ctas?.firstOrNull { it?.layout?.type == "message" }?.let { ctaMessage ->
                val contactUsGetOurLatestTitle = stringProvider.getString(R.string.contact_us_GOL_title)
                val htmlText = stringProvider.getString(R.string.contact_us_GOL_text_on)
                fields.add(
                    DescriptionViewModel(
                        title = fontProvider.toParcelable(contactUsGetOurLatestTitle),
                        paragraph = fontProvider.toParcelable(htmlText)
                    )
                )
                fields.add(
                    PrimaryButtonUiModel(
                        title = stringProvider.getString(ctaMessage.title.orEmpty()),
                        targetType = ctaMessage.type,
                        target = ctaMessage.target.orEmpty(),
                        action = ctaMessage.action?.method
                    )
                )
            }

            // Added only when both the wrapper's hotelServiceLevel and its valleZa are non-null; a
            // null cta on valleZa still adds the model, just with a null ctaUiModel.
            hotelServiceLevel.hotelServiceLevel?.let { serviceLevel ->
                serviceLevel.valleZa?.let { valleZa ->
                    val repCta = if (valleZa.cta != null) {
                        HotelServiceLevelUiModel.CtaUiModel(
                            title = stringProvider.getString(valleZa.cta?.title.orEmpty()),
                            target = valleZa.cta?.target.orEmpty()
                        )
                    } else {
                        null
                    }
                    fields.add(SeparatorViewModel())
                    fields.add(
                        HotelServiceLevelUiModel(
                            title = stringProvider.getString(serviceLevel.title),
                            description = null,
                            repName = stringProvider.getString(valleZa.name.orEmpty()),
                            repDescription = stringProvider.getString(valleZa.description.orEmpty()),
                            repAvatarUrl = valleZa.imageUrl.orEmpty(),
                            ctaUiModel = repCta,
                            modelType = 6
                        )
                    )
                }
            }
            // Order inside this block: separator, intro, the response's ctas, the optional
            // view-complaints button, then the links.
            complaints?.let { complaints ->
                fields.add(SeparatorViewModel())
                fields.add(
                    ComplaintsIntroUiModel(
                        stringProvider.getString(complaints.title),
                        stringProvider.getString(complaints.text)
                    )
                )
                complaints.ctas?.forEach {
                    // A cta needs both a non-empty title and a non-empty target; for example a cta
                    // with title "Complain" and a null target adds nothing.
                    if (it.title.isNullOrEmpty().not() && it.target.isNullOrEmpty().not()) {
                        fields.add(
                            TertiaryButtonViewModel(
                                title = stringProvider.getString(it.title.orEmpty()),
                                target = it.target.orEmpty(),
                                targetType = it.type
                            )
                        )
                    }
                }
                // Driven only by the caller's flag, not by the response; the target is a uri built
                // from the scheme and module strings in resources.
                if (complaintsCtaEnabled) {
                    fields.add(
                        TertiaryButtonViewModel(
                            title = stringProvider.getString(R.string.complaints_view_complaints_cta),
                            target = routeFactoryUtils.buildUriBuilder(
                                stringProvider.getString(R.string.app_config_scheme),
                                stringProvider.getString(R.string.module_config_complaints_submitted)
                            ).toString()
                        )
                    )
                }

                // Only the first link carries the links group's title as a heading; later links
                // use the two-argument form without it. Null or empty items add nothing.
                complaints.links?.let {
                    it.items?.forEachIndexed { index, link ->
                        if (index == 0) {
                            fields.add(
                                ComplaintsLinkUiModel(
                                    stringProvider.getString(it.title.orEmpty()),
                                    stringProvider.getString(link.text),
                                    link.target
                                )
                            )
                        } else {
                            fields.add(
                                ComplaintsLinkUiModel(
                                    stringProvider.getString(link.text),
                                    link.target
                                )
                            )
                        }
                    }
                }
            }

            // Adds a separator, a description, then a contact line holding the phone title and
            // number from the same field object.
            onHolidayContact?.let {
                fields.add(SeparatorViewModel())
                fields.add(
                    DescriptionViewModel(
                        title = fontProvider.toParcelable(stringProvider.getString(it.title)),
                        paragraph = fontProvider.toParcelable(stringProvider.getString(it.field.text))
                    )
                )
                fields.add(
                    ContactUiModel(
                        contactType = 2,
                        contactName = stringProvider.getString(it.field.phoneTitle),
                        contactValue = it.field.phone
                    )
                )
            }

            // True only when the agent's number and name are both non-blank; together with the
            // market flag it picks the two-line heading below.
            val twoContactLines = travelAgent?.agentNumber.isNullOrBlank().not()
                    && travelAgent?.agentName.isNullOrBlank().not()

            // Nothing is shown for the agent when it has no ctas, no name and no number
            val hasAgentDetails = travelAgent?.agentAddress?.ctas != null
                    || travelAgent?.agentName.isNullOrBlank().not()
                    || travelAgent?.agentNumber.isNullOrBlank().not()

            // Stays null when the ctas are null or empty. Otherwise it holds zero to two entries:
            // a phone line from the first cta whose action type maps to 2, and an email line from
            // the first that maps to 1, in that order.
            var listContact: List<ContactUiModel>? = null
            travelAgent?.agentAddress?.ctas?.let { ctasModel ->
                if (ctasModel.isNotEmpty()) {
                    val callUsModel =
                        ctasModel.firstOrNull { ctaModel ->
                            TertiaryButtonViewModel.fromTargetType(ctaModel?.action?.type) == 2
                        }
                    val emailModel = ctasModel.firstOrNull { ctaModel ->
                        TertiaryButtonViewModel.fromTargetType(ctaModel?.action?.type) == 1
                    }

                    listContact = listOfNotNull(
                        callUsModel?.let {
                            ContactUiModel(
                                contactType = 2,
                                contactName = stringProvider.getString(R.string.contact_us_phone),
                                contactValue = it.action?.target.orEmpty()
                            )
                        },
                        emailModel?.let {
                            ContactUiModel(
                                contactType = 1,
                                contactName = stringProvider.getString(R.string.contact_us_e_mail),
                                contactValue = it.action?.target.orEmpty()
                            )
                        }
                    )
                }
            }

            // Example: name "Ana", number "0123" and a market that shows numbers give a two-line
            // description. If the market hides numbers or the number is blank, a non-null name
            // gives a section title with the name only; a blank but non-null name still gives a
            // title, with that blank text; a null name gives no heading.
            val opHoursClosedTitle = if (marketConfig.showTravelAgentNumber() && twoContactLines) {
                DescriptionViewModel(
                    title = fontProvider.toParcelable(stringProvider.getString(travelAgent?.agentName.orEmpty())),
                    paragraph = fontProvider.toParcelable(stringProvider.getString(travelAgent?.agentNumber.orEmpty()))
                )
            } else if (travelAgent?.agentName != null) {
                SectionTitleUiModel(title = travelAgent?.agentName!!)
            } else {
                null
            }

            // Needs some agent detail plus either a heading or at least one contact line. For
            // example, ctas of which none maps to phone or email, together with a null name, add
            // nothing here, not even the separator.
            if (hasAgentDetails && (opHoursClosedTitle != null || listContact.isNullOrEmpty().not())) {
                fields.add(SeparatorViewModel())
                opHoursClosedTitle?.let { fields.add(it) }
                listContact?.let {
                    fields.addAll(listContact!!)
                }
            }

            // Each entry is copied into an Hour with the same day and timings; unlike most blocks,
            // no separator is added before it.
            openingHours?.let {
                val hours = it.hours.map { item -> Hour(item.dayOfWeek, item.timings) }
                fields.add(OpeningTimesUIModel(title = it.title, openingTimes = hours))
            }

            // Joins the non-empty address parts with newlines. The zipcode gets no trailing
            // newline, so "1 Road" and "Town" without a zipcode give "1 Road\nTown\n".
            travelAgent?.let { it ->
                val sb = StringBuilder()
                if (it.agentAddress != null) {
                    if (!it.agentAddress?.address.isNullOrEmpty()) {
                        sb.append(it.agentAddress?.address).append("\n")
                    }
                    if (!it.agentAddress?.addressLineTwo.isNullOrEmpty()) {
                        sb.append(it.agentAddress?.addressLineTwo).append("\n")
                    }
                    if (!it.agentAddress?.town.isNullOrEmpty()) {
                        sb.append(it.agentAddress?.town).append("\n")
                    }
                    if (!it.agentAddress?.zipcode.isNullOrEmpty()) {
                        sb.append(it.agentAddress?.zipcode)
                    }
                }
                val returnAddress = sb.toString()
                // An agent with no address parts gives an empty string, and then no address model
                // is added.
                if (returnAddress.isNotEmpty()) {
                    fields.add(
                        ContactUsAddressUIModel(
                            sectionTitle = stringProvider.getString(R.string.contact_us_address),
                            centerAddress = returnAddress
                        )
                    )
                }
                // The map card depends only on the location, so it can appear even when the
                // address text above was empty.
                it.agentAddress?.location?.let { location ->
                    val latLng = LatLng(location.latitude, location.longitude)
                    fields.add(
                        MapInfoCardViewModel(
                            locationLatLng = latLng,
                            sectionTitle = stringProvider.getString(R.string.contact_us_map_location)
                        )
                    )
                }
            }

            // Adds a separator, a title, a description and a chevron button with the fixed layout
            // type "cta_bed_banks"; every cta part may be null, and the button title then falls
            // back to an empty string.
            hotelContactDetails?.let { hotelContactDetails ->
                fields.add(SeparatorViewModel())
                fields.add(SectionTitleUiModel(title = hotelContactDetails.title))
                fields.add(
                    DescriptionViewModel(
                        title = fontProvider.toParcelable(stringProvider.getString(hotelContactDetails.hotelName)),
                        paragraph = fontProvider.toParcelable(stringProvider.getString(hotelContactDetails.description))
                    )
                )
                fields.add(
                    ChevronButtonUiModel(
                        title = stringProvider.getString(hotelContactDetails.cta?.layout?.title.orEmpty()),
                        actionType = hotelContactDetails.cta?.action?.type,
                        actionTarget = hotelContactDetails.cta?.action?.target,
                        layoutType = "cta_bed_banks",
                        headers = hotelContactDetails.cta?.action?.headers
                    )
                )
            }
            // Only the first agent cta with layout type "meet_the_team" is used; its section title
            // is the raw layout subtitle, which does not go through stringProvider, unlike the
            // button title.
            travelAgent?.agentAddress?.ctas?.firstOrNull { it?.layout?.type == "meet_the_team" }
                ?.let { meetTeamCta ->
                    fields.add(SeparatorViewModel())
                    fields.add(
                        SectionTitleUiModel(
                            title = meetTeamCta.layout?.subtitle.orEmpty()
                        )
                    )
                    fields.add(
                        ChevronButtonUiModel(
                            title = stringProvider.getString(meetTeamCta.layout?.title.orEmpty()),
                            actionType = meetTeamCta.action?.type,
                            actionTarget = meetTeamCta.action?.target,
                            layoutType = meetTeamCta.layout?.type,
                            margins = BaseViewModel.Margins(0, 16, 12, 12),
                            headers = meetTeamCta.action?.headers
                        )
                    )
                }


            // Found separately from the section ctas; it is appended after them as the last item
            // of the help block.
            val contactCta = travelAgent?.agentAddress
                ?.ctas?.firstOrNull { ctaModel -> ctaModel?.layout?.type == "contact" }
            // Entered when there is at least one cta section or a contact cta.
            if (ctaSections.isNullOrEmpty().not() || contactCta != null) {
                // Takes only the first cta of each section; a section whose ctas are null or empty
                // maps to null.
                val cta = ctaSections.orEmpty()
                    .map { parentCta -> parentCta.ctas?.firstOrNull() }
                // The help section is dropped entirely when any section has no cta
                if (cta.any { it == null }.not()) {
                    // With no ctaSections the mapped list is empty and has no nulls, so a lone
                    // contact cta still produces this block.
                    fields.add(SeparatorViewModel())
                    fields.add(
                        SectionTitleUiModel(
                            title = stringProvider.getString(R.string.contact_us_more_help)
                        )
                    )
                    // The mapper is called like a function with a cta and a layout type: the
                    // section ctas get "cta_help", the contact cta gets "contact".
                    val mapper = ChevronButtonMapper()
                    fields.addAll(cta.mapNotNull { item ->
                        item?.let { mapper(it, "cta_help") }
                    })
                    contactCta?.let { fields.add(mapper(it, "contact")) }
                }
            }

            // The images list may be empty, and fields holds exactly the models appended above, in
            // the order they were appended.
            return ContactUsContainer(
                title,
                description,
                analyticsScreenId,
                images,
                fields
            )
        }
    }
}
