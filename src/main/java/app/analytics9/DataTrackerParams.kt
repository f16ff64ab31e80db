/*
 * Groups an app id, config scheme and an Apigee base URL, key and secret.
 */
package app.analytics9

public data class DataTrackerParams(
    val appId: String,
    val appConfigScheme: String,
    val apigeeBaseUrl: String,
    val apigeeApiKey: String,
    val apigeeApiSecret: String,
)
