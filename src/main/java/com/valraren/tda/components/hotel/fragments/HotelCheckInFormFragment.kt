/*
 * Shows a hotel check-in guest details form as a dialog fragment, listing its fields in a
 * RecyclerView through a FieldsAdapter and passing edits to HotelCheckInViewModel. The view model
 * is built lazily from the pax, command and booking ids in the fragment arguments. Field edits go
 * from the listener to the view model together with the adapter's whole current list. onStop saves
 * without showing errors, while the confirmation button saves with errors shown. onDestroy
 * validates the fields and reports the unfinished sections and the guest's position to analytics.
 */
package com.valraren.tda.components.hotel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkin.ConditionalFieldEvaluator
import app.checkin.SavedFieldFilter
import app.complaints.holders.FieldViewHolder
import app.factories.HotelRepositoryFactory
import app.fields.cloneFields
import app.fields.validateAll
import fields.form.FieldsAdapter
import app.fields.mapping.FieldMapper
import app.fields.mapping.FieldUiMapper
import app.fields.mapping.TextValidationFactory
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.fields.models.DropDownFieldItemUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.components.hotel.adapter.decoration.HotelBoundaryDecoration
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInViewModel
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInViewModelFactory
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.models.generic.RichCallToAction
import com.valraren.tda.databinding.HotelCheckInFormFragmentBinding
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import com.valraren.utils.date.DateServiceLocator

@StabilityInferred(parameters = 0)
class HotelCheckInFormFragment : BaseDialogFragment() {

    /**
     * Each id is null when the arguments or the key are absent, and the view model factory
     * receives it as null.
     */
    private val paxId: String? by lazy { arguments?.getString("bundle_pax_id") }
    private val cmdId: String? by lazy { arguments?.getString("bundle_cmd_id") }
    private val bookingId: String? by lazy { arguments?.getString("bundle_booking_id") }

    private val viewModel: HotelCheckInViewModel by lazy {
        // ViewModelProvider runs the factory only when no view model exists yet for this owner.
        // Later gets return the stored instance, so the dependency graph below is built once.
        ViewModelProvider(
            this,
            HotelCheckInViewModelFactory(
                paxId = paxId,
                commandId = cmdId,
                bookingId = bookingId,
                schedulerProvider = DefaultSchedulerProvider(),
                repository = HotelRepositoryFactory.create(),
                formMapper = ConditionalFieldEvaluator(
                    stringProvider = ResourceHolder.getStringProvider(),
                    fieldHelper = TextValidationFactory(
                        ResourceHolder.getStringProvider(),
                        ContextHolder.getContextProvider()
                    ),
                    dateUtils = DateServiceLocator.getDateService(),
                    savedFieldFilter = SavedFieldFilter(
                        stringProvider = ResourceHolder.getStringProvider(),
                        dateUtils = DateServiceLocator.getDateService()
                    ),
                    fieldFormatter = FieldMapper(),
                    dependencyResolver = FieldUiMapper(
                        stringProvider = ResourceHolder.getStringProvider(),
                        topContextFactory = TextValidationFactory(
                            ResourceHolder.getStringProvider(),
                            ContextHolder.getContextProvider()
                        ),
                        dateUtils = DateServiceLocator.getDateService()
                    ),
                ),
                analytics = HotelCheckInAnalytics(),
                dateUtils = DateServiceLocator.getDateService(),
                owner = this
            )
        ).get(HotelCheckInViewModel::class.java)
    }

    override fun setupDialog() {
        // The behaviors registered here are the ones onViewCreated later searches for the toolbar.
        with(behaviors) {
            addToolbarBehavior()
            addNavigationBehavior()
            addSnackbarBehavior()
        }
    }

    override fun onBecameVisible() {
        val analytics = viewModel.analytics
        analytics.setCurrentScreen("hotel_guest_details")
        // The properties may be null, in which case nothing is added and trackScreen receives
        // null.
        val properties = analytics.getTrackedProperties(
            TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES
        )?.properties()
        properties?.put("screenCategory", "Hotel checkin")
        properties?.put("siteSection", "Manage My Booking")
        properties?.put("screenSubCategory", "hotel_guest_details")
        analytics.trackScreen("hotel_guest_details", properties)
    }

    fun showConfirmationCta(
        cta: RichCallToAction?
    ) {
        // A null cta leaves any previously attached click listener in place and only hides the
        // button and separator below.
        cta?.let {
            binding.confirmationCta.primaryButton.setDebouncedClickListener(
                R.integer.delay_1000_millis
            ) {
                // Saving with showErrorState = true is the path that surfaces validation errors.
                // The silent save in onStop passes false.
                viewModel.saveFields(
                    adapter.currentList,
                    showErrorState = true
                )
            }
            Sydalio.setText2(
                binding.confirmationCta.primaryButton,
                cta.layout?.title
            )
        }
        binding.confirmationCta.primaryButton.setErrorVisibility(cta != null)
        binding.separator.setErrorVisibility(cta != null)
    }

    override fun onDestroy() {
        // Validation runs on the list returned by cloneFields, not on the adapter's list itself.
        val fields = adapter.currentList.cloneFields(
            null
        )
        fields.validateAll()
        val missingFields = viewModel.fieldMissingData(fields = fields)
        // Keys of the sections whose data is still incomplete
        val fieldKeys = missingFields.filter { !it.value.second }.map { it.key }
        viewModel.formRelay.value?.let { form ->
            val (_, guests) = form
            // The first call throws if no guest's paxId string equals the view model's pax id.
            val guest = guests.first { it.paxId.toString() == viewModel.getPaxId() }
            // Position of the current guest, e.g. "2_3"
            val paxPosition = "${guests.indexOf(guest) + 1}_${guests.size}"
            val analytics = viewModel.analytics
            analytics.contextData = mapOf(
                "hotelCheckinSections" to fieldKeys.joinToString("|"),
                "hotelCheckinGuest" to paxPosition
            )
            analytics.trackEvent(
                HotelCheckInAnalytics.AnalyticsEvents.detailsEvent
            )
        }
        // The analytics run before the superclass teardown. The adapter is lazy, so it is created
        // here if the view never was.
        super.onDestroy()
    }

    override fun onStop() {
        // Runs on every stop, so edits are saved when the dialog goes to the background as well as
        // when it closes.
        viewModel.saveFields(
            adapter.currentList,
            showErrorState = false
        )
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The class is compared for equality, so a subclass of ToolbarBehavior would not be found.
        // If no toolbar exists, the title and icon are skipped.
        val toolbarBehavior = behaviors.items.firstOrNull {
            it::class == ToolbarBehavior::class
        } as? ToolbarBehavior
        toolbarBehavior?.run {
            setTitle(
                stringProvider.getString(R.string.hotel_checkin_form_pagename)
            )
            setNavigationIcon(
                R.drawable.ic_cross_white,
                ClickDispatcher(this@HotelCheckInFormFragment, 2)
            )
        }

        // The adapter and decoration come from fragment-level lazies. The decoration's first use
        // here calls requireContext while the fragment is attached.
        binding.baseRecyclerList.setupRecyclerView(
            layoutManagerFactory = { LinearLayoutManager(context) },
            adapterFactory = { adapter },
            configuration = { recyclerView, _ ->
                recyclerView.addItemDecoration(itemDecoration)
            }
        )
        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again when it is recreated. The second argument selects which
        // observer this instance is.
        viewModel.stateLiveData.observe(viewLifecycleOwner, HotelCheckInFormObserver(this, 0))
        // Reading formLazy.value creates the LiveData on first access.
        viewModel.formLazy.value.observe(viewLifecycleOwner, HotelCheckInFormObserver(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.hotel_check_in_form_fragment, container, false)

    /**
     * Text and checkbox changes send the changed field and the whole list to onFieldChanged. A
     * drop-down change ignores the picked item and sends only the list to observeForm.
     */
    private val fieldListener: FieldViewHolder = object : FieldViewHolder() {
        override fun bindTextInput(field: TextInputFieldUIModel) {
            viewModel.onFieldChanged(field, adapter.currentList)
        }

        override fun bindDropDown(field: DropDownFieldUIModel, item: DropDownFieldItemUIModel) {
            viewModel.observeForm(adapter.currentList)
        }

        override fun bindCheckBox(field: CheckBoxFieldUIModel) {
            viewModel.onFieldChanged(field, adapter.currentList)
        }

        // Reset has no effect on the view model.
        override fun reset() {
        }
    }

    /**
     * Created once per fragment and shared by the RecyclerView, the saves and onDestroy. It
     * therefore keeps its list across view recreation.
     */
    internal val adapter by lazy { FieldsAdapter(fieldListener) }

    private val itemDecoration by lazy {
        HotelBoundaryDecoration(requireContext())
    }

    internal val binding by viewBinding(HotelCheckInFormFragmentBinding::bind) {
        // The cleanup lambda clears the RecyclerView's adapter reference. The adapter itself stays
        // in the fragment-level lazy.
        it.baseRecyclerList.adapter = null
    }

    companion object
}
