package com.valraren.authentication.tda.events.logout

/**
 * Why the user was signed out: by their own choice, because the session was revoked
 * (deauthorised), or because they changed the country.
 */
enum class LogoutReason {
    USER, DEAUTH, COUNTRY_CHANGE
}
