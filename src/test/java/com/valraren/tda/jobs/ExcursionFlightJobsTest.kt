package com.valraren.tda.jobs

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.view.Choreographer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.ObjectNode
import com.valraren.tda.AppStart
import com.valraren.tda.LocalTdaApplication
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.cyrovia.fragments.CyroviaListFragment
import com.valraren.tda.components.excursions.fragments.ExcursionConfigurationFragment
import com.valraren.tda.components.excursions.fragments.ExcursionConfirmationFragment
import com.valraren.tda.components.excursions.fragments.ExcursionDetailsFragment
import com.valraren.tda.components.excursions.fragments.ExcursionSummaryFragment
import com.valraren.tda.components.excursions.fragments.cart.CartDetailsFragment
import com.valraren.tda.components.excursions.fragments.discount.ExcursionConfigDiscountDialogFragment
import com.valraren.tda.components.excursions.fragments.pickup.ExcursionPickupFragment
import com.valraren.tda.components.flight.fragments.FlightDetailsFragment
import com.valraren.tda.components.inappbrowser.fragments.InAppBrowserFragment
import com.valraren.tda.components.meltemex.fragments.ExcursionTicketsSelectionFragment
import com.valraren.tda.components.obdetra.cancel.fragments.CancelFragment
import com.valraren.tda.components.obdetra.fragments.ObdeTraDetailsFragment
import com.valraren.tda.components.ratingreviews.RatingReviewsFragment
import com.valraren.tda.components.search.excursion.fragments.ExcursionResultsFragment
import com.valraren.tda.components.search.excursion.fragments.ExcursionSearchFragment
import com.valraren.tda.components.search.excursion.fragments.ExcursionSearchFragment2
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.jobs.TripSteps.click
import com.valraren.tda.jobs.TripSteps.openFromDashboard
import com.valraren.tda.jobs.TripSteps.pickSearchTab
import com.valraren.tda.jobs.TripSteps.signIn
import com.valraren.tda.stub.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.coroutines.ContinuationInterceptor

/** The excursion jobs, from a search to a booked excursion, and the flight jobs for the seeded booking 51234567 (Smith, out in 3 weeks). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalTdaApplication::class)
class ExcursionFlightJobsTest {

    // ---- excursions: search to booked excursion (jobs 9, 14-19), each through the screens -------------------------

    /**
     * Compose keeps its main-thread dispatcher in a static made in the first test of this JVM, bound to that test's
     * Choreographer and waiting on a frame and a looper message that Robolectric dropped with that test; later tests
     * would then never recompose. Binds it to this test's Choreographer, with nothing pending.
     */
    private fun composeOnThisTest() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun set(name: String, value: Any?) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.set(main, value)
        set("choreographer", Choreographer.getInstance())
        set("scheduledFrameDispatch", false)
        set("scheduledTrampolineDispatch", false)
    }

    /** The windows [activity] shows: its own, and its dialogs' and menus' (as Android's window manager holds them). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(activity: Activity): List<View> = Class.forName("android.view.WindowManagerGlobal").let { type ->
        val global = type.getMethod("getInstance").invoke(null)
        val all = (type.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
        listOf(activity.window.decorView) + all.filter { window ->
            window.isShown && generateSequence(window.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
        }
    }

    /** The Compose nodes [activity] shows, laid out as a frame lays them out, each with the window it shows in. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun windowNodes(activity: Activity): List<Pair<View, SemanticsNode>> = windows(activity).flatMap { window ->
        val roots = views(window).filterIsInstance<ViewRootForTest>()
        roots.forEach { it.measureAndLayoutForTest() }
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        roots.flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.map { window to it }
    }

    private fun nodes(activity: Activity): List<SemanticsNode> = windowNodes(activity).map { it.second }

    private fun SemanticsNode.labels(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts the Compose screens of [activity] show. */
    private fun shownTexts(activity: Activity): List<String> = nodes(activity).flatMap { it.labels() }

    /** What [find] finds once it finds something, waited for as a user waits for a screen to load. */
    private fun <T : Any> await(activity: Activity, find: () -> T?): T {
        repeat(60) { find()?.let { return it }; settle(5) }
        return find() ?: throw AssertionError("not showing: ${windows(activity).flatMap { AppStart.texts(it) } + shownTexts(activity)}")
    }

    /** What [read] reads once it is [expected], or at last. */
    private fun <T> eventually(expected: T, read: () -> T): T {
        repeat(60) { if (read() == expected) return expected; settle(5) }
        return read()
    }

    /** Touches the [index]th Compose node labelled [label] at its centre, as a finger does, and follows what the app opens. */
    private fun tap(activity: Activity, label: String, index: Int = 0): Activity {
        val (window, node) = await(activity) { windowNodes(activity).filter { label in it.second.labels() }.getOrNull(index) }
        touch(window, node)
        return follow(activity)
    }

    /** Touches the first view showing [label] in any window whose clickable parent [pick] takes, and follows. */
    private fun press(activity: Activity, label: String, pick: (View) -> Boolean = { true }): Activity {
        touch(await(activity) {
            windows(activity).flatMap { views(it) }.filter { it is TextView && it.isShown && it.text.toString() == label }
                .firstOrNull { text -> generateSequence(text) { v -> v.parent as? View }.firstOrNull { v -> v.isClickable }?.let(pick) == true }
        })
        return follow(activity)
    }

    /** Types [values] into the text fields of [list], top to bottom, scrolling to each as a user does. */
    private fun typeInto(list: RecyclerView, values: List<String>) {
        var next = 0
        for (position in 0 until list.adapter!!.itemCount) {
            if (next == values.size) break
            list.scrollToPosition(position)
            settle(5)
            val field = list.findViewHolderForAdapterPosition(position)?.let { views(it.itemView).filterIsInstance<EditText>().firstOrNull() } ?: continue
            field.setText(values[next++])
        }
        settle(10)
    }

    /** The days excursion EX100 runs on (Mon, Wed, Fri, Sat) from tomorrow, as its dates show them. */
    private fun runDays(): List<LocalDate> = generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }
        .filter { it.dayOfWeek.value in listOf(1, 3, 5, 6) }.take(3).toList()

    private fun label(day: LocalDate) = day.format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH))

    /**
     * From the configuration of EX100 (the link its pickup choice opens), two adult tickets through to the travellers'
     * details; a [promo] code is tried on the summary first, which the backend refuses, and its message shows.
     */
    private fun toTravellers(day: LocalDate? = null, promo: String? = null): Activity {
        var activity = AppStart.start("tuitdamt://meltemex_config?excursionId=EX100")
        if (day != null) activity = press(tap(activity, label(runDays().first())), day.dayOfMonth.toString()) { it.isEnabled }
        activity = tap(activity, "CONTINUE")
        repeat(2) { activity = tap(activity, "counter_button_plus_-1") }
        activity = tap(activity, "CONTINUE")
        if (promo != null) {
            val dialog = tap(activity, "Add a promo code").showing<ExcursionConfigDiscountDialogFragment>()
            (view(dialog, "discount_code") as EditText).setText(promo)
            activity = press(activity, "Apply")
            await(activity) { shownTexts(activity).takeIf { "The code $promo is not valid" in it } }
        }
        activity = tap(activity, "BOOK NOW")
        activity.showing<CartDetailsFragment>()
        return activity
    }

    /** The activity once it shows [F], following what the app opens while a user waits for it (up to a minute). */
    private inline fun <reified F : Fragment> until(activity: Activity): Activity =
        generateSequence(activity) { follow(it, 10) }.take(120).firstOrNull { a -> AppStart.fragments(a).any { it is F } } ?: activity

    /** Fills in the travellers' details, continues, and pays on the payment page the app opens; the activity showing then. */
    private fun pay(activity: Activity): Activity {
        typeInto(view(activity.showing<CartDetailsFragment>(), "cart_details_list") as RecyclerView,
            listOf("John", "Smith", "john.smith@example.com", "+44 7700 900123", "", "John Smith", "", "Jane Smith"))
        val browsing = until<InAppBrowserFragment>(click(activity, "Continue"))
        val browser = browsing.showing<InAppBrowserFragment>()
        settle(20)
        // The page's "Pay now" hands the paid order back to the app, as the payment provider does.
        val page = URL(shadowOf(browser.webView).lastLoadedUrl).readText()
        val handback = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        shadowOf(browser.webView).webViewClient.shouldOverrideUrlLoading(browser.webView, handback)
        return follow(browsing)
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job9_searchesExcursionsForAPlace() = BackendServer.start(9999).use {
        composeOnThisTest()
        var activity = pickSearchTab(AppStart.start("tuitdamt://book_holiday_tab"), "Excursions")
        val form = activity.showing<ExcursionSearchFragment>()
        // Searching without a place marks the where-to field and stays on the form.
        touch(view(form, "search_button"))
        settle()
        assertEquals(ContextCompat.getColor(activity, R.color.tui_red), (view(form, "where_to_label") as TextView).currentTextColor)
        touch(view(form, "where_to_layout"))
        val picker = follow(activity).showing<ExcursionSearchFragment2>()
        touch(view(picker, "search_button"))
        (view(picker, "search_src_text") as TextView).text = "Alcud"
        settle(60)
        activity = press(activity, "Alcudia")
        assertEquals("Alcudia", (view(form, "where_to_value") as TextView).text.toString())
        touch(view(form, "search_button"))
        activity = follow(activity)
        activity.showing<ExcursionResultsFragment>()
        val titles = listOf("Alcudia Bay catamaran cruise", "Serra de Tramuntana and Sóller train")
        assertEquals(titles, eventually(titles) { shownTexts(activity).filter { it in titles } })
        activity = tap(tap(activity, "Recommended"), "Price (high to low)")
        assertEquals(titles.reversed(), eventually(titles.reversed()) { shownTexts(activity).filter { it in titles } })
        activity = tap(activity, "Serra de Tramuntana and Sóller train")
        assertTrue(activity.showing<ExcursionDetailsFragment>().texts().toString(), "£82" in activity.showing<ExcursionDetailsFragment>().texts())
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job14_showsSharesAndChecksAnExcursion() = BackendServer.start(9999).use {
        composeOnThisTest()
        // The link RouteFactoryImpl.openExcursionDetails builds.
        var activity = AppStart.start("tuitdamt://excursions_details?id=EX300")
        val details = activity.showing<ExcursionDetailsFragment>()
        assertTrue(details.texts().toString(), details.texts().containsAll(listOf("Knossos Palace and Heraklion", "£59", "£29", "Mon, Tue, Wed, Thu, Fri, Sat")))
        touch(view(details, "header_share"))
        settle()
        val shared = shadowOf(TdaApplication.instance).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.toString(), shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(Regex("Knossos Palace and Heraklion http://localhost:9999/l/\\w+")))
        // EX300 picks up from hotels and pickup points, so checking availability asks where from first, on the map,
        // which asks for the location: allowed, as a user accepts the dialog. Its card shows a backend pickup point.
        shadowOf(TdaApplication.instance).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        activity = click(activity, "Check availability")
        val map = activity.showing<com.valraren.tda.components.excursions.fragments.pickup.map.PickupMapFragment>()
        assertTrue(map.texts().toString(), map.texts().containsAll(listOf("Pickup points", "Knossos Beach Village entrance", "Select")))
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job15_readsAllReviewsOfAnExcursion() = BackendServer.start(9999).use {
        composeOnThisTest()
        val activity = press(AppStart.start("tuitdamt://excursions_details?id=EX100"), "Show all reviews 3")
        activity.showing<RatingReviewsFragment>()
        val reviewers = listOf("Ingrid", "Markus", "Sophie")
        assertEquals(reviewers, eventually(reviewers) { shownTexts(activity).filter { it in reviewers } })
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job16_picksTicketsForADateTimeAndTravellers() = BackendServer.start(9999).use {
        composeOnThisTest()
        val (first, second) = runDays()
        var activity = AppStart.start("tuitdamt://meltemex_config?excursionId=EX100")
        // The screen's title is the one its configuration loads.
        await(activity) { shownTexts(activity).takeIf { "Choose your tickets" in it } }
        // Once loaded, the screen's state is its content, not a loading one.
        val config = activity.showing<ExcursionConfigurationFragment>().viewModel
        assertEquals(UiState.ContentUiState, eventually(UiState.ContentUiState) { config.uiState.value })
        activity = tap(activity, label(first))
        // The days the excursion runs on can be picked; the second one is.
        activity = press(activity, second.dayOfMonth.toString()) { it.isEnabled }
        // The backend's two groups are offered; VIP deck (£25 more a ticket) is picked.
        activity = press(tap(activity, "Standard"), "VIP deck")
        await(activity) { shownTexts(activity).takeIf { "VIP deck" in it } }
        activity = press(tap(activity, "09:30"), "14:30")
        activity = tap(activity, "CONTINUE")
        activity.showing<ExcursionTicketsSelectionFragment>()
        repeat(2) { activity = tap(activity, "counter_button_plus_-1") }
        activity = tap(activity, "counter_button_plus_-1", 2)
        activity = tap(activity, "CONTINUE")
        activity.showing<ExcursionSummaryFragment>()
        val summary = await(activity) { shownTexts(activity).takeIf { "2 x Adult" in it } }
        assertTrue(summary.toString(), summary.containsAll(listOf(label(second), "2 x Adult", "1 x Child (3-11)", "£252")) && summary.any { "14:30" in it })
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job17_checksOutTicketsAndShowsTheConfirmation() = BackendServer.start(9999).use { backend ->
        composeOnThisTest()
        val activity = toTravellers(promo = "SUMMER5")
        // Continuing without the travellers' details marks the fields and orders nothing.
        click(activity, "Continue")
        awaited { texts(activity).takeIf { "This field is required" in it } }
        assertTrue(backend.stored<Map<String, ObjectNode>>("orders").isEmpty())
        val done = pay(activity)
        val order = backend.stored<Map<String, ObjectNode>>("orders").values.single()
        assertEquals("john.smith@example.com", order["customer"]["email"].asText())
        done.showing<ExcursionConfirmationFragment>()
        assertTrue(texts(done).toString(), texts(done).containsAll(listOf("Booking confirmed", order["reservationCode"].asText())))
    }

    /** The pickup search's toolbar stays clear of the status bar: it takes the window's top inset as its padding. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job18_pickupSearchToolbarTakesTheStatusBarInset() = BackendServer.start(9999).use {
        composeOnThisTest()
        shadowOf(TdaApplication.instance).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = click(click(AppStart.start("tuitdamt://excursions_details?id=EX300"), "Check availability"), "Search for your hotel")
        val toolbar = view(activity.showing<com.valraren.tda.components.excursions.fragments.pickup.map.search.PickUpMapSearchFragment>(), "toolbar")
        ViewCompat.dispatchApplyWindowInsets(toolbar, WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 63, 0, 0)).build())
        assertEquals(63, toolbar.paddingTop)
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job18_choosesAPickupPoint() = BackendServer.start(9999).use { backend ->
        composeOnThisTest()
        // EX300's "Check availability" opens the pickup map (the location allowed, as a user accepts the dialog); its
        // search lists the backend's hotels and pickup points, typing narrows them, and the one tapped goes to the map's
        // card, whose Select leads on to the tickets.
        shadowOf(TdaApplication.instance).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        var activity = click(click(AppStart.start("tuitdamt://excursions_details?id=EX300"), "Check availability"), "Search for your hotel")
        val search = activity.showing<com.valraren.tda.components.excursions.fragments.pickup.map.search.PickUpMapSearchFragment>()
        assertTrue(search.texts().toString(), search.texts().containsAll(listOf("Knossos Beach Village", "Hersonissos harbour", "Knossos Beach Village entrance")))
        (view(search, "search_src_text") as TextView).run { requestFocus(); text = "Herson" }
        activity = press(activity, "Hersonissos harbour") { it.isShown }
        activity.onBackPressed()
        activity = follow(activity)
        val map = activity.showing<com.valraren.tda.components.excursions.fragments.pickup.map.PickupMapFragment>()
        assertTrue(map.texts().toString(), "Hersonissos harbour" in map.texts())
        activity = tap(tap(click(activity, "Select"), "CONTINUE"), "counter_button_plus_-1")
        activity = tap(activity, "CONTINUE")
        activity.showing<ExcursionSummaryFragment>()
        await(activity) { shownTexts(activity).firstOrNull { "Hersonissos harbour" in it } }
        assertEquals("P300", backend.stored<Map<String, ObjectNode>>("carts").values.single()["pickupId"].asText())
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job19_showsAndCancelsTheBookedExcursion() = BackendServer.start(9999).use { backend ->
        composeOnThisTest()
        // Booked for a later run day: free cancellation ends 24 hours before it starts.
        var activity = click(pay(toTravellers(runDays()[1])), "Done")
        touch(activity.findViewById(R.id.tabTrips)!!)
        activity = press(follow(activity), "Alcudia Bay catamaran cruise")
        assertTrue(texts(activity).toString(), activity.showing<ObdeTraDetailsFragment>().texts().containsAll(listOf("Alcudia Bay catamaran cruise", "2 Adult")))
        activity = press(activity, "Cancel booking")
        activity.showing<CancelFragment>()
        activity = press(activity, "Cancel booking") { it is Button }
        assertEquals("CANCELLED", backend.stored<Map<String, ObjectNode>>("orders").values.single()["status"].asText())
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job19_saysSoWhenTheCancellationIsRefused() = BackendServer.start(9999).use { backend ->
        composeOnThisTest()
        val day = runDays()[1]
        var activity = click(pay(toTravellers(day)), "Done")
        touch(activity.findViewById(R.id.tabTrips)!!)
        activity = press(press(follow(activity), "Alcudia Bay catamaran cruise"), "Cancel booking")
        activity.showing<CancelFragment>()
        // Free cancellation ends while the screen is open, so the backend refuses.
        backend.setClock(day.atStartOfDay())
        activity = press(activity, "Cancel booking") { it is Button }
        val shown = await(activity) { windows(activity).flatMap { AppStart.texts(it) }.takeIf { "Try again" in it } }
        assertTrue(shown.toString(), "Sorry, we couldn't cancel your booking. Please try again." in shown)
    }

    @Test
    fun job19_offersARetryWhenTheOrderToCancelCannotBeRead() = BackendServer.start(9999).use {
        val activity = AppStart.start("tuitdamt://excursion_booked_cancellation?orderUuid=no-such-order&excursionId=EX100")
        settle()
        activity.showing<CancelFragment>()
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Something went wrong", "Try again")))
    }

    @Test
    fun job24_showsTheFlightDetailsWithCheckIn() {
        BackendServer.start(9999).use {
            signIn()
            // The link the trip's flight card sends.
            val activity = AppStart.start("tuitdamt://trips_product_details?bookingId=51234567")
            settle()
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("London Gatwick to Palma de Mallorca", "12A")))
            // Scrolled down to the check-in status, as a user does.
            views(activity.showing<FlightDetailsFragment>().requireView()).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            settle(20)
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Online check-in is open", "Check in")))
            // The return flight's tab shows the return flight and, scrolled down, when its own check-in opens.
            val back = click(activity, "Return flight")
            settle(20)
            assertTrue(texts(back).toString(), "Palma de Mallorca to London Gatwick" in texts(back))
            views(AppStart.fragments(back).filterIsInstance<FlightDetailsFragment>().last().requireView()).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            settle(20)
            assertTrue(texts(back).toString(), texts(back).any { it.startsWith("Online check-in opens on") })
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job25_showsTheBoardingPasses() {
        BackendServer.start(9999).use {
            composeOnThisTest()
            signIn()
            var activity = AppStart.start("tuitdamt://trips_product_details?bookingId=51234567")
            settle()
            // Scrolled down to the flight's buttons, as a user does.
            views(activity.showing<FlightDetailsFragment>().requireView()).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            settle(20)
            activity = click(activity, "Boarding passes")
            activity.showing<com.valraren.tda.components.boardingpass.fragments.BoardingPassListFragment>()
            // The outbound flight's passengers have passes; the return flight's check-in is not open yet.
            val names = listOf("John Smith", "Emma Smith", "Lily Smith", "Jack Smith")
            assertEquals(names, eventually(names) { shownTexts(activity).filter { it in names } })
            assertTrue(shownTexts(activity).toString(), "They appear here once online check-in opens." in shownTexts(activity))
            activity = tap(activity, "Emma Smith")
            val pass = activity.showing<com.valraren.tda.components.boardingpass.fragments.BoardingPassFragment>()
            await(activity) { texts(activity).takeIf { "Emma Smith" in it } }
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Emma Smith", "12B", "VLU2460", "PMI")))
            // Her pass's barcode, drawn from the backend's image, and its wallet button.
            assertTrue((view(pass, "mbp_qr_code") as android.widget.ImageView).run { isShown && drawable != null })
            assertTrue(texts(activity).toString(), view(pass, "save_to_google_wallet_button").isShown && "Save to wallet" in texts(activity))
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job26_opensTheInFlightMenuFromTheFlight() {
        BackendServer.start(9999).use {
            signIn()
            var activity = AppStart.start("tuitdamt://trips_product_details?bookingId=51234567")
            settle()
            // Scrolled down to "during your flight", as a user does.
            val details = activity.showing<FlightDetailsFragment>()
            views(details.requireView()).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            settle(20)
            activity = click(activity, "In-flight shop")
            settle()
            activity.showing<com.valraren.tda.components.flight.menu.fragments.ValmeLioCategoryFragment>()
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Snacks", "Hot meals", "Drinks")))
            activity = click(activity, "Drinks")
            settle()
            activity.showing<com.valraren.tda.components.flight.menu.fragments.ValmeLioProductsFragment>()
            assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Water", "Orange juice")))
            activity = click(activity, "Water")
            activity.showing<com.valraren.tda.components.flight.menu.fragments.ProductDetailsFragment>()
            assertTrue(texts(activity).toString(), awaited { texts(activity).takeIf { "500 ml" in it } }.containsAll(listOf("Water", "£2")))
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun job34_showsTheTransfer() {
        BackendServer.start(9999).use { backend ->
            composeOnThisTest()
            signIn()
            var activity = AppStart.start("tuitdamt://transfer_information?bookingId=51234567")
            settle()
            activity.showing<com.valraren.tda.components.transfer.fragments.TransferInfoFragment>()
            assertTrue(composeTexts(activity).toString(), composeTexts(activity).containsAll(listOf("SW 14", "Palma de Mallorca coach park", "Live tracking available soon")))
            // On the day, ten minutes after the coach left the airport (pickup 10:40), its ride can be followed.
            val day = LocalDate.now().plusDays(21)
            backend.setClock(day.atTime(10, 50))
            activity = AppStart.start("tuitdamt://transfer_information?bookingId=51234567")
            activity = tap(activity, "Track my transfer")
            activity.showing<com.valraren.tda.components.transfer.fragments.TransferLiveTrackingFragment>()
            await(activity) { shownTexts(activity).takeIf { "Live tracking available" in it } }
            settle(100)
            // The 45-minute ride ends; the live-tracking socket says so and the screen follows.
            backend.setClock(day.atTime(11, 24, 58))
            repeat(300) { if ("Transfer complete" !in shownTexts(activity)) settle(5) }
            assertTrue(shownTexts(activity).toString(), "Transfer complete" in shownTexts(activity))
        }
    }

    @Test
    fun job35_listsTheBookedExtras() {
        BackendServer.start(9999).use {
            signIn()
            var activity = AppStart.start("tuitdamt://my_cyrovia_details?bookingId=51234567")
            settle()
            assertTrue(AppStart.fragments(activity).toString(), AppStart.fragments(activity).any { it is CyroviaListFragment })
            assertTrue(texts(activity).toString(), "Hold luggage" in texts(activity))
            // Its details, and that it is part of the booking.
            activity = click(activity, "Hold luggage")
            activity.showing<com.valraren.tda.components.cyrovia.fragments.AncillaryDetailFragment>()
            awaited { texts(activity).takeIf { it.containsAll(listOf("Add a bag or more weight", "This is part of your booking.")) } }
        }
    }

    @Test
    fun job35_listsTheBookedExtrasWhenTheLinkedExtraIsGone() {
        BackendServer.start(9999).use {
            signIn()
            val activity = AppStart.start("tuitdamt://my_cyrovia_details?bookingId=51234567&id=no-such-extra")
            settle()
            assertTrue(texts(activity).toString(), "Hold luggage" in texts(activity))
        }
    }

    /** The texts a Compose screen in [activity] shows (its semantics tree). */
    private fun composeTexts(activity: android.app.Activity): List<String> {
        fun walk(n: androidx.compose.ui.semantics.SemanticsNode): List<String> =
            n.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }.orEmpty().map { it.text } + n.children.flatMap { walk(it) }
        return views(activity.window.decorView).filterIsInstance<androidx.compose.ui.node.RootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }
}
