package app.session2;

import java.util.Map;

import io.reactivex.Flowable;

/**
 * The user's stored session and country choice. Kotlin callers read the getters as properties
 * (userId, country, countryCode) as well as calling them.
 */
public interface SessionStorage {

    String getAccessToken();

    void setAccessToken(String accessToken);

    /** The country code of the user's chosen country. */
    String getUserId();

    void setUserId(String userId);

    boolean isLoggedIn();

    /** Tells the observers the current country again. */
    void clear();

    String getRefreshToken();

    /** ISO3 country codes to display names. */
    Map<String, String> getHeaders();

    /** The market's default country name. */
    String getCountry();

    Flowable<String> observeAccessToken();

    default String getCountryCode() {
        return getUserId();
    }
}
