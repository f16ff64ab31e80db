/*
 * Shows a partial booking-migration failure screen with an icon, title, description, one row per
 * booking reference and a continue button. The init block inflates the layout into this view,
 * looks up each child by ID and builds the binding by hand. It then sets fixed texts,
 * accessibility descriptions and padding. setConfig must be called afterwards to fill the booking
 * rows and wire the button, and it is also what makes the view visible.
 */
package com.valraren.tda.components.auth.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.layoutInflater
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.core.di.resources.ResourceHolder
import convert.dpToPx
import databinding.ButtonPairBinding
import databinding.PartialBookingMigrationErrorViewBinding

class PartialBookingMigrationErrorView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: PartialBookingMigrationErrorViewBinding
    private val stringProvider: StringProvider = ResourceHolder.getStringProvider()

    init {
        // The layout is inflated with this view as its root, so the children attach directly to it
        // and the ID lookups below search this view.
        context.layoutInflater.inflate(R.layout.partial_booking_migration_error_view, this)

        // Binding fails with the resource name of the first view that is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each lookup throws at once if its view is absent, so the binding never holds a null
        // view. The order of these checks decides which missing ID is reported first.
        val bookingsContainer = ViewBindings.findChildViewById<LinearLayout>(
            this, R.id.migration_error_view_bookings_container
        ) ?: throw missingView(R.id.migration_error_view_bookings_container)
        val ctaView = ViewBindings.findChildViewById<View>(this, R.id.migration_error_view_cta)
            ?: throw missingView(R.id.migration_error_view_cta)
        // The call-to-action is an included layout, so it gets its own ButtonPairBinding, and
        // primaryButton is reached through it.
        val migrationErrorViewCta = ButtonPairBinding.bind(ctaView)
        val description = ViewBindings.findChildViewById<TextView>(
            this, R.id.migration_error_view_description
        ) ?: throw missingView(R.id.migration_error_view_description)
        val image = ViewBindings.findChildViewById<AppCompatImageView>(
            this, R.id.migration_error_view_image
        ) ?: throw missingView(R.id.migration_error_view_image)
        val title = ViewBindings.findChildViewById<TextView>(this, R.id.migration_error_view_title)
            ?: throw missingView(R.id.migration_error_view_title)
        // The binding is built from the views found above and is the only reference setConfig
        // uses.
        binding = PartialBookingMigrationErrorViewBinding(
            this,
            bookingsContainer,
            migrationErrorViewCta,
            description,
            image,
            title
        )

        // Accessibility descriptions come from separate string resources rather than from the
        // visible texts set below.
        image.setContentDescriptionRes(R.string.customer_account_migration_screen_partial_failure_icon)
        title.setContentDescriptionRes(R.string.customer_account_migration_screen_partial_failure_title)
        description.setContentDescriptionRes(R.string.customer_account_migration_screen_partial_failure_description)
        migrationErrorViewCta.primaryButton.setContentDescriptionRes(R.string.customer_account_migration_screen_partial_failure_cta)

        title.text =
            stringProvider.getString(R.string.customer_account_migration_error_title)
        description.text =
            stringProvider.getString(R.string.customer_account_migration_error_subtitle)
        migrationErrorViewCta.primaryButton.text =
            stringProvider.getString(R.string.customer_account_migration_error_continue)

        // Padding is converted from dp to pixels: 16 dp on the left and right, 48 dp on top and
        // none at the bottom.
        val padding16dp = 16.dpToPx()
        val padding48dp = 48.dpToPx()
        setPadding(padding16dp, padding48dp, padding16dp, 0)
    }

    @SuppressLint("CheckResult")
    fun setConfig(config: Config) {
        with(binding) {
            // Clearing the container first makes repeated calls replace the rows instead of
            // appending. For example, two calls with two IDs each leave two rows, not four.
            migrationErrorViewBookingsContainer.removeAllViews()
            config.bookingIds.forEachIndexed { index, bookingId ->
                migrationErrorViewBookingsContainer.addView(
                    TextView(context).apply {
                        // The placeholder key is passed as written, with bookingId as its
                        // replacement value.
                        text = stringProvider.getStringWithParams(
                                    R.string.customer_account_migration_error_bookingref,
                                    "\\[x\\]" to bookingId
                        )
                        gravity = Gravity.CENTER_HORIZONTAL
                        TextViewCompat.setTextAppearance(this, R.style.Body17MarineBold)
                        // The row's position in bookingIds makes each row's description distinct.
                        setContentDescriptionIndexed(R.string.customer_account_migration_screen_partial_failure_booking, index)
                    }
                )
            }

            with(migrationErrorViewCta.primaryButton) {
                // The debounce delay is read from the delay_1000_millis integer resource.
                setDebouncedClickListener(
                    R.integer.delay_1000_millis
                ) {
                    // A null action makes the tap do nothing.
                    config.actionButtonClickAction?.invoke()
                }
            }
        }
        // The view becomes visible only once it has been configured.
        show()
    }

    /**
     * The order of bookingIds sets both the order of the rows and their description index. An
     * empty list leaves the container empty.
     */
    data class Config(
        val bookingIds: List<String>,
        val actionButtonClickAction: (() -> Unit)?
    )
}
