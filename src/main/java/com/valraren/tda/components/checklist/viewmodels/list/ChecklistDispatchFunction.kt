/*
 * Adapts one object into both a mapping function and an action consumer for several screens: the
 * target passed in is a view model, interactor or helper, and kind picks the branch to run. apply
 * turns data from reactive sources into UI models for checklists, complaint uploads, facilities,
 * location and map, the excursion search form, the results buttons and the map filter badge.
 * Several apply branches also write to the target's state as a side effect. accept handles a
 * booking switch result, a notification opt-in answer or an error to log. The kind numbers in
 * apply and accept are independent, so the same number expects a different target type in each.
 */
package com.valraren.tda.components.checklist.viewmodels.list

import androidx.arch.core.util.Function
import androidx.work.WorkInfo
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.valraren.database.models.Collapsible
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.dropFirst
import com.valraren.tda.landetec.ui.containers.ContainerHelpers.addSeparatorModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.landetec.ui.viewmodels.TruncatedTextUIModel
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistUiModel
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel
import com.valraren.tda.components.complaints.viewmodels.ComplaintsUploadViewModel
import com.valraren.tda.components.pridevo.locationandmap.uimodels.MapUiModel
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchViewModel
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsViewStateUiModel
import com.valraren.tda.components.search.results.list.models.ui.MapAndFilterButtonUiModel
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsViewModel2
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsFilterUiModel
import com.valraren.tda.components.search.results.map.viewmodels.ZendeRaMapViewModel
import com.valraren.tda.core.notifications.NotificationBannerHandler
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.isNonEmpty
import com.valraren.tda.data.models.checklist.Checklist
import com.valraren.tda.data.storage.provider.tables.pridevo.LocationAndMapEntity
import com.valraren.tda.data.storage.provider.tables.pridevo.facilities.FacilitiesEntity
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import convert.orZero
import app.crash.ErrorLoggingTransformer
import crash.logError
import app.excursion.search.ExcursionSearchFormInteractorImpl
import facilities.FacilitiesViewModel
import functions.ActionConsumer
import app.locationmap2.LocationMapViewModel
import app.session.SessionDependencies

/**
 * Shared mapping function and consumer; [kind] selects which mapping or callback runs on [target].
 */
class ChecklistDispatchFunction(
    val target: Any,
    val kind: Int
) : Function<Any?, Any?>, ActionConsumer<Any> {

    /**
     * Each kind fixes both the type of target and the type of input; a mismatched pair fails with
     * ClassCastException. Any kind above 6 runs the ZendeRaMapViewModel mapping.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        // Maps each checklist to a UI model and, as a side effect, sets the view model's
        // empty-state flag before returning the list.
        0 -> run {
            @Suppress("UNCHECKED_CAST")
            val checklists = input as List<Checklist>
            val viewModel = target as ChecklistViewModel2
            val checklistUiModels = checklists.map {
                // The zero-items check comes first, so 0 of 0 picks the no-items text rather than
                // all-completed; 5 of 5 picks all-completed and 3 of 5 the plain counter.
                val text = when {
                    it.totalItemsCount == 0 -> R.string.travel_checklist_counter_no_items
                    it.completedItemsCount == it.totalItemsCount -> R.string.travel_checklist_counter_all_completed
                    else -> R.string.travel_checklist_counter
                }
                ChecklistUiModel(
                    it.id,
                    it.name,
                    text,
                    it.isDefault,
                    it.totalItemsCount,
                    it.completedItemsCount
                )
            }
            // An empty input sets the flag to true, and the empty list is still returned.
            viewModel.emptyState.value = checklistUiModels.isEmpty()
            checklistUiModels
        }
        // Folds WorkManager upload results into a copy of the saved files and rebuilds the UI
        // state from that copy.
        1 -> run {
            @Suppress("UNCHECKED_CAST")
            val workInfos = input as List<WorkInfo>
            val viewModel = target as ComplaintsUploadViewModel

            // Locking on the view model keeps reading the saved files and work id map, updating
            // them and rebuilding in one step against other code that locks on the same object.
            synchronized(viewModel) {
                val currentFiles = viewModel.savedFiles.toMutableList()
                workInfos.forEach { workInfo ->
                    val uiModel = viewModel.uploadWorkIdMap[workInfo.id]
                    // Work ids with no entry in the map are ignored.
                    if (uiModel != null) {
                        // Only SUCCEEDED and FAILED produce an update; enqueued, running and other
                        // states yield null and leave the file unchanged.
                        val updatedModel = when (workInfo.state) {
                            WorkInfo.State.SUCCEEDED -> {
                                val fileUploadKey = workInfo.outputData.getString("KEY_FILE_UPLOAD_KEY")
                                // Analytics fire only on a change into SUCCESS, so a repeated
                                // emission for a file already marked successful is not tracked
                                // again.
                                if (uiModel.fileStatus != BaseComplaintsUploadUiModel.UploadFileStatus.SUCCESS) {
                                    viewModel.analytics.trackAttachmentUploadStatus("successful")
                                }
                                uiModel.copyWithStatus(BaseComplaintsUploadUiModel.UploadFileStatus.SUCCESS, fileUploadKey)
                            }
                            WorkInfo.State.FAILED -> {
                                // A failed upload's work id is removed from a copy of the map, and
                                // that copy is stored in the saved state under upload_work_id_map.
                                viewModel.savedStateHandle.set(
                                    "upload_work_id_map",
                                    viewModel.uploadWorkIdMap.toMutableMap().apply {
                                        remove(workInfo.id)
                                    }
                                )
                                // As with success, the failure is tracked only when the file was
                                // not already in ERROR.
                                if (uiModel.fileStatus != BaseComplaintsUploadUiModel.UploadFileStatus.ERROR) {
                                    viewModel.analytics.trackAttachmentUploadStatus("failed_upload")
                                }
                                uiModel.copyWithStatus(BaseComplaintsUploadUiModel.UploadFileStatus.ERROR, null)
                            }
                            else -> null
                        }
                        if (updatedModel != null) {
                            val savedFiles = viewModel.savedFiles
                            // The position is found by URI in the saved files; with no match,
                            // indexOf is given null, finds nothing and returns -1, so the update
                            // is dropped.
                            val index = savedFiles.indexOf(
                                viewModel.savedFiles.firstOrNull { updatedModel.uri == it.uri }
                            )
                            if (index != -1) {
                                // Only the copy changes; its indexes line up with savedFiles
                                // because it was copied from that list at the start.
                                currentFiles[index] = updatedModel
                            }
                        }
                    }
                }
                // The result of buildUiState is what this branch returns.
                viewModel.buildUiState(currentFiles, viewModel.getSavedErrors())
            }
        }
        // Builds the facilities list: a separator, the first text block, then each further block
        // after its own separator, closed by two separators.
        2 -> run {
            val data = input as FacilitiesEntity?
            val viewModel = target as FacilitiesViewModel
            val mapper = viewModel.facilitiesMapper
            val list = ArrayList<BaseViewModel>()
            // A null entity skips all of this and leaves the list empty.
            data?.let { _ ->
                val facilities = data.facilities.text
                data.facilities.let { content ->
                    // Without collapsible settings the content is shown collapsed and never truncated
                    val collapsible = content.collapsible ?: Collapsible(
                        com.valraren.tda.data.models.generic.Collapsible.CollapsibleType.COLLAPSED.name,
                        content.collapsible?.truncateWhen ?: Int.MAX_VALUE,
                        content.collapsible?.truncateTo ?: Int.MAX_VALUE
                    )
                    // A null mapping result falls back to an empty TextItems, so the first block
                    // is always added.
                    val firstItem = mapper.textItemsMapper.mapTextItemsDB(facilities?.firstOrNull())
                    addSeparatorModel(20005, 0, null, 30, list)
                    // The first block is never given the title flag.
                    list.add(
                        mapper.createComponentModel(
                            false,
                            firstItem ?: com.valraren.tda.data.models.generic.TextItems(),
                            collapsible
                        )
                    )
                    facilities
                        ?.dropFirst()
                        ?.forEach {
                            addSeparatorModel(20012, 0, null, 30, list)
                            // A later block gets the title flag only when its title is present and
                            // not blank; a null title counts as false.
                            list.add(
                                mapper.createComponentModel(
                                    it.title?.isNotBlank() ?: false,
                                    mapper.textItemsMapper.mapTextItemsDB(it)
                                        ?: com.valraren.tda.data.models.generic.TextItems(),
                                    collapsible
                                )
                            )
                        }
                    list.add(
                        SeparatorViewModel(
                            type = 20012
                        )
                    )
                    addSeparatorModel(20005, 0, null, 30, list)
                }
            }
            // loading becomes true only when there was no entity, since any non-null entity adds
            // at least one block and its separators.
            viewModel.loading.value = list.isEmpty()
            list
        }
        // Builds the location screen as a pair of an optional map model and the list of text
        // views.
        3 -> run {
            val entity = input as LocationAndMapEntity?
            val viewModel = target as LocationMapViewModel

            val servicesChecker = viewModel.mapper.formField
            // The map appears only when Google Play services report SUCCESS and both coordinates
            // are present; otherwise first is null and only the text is shown.
            val mapUiModel = if (
                GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(servicesChecker.contextProvider.getContext()) == ConnectionResult.SUCCESS &&
                entity?.latitude != null && entity.longitude != null
            ) {
                MapUiModel(
                    entity.latitude as Double,
                    entity.longitude as Double,
                    entity.markerTitle
                )
            } else {
                null
            }
            // When collapsible settings are missing, both limits fall back to Int.MAX_VALUE, so
            // the text is never truncated.
            val collapsible = entity?.locationAndMap?.collapsible
            val data = ArrayList<BaseViewModel>()
            // For each text block the list gets a title (empty when null), a separator, the
            // block's lines joined by newlines, and then a spacing separator.
            entity?.locationAndMap?.let { theDataSource ->
                theDataSource.text?.forEach { textItems ->
                    data.add(
                        TitleViewModel(
                            title = textItems.title ?: "",
                            fontStyleId = R.style.Title20DarkBold
                        )
                    )
                    data.add(
                        SeparatorViewModel(type = 20005)
                    )
                    data.add(
                        TruncatedTextUIModel(
                            description = textItems.items.joinToString("\n"),
                            truncateWhen = collapsible?.truncateWhen ?: Int.MAX_VALUE,
                            truncateTo = collapsible?.truncateTo ?: Int.MAX_VALUE
                        )
                    )
                    addSeparatorModel(20005, 0, null, 30, data)
                }
            }
            Pair(first = mapUiModel, second = data)
        }
        // A stored form gets its past dates cleared; with no stored form a fresh default entity is
        // returned.
        4 -> run {
            val entity = input as ExcursionSearchFormEntity?
            val interactor = target as ExcursionSearchFormInteractorImpl
            if (entity != null) {
                interactor.clearPastDates(entity)
            } else {
                ExcursionSearchFormEntity()
            }
        }
        // Turns the stored search form into the list of search items.
        5 -> run {
            val entity = input as ExcursionSearchFormEntity?
            val viewModel = target as ExcursionSearchViewModel
            entity?.let { formEntity ->
                when (formEntity.type) {
                    // All of these types build items from the stored title and dates unchanged.
                    DestinationType.CITY,
                    DestinationType.VENUE,
                    DestinationType.EXCURSION,
                    DestinationType.HOLIDAY_DESTINATION_LOCATION,
                    DestinationType.COUNTRY,
                    DestinationType.CAMPAIGN,
                    DestinationType.CATEGORY,
                    DestinationType.TEXT,
                    DestinationType.LANDING_PAGE -> viewModel.buildItems(formEntity.title, formEntity.dateFrom, formEntity.dateTo)
                    DestinationType.CURRENT_LOCATION -> viewModel.buildItems(
                        with(formEntity) {
                            // Only the current location replaces a blank title with the
                            // current-location text.
                            if (title.isBlank()) {
                                viewModel.stringProvider.getString(R.string.excursions_current_location)
                            } else {
                                title
                            }
                        },
                        formEntity.dateFrom, formEntity.dateTo
                    )
                    // A form with no destination type yields only the dates item.
                    null -> listOf(viewModel.buildWhenItem(formEntity.dateFrom, formEntity.dateTo))
                }
            } ?: run {
                // With no stored form at all, the result is a single When item holding the default
                // date text.
                listOf(
                    ExcursionSearchViewModel.SearchItem.When(viewModel.getDefaultDateText())
                )
            }
        }
        // Decides whether the map and filter buttons show on the results list, and with which
        // texts and filter count.
        6 -> run {
            val displaystate = input as ZendeRaListResultsViewStateUiModel
            val viewModel = target as ZendeRaResultsViewModel2
            val mapped = viewModel.zendeRaResultsViewModelMapper.stringProvider.run {
                // A selectedIndex above 0 counts as scrolled; at 0 the buttons stay hidden during
                // loading.
                val hasScrolled = viewModel.selectedIndex > 0

                // The filter count comes from the current request, and no request or no filters
                // gives 0.
                val amountOfFilters = viewModel.pagingRepository.currentRequestData()?.filters?.size.orZero()
                when {
                    // While data is displayed the buttons are always visible.
                    displaystate == ZendeRaListResultsViewStateUiModel.DisplayDataUiState -> MapAndFilterButtonUiModel(
                        isVisible = true,
                        mapButtonText = getString(R.string.search_results_map_map_button),
                        filterButtonText = getString(R.string.search_results_map_filters),
                        appliedFiltersSize = amountOfFilters
                    )
                    // Both loading states are matched by equality against each isLoading value,
                    // and here visibility follows the scroll state. Any other state hides the
                    // buttons using the model's defaults.
                    displaystate == ZendeRaListResultsViewStateUiModel.PaginationLoadingUiState(
                        isLoading = false
                    )
                        || displaystate == ZendeRaListResultsViewStateUiModel.PaginationLoadingUiState(
                        isLoading = true
                    ) || displaystate == ZendeRaListResultsViewStateUiModel.LoadingUiState(isLoading = false)
                        ||
                        displaystate == ZendeRaListResultsViewStateUiModel.LoadingUiState(isLoading = true) ->
                        MapAndFilterButtonUiModel(
                            isVisible = hasScrolled,
                            mapButtonText = getString(R.string.search_results_map_map_button),
                            filterButtonText = getString(R.string.search_results_map_filters),
                            appliedFiltersSize = amountOfFilters
                        )
                    else -> MapAndFilterButtonUiModel(isVisible = false)
                }

            }

            mapped
        }
        else -> run {
            // Builds the filter button for the map screen.
            val viewModel = target as ZendeRaMapViewModel
            val filter = input as FiltersEntity?
            val text = viewModel.mapper.run {
                val amount = filter?.selectedFilters?.size.orZero()
                // The badge shows the count only when it is positive: 3 selected filters give "3",
                // while 0 gives no badge.
                val amountString = if (amount > 0) "$amount" else null
                filter?.let {
                    ZendeRaMapResultsFilterUiModel(
                        isVisible = true,
                        title = stringProvider.getString(R.string.search_results_map_filters),
                        badgeText = amountString
                    )
                } ?: run {
                    // A null filter entity falls back to the model's defaults.
                    ZendeRaMapResultsFilterUiModel()
                }
            }
            text
        }
    }

    /**
     * Kinds here are numbered separately from apply, so a given kind expects a different target
     * type than it does in apply.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as Pair<BookingIdentifier, Boolean>
                val (identifier, success) = result
                val dep = target as SessionDependencies
                val current = dep.authRepository.getCurrentBooking()
                // The booking is switched only when the identifier is non-empty, differs from the
                // current booking and the call succeeded; every other result is ignored.
                if (identifier.isNonEmpty()) {
                    if (identifier != current && success) {
                        dep.authSettings.updateCurrentBooking(identifier, false)
                        // Clearing every tab's stack rebuilds the screens for the new booking.
                        dep.navigator.clearBackStack()
                    }
                }
            }
            1 -> {
                // Passes the user's opt-in answer straight to the callback.
                val consent = value as Boolean
                (target as NotificationBannerHandler.OptInCallback).onResult(consent)
            }
            2 -> {
                val t = value as Throwable
                val h = target as NotificationBannerHandler
                // The error is only logged under the handler's class name; nothing else is done
                // with it.
                h.logUtils.log(
                    NotificationBannerHandler::class.java.name,
                    "There was an issue with retrieving data: $t"
                )
            }
            else -> {
                val t = value as Throwable
                val tr = target as ErrorLoggingTransformer<*>
                // Any kind above 2 logs the throwable through the transformer's analytics and
                // crash logger.
                logError(tr.analytics, tr.crashlyticsLogger, t)
            }
        }
    }
}
