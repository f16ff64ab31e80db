/*
 * Runs one deferred task per instance. call() casts target to the type its taskId expects, then
 * performs a side effect, computes a value, or assembles an RxJava Single. Branches that return a
 * Single make their DAO, cache and booking-store calls inside call() and leave subscription to the
 * caller. Ids 15 and the default branch resolve bookings, attaching fallbacks or combiners taken
 * from ZendeRaCombiner.
 */
package app.braze.callbacks

import app.dispatch4.EmergencyContactExtraInformation2
import app.dispatch4.EmergencyContactPersonalDetails2
import app.dispatch4.EmergencyContactViewModel
import app.dispatch4.EmergencyContactViewModelState
import app.form.fields.FormFieldFactory
import com.valraren.network.models.response.complaints.FileUploadLocationResponse
import com.valraren.network.models.response.interim.InterimScreenResponse
import com.valraren.network.models.response.settings.SettingsResponse
import com.valraren.tda.R
import com.valraren.tda.components.account.presenters.BookingListPresenter
import com.valraren.tda.components.account.profile.emergency.contact.models.EmergencyContactExtraInformation
import com.valraren.tda.components.account.profile.emergency.contact.models.EmergencyContactPersonalDetails
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.flight.fragments.FlightViewModel
import com.valraren.tda.components.oneapp.viewmodels.OneAppViewModel
import com.valraren.tda.landetec.events.account.AccountEventRelay
import com.valraren.tda.data.auth.BookingProviderImpl
import com.valraren.tda.data.auth.BookingProviderMapper
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.network.changeendpoint.EndpointChangeController
import com.valraren.utils.AccountType
import com.valraren.utils.MarketGroup
import editprofile.model.ValidatedText
import telnenia.ZendeRaCombiner
import cysatro.InterimRepository
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleMap
import java.io.IOException
import java.util.concurrent.Callable
import navigation2.ReferenceCoordinator

/**
 * Runs one of several deferred tasks on [target], selected by [taskId].
 */
public class TaskDispatcher(@JvmField val target: Any?, @JvmField val taskId: Int) : Callable<Any?> {

    /**
     * Each taskId expects its own target type, and a mismatched target throws ClassCastException.
     * Any id outside 5 to 15 treats the target as an EndpointChangeController. (Ids 0 to 4 were the
     * libraries' own callables that shared this class - the messaging SDK's, the video player's
     * analytics and Firebase's installations and remote config - and run in those libraries.)
     */
    @Throws(IOException::class)
    override fun call(): Any? = when (taskId) {
        // Sends the booking-changed broadcast through the relay's config provider and yields Unit
        // as the result.
        5 -> {
            (target as AccountEventRelay).configProvider.broadcastBookingChanged()
            Unit
        }
        // Yields false only for PackageType.UNSUPPORTED and true for every other package type.
        6 -> {
            (target as PackageType) != PackageType.UNSUPPORTED
        }
        7 -> {
            (target as BookingListPresenter).loadBookings()
        }
        // The default settings value is read and mapped now, when call() runs, so later changes to
        // the defaults do not reach the returned Single.
        8 -> {
            val repo = target as SettingsRepository
            // Maps the current default settings.
            Single.just(repo.settingsMapper.toSettings(repo.defaultSettings.value))
        }
        // Rebuilds the emergency contact form state from two saved-state entries and attaches a
        // validation rule to each text field.
        9 -> {
            val vm = target as EmergencyContactViewModel
            // Both saved-state keys must hold values. If either is absent, call() throws
            // IllegalArgumentException and no state is built.
            val details = vm.savedStateHandle.get<EmergencyContactPersonalDetails>(
                "edit_profile_emergency_contact_details_state"
            )
                ?: throw IllegalArgumentException("Saved state must not be null")
            val extra = vm.savedStateHandle.get<EmergencyContactExtraInformation>(
                "edit_profile_emergency_contact_extra_information_state"
            )
                ?: throw IllegalArgumentException("Saved state must not be null")
            val mapper = vm.editMapper
            // Looks up the stored country code among the known phone codes. The result supplies
            // both the code list and the index of the entry that starts selected.
            val phoneCode = mapper.profileMapper.findPhoneCountry(extra.phoneCountryCode)
            val disclaimer = mapper.buildDisclaimer()
            // First and last name get identical validations: createNameModel with false and the
            // same minimum-length message.
            val personalDetails = EmergencyContactPersonalDetails2(
                firstName = ValidatedText(
                    text = details.name,
                    validation = mapper.accountMapper.createNameModel(false, R.string.customer_account_emergency_edit_min)
                ),
                lastName = ValidatedText(
                    text = details.surName,
                    validation = mapper.accountMapper.createNameModel(false, R.string.customer_account_emergency_edit_min)
                )
            )
            // The relationship text is bounded by minimum and maximum character counts held in
            // integer resources, and the phone number has its own minimum-length message.
            val extraInfo = EmergencyContactExtraInformation2(
                selectedPhoneCodeIndex = phoneCode.selectedPhoneCodeIndex,
                phoneCountryCodes = phoneCode.phoneCodes,
                number = ValidatedText(
                    text = extra.phoneNumber,
                    validation = mapper.accountMapper.createPhoneNumberModel(R.string.customer_account_emergency_edit_number_min)
                ),
                relationship = ValidatedText(
                    text = extra.relationship,
                    validation = mapper.accountMapper.createTextModel(
                        R.string.customer_account_emergency_edit_min,
                        R.integer.emergency_contact_relationship_min_characters,
                        R.integer.emergency_contact_relationship_max_characters
                    )
                )
            )
            EmergencyContactViewModelState(personalDetails, extraInfo, disclaimer)
        }
        // Yields only the key of the upload location response.
        10 -> {
            (target as FileUploadLocationResponse).key
        }
        11 -> {
            (target as FlightViewModel).loadFlight()
            Unit
        }
        // Reads a cached interim screen response, looked up with the offline_help_login string
        // resource id. The !! throws NullPointerException when the cache returns null.
        12 -> {
            val repo = target as InterimRepository
            repo.cacheStore.loadAs(
                R.string.offline_help_login,
                InterimScreenResponse::class.java
            )!!
        }
        13 -> {
            (target as OneAppViewModel).oneAppRepository.getCountryCode()
        }
        14 -> {
            val coordinator = target as ReferenceCoordinator
            val defaults = coordinator.defaults
            with(coordinator.bookingRepository) {
                // Chooses the retrieve-bookings fields by market group. UK, BE, NL and NO get the
                // base fields plus a help link and a retrieve link, while DE gets the base fields
                // plus only the retrieve link.
                val fields = when (market.marketGroup) {
                    MarketGroup.UK,
                    MarketGroup.BE,
                    MarketGroup.NL,
                    MarketGroup.NO -> {
                        // toMutableList copies the returned fields, so appending the links does
                        // not alter the list that the resources handed back.
                        resources.retrieveBookingsFields(true).toMutableList().apply {
                            add(resources.helpLinkField())
                            add(
                                resources.linkField(
                                    R.string.retrieve_bookings_cta_retrieve,
                                    10010
                                )
                            )
                        }
                    }

                    MarketGroup.DE ->
                        resources.retrieveBookingsFields(true).toMutableList().apply {
                            add(
                                resources.linkField(
                                    R.string.retrieve_bookings_cta_retrieve,
                                    10010
                                )
                            )
                        }
                }
                // The with block supplies market and resources from the booking repository, and
                // the coordinator's defaults turn the assembled fields into UI models.
                defaults.mapToUiModels(fields)
            }
        }
        15 -> {
            val provider = target as BookingProviderImpl
            val current = provider.currentBookingStore.getCurrentBooking()
            // A non-empty stored booking is returned at once, which skips the account-type lookup
            // and every DAO.
            if (!current.isEmpty()) {
                Single.just(current)
            } else {
                when (provider.marketResolver.getAccountType()) {
                    // A guest has no booking source, so the empty current booking is returned.
                    AccountType.GUEST -> Single.just(current)
                    // User-centric and account-centric accounts share one source: booking
                    // summaries mapped by BookingProviderMapper(provider, 2). On error,
                    // defaultBookingOnErrorSecond turns the throwable into the emitted value.
                    AccountType.USER_CENTRIC, AccountType.ACCOUNT_CENTRIC -> {
                        SingleOnErrorReturn(
                            SingleMap(provider.userCentricBookingDao.getBookingSummary(), BookingProviderMapper(provider, 2)),
                            ZendeRaCombiner.defaultBookingOnErrorSecond,
                            null
                        )
                    }
                    // Booking-centric accounts read all bookings from gardaDao, map them with the
                    // mapper built with 0, and fall back through defaultBookingOnError.
                    AccountType.BOOKING_CENTRIC -> {
                        SingleOnErrorReturn(
                            SingleMap(provider.gardaDao.getAllBookings(), BookingProviderMapper(provider, 0)),
                            ZendeRaCombiner.defaultBookingOnError,
                            null
                        )
                    }
                    // GIGYA accounts read booking summaries from the customer account DAO, map
                    // them with the mapper built with 1, and fall back through
                    // defaultBookingOnErrorAlt.
                    AccountType.GIGYA -> {
                        SingleOnErrorReturn(
                            SingleMap(provider.customerAccountBookingSummariesDao.getBookingSummaries(), BookingProviderMapper(provider, 1)),
                            ZendeRaCombiner.defaultBookingOnErrorAlt,
                            null
                        )
                    }
                }
            }
        }
        else -> {
            // getCurrentBooking() runs when call() runs, before the settings Single is subscribed.
            // The zip therefore pairs the new endpoint's settings with the reference of the booking
            // current before the change.
            val controller = target as EndpointChangeController
            // Combines the remote settings with the captured booking through
            // defaultBookingOnErrorThird. Single.zip fails if getFromRemote() fails, because no
            // error fallback is attached here.
            Single.zip(
                controller.accountRepository.getFromRemote(),
                Single.just(controller.authManager.getCurrentBooking()),
                ZendeRaCombiner.defaultBookingOnErrorThird
            )
        }
    }
}
