/*
 * Bundles many small callbacks into one class: each instance holds three untyped captured values
 * plus an integer kind, and it implements RxJava's Function, SingleOnSubscribe and
 * MaybeOnSubscribe, a Play services Continuation, an ExoPlayer ListenerSet event and a
 * datatransport critical section. apply and the Single subscribe switch on kind and cast first,
 * second and third to the types each branch expects; the Maybe subscribe, execute, invoke and then
 * ignore kind. Several apply branches build RxJava operators that wrap a new CallbackDispatcher
 * with a follow-up kind (6 leads to 7, 8 leads to 9), so one instance can hand work on to another.
 * The caller must pair each kind with values of the matching types, because a mismatch throws
 * ClassCastException only when the callback runs.
 */
package app.dispatch3

import app.fields.cloneFields
import app.fields.setFieldValue
import callables.ResultCallable
import app.hotelcheckin.model.HotelCheckInAvailability
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valraren.authentication.gigya.GigyaAuthClient
import com.valraren.authentication.gigya.GigyaAuthProvider
import com.valraren.authentication.gigya.GigyaEmitterCallback
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import com.valraren.authentication.model.success.NorbeTia
import com.valraren.network.models.common.AssignedPax
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.error.NetworkError
import com.valraren.network.models.request.jalbelia.flight.ChangeFlightsRequest
import com.valraren.network.models.request.jalbelia.flight.SelectedFlight
import com.valraren.network.models.request.jalbelia.room.ChangeRoomsRequest
import com.valraren.network.models.request.jalbelia.room.SelectedRoom
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.network.models.response.complaints.FileUploadLocationResponse
import com.valraren.network.models.response.pridevo.PrideVoResponse
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.ContainerHelpers
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.landetec.ui.views.emptystateview.EmptyStateMapper
import com.valraren.tda.components.contacts.uimodels.EmailButtonUIModel
import com.valraren.tda.components.contacts.uimodels.PhoneButtonUIModel
import com.valraren.tda.components.alrania.viewmodels.DestinationFunctionDispatcher
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.pickups.map.ExcursionPickupMapMarkerModel
import com.valraren.tda.components.excursions.models.pickups.map.MapMarkerType
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.filters.FiltersViewModel
import com.valraren.tda.components.flight.repository.CheckInCompletableMapper
import com.valraren.tda.components.flight.repository.CheckInRepositoryImpl
import com.valraren.tda.components.flight.repository.FlightDirectionConverter
import com.valraren.tda.components.flight.repository.FlightRepositoryImpl
import com.valraren.tda.components.jalbelia.helpers.GroupSelectedItem
import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInViewModel
import com.valraren.tda.components.importantinformation.viewmodels.containers.ImportantDetailsMappedData
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoException
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsViewModel
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel
import com.valraren.tda.components.search.filters.models.CheckBoxModel
import com.valraren.tda.components.search.filters.models.RadioButtonItemModel
import com.valraren.tda.components.search.filters.models.RadioButtonModel
import com.valraren.tda.components.utils.Optional
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.api.booking.contactUs
import com.valraren.tda.data.models.api.booking.documents
import com.valraren.tda.data.models.api.booking.importantInformation
import com.valraren.tda.data.models.hotel.HotelCheckInForm
import com.valraren.tda.data.models.response.jalbelia.ChangeFlightsExtrasRequest
import com.valraren.tda.data.models.response.jalbelia.CheckInLuggage
import com.valraren.tda.data.models.response.jalbelia.Legs
import com.valraren.tda.data.models.response.jalbelia.Luggage
import com.valraren.tda.data.models.response.jalbelia.Seat
import com.valraren.tda.data.models.response.jalbelia.SelectedFlightOption
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.garda.GardaData
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedHolidayDetailEntity
import com.valraren.utils.date.TuiDateFormat
import app.holidays.network.ClientHolder
import data.garda.GardaDataSource
import app.booking.garda.GardaBookingRepository
import excursionsearch.ExcursionSearchForm
import app.booking.BookingRemoteRepository
import highlights2.HighlightsState
import app.iab.BraneRixViewModel
import branerix.mappers.BraneRixMapperSet
import checkin3.HotelCheckInResponseMapper
import app.hotel.tabs.HotelTabDataSources
import importantinfo.ContactUsMapperOwner
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableToSingle
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import myhotel.MyHotelTabsUseCase
import networkerrors.detailsFetchNotAvailable
import app.network.error.asNetworkError
import networkerrors.unauthenticatedUserDetailsFetchNotAvailable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.holidays.config.AssignedPax2
import app.recentlyviewed.RecentlyViewedDependencies
import app.recentlyviewed2.RecentlyViewedHolidayRepository
import app.tims.notification.TimsNotificationRepository
import app.branerix.room.RoomConfigurator
import app.roompost.RoomPostsContent
import app.branerix.flow.BraneRixInteractor
import postdata.PostDataBody
import app.branerix.mapping.AssignedPaxMapper
import app.hotel.servicelevel.HotelServiceLevelWrapper
import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl
import app.welcome.TuiWelcomeWrapper
import java.util.Date

/**
 * Shared implementation behind several callbacks; [kind] selects which captured behaviour
 * [apply] and [subscribe] run.
 */
public class CallbackDispatcher public constructor(
	public val first: Any?,
	public val second: Any?,
	public val third: Any?,
	public val kind: Int
) : com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>,
	ListenerSet.Event<Any?>,
	Continuation<Any?, Any?>,
	Function<Any?, Any?>,
	SingleOnSubscribe<Any?>,
	MaybeOnSubscribe<Any?> {

	/**
	 * Used by apply for kind 25: turns a BookingResponse into the important-information screen
	 * data for the container whose id is in second, and returns it paired with the captured
	 * booking identifier.
	 */
	private fun buildImportantInfoData(value: Any?): Any {
		val owner = first as ContactUsMapperOwner
		val containerId = second as String
		val bookingIdentifier = third as BookingIdentifier
		val response = value as BookingResponse
		val mapper = owner.importantInfoMapper
		// The information may be null; in that case no items are added, the subheader stays "" and
		// the carousel is empty.
		val information = response.garda.importantInformation(bookingIdentifier.reservationCode)
		val itemsList = ArrayList<Any>()
		var subHeaderLabel: String? = ""
		// takeIf turns an empty list into null, so one null check covers both the missing and the
		// empty case.
		val importantInformationItems = information?.importantInformationItems?.takeIf { it.isNotEmpty() }
		if (importantInformationItems != null) {
			// A container matches when serviceId followed directly by name equals containerId,
			// ignoring case; for example serviceId "12" and name "Transfers" match "12transfers".
			// Only the first match is used.
			val importantInfoItem = importantInformationItems.firstOrNull { importantInfoItem ->
				"${importantInfoItem.serviceId}${importantInfoItem.name}".equals(containerId, ignoreCase = true)
			}
			if (importantInfoItem != null) {
				subHeaderLabel = importantInfoItem.name
				val sectionChildren = ArrayList<Any>()
				val infoSection = importantInfoItem.infoSection?.takeIf { it.isNotEmpty() }
				if (infoSection != null) {
					for (textContentResponse in infoSection) {
						val content = textContentResponse.content
						if (!content.isNullOrEmpty()) {
							for (textContent in content) {
								// Each text block starts with its own separator, so a section with
								// three blocks gets three separators, one before each title.
								ContainerHelpers.addSeparatorModel(
									20004,
									R.drawable.info_holiday_preferences,
									null,
									22,
									sectionChildren
								)
								// A null title resolves the key "", and the title view is skipped
								// whenever the resolved string is empty.
								val titleLabel = mapper.stringProvider.getString(textContent.title ?: "")
								if (titleLabel.isNotEmpty()) {
									sectionChildren.add(TitleViewModel(titleLabel))
								}
								val descriptions = textContent.descriptions
								if (!descriptions.isNullOrEmpty()) {
									// Empty description strings are dropped; each remaining one is
									// resolved through the string provider and then converted from
									// HTML.
									for (description in descriptions.filter { it.isNotEmpty() }) {
										sectionChildren.add(
											DescriptionViewModel(
												title = null,
												paragraph = mapper.textFormatter.fromHtmlToParcelable(mapper.stringProvider.getString(description))
											)
										)
									}
								}
								// When ctas is null or empty, the block gets no buttons and ends
								// after its descriptions.
								if (textContent.ctas != null) {
									val ctas = textContent.ctas ?: emptyList()
									val buttons = ArrayList<Any>()
									if (ctas.isNotEmpty()) {
										for (action in ctas) {
											val buttonType = TertiaryButtonViewModel.fromTargetType(action.type)
											// An action with a null target is dropped, whatever
											// its type, so an action with a title but no target
											// shows nothing.
											if (action.target != null) {
												when (buttonType) {
													// 1: e-mail button
													1 -> {
														// The e-mail button shows the action title, or the
														// raw target when there is no title.
														val emailTitle = if (action.title != null) action.title else action.target
														buttons.add(EmailButtonUIModel(emailTitle ?: ""))
													}

													// 2: phone button
													2 -> {
														val target = action.target
														// When a title exists, it is resolved by key with
														// the phone-number placeholder replaced by the
														// target; without a title, the target itself is the
														// label.
														val replacement = Pair("\\[phone_number\\]", target ?: "")
														val phoneTitle = if (action.title != null) {
															mapper.stringProvider.getStringByKey(action.title ?: "", replacement)
														} else {
															target
														}
														buttons.add(PhoneButtonUIModel(phoneTitle ?: "", target ?: ""))
													}

													else -> buttons.add(
														TertiaryButtonViewModel(
															1003,
															mapper.stringProvider.getString(action.title ?: ""),
															0,
															action.type,
															action.target ?: "",
															null,
															slideButtonType = TertiaryButtonViewModel.fromTargetType(action.type)
														)
													)
												}
											}
										}
									}
									sectionChildren.addAll(buttons)
								}
							}
						}
					}
				}
				// Section views are added only when a matching container was found; otherwise the
				// item list stays empty.
				itemsList.addAll(sectionChildren)
			}
		}
		// Images are mapped whether or not a container matched, so the carousel can be filled
		// while the item list is empty.
		val carouselImages = information?.images?.map { imageItem ->
			val imageUrl = mapper.imageMapper.getImageUrl(imageItem)
			val orientation = mapper.imageMapper.getOrientation(imageItem)
			CarouselImageViewModel(null, orientation, imageUrl)
		} ?: emptyList()
		val data = ImportantDetailsMappedData(
			R.string.importantinfo_info_header_label,
			subHeaderLabel.orEmpty(),
			carouselImages,
			itemsList as List<com.valraren.tda.landetec.ui.viewmodels.BaseViewModel>
		)
		return Pair(data, bookingIdentifier)
	}

	/**
	 * Moves the selection among pickup map markers. When the marker with selectedId differs from
	 * the currently selected one, it emits the list with both changed; when they are the same
	 * marker, or both are absent, it completes without a value. For example, with A selected and
	 * selectedId "B", A becomes unselected with z-index -1 and B becomes selected with 1.0E6.
	 */
	override fun subscribe(emitter: MaybeEmitter<Any?>) {
		val pickupMarkers = first as List<ExcursionPickupMapMarkerModel>
		val selectedId = second as String
		val initialSelectedItem = pickupMarkers.firstOrNull { it.isSelected }
		val newSelectedItem = pickupMarkers.firstOrNull { it.id == selectedId }
		// Markers are compared with equals, so if nothing is selected and no marker has
		// selectedId, both sides are null and the emitter completes.
		if (initialSelectedItem != newSelectedItem) {
			emitter.onSuccess(pickupMarkers.map {
				when {
					initialSelectedItem?.id == it.id -> {
						val previous = initialSelectedItem!!
						// A deselected hotel marker keeps the 1.0E6 z-index shared with selected
						// markers, while other deselected markers drop to -1, so the hotel pin is
						// not pushed below the pickups.
						val zIndex = when (previous.type) {
							MapMarkerType.MY_HOTEL -> 1.0E6f
							else -> -1.0f
						}
						previous.copy(isSelected = false, zIndex = zIndex)
					}

					// If no marker has selectedId, only the previous marker is deselected and the
					// emitted list has nothing selected.
					newSelectedItem?.id == it.id -> newSelectedItem!!.copy(
						isSelected = true,
						zIndex = 1.0E6f
					)

					else -> it
				}
			})
		} else {
			emitter.onComplete()
		}
	}

	/**
	 * Unlisted kinds, including 10 and 27, fall through to the excursion-search branch at the end,
	 * which casts first to ExcursionResultsViewModel.
	 */
	override fun apply(t: Any): Any? {
		when (this.kind) {
			3 -> {
				val provider = this.first as GigyaAuthProvider
				val originalData = this.second as NorbeTia
				val norbeTia = this.third as NorbeTia
				val companions = t as List<NorbeTia>
				// Every companion equal to originalData is replaced by the updated value; if none
				// is equal, the list is sent unchanged.
				val updatedCompanions = companions.map { companion ->
					if (companion == originalData) {
						norbeTia
					} else {
						companion
					}
				}
				// The whole companion list, not just the changed entry, goes out in one
				// "accounts.setAccountInfo" request, and the Single from the auth client is
				// returned for flat-mapping.
				return provider.gigyaAuthClient.sendRequestAsSingle(
					"accounts.setAccountInfo",
					provider.paramMapper.toRequestData(updatedCompanions)
				)
			}

			// t is the Settings value; the captured network error, mapper and retry callback are
			// passed through to build the error state.
			5 -> {
				return EmptyStateMapper.buildErrorState(
					this.first as NetworkError,
					this.second as EmptyStateMapper,
					this.third as () -> Unit,
					t as Settings
				)
			}

			// Fallback used after a network failure: the cached record for the booking reference
			// is read and checked by a kind 7 dispatcher.
			6 -> {
				val holder = this.first as GardaDataSource
				val bookingRef = this.second as String
				val reservationCode = this.third as String
				val networkError = t as Throwable
				val gardaData = holder.gardaDao.getGardaByBookingReference(bookingRef)
				val mapped = SingleMap(gardaData, CallbackDispatcher(holder, reservationCode, networkError, 7))
				// If the cache read or the kind 7 check fails, the original network error is
				// emitted instead, so the caller never sees the cache's own error.
				return SingleResumeNext(
					mapped,
					Functions.justFunction<Throwable, Single<Any?>>(Single.error(networkError))
				)
			}

			7 -> {
				val holder = this.first as GardaDataSource
				val reservationCode = this.second as String
				val networkError = this.third as Throwable
				val gardaData = t as GardaData
				val record = gardaData.garda
				val contactInfo = Garda(
					record.bookingReference,
					record.status,
					holder.contactMapper.appConfig.toBookings(gardaData.bookingList)
				).contactUs(reservationCode)
				val ctaSections = contactInfo?.ctaSections
				if (ctaSections != null) {
					// The cache is used only when contact data exists. Null ctaSections always
					// rethrows. Empty sections rethrow unless the error's code is 0; for example,
					// empty sections with code 0 still return the cached booking.
					if (ctaSections.isEmpty() && networkError.asNetworkError().code != 0) {
						throw networkError
					}
					val newRecord = gardaData.garda
					val garda = Garda(
						newRecord.bookingReference,
						newRecord.status,
						holder.contactMapper.appConfig.toBookings(gardaData.bookingList)
					)
					// The returned response is built again from the same cached record and
					// bookings.
					return BookingResponse(garda)
				}
				throw networkError
			}

			// Same fallback as kind 6, but the cached record is checked for documents by kind 9.
			8 -> {
				val repository = this.first as GardaBookingRepository
				val bookingRef = this.second as String
				val reservationCode = this.third as String
				val networkError = t as Throwable
				val gardaData = repository.gardaDao.getGardaByBookingReference(bookingRef)
				val mapped = SingleMap(gardaData, CallbackDispatcher(repository, reservationCode, networkError, 9))
				return SingleResumeNext(
					mapped,
					Functions.justFunction<Throwable, Single<Any?>>(Single.error(networkError))
				)
			}

			9 -> {
				val repository = this.first as GardaBookingRepository
				val reservationCode = this.second as String
				val networkError = this.third as Throwable
				val gardaData = t as GardaData
				val record = gardaData.garda
				val documents = Garda(
					record.bookingReference,
					record.status,
					repository.bookingMapper.formatter.toBookings(gardaData.bookingList)
				).documents(reservationCode)
				// Unlike kind 7, the error code is not consulted here: no documents for the
				// reservation code always means the network error is rethrown.
				if (documents.isEmpty()) {
					throw networkError
				}
				val newRecord = gardaData.garda
				val garda = Garda(
					newRecord.bookingReference,
					newRecord.status,
					repository.bookingMapper.formatter.toBookings(gardaData.bookingList)
				)
				return BookingResponse(garda)
			}

			11 -> {
				val dependencies = this.first as RecentlyViewedDependencies
				val pickupItems = this.second as List<Nothing>
				val bounds = this.third as Coordinate?
				val lastActivity = t as Booking
				val markerMapper = dependencies.wishlistRepository
				// Only the first accommodation of the last activity is used for the hotel marker.
				val accommodation = lastActivity.productDetails?.accommodations?.firstOrNull()
				val geoCoords = accommodation?.geoCoords
				// Without an accommodation or its coordinates, only pickup markers are built, with
				// no origin coordinate.
				return if (accommodation == null || geoCoords == null) {
					markerMapper.buildMarkers(pickupItems, null, bounds)
				} else {
					val hotelId = accommodation.hotelId ?: ""
					val name = accommodation.name
					val notPickUpTitle = markerMapper.stringProvider.getString(R.string.hotel_not_pickup_title)
					// Distance is measured from the captured bounds coordinate to the hotel and
					// shown on the hotel marker.
					val distance = markerMapper.locationFormatter.distanceBetween(bounds, geoCoords)
					// The hotel marker comes first, unselected, at z-index 1.0E6, followed by the
					// pickup markers built relative to the hotel's coordinates.
					listOf(
						ExcursionPickupMapMarkerModel(
							hotelId,
							geoCoords.latitude,
							geoCoords.longitude,
							name,
							R.drawable.ic_hotel_pin_selected,
							R.drawable.ic_hotel_pin_unselected,
							MapMarkerType.MY_HOTEL,
							false,
							notPickUpTitle,
							1.0E6f,
							null,
							distance
						)
					) + markerMapper.buildMarkers(pickupItems, geoCoords, bounds)
				}
			}

			12 -> {
				val holder = this.first as ClientHolder
				val uri = this.second as String
				val mimeType = this.third as String
				val response = t as FileUploadLocationResponse
				val uploadUri = response.uploadUri
				val api = holder.api
				// The whole file is read into memory before upload; an unparseable mimeType yields
				// a null media type from toMediaTypeOrNull.
				val bytes = holder.store.fileUtils.readBytes(uri)
				val upload = api.uploadDocument(
					uploadUri,
					bytes.toRequestBody(mimeType.toMediaTypeOrNull(), 0, bytes.size)
				)
				// The Single completes only after the upload Completable finishes, and its value
				// comes from the ResultCallable built around the upload-location response.
				return CompletableToSingle(upload, ResultCallable(response, 10), null)
			}

			15 -> {
				val repository = this.first as CheckInRepositoryImpl
				val bookingId = this.second as String
				val preSelectedId = this.third as String?

				val selectFlightsOptions = when (preSelectedId) {
					// Without a pre-selected id, all flight details for the booking are loaded;
					// with one, only that option is loaded.
					null -> repository.dao.getFlightDetailsByBookingId(bookingId)
					else -> repository.dao.getFlightDetails(bookingId, preSelectedId)
				}

				// The loaded details are passed to a Completable from CheckInCompletableMapper, so
				// the result signals completion only and carries no value.
				return SingleFlatMapCompletable(selectFlightsOptions, CheckInCompletableMapper(repository, bookingId, 1))
			}

			16 -> {
				val repository = this.first as FlightRepositoryImpl
				val bookingId = this.second as String
				val preSelectedId = this.third as String?

				val selectFlightsOptions = when (preSelectedId) {
					null -> repository.dao.getFlightDetailsByBookingId(bookingId)
					else -> repository.dao.getFlightDetails(bookingId, preSelectedId)
				}

				// Same query choice as kind 15; the loaded options are converted by
				// FlightDirectionConverter and then flat-mapped through the shared directions
				// mapper.
				val converted = SingleMap(selectFlightsOptions, FlightDirectionConverter(repository, 3))
				val mapped = SingleFlatMap(
					converted,
					DestinationFunctionDispatcher.directionsOrEmptyMapper as Function<Any?, SingleSource<Any?>>
				)
				// Errors from the query, the conversion or the flat-map are all replaced through
				// the shared error mapper.
				return SingleResumeNext(
					mapped,
					DestinationFunctionDispatcher.errorSingleMapper as Function<Throwable, SingleSource<Any?>>
				)
			}

			// The captured highlights are emitted only after sync() returns; an exception from
			// sync() turns the Single into an error.
			17 -> {
				val repository = this.first as ShortlistRepositoryImpl
				val packageId = this.second as String?
				val highlights = this.third as HighlightsState
				// The stored shortlist is brought in line with today's date before the highlights go on
				// unchanged, as the shortlist card reads it next.
				return Completable.fromAction { repository.dataSource.sync() }.toSingleDefault(highlights)
			}

			18 -> {
				val packageId = this.second as String
				val paxes = this.third as List<AssignedPax2>?
				val packageItemId = t as String

				// Each pax becomes an AssignedPax with its id and the name of its type; a null
				// paxes list gives an empty list.
				val assignedPaxIdObjects: List<AssignedPax> =
					paxes?.map { AssignedPax(it.paxId, it.paxType.name) }
						.orEmpty()

				// The selected flight ids are the pax ids themselves; for example, paxes p1 and p2
				// give the list [p1, p2].
				val selectedFlightIdsList = when {
					!paxes.isNullOrEmpty() -> paxes.map { it.paxId }
					else -> emptyList()
				}

				return Single.just(
					ChangeFlightsRequest(
						packageItemId,
						assignedPaxIdObjects,
						SelectedFlight(packageId, selectedFlightIdsList),
					)
				)
			}

			19 -> {
				val mapperSet = this.first as BraneRixMapperSet
				val selectedItems = this.second as List<GroupSelectedItem>
				val postData = this.third as PostDataBody
				val packageItemId = t as String

				// Only the first leg of the first outbound entry is read; a missing leg leaves no
				// luggage options, and the require below then fails.
				val leg = postData.outbound.firstOrNull()?.legs?.firstOrNull()
				val luggagePaxIds = leg?.luggage?.checkInLuggage?.flatMap { it.paxAssignment } ?: emptyList()

				val checkingLuggagesList = ArrayList<CheckInLuggage>()
				// Selections are grouped by luggage code, and a group is kept only if the leg
				// offers that code, taking the option's seat class. For example, (BAG20,p1),
				// (BAG20,p2) and (BAG32,p1) with only BAG20 offered give one
				// CheckInLuggage(BAG20,[p1,p2]).
				for ((code, items) in selectedItems.groupBy { it.code }) {
					val luggageOption = leg?.luggage?.checkInLuggage?.firstOrNull { it.code == code }
					val checkInLuggage = if (luggageOption != null) {
						CheckInLuggage(code, items.map { it.paxId }, luggageOption.seatClass)
					} else {
						null
					}
					if (checkInLuggage != null) {
						checkingLuggagesList.add(checkInLuggage)
					}
				}

				// An empty result throws IllegalArgumentException from apply, which the calling
				// operator delivers as an error.
				require(checkingLuggagesList.isNotEmpty()) { "Checking luggages are empty!" }

				// Passengers are taken in the order of the pax assignments across all offered
				// luggage options, so a pax assigned to two options appears twice; with no
				// assignments, every passenger is used.
				val peopleList = when {
					luggagePaxIds.isNotEmpty() -> luggagePaxIds.flatMap { passengerId ->
						postData.passengers.filter { it.paxId == passengerId }
					}

					else -> postData.passengers
				}

				val legs = Legs(null, Luggage(checkingLuggagesList))

				// The same single leg is sent as both the outbound and the inbound selection.
				return Single.just(
					ChangeFlightsExtrasRequest(
						AssignedPaxMapper.toAssignedPaxes(peopleList),
						packageItemId,
						SelectedFlightOption(listOf(legs)),
						SelectedFlightOption(listOf(legs))
					)
				)
			}

			20 -> {
				val repository = this.first as BraneRixRepository
				val packageId = this.second as String
				val selectedId = this.third as String?
				val sessionId = t as Optional<*>

				// The optional session id may hold null, which is passed on as-is; the cache key
				// comes from the repository's cache manager.
				return repository.api
					.getRoomAndBoardOptions(
						repository.cacheManager.cacheKey,
						packageId,
						sessionId.data as String?,
						selectedId
					)
			}

			21 -> {
				val postData = this.first as BraneRixViewModel.ConfigurationCardSource
				val configurator = this.second as RoomConfigurator
				val packageId = this.third as String
				val packageItemId = t as String

				// Only room post data is accepted; any other configuration source fails with
				// IllegalArgumentException.
				if (postData !is RoomPostsContent) {
					throw IllegalArgumentException("JalbeLiaPostData casting to JalbeLiaRoomsPostData failed !")
				}

				// The first room whose packageId equals the captured id is selected; no match
				// throws.
				val selectedRoom =
					postData.rooms.firstOrNull { it.packageId == packageId }
						?: throw IllegalArgumentException("SelectedId can't be found into JalbeLiaRoomsPostData")

				// The pax list comes from all post items, not only from the selected room's
				// assignment.
				val onlyReadyPAX = AssignedPaxMapper.toAssignedPaxes(postData.items)

				val selectedOption = listOf(
					SelectedRoom(
						selectedRoom.code,
						selectedRoom.roomIndex,
						selectedRoom.packageId,
						selectedRoom.paxAssignement,
						selectedRoom.sellingCode
					)
				)

				// Unlike kinds 18, 19 and 22, the request is returned directly rather than wrapped
				// in Single.just.
				return ChangeRoomsRequest(packageItemId, onlyReadyPAX, selectedOption)
			}

			22 -> {
				val postData = this.first as BraneRixViewModel.ConfigurationCardSource
				val interactor = this.second as BraneRixInteractor
				val seatCode = this.third as String
				val packageItemId = t as String

				if (postData !is PostDataBody) {
					throw IllegalArgumentException("JalbeLiaPostData casting to JalbeLiaSeatsAndLuggagePostData failed !")
				}

				// No outbound entry gives null and is caught by requireNotNull below, while an
				// empty legs list makes first() throw NoSuchElementException.
				val currentOutboundData = postData.outbound.firstOrNull()?.legs?.first()

				val selectedSeatType =
					currentOutboundData?.seats?.firstOrNull { it.code == seatCode }
				// Pax ids are gathered from every seat option of the leg, not only from the
				// selected code.
				val selectedSeatPaxIds =
					currentOutboundData?.seats?.flatMap { it.paxAssignment } ?: emptyList()
				requireNotNull(selectedSeatType) { "Code can't be found into JalbeLiaSeatsAndLuggagesPostData" }

				// A pax id appearing in several seat options yields that passenger several times;
				// with no assignments, every passenger is used.
				val onlyReadyPAX: List<AssignedPax2> = when {
					selectedSeatPaxIds.isNotEmpty() -> selectedSeatPaxIds.flatMap { passengerId ->
						postData.passengers.filter { it.paxId == passengerId }
					}

					else -> postData.passengers
				}

				val code = selectedSeatType.code
				val seatOption = selectedSeatType.seatClass
				val seats =
					listOf(
						Seat(
							code,
							seatOption,
							onlyReadyPAX.map { it.paxId }
						)
					)
				val legs = Legs(seats)

				// One seat entry carrying the chosen code, its seat class and the gathered pax ids
				// is sent for both outbound and inbound.
				return Single.just(
					ChangeFlightsExtrasRequest(
						AssignedPaxMapper.toAssignedPaxes(onlyReadyPAX),
						packageItemId,
						SelectedFlightOption(listOf(legs)),
						SelectedFlightOption(listOf(legs))
					)
				)
			}

			23 -> {
				val useCase = this.first as MyHotelTabsUseCase
				val bookingIdentifier = this.second as BookingIdentifier
				val itemId = this.third as String?
				val booking = t as Booking

				// combineLatest emits only after every source has emitted, so each hotel source
				// below starts with a default value; the first combined item therefore holds
				// placeholders, and a new one follows as each real result arrives.
				val basicComponent = io.reactivex.Flowable.just(booking)

				// With the feature switch off, check-in is a single default availability and never
				// calls the API.
				val hotelTabCheckInIdentifier = if (useCase.featureSwitch.isHotelCheckInEnabled) {
					val checkInRepository = useCase.checkInRepository
					val reservationCode = bookingIdentifier.reservationCode
					// The first passenger's surname is sent, or "" when there are no passengers.
					val firstPaxOnReservation = booking.passengers?.firstOrNull()?.surname ?: ""
					val checkInItemId = useCase.getItemId(booking, itemId)
					val correlationId = useCase.getCorrelationId(booking, itemId)
					val availability = checkInRepository.api.getHotelCheckInAvailability(
						reservationCode,
						firstPaxOnReservation,
						checkInItemId,
						null,
						correlationId
					)
					val mapped = availability.map(HotelCheckInResponseMapper(checkInRepository).toHotelCheckInAvailabilityLocal())
					// A failed availability call is replaced by a default value, so check-in
					// errors never end the combined stream.
					mapped.onErrorReturn { HotelCheckInAvailability() }
						.toFlowable()
						.startWith(HotelCheckInAvailability())
				} else {
					io.reactivex.Flowable.just(HotelCheckInAvailability())
				}

				val serviceLevelRepository = useCase.hotelServiceLevelRepository
				// This source has no error fallback, so a service-level error fails the combined
				// stream.
				val hotelTabServiceLevelIdentifier = serviceLevelRepository
					.getServiceLevel(
						bookingIdentifier.reservationCode,
						useCase.accommodationProvider
							.getAccommodationByItemId(booking, itemId)
							?.serviceId,
						useCase.getCorrelationId(booking, itemId)
					)
					.toFlowable()
					.startWith(HotelServiceLevelWrapper())

				// Welcome data is requested through the same service-level repository object.
				val welcomeRepository = useCase.hotelServiceLevelRepository
				val reservationCode = bookingIdentifier.reservationCode
				val lineNumber = useCase.accommodationProvider
					.getAccommodationByItemId(booking, itemId)
					?.serviceId
				val correlationId = useCase.getCorrelationId(booking, itemId)
				val welcomeItemId = useCase.getItemId(booking, itemId)
				val endAccommodation = useCase.accommodationProvider.getAccommodationByItemId(booking, itemId)
				// When no accommodation matches the item id, the end date is null and "" is sent.
				val endDate = if (endAccommodation != null) {
					useCase.dateFormatter.formatWithPattern(endAccommodation.endDate, TuiDateFormat.FORMAT_DATE)
				} else {
					null
				}
				val welcome = welcomeRepository.getValleZa(
					reservationCode,
					lineNumber,
					correlationId,
					welcomeItemId,
					endDate ?: ""
				)
				// A mapping that yields null falls back to an empty wrapper, and errors are
				// replaced by a default wrapper below.
				val mappedWelcome = welcome.map { details ->
					with(welcomeRepository) { details.toTuiWelcomeWrapper() } ?: TuiWelcomeWrapper()
				}
				val hotelTabWelcome = mappedWelcome.onErrorReturn { TuiWelcomeWrapper() }
					.toFlowable()
					.startWith(TuiWelcomeWrapper(null))

				// The basic booking and the three hotel-tab sources are combined into one tab
				// data item.
				return io.reactivex.Flowable.combineLatest(
					basicComponent,
					hotelTabCheckInIdentifier,
					hotelTabServiceLevelIdentifier,
					hotelTabWelcome,
					io.reactivex.functions.Function4 { booking: Booking, checkIn: HotelCheckInAvailability,
						serviceLevel: HotelServiceLevelWrapper, tuiWelcome: TuiWelcomeWrapper ->
						HotelTabDataSources(booking, checkIn, serviceLevel, tuiWelcome)
					}
				)
			}

			24 -> {
				val viewModel = this.first as HotelCheckInViewModel
				val model = this.second as BaseFieldUIModel
				val currentList = this.third as List<BaseFieldUIModel>
				val (_, paxIdList, savedValuesInputsByPax) = t as HotelCheckInForm
				val formMapper = viewModel.formMapper
				val selectedTravellerPaxId = viewModel.getPaxId()

				// All later changes are made on the list returned by cloneFields, not on
				// currentList.
				var formFields: List<BaseFieldUIModel> = currentList.cloneFields(null)

				if (model is CheckBoxFieldUIModel) {
					// Only the same-address checkbox changes fields: checked copies the first
					// traveller's saved address values into the address fields, and unchecked sets
					// them to "".
					if (model.key == "useSameAddressCheckbox") {
						val addressHelper = formMapper.savedFieldFilter
						formFields = if (model.isChecked) {
							// Saved values are filtered by the first pax id as a string; if a key
							// repeats, associate keeps the last value, and keys without a saved
							// value are set to null.
							val savedValuesInputsInMap = savedValuesInputsByPax
								.filter { it.paxId == paxIdList.firstOrNull()?.paxId.toString() }
								.associate { Pair(it.key, it.value) }

							formFields.map { baseFieldUIModel ->
								if (addressHelper.matchesAddressKey(baseFieldUIModel.key)) {
									// setFieldValue is called for its effect on the field, and the
									// map returns the same field object.
									baseFieldUIModel.setFieldValue(
										savedValuesInputsInMap[baseFieldUIModel.key],
										addressHelper.dateUtils,
										TuiDateFormat.FORMAT_DATE
									)
								}
								baseFieldUIModel
							}
						} else {
							formFields.map { baseFieldUIModel ->
								if (addressHelper.matchesAddressKey(baseFieldUIModel.key)) {
									baseFieldUIModel.setFieldValue(
										"",
										addressHelper.dateUtils,
										TuiDateFormat.FORMAT_DATE
									)
								}
								baseFieldUIModel
							}
						}
					}
				} else if (model is TextInputFieldUIModel) {
					val selectedTraveller = paxIdList.firstOrNull {
						it.paxId.toString() == selectedTravellerPaxId
					}
					val passenger = paxIdList.firstOrNull()
					val addressHelper = formMapper.savedFieldFilter

					// The edited text model replaces the field with the same key, so later checks
					// see the new value.
					val updatedFields = formFields.map { field ->
						if (field.key == model.key) model else field
					}

					// Whether the checkbox should be ticked is worked out again from the edited
					// fields, the selected traveller, the first traveller and the saved values.
					val useSameAddressOption = addressHelper.matchesPaxFields(
						updatedFields,
						selectedTraveller,
						passenger,
						savedValuesInputsByPax
					)

					return updatedFields.map { baseFieldUIModel ->
						if (baseFieldUIModel is CheckBoxFieldUIModel && baseFieldUIModel.key == "useSameAddressCheckbox") {
							baseFieldUIModel.copy(isChecked = useSameAddressOption)
						} else {
							baseFieldUIModel
						}
					}
				}
				// Other model types, and checkboxes other than the same-address one, return the
				// list from cloneFields with no other change.
				return formFields
			}

			25 -> return buildImportantInfoData(t)

			// Cache fallback for important information. Here the error's status is tested, whereas
			// kind 7 tests its code, and the response is mapped again from the same cached
			// booking.
			26 -> {
				val repository = this.first as BookingRemoteRepository
				val bookingRef = this.second as String
				val networkError = this.third as Throwable
				val dataSourceBooking = t as GardaData

				val reservationCodeImportantInfo =
					repository.gardaMapper.toGarda(dataSourceBooking).importantInformation(bookingRef)

				// Without any important information items the cached data is only used when the error carries no status.
				if (reservationCodeImportantInfo?.importantInformationItems.isNullOrEmpty() &&
					networkError.asNetworkError().status != 0
				) {
					throw networkError
				}

				return BookingResponse(repository.gardaMapper.toGarda(dataSourceBooking))
			}

			28 -> {
				val recentlyViewedHolidayRepository = this.first as RecentlyViewedHolidayRepository
				val recentlyViewedHoliday = this.third as RecentlyViewedHolidayDetailEntity
				val error = t as Throwable

				val holidayId = recentlyViewedHoliday.holidayId

				// The cached holiday is removed synchronously inside apply, before the returned
				// Single is subscribed, for every error except the two not-available ones.
				if (!error.detailsFetchNotAvailable && !error.unauthenticatedUserDetailsFetchNotAvailable) {
					recentlyViewedHolidayRepository
						.dataSource
						.recentlyViewedPrideVoDao
						.removeRecentlyViewedPrideVoAndUpdateMainForm(holidayId)
				}

				return when {
					// The two "not available" errors resolve to an empty PrideVoResponse,
					// so the caller receives a value instead of an error.
					error.detailsFetchNotAvailable || error.unauthenticatedUserDetailsFetchNotAvailable -> {
						Single.just(PrideVoResponse())
					}

					else -> {
						Single.error<PrideVoResponse>(RecentlyViewedPrideVoException)
					}
				}
			}

			else -> {
				// Turns an excursion search form into the destination type paired with fragment
				// extras; the destination name goes to text and the country name to countryId.
				val viewModel = this.first as ExcursionResultsViewModel
				val location = this.second as String
				val searchId = this.third as String?
				val searchForm = t as ExcursionSearchForm
				val destinationType = searchForm.destinationType
				val destinationId = searchForm.destinationId
				val destinationName = searchForm.destinationName
				val countryName = searchForm.countryName
				val coordinates = searchForm.coordinates
				val dateUtils = viewModel.dateUtils
				// A null or unformattable start date leaves fromDate null.
				val startDate = dateUtils.formatWithPattern(searchForm.startDate, TuiDateFormat.FORMAT_DATE)
				val fromDate = searchForm.startDate
				val toDate = searchForm.endDate
				// With no start date, toDate stays null; otherwise it is the formatted end date,
				// falling back to the formatted start date when the end is missing or
				// unformattable, so a one-day search sends the same string twice.
				var endDate: String? = null
				if (fromDate != null) {
					endDate = if (toDate != null) {
						viewModel.dateUtils.formatWithPattern(toDate, TuiDateFormat.FORMAT_DATE)
							?: viewModel.dateUtils.formatWithPattern(fromDate, TuiDateFormat.FORMAT_DATE)
					} else {
						viewModel.dateUtils.formatWithPattern(fromDate, TuiDateFormat.FORMAT_DATE)
					}
				}
				val categoryId = searchForm.categoryId

				return Pair(
					destinationType,
					ExcursionsFragmentExtras(
						fromDate = startDate,
						toDate = endDate,
						cityId = destinationId,
						coordinates = coordinates,
						fromExcursionSearchForm = true,
						location = location,
						campaign = searchId,
						categoryId = categoryId,
						text = destinationName,
						countryId = countryName
					)
				)
			}
		}
	}

	override fun execute(): Any? {
		val scheduler = this.first as EventScheduler
		val transportContext = this.second as TransportContext
		val event = this.third as EventInternal
		// The event is stored before work is scheduled, so the scheduled job can find it in the
		// store.
		scheduler.eventStore.persist(transportContext, event)
		// The critical section has no result value, so execute returns null.
		scheduler.workScheduler.schedule(transportContext, 1)
		return null
	}

	override fun subscribe(emitter: SingleEmitter<Any?>) {
		when (this.kind) {
			4 -> {
				val client = this.first as GigyaAuthClient
				val requestName = this.second as String
				val requestParams = this.third as Map<String, Any>
				// Results arrive through GigyaEmitterCallback; only exceptions thrown
				// synchronously by send are caught here and turned into an AuthException with
				// AuthError.Unknown and the exception's message.
				try {
					client.gigya.send(requestName, requestParams, GigyaEmitterCallback(emitter as SingleEmitter<com.gigya.android.sdk.api.GigyaApiResponse>))
				} catch (exception: Exception) {
					emitter.onError(
						AuthException(
							AuthError.Unknown,
							exception.message,
							exception
						)
					)
				}
			}

			13 -> {
				val viewModel = this.first as FiltersViewModel
				val newSelectedItemId = this.second as String
				val currentList = this.third as List<BaseFilterModel>
				val filterModels = currentList.map { item ->
					// 2: radio button filter
					if (item.modelType == 2) {
						val filterData = item as RadioButtonModel
						// Only radio groups containing the new id are rebuilt, with exactly that
						// item selected; every other group and filter is passed through unchanged.
						if (filterData.radioButtonItemList.firstOrNull { it.itemId == newSelectedItemId } != null) {
							RadioButtonModel(
								item.itemId,
								item.title ?: "",
								filterData.radioButtonItemList.map {
									RadioButtonItemModel(
										it.itemId,
										it.title,
										it.itemId == newSelectedItemId,
										it.isDefault
									)
								},
								item.order
							)
						} else {
							item
						}
					} else {
						item
					}
				}
				// The updated list is emitted together with the mapper's verdict on whether the
				// user has made a selection.
				val appliedFiltersModel = viewModel.uiFilterModelMapper.hasUserSelection(filterModels)
				emitter.onSuccess(Pair(filterModels, appliedFiltersModel))
			}

			14 -> {
				val viewModel = this.first as FiltersViewModel
				val checkBoxItemModel = this.second as CheckBoxItemModel
				val currentList = this.third as List<BaseFilterModel>
				val filterModels = currentList.map { item ->
					// 0: check box filter
					if (item.modelType == 0) {
						val filterData = item as CheckBoxModel
						// Only check-box groups containing the item are rebuilt; in them, only
						// that item changes state.
						if (filterData.itemList.firstOrNull { it.itemId == checkBoxItemModel.itemId } != null) {
							CheckBoxModel(
								item.itemId,
								item.title ?: "",
								filterData.itemList.map { currentModel ->
									CheckBoxItemModel(
										currentModel.itemId,
										currentModel.name,
										if (currentModel.itemId == checkBoxItemModel.itemId) {
											// The new state is the negation of the passed model's
											// isChecked, not of the stored one; for example, a
											// passed true becomes false whatever the list held.
											!checkBoxItemModel.isChecked
										} else {
											currentModel.isChecked
										}
									)
								},
								item.order,
								0,
								filterData.isMultiSelectionHalf
							)
						} else {
							item
						}
					} else {
						item
					}
				}
				val appliedFiltersModel = viewModel.uiFilterModelMapper.hasUserSelection(filterModels)
				emitter.onSuccess(Pair(filterModels, appliedFiltersModel))
			}

			else -> {
				// Emits the notification record that findOrCreate returns for the reservation code
				// and optional date.
				val repository = this.first as TimsNotificationRepository
				val reservationCode = this.second as String
				val date = this.third as Date?
				emitter.onSuccess(repository.notificationDao.findOrCreate(reservationCode, date))
			}
		}
	}

	/**
	 * Called once for each listener in the set, forwarding the captured event time and tracks to
	 * onTracksChanged.
	 */
	override fun invoke(listener: Any) {
		val eventTime = this.first as AnalyticsListener.EventTime
		val tracks = this.second as Tracks
		(listener as AnalyticsListener).onTracksChanged(eventTime, tracks)
	}

	/**
	 * The incoming task is not read; the value returned is the Task from activate().
	 */
	override fun then(task: Task<Any?>): Any? {
		return (this.first as FirebaseRemoteConfig).activate()
	}
}
