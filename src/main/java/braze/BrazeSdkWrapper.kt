/*
 * Each call looks up the Braze singleton through Braze.getInstance with the provider's context, so
 * no Braze object is cached here.
 */
package braze

import appcontext.ContextProvider
import com.braze.models.outgoing.BrazeProperties
import com.braze.Braze
import com.braze.BrazeUser

class BrazeSdkWrapper(
    private val contextProvider: ContextProvider,
) : BrazeIdentityProvider {
    override fun getUserId(): String? = getCurrentUser2()?.userId

    /**
     * A null map logs the event with no properties; otherwise each entry, null values included, is
     * added one by one.
     */
    fun logCustomEvent2(eventName: String, properties: Map<String, String?>?) {
        val brazeProperties = properties?.let {
            BrazeProperties().apply {
                it.forEach { (key, value) -> addProperty(key, value) }
            }
        }
        getBrazeInstance().logCustomEvent(eventName, brazeProperties)
    }

    private val notificationImportance = "IMPORTANCE_HIGH"

    fun getBrazeInstance(): Braze = Braze.getInstance(contextProvider.getContext())

    fun getCurrentUser2(): BrazeUser? = getBrazeInstance().currentUser

    override fun getDeviceId(): String = getBrazeInstance().deviceId
}
