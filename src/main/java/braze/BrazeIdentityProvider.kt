/*
 * Supplies the Braze user id and device id; either may be null.
 */
package braze

interface BrazeIdentityProvider {
    fun getUserId(): String?
    fun getDeviceId(): String?
}
