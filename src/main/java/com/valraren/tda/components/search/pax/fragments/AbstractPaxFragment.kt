/*
 * Drives a passenger-count picker as the view side of a presenter: it shows adult and child
 * counts, enables or disables the count and done buttons, lists passengers with ages in a
 * RecyclerView, and switches between content, progress and an error state. Taps on the count
 * buttons reach the presenter as changeAdults and changeInfants calls. Age edits in the adapter
 * flow through passengerRelay into passengerSelections, which onViewCreated subscribes so that the
 * presenter's passenger list is patched and its counters recomputed. Subclasses supply setupViews
 * and may override applyStrings, and the built model is saved and restored across instance-state
 * recreation.
 */
package com.valraren.tda.components.search.pax.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.R
import com.valraren.tda.landetec.base.basemvp.MvpFragment
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.search.pax.model.PaxModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.components.search.pax.presenter.PaxPresenter
import com.valraren.tda.components.search.pax.presenter.PaxView
import com.valraren.tda.components.search.pax.utils.adapter.DividerDecoration
import com.valraren.tda.components.search.pax.utils.adapter.PaxAgeAdapter
import com.valraren.tda.components.search.pax.utils.adapter.PaxViewHolder
import databinding.PaxFragmentBinding
import app.viewconfig.EmptyStateViewConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import app.ui.binding.viewBinding

/**
 * Subclasses bind a concrete presenter T for view type V. Almost every PaxView method is final
 * here; only showProgress and hideProgress stay open, alongside setupViews, applyStrings and
 * onPrepare.
 */
abstract class AbstractPaxFragment<T : PaxPresenter<V>, V : PaxView> : MvpFragment<T, V>(), PaxView {

    // Releases the adapter subscriptions together with the binding.
    protected val binding: PaxFragmentBinding by viewBinding(
        PaxViewBinder,
        { disposables.clear() },
    )

    /**
     * Held on the fragment rather than the view, so the same adapter and its passenger list
     * survive a view being destroyed and recreated. It is null until the first onViewCreated, and
     * setAgeLimits, addPassengerView, resetPassengerList and notifyAgeNotSet do nothing before
     * then.
     */
    private var adapter: PaxAgeAdapter? = null

    /**
     * Cleared rather than disposed at binding teardown, so the container stays usable and the next
     * onViewCreated can add a fresh ageChanges subscription to it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Outlives single views: each view's adapter subscription forwards age changes into it, and
     * passengerSelections exposes it. A relay never receives terminal events, so ending one
     * upstream subscription leaves it open for the next view.
     */
    private val passengerRelay = PublishRelay.create<PaxPassengerModel>()

    /**
     * Called from onViewCreated after the count-button listeners are set, and before the
     * RecyclerView is configured and the presenter loads the model.
     */
    abstract fun setupViews()

    /**
     * Runs first in onViewCreated. Overrides that still call super keep the adults, children and
     * child-age headings.
     */
    open fun applyStrings() {
        Sydalio.setText2(
            binding.paxIncludedContent.paxAdultsTv,
            getStringProvider().getString(R.string.search_panel_adults_title),
        )
        Sydalio.setText2(
            binding.paxIncludedContent.paxChildrenTv,
            getStringProvider().getString(R.string.search_panel_children_title),
        )
        Sydalio.setText2(
            childrenTitle,
            getStringProvider().getString(R.string.search_panel_child_age_information),
        )
    }

    /**
     * Final, so every subclass uses the same layout. The root is inflated with attachToRoot false,
     * and the binding delegate later binds this root through PaxViewBinder.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.pax_fragment, container, false)
    }

    /**
     * DROP discards values emitted while the subscriber has no outstanding request, instead of
     * buffering them.
     */
    final override fun passengerSelections(): Flowable<PaxPassengerModel> {
        return passengerRelay.toFlowable(BackpressureStrategy.DROP)
    }

    final override fun setAgeLimits(minAge: Int, maxAge: Int) {
        adapter?.minAge = minAge
        adapter?.maxAge = maxAge
    }

    final override fun setChildrenCount(count: Int) {
        Sydalio.setText2(binding.paxIncludedContent.paxChildrenNum, count.toString())
    }

    /**
     * The minus button is disabled at zero: count 0 gives isEnabled false. removeAdultButtonEnable
     * writes the same flag, so whichever of the two calls comes last decides.
     */
    final override fun setAdultCount(count: Int) {
        Sydalio.setText2(binding.paxIncludedContent.paxAdultsNum, count.toString())
        adultsRemove.isEnabled = count != 0
    }

    final override fun addChildrenButtonEnable(enabled: Boolean) {
        binding.paxIncludedContent.paxChildrenAdd.isEnabled = enabled
    }

    final override fun removeChildrenButtonEnable(enabled: Boolean) {
        binding.paxIncludedContent.paxChildrenRemove.isEnabled = enabled
    }

    final override fun addAdultButtonEnable(enabled: Boolean) {
        binding.paxIncludedContent.paxAdultsAdd.isEnabled = enabled
    }

    final override fun removeAdultButtonEnable(enabled: Boolean) {
        adultsRemove.isEnabled = enabled
    }

    /**
     * A blank message hides the alert. The text is replaced only for non-blank messages, so a
     * hidden alert keeps its previous text.
     */
    final override fun showError(message: String) {
        with(binding.paxIncludedContent.paxAlert) {
            setErrorVisibility(message.isNotBlank())
            setError(message, null)
            if (message.isNotBlank()) {
                Sydalio.setText2(this, message)
            }
        }
    }

    override fun showProgress() {
        setProgressVisible(true)
    }

    override fun hideProgress() {
        setProgressVisible(false)
    }

    /**
     * Progress and content exclude each other: true shows the progress bar and hides the scroll
     * view, and false does the reverse. The done button and the empty state are not touched here.
     */
    final override fun setProgressVisible(visible: Boolean) {
        val progressBar = progressBar
        if (visible) {
            progressBar.show()
        } else {
            progressBar.hide()
        }

        val contentLayout = scrollView
        if (!visible) {
            contentLayout.show()
        } else {
            contentLayout.hide()
        }
    }

    /**
     * true switches to the error state: content, progress bar, done button and divider are hidden,
     * and the empty state is bound with an unknown-error title and a retry action. false restores
     * the content and done button and hides the empty state.
     */
    final override fun setLoading(loading: Boolean) {
        if (!loading) {
            scrollView.show()
            progressBar.hide()
            doneButton.show()
            binding.doneDivider.show()
            binding.emptyStateView.hide()
        } else {
            scrollView.hide()
            progressBar.hide()
            doneButton.hide()
            binding.doneDivider.hide()
            binding.emptyStateView.bindConfig(
                EmptyStateViewConfig(
                    titleText = getStringProvider().getString(R.string.core_error_unknown_title),
                    subTitleText = getStringProvider().getString(R.string.core_error_unknown_flightsearch_subtitle),
                    iconResource = R.drawable.ic_something_went_wrong,
                    actionText = getStringProvider().getString(R.string.core_error_retry),
                    actionTextClickAction = retryAction,
                    null,
                    null,
                )
            )
        }
    }

    /**
     * Reloads with a null model, so nothing saved is reused. It acts only when the fragment has a
     * context and deviceHelper reports the device online; otherwise the tap does nothing.
     */
    private val retryAction: () -> Unit = {
        context?.let { if (deviceHelper.isOnline(it)) fragmentPresenter.loadPaxModel(null) }
    }

    final override fun setPassengersPresent(present: Boolean) {
        if (present) {
            childrenTitle.show()
        } else {
            childrenTitle.hide()
        }
    }

    /**
     * Appends to the adapter's list and notifies the position itemCount - 1, read after the add.
     * For example, two passengers become three and position 2 is notified.
     */
    final override fun addPassengerView(child: PaxPassengerModel) {
        adapter?.let {
            it.passengers.add(child)
            it.notifyItemInserted(it.itemCount - 1)
        }
    }

    /**
     * Removes only the last passenger and expects at least one to be present. With three
     * passengers, index 2 is removed, itemCount then reads 2, and position 2 is notified.
     */
    final override fun resetPassengerList() {
        adapter?.let {
            val lastChild = it.passengers[it.itemCount - 1]
            it.passengers.remove(lastChild)
            it.notifyItemRemoved(it.itemCount)
        }
    }

    /**
     * Every position is checked with hasAge, but only holders that
     * findViewHolderForAdapterPosition returns are marked valid or invalid. Only the first
     * position without an age gets focus and a scroll. The last row scrolls the outer
     * NestedScrollView to its height, and any other row smooth-scrolls the list. For example, with
     * ages missing at positions 1 and 2 of three, position 1 is scrolled to and position 2 is only
     * marked invalid.
     */
    final override fun notifyAgeNotSet() {
        childRecycler.clearFocus()
        adapter?.let {
            var focusSet = false
            for (position in 0 until it.itemCount) {
                val childHolder = childRecycler.findViewHolderForAdapterPosition(position)
                (childHolder as? PaxViewHolder)?.setValid(it.hasAge(position))
                if (!it.hasAge(position) && !focusSet) {
                    focusSet = true
                    childRecycler.requestFocus()
                    if (position == it.itemCount - 1) {
                        scrollView.scrollTo(0, scrollView.height)
                    } else {
                        childRecycler.smoothScrollToPosition(position)
                    }
                }
            }
        }
    }

    final override fun setContinueEnabled(enabled: Boolean) {
        doneButton.apply {
            isEnabled = enabled
            isClickable = enabled
        }
    }

    /**
     * Stores the model only when buildPaxModel returns one. onViewCreated reads it back under the
     * same key; when nothing was stored, the presenter loads with null.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        fragmentPresenter.buildPaxModel()?.let {
            outState.putParcelable(PARAM_PAX_MODEL, it)
        }
    }

    /**
     * The order is strings, then count-button listeners, then setupViews, then the adapter and its
     * subscription, and only then loadPaxModel. This way any view callback that loading triggers
     * finds the adapter already in place.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyStrings()

        binding.paxIncludedContent.paxAdultsAdd.setDebouncedClickListener(R.integer.delay_1000_millis) {
            fragmentPresenter.changeAdults(true)
        }
        adultsRemove.setDebouncedClickListener(R.integer.delay_1000_millis) {
            fragmentPresenter.changeAdults(false)
        }
        binding.paxIncludedContent.paxChildrenAdd.setDebouncedClickListener(R.integer.delay_1000_millis) {
            fragmentPresenter.changeInfants(true)
        }
        binding.paxIncludedContent.paxChildrenRemove.setDebouncedClickListener(R.integer.delay_1000_millis) {
            fragmentPresenter.changeInfants(false)
        }

        setupViews()

        childRecycler.apply {
            // Created once per fragment instance. Stable ids are switched on before the adapter is
            // attached to any list.
            if (this@AbstractPaxFragment.adapter == null) {
                this@AbstractPaxFragment.adapter = PaxAgeAdapter().apply {
                    setHasStableIds(true)
                }
            }
            // Age changes are wired to passengerRelay for each new view, because the binding
            // teardown clears the previous subscription.
            this@AbstractPaxFragment.adapter?.let { paxAdapter ->
                disposables.add(
                    paxAdapter.ageChanges
                        .toFlowable(BackpressureStrategy.DROP)
                        .subscribe(passengerRelay)
                )
            }
            // These unqualified names are the RecyclerView's own adapter and layoutManager, unlike
            // the qualified references above. Each is set only when the list has none.
            if (adapter == null) {
                adapter = this@AbstractPaxFragment.adapter
            }
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(requireContext())
            }
            addItemDecoration(DividerDecoration(requireContext()))
        }

        // Passes the model saved in onSaveInstanceState, or null when there is no saved state.
        fragmentPresenter.loadPaxModel(savedInstanceState?.getParcelable<PaxModel>(PARAM_PAX_MODEL))

        // Feeds the passenger selections of the view back into the presenter.
        val paxPresenter = fragmentPresenter
        // doOnNext patches the list before applyFlowableSchedulers is applied, and then
        // updateCounters runs once per selection. The subscription goes into the presenter's
        // disposables, not the fragment's, so binding teardown does not end it.
        val disposable: Disposable = passengerSelections()
            .doOnNext { passenger ->
                // The changed passenger replaces the presenter's copy with the same id.
                paxPresenter.passengers?.let { list ->
                    val index = list.indexOfFirst { it.passengerId == passenger.passengerId }
                    // A passenger whose id is not in the list is ignored. A null list skips the
                    // patch, but updateCounters still runs.
                    if (index >= 0) list[index] = passenger
                }
            }
            .applyFlowableSchedulers(paxPresenter.schedulerProvider)
            .subscribe { paxPresenter.updateCounters() }
        paxPresenter.disposables.add(disposable)
    }

    /**
     * Gives accessibility services descriptions for the two count views.
     */
    override fun onPrepare() {
        setContentDescriptionRes(
            view = binding.paxIncludedContent.paxAdultsNum,
            contentDescriptionRes = R.string.pax_picker_adults_num,
        )
        setContentDescriptionRes(
            view = binding.paxIncludedContent.paxChildrenNum,
            contentDescriptionRes = R.string.pax_picker_children_num,
        )
    }

    /**
     * Each getter reads the binding on every access, so these always refer to the current view's
     * widgets.
     */
    private val progressBar: View get() = binding.paxProgressBar
    private val scrollView: NestedScrollView get() = binding.scrollViewPax
    val toolbar: Toolbar get() = binding.appBarLayout.toolbar.toolbar

    private val adultsRemove: ImageView get() = binding.paxIncludedContent.paxAdultsRemove
    private val childrenTitle: TextView get() = binding.paxIncludedContent.paxChildrenTitle
    private val childRecycler: RecyclerView get() = binding.paxIncludedContent.paxChildRv
    val doneButton: MaterialButton get() = binding.doneButton.primaryButton

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onViewCreated.
         */
        private const val PARAM_PAX_MODEL = "paxModel"
    }
}
