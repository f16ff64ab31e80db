/*
 * Drives a form for adding or editing a guardian: full name, phone number, a photo and a
 * signature. Construction builds an empty form, then loadData reads the guardian id from
 * SavedStateHandle, fetches the guardian and the passenger names through the interactor, and
 * merges them into one MutableStateFlow of UI state. Cropped photos and signatures come back from
 * other screens as events, collected by coroutines that start on the first read of uiState.
 * saveOrUpdate validates the form, encodes both images as base64 data URIs and hands them to the
 * interactor. Success publishes a message resource id and a one-shot UiEvent, failure shows a
 * banner, and an empty id means a new guardian rather than an edit.
 */
package com.valraren.tda.components.hotel.activities.ralratix.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import appcontext.TimeProvider
import app.viewmodel.CrashReportingViewModel
import com.valraren.core.resources.StringProvider
import com.valraren.core.validation.PhoneNumberValidator
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.ui.validation.TextValidationModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.hotel.activities.ralratix.interactors.RalraTixAddEditGuardianInteractor
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixGuardianData
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditGuardianImage
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditGuardianUiState
import com.valraren.tda.components.croppingtool.state.CropType
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import events.bus.IntEventSink
import events.bus.UiEvent
import app.fields.validateAll
import app.image.ImageProcessor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import photo.events.EditPhotoEvents
import app.weather.events.EventSource

/**
 * The constructor only stores its collaborators; the phone validator is used once, to build the
 * initial form, and the crash reporter is passed straight to the base class.
 */
class RalraTixAddEditGuardianViewModel(
    private val interactor: RalraTixAddEditGuardianInteractor,
    private val savedState: SavedStateHandle,
    private val routeFactory: RouteNavigator,
    internal val signatureSaveEventSubscriber: EventSource,
    internal val editPhotoEventSubscriber: EditPhotoEvents,
    internal val bitmapManager: ImageProcessor,
    private val stringProvider: StringProvider,
    phoneNumberValidator: PhoneNumberValidator,
    private val timeProvider: TimeProvider,
    private val editEventPublisher: IntEventSink,
    crashlyticsHandler: CrashReporter
) : CrashReportingViewModel(null, crashlyticsHandler) {

    /**
     * Built with no capacity, so this is a rendezvous channel: each send suspends until a
     * collector of eventFlow takes the event.
     */
    private val channel: Channel<UiEvent> = Channel()
    /**
     * receiveAsFlow gives each event to only one collector, and an event is never replayed to a
     * later collector.
     */
    val eventFlow: Flow<UiEvent> = channel.receiveAsFlow()

    // ViewModel backing property to avoid state updates from other classes
    internal val _uiState: MutableStateFlow<RalraTixAddEditGuardianUiState> =
        MutableStateFlow(
            value = createInitialState(phoneNumberValidator)
        )

    // First access starts observing the signature and photo edit events
    val uiState: StateFlow<RalraTixAddEditGuardianUiState> by lazy {
        viewModelScope.launch { signatureObserver() }
        viewModelScope.launch { addPhotoEventObserver() }
        _uiState
    }

    /**
     * loadData's coroutine reads uiState, so the lazy observers start here even before any UI
     * collects the state.
     */
    init {
        loadData()
    }

    /**
     * loadData calls this on failure; it ends the spinner and keeps the throwable so the screen
     * can show a general error.
     */
    override fun onError(throwable: Throwable) {
        _uiState.update {
            uiState.value.copy(
                loading = false,
                errorState = ErrorState.GeneralError(throwable)
            )
        }
    }

    /**
     * Suspends for as long as SignatureObserver.observe runs, inside the coroutine launched by the
     * lazy uiState.
     */
    private suspend fun signatureObserver() {
        SignatureObserver.observe(this)
    }

    private suspend fun addPhotoEventObserver() {
        // For each cropped image the bitmap is reloaded from its URI and base64 is replaced, so
        // saving encodes the new bitmap instead of resending the image loaded from the server.
        editPhotoEventSubscriber.events.collect {
            _uiState.value = uiState.value.copy(
                photo = uiState.value.photo.copy(
                    bitmap = bitmapManager.loadBitmapFromUri(it.croppedImageUri),
                    base64 = ""
                )
            )
        }
    }

    /**
     * Both text fields must pass validateAll, and both images must hold a bitmap; because &&
     * short-circuits, the image checks run only when the text fields are valid.
     */
    fun isFormValid(): Boolean {
        return listOf(
            uiState.value.fullNameUiModel,
            uiState.value.phoneNumberUiModel
        ).validateAll() &&
            uiState.value.photo.hasBitmap &&
            uiState.value.signature.hasBitmap
    }

    /**
     * Sets loading, fetches the guardian and the passenger names, and on success copies the photo,
     * signature, both fields and the names into the state, clearing any earlier error.
     */
    internal fun loadData() {
        viewModelScope.launch {
            _uiState.update {
                uiState.value.copy(
                    loading = true
                )
            }
            runCatching {
                // The id is empty for a new guardian, and the interactor is still asked for it;
                // buildUiState keeps the current form when nothing comes back.
                val guardianId = getGuardianId()
                val guardian = interactor.getGuardian(guardianId = guardianId)
                val fullNames = interactor.getPassengersFullName()
                // The names travel alongside the built state because the UI state that
                // buildUiState returns does not carry the passenger list.
                Pair(first = fullNames, second = buildUiState(guardian))
            }.onFailure { onError(it) }
            .onSuccess { (fullNames, uiState) ->
                _uiState.update {
                    // The lambda parameter named uiState shadows the property, so the view model's
                    // own state has to be named through the qualified this.
                    this@RalraTixAddEditGuardianViewModel.uiState.value.copy(
                        loading = false,
                        photo = uiState.photo,
                        signature = uiState.signature,
                        fullNameUiModel = uiState.fullNameUiModel,
                        phoneNumberUiModel = uiState.phoneNumberUiModel,
                        errorState = null,
                        listPassengersFullName = fullNames
                    )
                }
                // In edit mode, a guardian that loads as a complete form gets its fields
                // re-stamped and its image validity flags set.
                if (getGuardianId().isNotEmpty() && isFormValid()) {
                    updateFieldTimestamps()
                }
            }
        }
    }

    /**
     * Stops at validation, then sets loading, encodes both images and sends them with the text
     * values and id to the interactor, which answers with a Boolean.
     */
    fun saveOrUpdate() {
        viewModelScope.launch {
            runCatching {
                // return@launch leaves the inline runCatching and the whole coroutine, so neither
                // onFailure nor onSuccess runs; the re-stamp makes the field errors show.
                if (isFormValid().not()) {
                    updateFieldTimestamps()
                    return@launch
                }

                _uiState.update {
                    uiState.value.copy(
                        loading = true
                    )
                }
                // The photo is sent as JPEG and the signature as PNG, which are the same formats
                // buildUiState strips when decoding.
                val photoBase64 = uiState.value.photo.toImageDataUri(Bitmap.CompressFormat.JPEG)
                val signatureBase64 = uiState.value.signature.toImageDataUri(Bitmap.CompressFormat.PNG)
                // Both fields are created as TextInputFieldUIModel in createInitialState; a null
                // value is sent as an empty string.
                val phoneNumber = (uiState.value.phoneNumberUiModel as TextInputFieldUIModel).value ?: ""
                val fullName = (uiState.value.fullNameUiModel as TextInputFieldUIModel).value ?: ""

                interactor.saveOrUpdateGuardian(
                    RalraTixGuardianData(
                        guardianId = getGuardianId(),
                        fullName = fullName,
                        phoneNumber = phoneNumber,
                        photoBase64 = photoBase64,
                        signatureBase64 = signatureBase64
                    )
                )
            }.onFailure { clearSavingState() }
                .onSuccess {
                    if (!it) {
                        clearSavingState()
                        return@launch
                    } else {
                        _uiState.update {
                            uiState.value.copy(
                                loading = false,
                                errorState = null,
                                showBanner = false
                            )
                        }
                        // With an id the update message is published, without one the
                        // guardian-added message, and then the UI event is sent.
                        editEventPublisher.sendInt(
                            if (getGuardianId().isNotEmpty()) {
                                R.string.kids_club_profile_update
                            } else {
                                R.string.ralratix_guardianadded
                            }
                        )
                        // Because the channel is a rendezvous channel, this suspends until the
                        // screen collects the event.
                        channel.send(UiEvent.Empty)
                    }
                }
        }
    }

    /** Opens the cropping tool on the picked photo; the cropped photo comes back as an edit event. */
    fun onNavigateToAddPhoto(uri: Uri) {
        routeFactory.openCroppingToolEditPhoto(uri.toString(), CropType.CropTypeName.CropRoundRect)
    }

    /** Opens the signature screen; the saved signature comes back as a signature event. */
    fun onNavigateToAddSignature() {
        routeFactory.openSignature()
    }

    /** Shows the dialog listing the booking's passengers, to fill the full name from. */
    fun onNavigateToChoosePax() {
        // The dialog lists the listPassengersFullName loaded by loadData.
        _uiState.update { uiState.value.copy(showPassengersDialog = true) }
    }

    /**
     * The dialog has already written the chosen name into the full-name field; the field is
     * re-stamped so it is validated and shown again, and the dialog closes.
     */
    fun onPassengerNameSelected() {
        _uiState.update {
            uiState.value.copy(
                showPassengersDialog = false,
                fullNameUiModel = uiState.value.fullNameUiModel.clone(timeProvider.currentTimeMillis())
            )
        }
    }

    fun dismissPassengersDialog() {
        _uiState.update { uiState.value.copy(showPassengersDialog = false) }
    }

    fun hideBanner() {
        _uiState.update { uiState.value.copy(showBanner = false) }
    }

    /**
     * The full name starts from the "full_name" entry in the saved state, or empty; the phone
     * starts empty. Both fields are required and share the inline error text, and only the phone
     * uses the validator.
     */
    internal fun createInitialState(
        phoneNumberValidator: PhoneNumberValidator
    ): RalraTixAddEditGuardianUiState {
        return RalraTixAddEditGuardianUiState(
            fullNameUiModel = TextInputFieldUIModel(
                title = stringProvider.getString(R.string.ralratix_guardianchild_fullname),
                value = savedState.get<String>("full_name") ?: "",
                inputType = TextInputFieldUIModel.InputType.TEXT,
                isDisabled = false,
                validationModel = TextValidationModel(
                    errorMessage = stringProvider.getString(R.string.hotel_activities_form_inlineerror),
                    required = true
                ),
            ),
            phoneNumberUiModel = TextInputFieldUIModel(
                title = stringProvider.getString(R.string.ralratix_guardianchild_phone),
                value = "",
                inputType = TextInputFieldUIModel.InputType.TEXT,
                isDisabled = false,
                validationModel = TextValidationModel(
                    errorMessage = stringProvider.getString(R.string.hotel_activities_form_inlineerror),
                    validator = phoneNumberValidator,
                    required = true
                )
            )
        )
    }

    private fun buildUiState(guardian: RalraTixGuardianData?): RalraTixAddEditGuardianUiState {
        // A null guardian returns the current form unchanged, which is how a new guardian keeps
        // the empty initial state.
        if (guardian == null) return uiState.value
        (uiState.value.fullNameUiModel as TextInputFieldUIModel).value = guardian.fullName

        (uiState.value.phoneNumberUiModel as TextInputFieldUIModel).value = guardian.phoneNumber
        // The field values are written in place on the existing models, and clone with a fresh
        // time then gives new instances, so the new values are emitted.
        return RalraTixAddEditGuardianUiState(
            photo = uiState.value.photo.copy(
                bitmap = guardian.photoBase64.toBitmap(Bitmap.CompressFormat.JPEG),
                base64 = guardian.photoBase64
            ),
            signature = uiState.value.photo.copy(
                bitmap = guardian.signatureBase64.toBitmap(Bitmap.CompressFormat.PNG),
                base64 = guardian.signatureBase64
            ),
            fullNameUiModel = uiState.value.fullNameUiModel.clone(timeProvider.currentTimeMillis()),
            phoneNumberUiModel = uiState.value.phoneNumberUiModel.clone(timeProvider.currentTimeMillis())
        )
    }

    /**
     * Marks each image valid only when it has a bitmap, and clones both text fields with the
     * current time so their validation is shown again.
     */
    private fun updateFieldTimestamps() {
        _uiState.update {
            uiState.value.copy(
                photo = uiState.value.photo.copy(
                    isValid = uiState.value.photo.hasBitmap
                ),
                signature = uiState.value.signature.copy(
                    isValid = uiState.value.signature.hasBitmap
                ),
                fullNameUiModel = uiState.value.fullNameUiModel.clone(timeProvider.currentTimeMillis()),
                phoneNumberUiModel = uiState.value.phoneNumberUiModel.clone(timeProvider.currentTimeMillis())
            )
        }
    }

    /**
     * Ends loading without an error state and shows the banner, which hideBanner or a later
     * successful save hides.
     */
    private fun clearSavingState() {
        _uiState.update {
            uiState.value.copy(
                loading = false,
                errorState = null,
                showBanner = true
            )
        }
    }

    /**
     * A missing id becomes empty, and every add-versus-edit check relies on that.
     */
    private fun getGuardianId() =
        savedState.get<String>(PARAM_ID) ?: ""

    /**
     * With a bitmap, JPEG gives "data:image/jpeg;base64," followed by the encoded data. Without
     * one, the stored base64 is sent as loaded, or an empty string when there is none.
     */
    private fun RalraTixAddEditGuardianImage.toImageDataUri(format: Bitmap.CompressFormat) =
        bitmap?.let {
            val imageResult = bitmapManager.encodeBase64(
                bitmap = it,
                compressFormat = format
            )

            "data:image/%1s;base64,%2s".format(format.name.lowercase(), imageResult)
        } ?: base64 ?: ""

    /**
     * For PNG the prefix is "data:image/png;base64,"; removePrefix leaves a string without that
     * prefix unchanged before it is decoded.
     */
    private fun String.toBitmap(format: Bitmap.CompressFormat): Bitmap? {
        val charDataUri = "data:image/%s;base64,".format(format.name.lowercase())
        return bitmapManager.decodeBase64(removePrefix(charDataUri))
    }

    companion object {
        /**
         * This saved-state key holds the guardian id; the form is in edit mode only when it is
         * present and non-empty.
         */
        private const val PARAM_ID = "id"
    }
}
