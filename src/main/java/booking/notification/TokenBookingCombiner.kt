/*
 * Pairs a push token with a booking for the registration zip. The same class also serves as an
 * ExtractorsFactory that offers a single AC-3 extractor.
 */
package booking.notification

import android.net.Uri
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor
import com.valraren.network.models.response.booking.garda.Booking
import io.reactivex.functions.BiFunction

internal class TokenBookingCombiner : BiFunction<String, Booking, Pair<String, Booking>>,
	ExtractorsFactory {

	override fun apply(token: String, booking: Booking): Pair<String, Booking> = token to booking

	/**
	 * Ignores uri and responseHeaders and delegates to the no-argument overload.
	 */
	override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
		ExtractorsFactory.EMPTY
		return createExtractors()
	}

	override fun createExtractors(): Array<Extractor> {
		return arrayOf(Ac3Extractor())
	}

	/**
	 * Two separate instances. INSTANCE is the one used by the registration chain.
	 */
	companion object {
		@JvmField
		val INSTANCE = TokenBookingCombiner()

		@JvmField
		val EXTRACTORS_FACTORY = TokenBookingCombiner()
	}

}
