/*
 * A Callable whose call casts target and first to the types its kind needs, runs one task and
 * returns that task's result. The tasks are: Base64-encoding a photo, adding picked files to a
 * complaints upload, mapping a booked excursion, building the booking-retrieval form, mapping a
 * wallet model to an entity, deleting a wallet file, or parsing a picker result. The only state is
 * the three constructor values, and call only reads them. The form task classifies first as a
 * reference, then for booking references picks a field list by market group; each list goes
 * through defaults.mapToUiModels.
 */
package app.dispatch2

import app.account.ProfilePhotoContext
import android.content.Intent
import com.valraren.core.validation.TelEmailValidator
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.tda.R
import com.valraren.tda.components.complaints.viewmodels.ComplaintsUploadViewModel
import com.valraren.tda.components.excursions.fragments.temp.ExcursionConfirmationPresenter
import com.valraren.tda.components.brarenia.BrareNiaWalletModel
import com.valraren.tda.components.brarenia.viewmodels.BrareNiaWalletViewModel
import com.valraren.tda.core.activityresult.BasePickerObserver
import com.valraren.utils.MarketGroup
import app.files.FileData
import app.forms.field.InputField
import navigation2.ReferenceCoordinator
import navigation2.ReferenceType
import brarenia.wallet.WalletRepositoryImpl
import java.io.IOException
import java.util.concurrent.Callable

/** Runs one of several deferred tasks, selected by [kind], on [target] with [first]. */
public class CallableDispatcher(
    val target: Any?,
    val first: Any?,
    val kind: Int
) : Callable<Any?> {
    /**
     * target and first must have the types cast in the branch for kind, else call throws
     * ClassCastException. Every kind outside 4 to 9 falls to the BasePickerObserver branch. (Kinds 0
     * to 3 were the libraries' own callables that shared this class - the messaging SDK's, the video
     * player's downloads and Firebase remote config's - and run in those libraries.)
     */
    @Throws(IOException::class)
    override fun call(): Any? {
        // The casts are to non-null types, so a null target or first throws.
        return when (kind) {
            // The picked photo's uri string, read and encoded as Base64.
            4 -> (target as ProfilePhotoContext).fileUtils.encodeToBase64(first as String)
            // Kind 5 returns whatever addFiles returns, because let yields its block's last
            // expression.
            5 -> (target as ComplaintsUploadViewModel).let {
                // The parse result is destructured, so its type must supply component1 and
                // component2, as a Pair does; files is a collection and multiple is passed on
                // unchanged.
                val (files, multiple) = it.fileUtils.parsePickResult(first as Intent)
                // The count is sent before the files are added; with three files picked,
                // trackFileSubmit gets 3.
                it.analytics.trackFileSubmit(files.size)
                it.addFiles(files, multiple)
            }
            // Kind 6 returns the migrator's associate-booking model built from the booked
            // excursion entity.
            6 -> (target as ExcursionConfirmationPresenter)
                    .bookingMigrator.toAssociateBookingModel(first as BookedExcursionsEntity)
            // run makes the coordinator the receiver, so referenceClassifier, bookingRepository,
            // defaults and tracking resolve on it, and the when below becomes call's result.
            7 -> (target as ReferenceCoordinator).run {
                // This when is the value of the branch, so it must cover every ReferenceType; a
                // new type needs its own branch here.
                when (referenceClassifier.classify(first as String)) {
                    // This inner when is also an expression and must cover every MarketGroup
                    // value.
                    ReferenceType.BookingReference -> when (bookingRepository.market.marketGroup) {
                        // Inside resources.run the create and get calls resolve on the resources
                        // object. apply returns the list with all the adds made, so mapToUiModels
                        // receives the complete list.
                        MarketGroup.UK -> defaults.mapToUiModels(bookingRepository.resources.run {
                            // Booking references pass false here. Meltemex and other references
                            // pass true.
                            createInitialFields(false).apply {
                                // Both the maximum and the minimum length go in as resource ids,
                                // not as resolved values.
                                add(
                                    createSurnameField(
                                        R.string.retrieve_bookings_label_surname,
                                        getString(R.string.retrieve_bookings_validation_characters_surname_empty),
                                        false,
                                        R.integer.retrieve_booking_surname_max_character,
                                        R.integer.registration_screen_name_min_characters
                                    )
                                )
                                // The error text is resolved here, so the date field gets a string
                                // and not a resource id.
                                add(createDateField(getString(R.string.customer_account_retrieve_date_error)))
                                add(createFooterField())
                                // Each list ends with the same retrieve label and the number
                                // 10010.
                                add(createActionButton(R.string.retrieve_bookings_cta_retrieve, 10010))
                            }
                        })
                        // The DE list has a first name, a surname, a date and the button, and no
                        // footer.
                        MarketGroup.DE -> defaults.mapToUiModels(bookingRepository.resources.run {
                            createInitialFields(false).apply {
                                // Unlike createSurnameField, this factory gets the minimum already
                                // resolved through getInteger, while the maximum stays a resource
                                // id.
                                add(
                                    createFirstNameField(
                                        R.string.retrieve_bookings_label_name,
                                        getString(R.string.retrieve_bookings_validation_characters_surname_empty),
                                        getInteger(R.integer.registration_screen_name_min_characters),
                                        R.integer.retrieve_booking_first_name_max_character
                                    )
                                )
                                // The surname comes from createNameField, the same factory that
                                // the Meltemex and other references use.
                                add(
                                    createNameField(
                                        R.string.retrieve_bookings_label_surname,
                                        getString(R.string.retrieve_bookings_validation_characters_surname_empty),
                                        getInteger(R.integer.registration_screen_name_min_characters),
                                        R.integer.retrieve_booking_surname_max_character
                                    )
                                )
                                add(createDateField(getString(R.string.customer_account_retrieve_date_error)))
                                add(createActionButton(R.string.retrieve_bookings_cta_retrieve, 10010))
                            }
                        })
                        // BE and NL share one list: a surname field, a footer and the button, with
                        // no date field.
                        MarketGroup.BE, MarketGroup.NL ->
                            defaults.mapToUiModels(bookingRepository.resources.run {
                                createInitialFields(false).apply {
                                    // This call passes true and takes its maximum from the
                                    // phone/email limit instead of the surname limit used for UK.
                                    add(
                                        createSurnameField(
                                            R.string.retrieve_bookings_label_surname,
                                            getString(R.string.retrieve_bookings_validation_characters_surname_empty),
                                            true,
                                            R.integer.retrieve_booking_phone_email_max_character,
                                            R.integer.registration_screen_name_min_characters
                                        )
                                    )
                                    add(createFooterField())
                                    add(createActionButton(R.string.retrieve_bookings_cta_retrieve, 10010))
                                }
                            })
                        // The NO list has one phone-or-email input, built by hand rather than by a
                        // factory, followed by a footer and the button.
                        MarketGroup.NO -> defaults.mapToUiModels(bookingRepository.resources.run {
                            createInitialFields(false).apply {
                                val errorMessage =
                                    getString(R.string.retrieve_bookings_validation_characters_emailphone_empty)
                                // Every property is set before build is called, and the built
                                // field is added after the initial fields.
                                val builder = InputField.Builder()
                                builder.id = R.id.text_field_phone_or_email
                                builder.label(getString(R.string.retrieve_bookings_label_phone))
                                builder.hint(getString(R.string.authentication_add_a_booking_label_tel_email_tip))
                                builder.placeholder(getString(R.string.authentication_textfield_tel_email_placeholder))
                                builder.key = "additionalInfo"
                                builder.inputType = 144
                                builder.validator = TelEmailValidator()
                                builder.required = true
                                builder.fieldType = 4
                                builder.errorMessage = errorMessage
                                // getMaxLength turns the resource into a value here, whereas the
                                // factories take the id.
                                builder.maxLength = getMaxLength(R.integer.retrieve_booking_phone_email_max_character)
                                add(builder.build())
                                add(createFooterField())
                                add(createActionButton(R.string.retrieve_bookings_cta_retrieve, 10010))
                            }
                        })
                    }
                    // These branches use the coordinator's own field factory (tracking), not
                    // bookingRepository.resources.
                    ReferenceType.MeltemexReference, ReferenceType.OtherReference ->
                        defaults.mapToUiModels(tracking.run {
                            // The initial fields get true here, and the list has a surname, a
                            // footer and the button, but no date field and no market-group split.
                            createInitialFields(true).apply {
                                add(
                                    createNameField(
                                        R.string.retrieve_bookings_label_surname,
                                        getString(R.string.retrieve_bookings_validation_characters_surname_empty),
                                        getInteger(R.integer.registration_screen_name_min_characters),
                                        R.integer.retrieve_booking_surname_max_character
                                    )
                                )
                                add(createFooterField())
                                add(createActionButton(R.string.retrieve_bookings_cta_retrieve, 10010))
                            }
                        })
                    // The IllegalStateException leaves call unchecked, so callers that only expect
                    // the declared IOException will not catch it.
                    ReferenceType.EmptyReference -> throw IllegalStateException("Booking reference cannot be empty")
                }
            }
            // Kind 8 returns the entity that the wallet mapper builds from the model.
            8 -> (target as WalletRepositoryImpl).walletMapper.toEntity(first as BrareNiaWalletModel)
            // Kind 9 deletes the file at the FileData's uri and returns deleteFile's result.
            9 -> (target as BrareNiaWalletViewModel).fileUtils.deleteFile((first as FileData).uri)
            else -> (target as BasePickerObserver).fileUtils.parsePickResult(first as Intent)
        }
    }
}
