package com.valraren.tda.jobs

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.pridevo.facilities.fragments.FacilitiesFragment
import com.valraren.tda.components.pridevo.fragments.PrideVoFragment
import com.valraren.tda.components.pridevo.roomtype.fragments.RoomTypeDialogFragment
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 6 in a class of its own: run after the other search tests in one process, its share got no short link in time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
class HolidayDetailsJobTest {

    @Test
    fun job6_holidayDetailsShowPriceFacilitiesRoomsAndShareALinkMadeByTheBackend() = with(SearchExtrasJobsTest()) {
        BackendServer.start(9999).use { backend ->
            val activity = viewHoliday()
            val details = activity.showing<PrideVoFragment>()
            val price = details.text("price")
            assertTrue(price, price.startsWith("£422.5") && price.endsWith(" per person"))
            // Sharing builds the holiday's short link at the backend and hands it to the share sheet.
            touch(view(details, "share"))
            val share = (1..600).firstNotNullOf { settle(5); shadowOf(TdaApplication.instance).nextStartedActivity }
            val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
            val shortLinks = backend.stored<Map<String, String>>("shortUrls")
            assertTrue(text, shortLinks.keys.any { text.endsWith("localhost:9999/$it") })
            val list = view(details, "pride_vo_items_rv") as RecyclerView
            list.scrollToPosition(6)
            settle(20)
            assertTrue(details.texts().toString(), details.texts().contains("Double room"))
            // The room's details list its features as the backend names them.
            val room = click(activity, "Double room").showing<RoomTypeDialogFragment>()
            assertTrue(room.texts().toString(), "Air conditioning" in room.texts())
            room.requireDialog().onBackPressed()
            list.scrollToPosition(4)
            settle(20)
            val facilities = click(activity, "Facilities").showing<FacilitiesFragment>().texts()
            assertTrue(facilities.toString(), facilities.contains("Three outdoor pools, one heated"))
        }
    }
}
