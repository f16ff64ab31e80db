/*
 * Loads an interim screen response and turns it into a flat list of view models for display.
 * fetchInterimScreen requests the screen for the configured interim type and passes each
 * successful response to BookingResultHandler with the tour code. On any error it falls back to
 * the copy stored in the repository under that tour code. buildMappedData then walks the screen's
 * sections in order, adding each section's models, then an optional hotel contact block and a
 * closing icon. For hotel check-in screens it also counts the sections that carry an action.
 */
package app.interim

import io.reactivex.functions.Function
import app.dispatch6.BookingResultHandler
import com.valraren.network.models.response.booking.garda.bookingproduct.HotelContactDetails
import com.valraren.network.models.response.interim.InterimScreenResponse
import com.valraren.tda.landetec.ui.containers.ContainerHelpers
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.landetec.ui.viewmodels.OrderedItemViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.SecondaryTitleViewModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.landetec.ui.viewmodels.TuiIconUIModel
import com.valraren.tda.landetec.ui.viewmodels.UnOrderedItemViewModel
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.components.interim.models.InterimMappedData
import com.valraren.tda.data.auth.BookingIdentifierRepository
import cysatro.InterimRepository
import mapper.InterimDataMapper
import io.reactivex.Single

class InterimScreenLoader(
    val repository: InterimRepository,
    val interimType: InterimType,
    val accountRepository: BookingDetailsRepository,
    val interimMapper: InterimDataMapper,
    identifierRepository: BookingIdentifierRepository
) : BookingRetriever(identifierRepository) {
    fun fetchInterimScreen(number: String, tourCode: String): Single<InterimScreenResponse> {
        val suffix = interimType.routingString
        // The success handler runs before the error fallback, so an exception thrown inside
        // BookingResultHandler also ends in the stored copy being loaded.
        return repository.apiClient
            .getInterimScreen(number, suffix, tourCode)
            .doOnSuccess(BookingResultHandler(repository, tourCode, 3))
            // Offline or failing, the copy stored under the tour code is shown instead.
            .onErrorResumeNext(Function<Throwable, Single<InterimScreenResponse>> { repository.loadScreen(tourCode) })
    }

    /**
     * hotelInfo only decides whether the hotel block appears; its texts come from the response's
     * own hotelContactDetails. When response.screens is null, the returned list is empty and has
     * no icon.
     */
    fun buildMappedData(
        response: InterimScreenResponse,
        hotelInfo: HotelContactDetails?
    ): InterimMappedData {
        val allViewModels = mutableListOf<BaseViewModel>()
        // This stays 0 unless the interim type is HOTEL_CHECKIN.
        var actionCount = 0
        response.screens?.let { screenData ->

            screenData.sections.forEach { section ->
                val sectionItems = mutableListOf<BaseViewModel>()

                // Each section's models are added in a fixed order: title, subtitle, ruler, list,
                // paragraph, action. A missing text is looked up as an empty key.
                section.title?.let { title ->
                    val value = interimMapper.stringProvider.getString(title.text.orEmpty())
                    sectionItems.add(TitleViewModel(value))
                }

                section.subtitle?.let { subtitle ->
                    val value = interimMapper.stringProvider.getString(subtitle.text.orEmpty())
                    sectionItems.add(SecondaryTitleViewModel(value))
                }

                // The ruler's content is never read; any non-null ruler adds one separator.
                section.ruler?.let {
                    ContainerHelpers.addSeparatorModel(20007, 0, null, 30, sectionItems)
                }

                // The style is checked for each entry. A null style, or any value other than the
                // three handled, adds nothing. A "numeric" list passes the zero-based index, so
                // the third entry gets 2.
                section.list?.let { interimList ->
                    interimList.entries?.forEachIndexed { index, item ->
                        interimList.style?.let { type ->
                            when (type) {
                                "numeric" -> sectionItems.add(OrderedItemViewModel(item, index))
                                "bullet",
                                "empty" -> sectionItems.add(UnOrderedItemViewModel(item))
                            }
                        }
                    }
                }

                // The paragraph HTML is resolved through the string provider first and then turned
                // into a spanned value.
                section.paragraph?.let { paragraph ->
                    val value = interimMapper.htmlFormatter.toSpannedParcelable(
                        interimMapper.stringProvider.getString(paragraph.html.orEmpty())
                    )
                    sectionItems.add(DescriptionViewModel(paragraph = value))
                }

                // An action without a target is dropped. A null type is handled as "main_cta", but
                // targetType still receives the original null. Every other type becomes a tertiary
                // button whose slide type comes from fromTargetType.
                section.cta?.let { cta ->
                    if (cta.target != null) {
                        val ctaType = cta.type ?: "main_cta"
                        when (ctaType) {
                            "main_cta" -> {
                                sectionItems.add(
                                    PrimaryButtonUiModel(
                                        title = interimMapper.stringProvider.getString(cta.title.orEmpty()),
                                        isEnabled = true,
                                        targetType = cta.type,
                                        target = cta.target.orEmpty()
                                    )
                                )
                            }

                            else -> {
                                // E-mail actions are left out when the contact policy hides them
                                if (ctaType != "email" || !interimMapper.contactPolicy.isEmailHidden()) {
                                    sectionItems.add(
                                        TertiaryButtonViewModel(
                                            title = interimMapper.stringProvider.getString(cta.title.orEmpty()),
                                            targetType = cta.type,
                                            target = cta.target.orEmpty(),
                                            slideButtonType = TertiaryButtonViewModel.fromTargetType(ctaType),
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                allViewModels.addAll(sectionItems)
            }

            // If the response has no hotel section, nothing is added even when hotelInfo has
            // details. With a null hotelInfo, all three checks are blank and the block is skipped.
            val hotelSection = screenData.hotelContactDetails

            // The hotel block is shown only when at least one contact detail is present
            if (!hotelInfo?.address.isNullOrBlank() ||
                !hotelInfo?.phone.isNullOrBlank() ||
                !hotelInfo?.email.isNullOrBlank()
            ) {
                hotelSection?.let { hotel ->
                    allViewModels.add(
                        TitleViewModel(title = interimMapper.stringProvider.getString(hotel.title))
                    )

                    allViewModels.add(
                        DescriptionViewModel(
                            title = interimMapper.htmlFormatter.toSpannedParcelable(hotel.hotelName),
                            paragraph = interimMapper.htmlFormatter.toSpannedParcelable(
                                interimMapper.stringProvider.getString(hotel.description)
                            )
                        )
                    )

                    // Unlike section actions, the hotel action is added without checking for a
                    // target.
                    hotel.cta?.let { cta ->
                        allViewModels.add(
                            TertiaryButtonViewModel(
                                title = interimMapper.stringProvider.getString(cta.title.orEmpty()),
                                targetType = cta.type,
                                target = cta.target.orEmpty(),
                                slideButtonType = 9,
                            )
                        )
                    }

                    ContainerHelpers.addSeparatorModel(20007, 0, null, 30, allViewModels)
                }
            }

            // The icon is always the last model whenever screens is present.
            allViewModels.add(TuiIconUIModel())
        }
        // Every section with a non-null action is counted, including ones dropped above for a
        // missing target or a hidden e-mail. For example, two actions among three sections gives
        // 2.
        if (interimType == InterimType.HOTEL_CHECKIN) {
            actionCount = response.screens?.sections
                ?.count {
                    it.cta != null
                }
                ?: 0
        }
        return InterimMappedData(list = allViewModels, numberOfRooms = actionCount)
    }
}
