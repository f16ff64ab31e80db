package com.valraren.tda.landetec.extensions

import android.widget.TextView
import androidx.core.text.util.LinkifyCompat
import com.valraren.core.market.MarketGroupResolver
import com.valraren.tda.core.utils.ServiceLocator
import java.util.regex.Pattern

/**
 * Resolved once, when this file's top-level values are first initialised; the cast throws if the
 * market is not a MarketGroupResolver.
 */
private val appScheme = (ServiceLocator.market as MarketGroupResolver).schemeName

// Link prefixes and URL pattern covering the app's own scheme and web links.
@JvmField
val linkPrefixes = arrayOf("$appScheme://", "https://", "http://")

@JvmField
val urlPattern: Pattern = Pattern.compile("($appScheme|http|https)://\\S*")

/**
 * Alternatives are tried left to right; the last accepts any unbroken run of at least minDigits
 * digits.
 */
fun phoneNumberPattern(minDigits: Int): String =
    """([\+][0-9]{9,})|([\+][0-9]{1,3}[\s][0-9]{9,15})|([\+][0-9]{1,3}[\s][0-9]{0,3}[\s][0-9]{0,4}[\s][0-9]{0,4})|([\+][0-9]{1,3}[\s][0-9]{0,4}[\s][0-9]{0,3}[\s][0-9]{0,3})|([0-9]{3}[\s][0-9]{2}[\s][0-9]{2}[\s][0-9]{2})|([0-9]{3}[\s][0-9]{3}[\s][0-9]{3})|([0-9]{$minDigits,})"""

/**
 * Extension function linking phone numbers in the text of this TextView with the tel:// scheme.
 */
fun TextView.linkPhoneNumbers() {
    LinkifyCompat.addLinks(
        this,
        Pattern.compile(phoneNumberPattern(9)),
        "tel://"
    )
}

/** The link prefixes (the app's scheme and web links) under the name link helpers use. */
val urlSchemes: Array<String>
    get() = linkPrefixes

/** Links the phone numbers in the text with the tel:// scheme (see linkPhoneNumbers). */
fun TextView.linkifyPhoneNumbers() = linkPhoneNumbers()

/**
 * The link helpers above, for callers that name them through PhoneLinkifier.
 */
object PhoneLinkifier {
    val urlSchemes: Array<String>
        get() = linkPrefixes

    fun phoneNumberPattern(minDigits: Int): String = com.valraren.tda.landetec.extensions.phoneNumberPattern(minDigits)
}
