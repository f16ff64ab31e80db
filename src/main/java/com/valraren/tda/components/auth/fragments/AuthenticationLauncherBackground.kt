/*
 * A ConstraintLayout that builds all of its content in init. It inflates its layout, binds a
 * header image and a grid list, fills the grid with the eight icons in dashboardIcons and loads a
 * header drawable into the image. Since nothing is set up later, the view is complete as soon as
 * it is constructed. The icons can be changed only by editing dashboardIcons.
 */
package com.valraren.tda.components.auth.fragments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.components.auth.viewmodels.AuthenticationLauncherBackgroundItemUiModel
import com.valraren.utils.DeviceInfoProvider
import auth.adapter.AuthLauncherBgAdapter
import auth.adapter.CydaTiaItemDecoration
import app.ui.binding3.ImageOnlyBinding
import app.image.loader.ImageRequestBuilder

class AuthenticationLauncherBackground(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * Assigned once in init, only after both child views are found.
     */
    val binding: ImageOnlyBinding

    init {
        // Inflating with this as the root attaches the children to this layout, so the lookups
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.authentication_launcher_bg, this)
        // The inflated layout must contain both children, otherwise fail with the missing id
        val imageView = ViewBindings.findChildViewById<ImageView>(this, R.id.trip_dashboard_image)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.trip_dashboard_image)))
        val dashboardItemsList = ViewBindings.findChildViewById<TuiRecyclerView>(this, R.id.trip_dashboard_items_list)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.trip_dashboard_items_list)))
        binding = ImageOnlyBinding(this, imageView, dashboardItemsList)

        // Uses 4 columns when DeviceInfoProvider reports an emulator, otherwise 2. With eight
        // icons that gives 2 rows or 4 rows.
        val gridLayout =
            if (DeviceInfoProvider.getDeviceInfo().isEmulator(dashboardItemsList.context)) 4 else 2
        val layoutManager = GridLayoutManager(dashboardItemsList.context, gridLayout)

        // Keeps the list out of nested scrolling with its parents.
        dashboardItemsList.isNestedScrollingEnabled = false
        dashboardItemsList.layoutManager = layoutManager
        dashboardItemsList.addItemDecoration(CydaTiaItemDecoration(dashboardItemsList.context))

        val adapter = AuthLauncherBgAdapter()
        // One UI model per drawable id, in list order.
        adapter.submitList(dashboardIcons.map { iconRes ->
            AuthenticationLauncherBackgroundItemUiModel(iconRes)
        })

        dashboardItemsList.adapter = adapter

        // load() is called last, after resourceId and target are set on the builder.
        with(ImageRequestBuilder(context)) {
            resourceId = R.drawable.authentication_launcher_bg_header
            target = binding.imageView
            load()
        }
    }

    companion object {
        /**
         * The order here is the display order: a vertical GridLayoutManager fills each row left to
         * right.
         */
        val dashboardIcons = listOf(
            R.drawable.ic_calender,
            R.drawable.ic_chat,
            R.drawable.ic_dashboard_checklist,
            R.drawable.ic_add,
            R.drawable.ic_excursions,
            R.drawable.ic_tab_weather,
            R.drawable.ic_phone,
            R.drawable.ic_manage_payments
        )
    }
}
