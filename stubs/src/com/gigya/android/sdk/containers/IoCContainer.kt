// Stand-in for the Gigya Android SDK's IoCContainer, which no registry serves: it hands out the
// stand-in SDK's services (the session service) by type.
package com.gigya.android.sdk.containers

class IoCContainer {
    private val instances = HashMap<Class<*>, Any>()

    fun <T : Any> bind(type: Class<T>, instance: T): IoCContainer {
        synchronized(instances) { instances[type] = instance }
        return this
    }

    fun <T> get(type: Class<T>): T {
        val instance = synchronized(instances) { instances[type] }
            ?: throw IllegalStateException("Nothing is bound for ${type.name}")
        return type.cast(instance)
    }
}
