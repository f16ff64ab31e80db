/*
 * Shows the detail of one ancillary item as a recycler list driven by the view model's UiState. On
 * view creation it restores the item id and type from the arguments or saved state, sets up the
 * list and toolbar behavior, observes uiState and then asks the view model to load the item.
 * Loading, error and display states switch the toolbar and loading behaviors, while the rendering
 * of display data is handed to AncillaryDisplayDataFunction. A primary button click either dials
 * the target as a phone number or tracks a lead event and opens a link through the view model.
 */
package com.valraren.tda.components.cyrovia.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.core.validation.PhoneNumberValidator
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.components.cyrovia.adapters.CyroviaAdapter
import com.valraren.tda.components.cyrovia.adapters.AncillarySpacingDecoration
import com.valraren.tda.components.cyrovia.viewmodels.AncillaryDetailViewModel
import com.valraren.tda.components.cyrovia.viewmodels.AncillaryDetailViewModelFactory
import com.valraren.tda.databinding.AncillaryDetailFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.viewholders2.BaseViewModelHolder
import app.ui.binding.viewBinding

class AncillaryDetailFragment : BaseFragment(R.layout.ancillary_detail_fragment) {

    companion object {
        private const val ITEM_ID = "id"
        const val ITEM_TYPE = "ITEM_TYPE"
    }

    /**
     * Lazy, so the factory and getReservationCode() are only evaluated on first access, which
     * happens when onViewCreated observes uiState.
     */
    val viewModel: AncillaryDetailViewModel by lazy {
        ViewModelProvider(
            this,
            AncillaryDetailViewModelFactory(productCode = getReservationCode())
        ).get(AncillaryDetailViewModel::class.java)
    }
    internal val binding by viewBinding(AncillaryDetailFragmentBinding::bind)
    /**
     * Empty until onViewCreated fills it, and also used as the default when the bundle lookup
     * finds no value.
     */
    internal var itemId = ""
    /**
     * Compared against the ordinal of CyroviaListFragment.AncillaryType.TYPE_INFO, so it stays 0
     * when neither source provides a value.
     */
    private var itemType: Int = 0
    private lateinit var adapter: CyroviaAdapter
    private val actionHandler = IntentsFactory.createExternalIntents()

    override fun onInitialize() {
        with(behaviors) {
            addToolbarBehavior()
            addLoadingBehavior()
            addErrorBehavior()
        }
    }

    @ColorRes
    override fun getThemeColor(): Int = R.color.status_bar_scrim_translucent_light

    /**
     * The behavior is matched by exact class, so a subclass of ToolbarBehavior2 is not found and
     * the call does nothing. It locks the toolbar collapsed and not draggable.
     */
    fun disableRecyclerBehavior() {
        (behaviors.behaviorList.firstOrNull { it::class == ToolbarBehavior2::class } as? ToolbarBehavior2)?.apply {
            setDragEnabled(false)
            setExpanded(false)
            applyBrandTheme(requireContext())
        }
    }

    fun onLoading(enabled: Boolean) {
        (behaviors.behaviorList.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(enabled, false)
        // The primary button is only hidden here; passing false does not show it again.
        if (enabled) {
            dialogController.dismiss()
            binding.primaryButton.primaryButton.hide()
        }
    }

    override fun shouldTrackAnalytics(): Boolean = false

    override fun onFragmentVisible() {
        // Not required
    }

    /**
     * Both values are saved so that onViewCreated can recover them when the arguments lack the
     * keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ITEM_ID, itemId)
        outState.putInt(ITEM_TYPE, itemType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments take precedence over saved state. For example, with no "id" argument and a
        // saved "id" of "x", itemId becomes "x"; with neither, it becomes "".
        itemId = if (arguments?.containsKey(ITEM_ID) == true) {
            arguments?.getString(ITEM_ID, itemId) ?: ""
        } else {
            savedInstanceState?.getString(ITEM_ID, itemId) ?: ""
        }

        itemType = if (arguments?.containsKey(ITEM_TYPE) == true) {
            arguments?.getInt(ITEM_TYPE, itemType) ?: itemType
        } else {
            savedInstanceState?.getInt(ITEM_TYPE, itemType) ?: itemType
        }

        // The fragment instance can outlive its view, so an existing adapter is reused instead of
        // being rebuilt.
        if (!::adapter.isInitialized) {
            adapter = CyroviaAdapter(primaryButtonListener, BaseViewModelDiffCallback)
        }

        with(binding.content) {
            if (baseRecyclerList.adapter == null) {
                baseRecyclerList.adapter = adapter
            }
            // The decoration is only added together with a new layout manager, so it is not
            // stacked twice on the same list.
            if (baseRecyclerList.layoutManager == null) {
                baseRecyclerList.layoutManager = LinearLayoutManager(activity)
                baseRecyclerList.addItemDecoration(
                    AncillarySpacingDecoration(requireContext())
                )
            }
        }

        (behaviors.behaviorList.firstOrNull { it::class == ToolbarBehavior2::class } as? ToolbarBehavior2)?.run {
            setNavigationIcon(
                listener = { requireActivity().onBackPressed() }
            )
            addOffsetListener()
            bindRecyclerScroll(this@AncillaryDetailFragment.binding.content.baseRecyclerList)
        }

        (viewModel.uiState as LiveData<UiState>).observe(viewLifecycleOwner) { state ->
            observeUiState(state)
        }
        // Loading starts after the observer is attached, so the states the load emits reach
        // observeUiState.
        viewModel.loadAncillaryItem(itemId)
    }

    internal fun observeUiState(state: UiState) {
        state.whenState(
            onLoading = ::onLoading,
            onError = {
                disableRecyclerBehavior()
            },
            onDisplayData = {
                AncillaryDisplayDataFunction(this)()
                if (itemType == CyroviaListFragment.AncillaryType.TYPE_INFO.ordinal) {
                    disableRecyclerBehavior()
                }
            },
        )
    }

    private val primaryButtonListener = object : BaseViewModelHolder() {
        override fun onPrimaryButtonClick(model: PrimaryButtonUiModel) {
            // Any target that fails phone validation, including null, goes to the link branch; a
            // dialable target opens the dialer instead.
            val isValidPhoneNumber = isValidPhoneNumber(model.target)
            if (isValidPhoneNumber) {
                model.target?.let {
                    actionHandler.dialPhone(it)
                }
            } else {
                // Track the lead before opening the link
                val analyticsHelper = viewModel.analytics
                // extraParams is set before setEventData and trackEvent so the lead event carries
                // itemId under "ancillaryType".
                analyticsHelper.extraParams = mapOf("ancillaryType" to itemId)
                analyticsHelper.setEventData("ancillary_detail", "lead", itemId)
                analyticsHelper.trackEvent(AnalyticsEvents.ANCILLARY_LEAD)
                viewModel.openLink(
                    model.targetType,
                    model.target,
                    model.title,
                    model.action,
                    model.headers,
                    model.body,
                    model.layoutStyle
                )
            }
        }
    }

    /**
     * The length bounds come from integer resources, and a null input is validated as an empty
     * string.
     */
    private fun isValidPhoneNumber(inputPhoneNumber: String?): Boolean {
        val validator = PhoneNumberValidator(
            minLength = resources.getInteger(R.integer.phone_min_characters),
            maxLength = resources.getInteger(R.integer.phone_max_characters)
        )
        return validator.validate(inputPhoneNumber ?: "")
    }
}
