package json

/**
 * The JSON key a field is read from when it differs from, or must not depend on, the Kotlin name.
 * The Gigya account mappers read `data` sections through Gson with this name.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonName(val value: String)
