package com.valraren.tda.landetec.ui

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.localization.SydalioMenuInflater
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.R
import com.valraren.tda.components.oneapp.uimodels.CountryUiModel
import com.valraren.tda.jobs.settle
import com.valraren.tda.landetec.ui.itemdecoration.GridEdgeDecoration
import com.valraren.tda.landetec.ui.viewholders.ListingViewHolder
import com.valraren.tda.landetec.ui.viewmodels.ListingViewModel
import com.valraren.tda.landetec.ui.viewmodels.TrapeziumBannerUiModel
import com.valraren.tda.landetec.ui.views.CountdownView
import com.valraren.tda.landetec.ui.views.ViewLifecycleObserver
import com.valraren.tda.ui.card.CardItem
import com.valraren.tda.ui.list.CardImageWithTitle
import com.valraren.tda.ui.theme.ProvideTuiTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The shared UI pieces: list decorations, rows, cards and their models, and the translating menu inflater. */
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

    /** The screen's start and stop reach the countdown it shows, not one drawn off-screen, and none once the screen is gone. */
    @Test
    fun countdownFollowsTheScreenWhileShown() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val shownCountdown = CountdownView(controller.get(), null).also { controller.get().setContentView(it) }
        CountdownView(controller.get(), null)
        assertSame(shownCountdown, ViewLifecycleObserver.listener)
        controller.pause().stop().destroy()
        assertNull(ViewLifecycleObserver.listener)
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

    /** A card sized by its row, as the weighted row sizes it, is shaded as one given its own height. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = Application::class) // the backend stand-in runs in the other graphics mode's sandbox
    fun cardSizedByItsRowIsShadedOnlyAtTheBottom() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val card = CardItem("1", "", "", "card")
        activity.setContent {
            ProvideTuiTheme {
                Column {
                    CardImageWithTitle(Modifier.width(90.dp), height = 90.dp, width = 90.dp, item = card, onSelected = {})
                    CardImageWithTitle(Modifier.width(90.dp).height(90.dp), item = card, onSelected = {})
                }
            }
        }
        settle(20)
        val content = activity.findViewById<View>(android.R.id.content)
        val bitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888).also { content.draw(Canvas(it)) }
        val px = activity.resources.displayMetrics.density
        val x = (45 * px).toInt()
        val y = (9 * px).toInt()
        assertEquals(Integer.toHexString(bitmap.getPixel(x, y)), Integer.toHexString(bitmap.getPixel(x, y + (90 * px).toInt())))
    }

    /** The translating menu inflater fills a menu from its resource. */
    @Test
    fun translatingMenuInflaterFillsTheMenu() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val menu = PopupMenu(activity, View(activity)).menu
        object : SydalioMenuInflater(activity) {}.inflate(R.menu.profile_edit_menu, menu)
        assertEquals("Edit profile page", menu.getItem(0).title.toString())
    }
}
