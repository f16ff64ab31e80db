/*
 * Shows one booking amendment from the extras stored under "fragment_extras" in its arguments.
 * After the view is created, it titles the exact ToolbarBehavior with the extras title and gives
 * it a back icon that pops the parent back stack. It then fills the date text and the description
 * converted by FontHtmlConverter. The screen is tracked from onFragmentVisible, and
 * shouldTrackAnalytics returns false.
 */
package com.valraren.tda.components.bookingamendments.details

import android.os.Bundle
import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.components.bookingamendments.BookingAmendmentsAnalytics
import com.valraren.tda.core.utils.fonts.FontHtmlConverter
import com.valraren.tda.databinding.BookingAmendmentsDetailsFragmentBinding
import app.ui.binding.viewBinding

class BookingAmendmentsDetailsFragment :
    BaseFragment(R.layout.booking_amendments_details_fragment) {

    /**
     * Read lazily on first access, so a missing or wrong bundle entry only throws once
     * onViewCreated first touches extras.
     */
    private val extras by lazy {
        arguments?.getParcelable<BookingAmendmentsDetailsExtras>("fragment_extras")
            ?: throw IllegalArgumentException(
                "Cannot get extras," +
                    " check data we pass in RouteFactory or FragmentCreator or" +
                    " BookingAmendmentsDetailsExtrasHandler",
            )
    }

    private val binding by viewBinding(BookingAmendmentsDetailsFragmentBinding::bind)

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onFragmentVisible() {
        BookingAmendmentsAnalytics.instance.trackScreen(DETAILS_SCREEN_NAME)
    }

    /**
     * The screen name is reported by the explicit trackScreen call in onFragmentVisible.
     */
    override fun shouldTrackAnalytics(): Boolean = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no behavior has exactly the ToolbarBehavior class, firstOrNull gives null and the
        // toolbar is left unset without an error, while the date and description are still filled.
        extras.toolbarTitle.let { title ->
            // matches the exact toolbar behavior class, not its subclasses
            behaviors.items.firstOrNull { behavior -> behavior::class == ToolbarBehavior::class }.also {
                (it as? ToolbarBehavior)?.apply {
                    setTitleWithStyle(
                        title,
                        contentDescriptionRes = R.string.booking_amendments_screen_title,
                    )
                    setNavigationContentDescription(R.string.booking_amendments_navigate_back)
                    setNavigationIcon(
                        listener = {
                            parentFragmentManager.popBackStack()
                        },
                    )
                }
            }
        }
        binding.amendmentsDetailsDate.text = extras.date
        binding.amendmentsDetailsDescription.text = FontHtmlConverter.instance
            .convert(extras.description, requireContext())
    }

    companion object {
        private const val DETAILS_SCREEN_NAME = "booking_amendment_details"
    }
}
