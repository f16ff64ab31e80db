/*
 * Shows a titled horizontal carousel whose items come from a nested RecyclerView. The constructor
 * binds the views, creates one adapter for this holder and sets up the nested list once. Each
 * onBind only sets the title and hands the model's item list to that same adapter, so a recycled
 * holder keeps its layout manager, decoration and snap helper.
 */
package com.valraren.tda.components.cydatia.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import android.view.Gravity
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.cydatia.adapters.CydaTiaWidgetCarouselAdapter
import com.valraren.tda.components.cydatia.models.ui.widgets.CydaTiaWidgetCarouselUiModel
import app.ui.binding3.RecyclerTextBinding
import app.holidays.decor.SpacingDecoration

class CydaTiaWidgetCarouselViewHolder(
    view: View,
    listener: CydaTiaInteractionListener,
    carouselType: CydaTiaWidgetCarouselAdapter.CarouselType
) : BaseViewHolder<Any>(view) {
    private val binding: RecyclerTextBinding
    private val adapter: CydaTiaWidgetCarouselAdapter

    init {
        // Looks up the bound views and reports the first missing id.
        var missingId = R.id.nested_recycler_view
        var boundViews: RecyclerTextBinding? = null
        val nestedRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.nested_recycler_view)
        if (nestedRecyclerView != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            if (title != null) {
                boundViews = RecyclerTextBinding(view as ConstraintLayout, nestedRecyclerView, title)
            }
        }
        // missingId names the last view looked up, so a missing title is reported as R.id.title.
        binding = boundViews ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        // The carousel type and listener are fixed per holder; models bound later cannot change
        // them.
        adapter = CydaTiaWidgetCarouselAdapter(
            carouselType,
            listener
        )

        // Snapping to Gravity.START aligns the settled item with the list's start edge after a
        // fling.
        val snapHelper = GravitySnapHelper(Gravity.START)
        val layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        // getDimensionPixelOffset turns the dimension into whole pixels, dropping any fraction.
        val spacing = view.context.resources.getDimensionPixelOffset(R.dimen.dimen_16)
        val decoration = SpacingDecoration(binding.nestedRecyclerView, spacing)
        // The factories return the instances built above, and configure runs with the nested
        // RecyclerView as receiver, so this refers to that list.
        binding.nestedRecyclerView.setupRecyclerView(
            layoutManagerFactory = { layoutManager },
            adapterFactory = { adapter },
            configure = {
                isNestedScrollingEnabled = false
                addItemDecoration(decoration)
                snapHelper.attachToRecyclerView(this)
                val gridLayoutManager = layoutManager as? GridLayoutManager
                gridLayoutManager?.spanSizeLookup = SingleSpanSizeLookup()
            }
        )
    }

    override fun onBind(model: Any, listener: BaseViewHolder.Listener) {
        model as CydaTiaWidgetCarouselUiModel
        refreshPosition()
        Sydalio.setText2(binding.title, model.title)
        // Each bind replaces the adapter's list with the new model's items.
        adapter.submitList(model.itemUiModels)
    }

    override fun bindPosition(position: Int) {
        // The title's description comes from a fixed string, so the position argument is unused.
        setContentDescriptionRes(binding.title, R.string.trip_widget_carousel_title)
    }
}
