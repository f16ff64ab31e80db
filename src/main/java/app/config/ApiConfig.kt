package app.config

/**
 * The endpoint and credentials of an API.
 */
data class ApiConfig(
    /**
     * The API endpoint.
     */
    val endPoint: String,
    /**
     * The API key.
     */
    val apiKey: String,
    /**
     * The API secret.
     */
    val apiSecret: String,
    /**
     * The environment context flag.
     */
    @Environment.EnvironmentType
    val environment: Int,
) {
    /**
     * Construction fails with IllegalArgumentException on an empty string, but whitespace-only
     * values pass. environment is not checked at runtime.
     */
    init {
        require(endPoint.isNotEmpty()) { "endPoint cannot be empty" }
        require(apiKey.isNotEmpty()) { "apiKey cannot be empty" }
        require(apiSecret.isNotEmpty()) { "apiSecret cannot be empty" }
    }

    class Environment {
        /**
         * SOURCE retention means the annotation guides tooling only and is absent at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class EnvironmentType
    }
}
