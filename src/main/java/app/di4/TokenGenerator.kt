/*
 * Each call returns a fresh random non-negative 130-bit number as decimal text.
 */
package app.di4

import java.math.BigInteger
import java.security.SecureRandom

internal object TokenGenerator : DeviceIdProvider {
    override fun getDeviceId() = SecureRandom().run {
        BigInteger(130, this).toString()
    }
}
