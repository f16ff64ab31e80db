/*
 * Builds BookingReferenceValidator from the app's booking_reference_regex string plus a minimum
 * and a maximum length. It checks the length limits, a character the pattern rejects, and a
 * minimum below one.
 */
package com.valraren.core.validation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.valraren.tda.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Retrieving a booking: the reference field's rule, built from the app's own regex resource. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingReferenceValidatorTest {

    private fun validator(min: Int, max: Int): Validator {
        val context = ApplicationProvider.getApplicationContext<Application>()
        return BookingReferenceValidator(context.getString(R.string.booking_reference_regex), min, max)
    }

    @Test
    fun acceptsReferencesWithinTheLengthBoundsOnly() {
        val validator = validator(6, 10)
        // With bounds 6 and 10, lengths 6 and 10 pass while 5 and 11 fail, so both bounds are
        // inclusive.
        assertTrue(validator.validate("ABC123"))
        assertTrue(validator.validate("ABCDE12345"))
        assertFalse(validator.validate("ABC12"))
        assertFalse(validator.validate("ABCDE123456"))
        // Seven characters, within the bounds, so the hyphen alone makes it fail.
        assertFalse(validator.validate("ABC-123"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesBoundsBelowOne() {
        validator(0, 10).validate("ABC123")
    }
}
