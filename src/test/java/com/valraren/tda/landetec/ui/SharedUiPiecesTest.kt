package com.valraren.tda.landetec.ui

import android.app.Activity
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.R
import com.valraren.tda.components.oneapp.uimodels.CountryUiModel
import com.valraren.tda.landetec.ui.itemdecoration.GridEdgeDecoration
import com.valraren.tda.landetec.ui.viewholders.ListingViewHolder
import com.valraren.tda.landetec.ui.viewmodels.ListingViewModel
import com.valraren.tda.landetec.ui.viewmodels.TrapeziumBannerUiModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shared list pieces: decorations, rows and their models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class SharedUiPiecesTest {
    /** A grid list with the edge decoration lays out its items. */
    @Test
    fun gridWithEdgeDecorationLaysOutItsItems() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = GridLayoutManager(activity, 2)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 4
        }
        list.addItemDecoration(GridEdgeDecoration())
        list.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        assertEquals(4, list.childCount)
    }

    /** A listing row shows its title in the title view. */
    @Test
    fun listingShowsItsTitle() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = LayoutInflater.from(activity).inflate(R.layout.viewholder_listing, FrameLayout(activity), false)
        ListingViewHolder(row).onBind(ListingViewModel(-1, "Title"))
        assertEquals("Title", row.findViewById<TextView>(R.id.listing_title).text.toString())
    }

    /** A listing row with an icon shows its subtitle's text. */
    @Test
    fun listingWithIconShowsItsSubtitle() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = LayoutInflater.from(activity).inflate(R.layout.viewholder_listing, FrameLayout(activity), false)
        ListingViewHolder(row).onBind(ListingViewModel(-1, "Title", "Subtitle", R.drawable.ic_cross_white))
        assertEquals("Subtitle", row.findViewById<TextView>(R.id.listing_subtitle).text.toString())
    }

    /** A country model comes back from a parcel with its name and code. */
    @Test
    fun countryComesBackFromAParcel() {
        val parcel = Parcel.obtain()
        CountryUiModel("GB", "United Kingdom", 7).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val country = CountryUiModel.createFromParcel(parcel)
        assertEquals(listOf("United Kingdom", 7, "GB"), listOf(country.text, country.iconRes, country.code))
    }

    /** A banner model comes back from a parcel with its header, title, text and link. */
    @Test
    fun bannerComesBackFromAParcel() {
        val parcel = Parcel.obtain()
        TrapeziumBannerUiModel("Header", "Title", "Text", "https://example.com").writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(TrapeziumBannerUiModel("Header", "Title", "Text", "https://example.com"), TrapeziumBannerUiModel.createFromParcel(parcel))
    }
}
