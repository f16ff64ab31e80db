/*
 * Bridges the app's AuthProvider contract to a Gigya SDK client, with reactive
 * (Single/Completable) methods for account data and suspend functions for the sign-in flows.
 * Account reads go through accounts.getAccountInfo and are turned into models by the mapper
 * objects held in fields. Writes are built as JSONObject or map payloads and sent through
 * accounts.setAccountInfo. The login, register and social login flows first end any existing
 * session, wait on the SDK callback through a continuation, then call refreshSession, whose JWT
 * becomes the returned AuthResult. All calls share the single gigya instance that init configures.
 */
package com.valraren.authentication.gigya

import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import com.facebook.FacebookSdk
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.session.ISessionService
import com.gigya.android.sdk.session.SessionInfo
import com.valraren.authentication.AuthProvider
import com.valraren.authentication.model.ProfilePhoto
import com.valraren.authentication.model.SocialLoginProvider
import com.valraren.authentication.model.params.AuthWrapperConfig
import com.valraren.authentication.model.params.ChangePasswordParams
import com.valraren.authentication.model.params.FinishEmailVerificationFlowParams
import com.valraren.authentication.model.params.LoginParams
import com.valraren.authentication.model.params.RegistrationParams
import com.valraren.authentication.model.params.ResendVerificationEmailParams
import com.valraren.authentication.model.params.ResetPasswordParams
import com.valraren.authentication.model.params.UpdateUserProfileParams
import com.valraren.authentication.model.success.AuthResult
import com.valraren.authentication.model.success.NorbeTia
import com.valraren.authentication.model.success.UserDetails
import com.valraren.authentication.model.success.UserEmergencyContact
import com.valraren.authentication.model.success.UserProfile
import app.dispatch5.DispatcherProvider
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine
import mappers.AccountMapper
import mappers.EmailFlowMapper
import mappers.ProfilePhotoMapper
import org.json.JSONObject

/**
 * Reactive methods return cold Singles and Completables built on gigyaAuthClient. Suspend methods
 * move their blocking sendRequest calls onto the dispatcher's IO dispatcher.
 */
class GigyaAuthProvider(
    val gigyaAuthClient: GigyaAuthClient,
    private val dispatcher: DispatcherProvider
) : AuthProvider {

    /**
     * Shared mapper objects, referenced through fields rather than by name at each call.
     * paramMapper builds the companion payloads and encodes the email-verification parameters.
     */
    val paramMapper = NorbeTiaMapper
    internal val accountMapper = AccountMapper
    internal val photoMapper = ProfilePhotoMapper
    internal val emailFlowMapper = EmailFlowMapper

    /**
     * Sets the Facebook application id and initialises the shared gigya instance with the
     * configured API key and domain, which every other method then uses.
     */
    override fun init(authWrapperConfig: AuthWrapperConfig) {
        FacebookSdk.setApplicationId(authWrapperConfig.facebookAppId)
        gigyaAuthClient.gigya.init(authWrapperConfig.gigyaApiKey, authWrapperConfig.gigyaApiDomain)
    }

    /**
     * Asks for profile and data in one getAccountInfo call. accountMapper then pulls the NorbeTia
     * list out of the response.
     */
    override fun getTravelCompanions(): Single<List<NorbeTia>> {
        val request = gigyaAuthClient.sendRequestAsSingle(
            "accounts.getAccountInfo",
            mapOf("include" to "profile, data")
        )

        return request.map { accountMapper.extractTravelCompanions(it) }
    }

    /**
     * Read-modify-write: fetches the current list, e.g. [A, B], then hands that list and the new
     * entry C to addTravelCompanions. The data it builds is sent as one setAccountInfo call. The
     * response is discarded, so only completion or error reaches the caller.
     */
    override fun addNorbeTia(norbeTia: NorbeTia): Completable {
        return getTravelCompanions()
            .flatMap {
                gigyaAuthClient.sendRequestAsSingle(
                    "accounts.setAccountInfo",
                    mapOf("data" to paramMapper.addTravelCompanions(it, norbeTia))
                )
            }
            .ignoreElement()
    }

    /**
     * Entries are matched with ==, so which ones the predicate selects depends on NorbeTia's
     * equals. The data built by mapTravelCompanions from the fetched list is what gets written
     * back.
     */
    override fun removeNorbeTia(norbeTia: NorbeTia): Completable {
        return getTravelCompanions()
            .flatMap {
                gigyaAuthClient.sendRequestAsSingle(
                    "accounts.setAccountInfo",
                    mapOf("data" to paramMapper.mapTravelCompanions(it) { t -> t == norbeTia })
                )
            }
            .ignoreElement()
    }

    /**
     * Entries equal to oldNorbeTia are selected by the predicate, and the mapper yields norbeTia
     * for them. The rebuilt list is sent in a single setAccountInfo call after the fresh read.
     */
    override fun updateNorbeTia(
        oldNorbeTia: NorbeTia,
        norbeTia: NorbeTia
    ): Completable {
        return getTravelCompanions()
            .flatMap {
                gigyaAuthClient.sendRequestAsSingle(
                    "accounts.setAccountInfo",
                    mapOf(
                        "data" to paramMapper.mapTravelCompanions(
                            travelCompanions = it,
                            predicate = { t -> t == oldNorbeTia },
                            mapper = { norbeTia }
                        )
                    )
                )
            }
            .ignoreElement()
    }

    override suspend fun resendVerificationEmail(params: ResendVerificationEmailParams) {
        // Runs the blocking sendRequest on the IO dispatcher. Any failure it throws propagates out
        // of the suspend call.
        withContext(dispatcher.ioDispatcher()) {
            val parameters = mapOf(
                "email" to params.email,
                "regToken" to params.regToken
            )
            gigyaAuthClient.sendRequest("accounts.resendVerificationCode", parameters)
        }
    }

    override fun resetPassword(params: ResetPasswordParams): Completable {
        val parameters = mapOf<String, Any?>("loginID" to params.userEmail, "lang" to params.langCode)
        // Wraps the forgotPassword callback in a Single so the Rx chain completes only after the
        // SDK answers. ignoreElement then drops the response.
        return Single.create<GigyaApiResponse> { emitter ->
            gigyaAuthClient.gigya.forgotPassword(parameters, object : GigyaCallback<GigyaApiResponse>() {
                override fun onSuccess(response: GigyaApiResponse) {
                    emitter.onSuccess(response)
                }

                override fun onError(error: GigyaError) {
                    // Errors surface as a plain Exception that carries only the SDK message,
                    // unlike changePassword, which maps them into an AuthException.
                    emitter.onError(Exception(error.localizedMessage))
                }
            })
        }.ignoreElement()
    }

    override fun changePassword(params: ChangePasswordParams): Completable {
        val parameters = mapOf<String, Any?>(
            "password" to params.current, "newPassword" to params.new
        )
        // setAccount receives both the current and the new password. The returned account is
        // discarded once it arrives.
        return Single.create<GigyaAccount> { emitter ->
            gigyaAuthClient.gigya.setAccount(parameters, object : GigyaCallback<GigyaAccount>() {
                override fun onSuccess(account: GigyaAccount) {
                    emitter.onSuccess(account)
                }

                override fun onError(error: GigyaError) {
                    // AuthError.from turns the GigyaError into the app's error type, and the SDK
                    // message is kept alongside it.
                    emitter.onError(AuthException(AuthError.from(error), error.localizedMessage))
                }
            })
        }.ignoreElement()
    }

    override fun getUserProfile(): Single<UserProfile> {
        // Like getTravelCompanions, but also asks for the address as an extra profile field so
        // extractUserProfile can read it.
        val request = gigyaAuthClient.sendRequestAsSingle(
            "accounts.getAccountInfo",
            mapOf("include" to "profile, data", "extraProfileFields" to "address")
        )

        return request.map { accountMapper.extractUserProfile(it) }
    }

    override fun getAuthResult(): Single<AuthResult> {
        // Rx counterpart of refreshSession, sending the same getJWT request and expiration value.
        // If the response has no id_token, an empty token is wrapped.
        val request = gigyaAuthClient.sendRequestAsSingle(
            "accounts.getJWT",
            mapOf("expiration" to 1800)
        )

        return request.map { AuthResult(it.getField("id_token", String::class.java) ?: "") }
    }

    /**
     * The value of withContext is the AuthResult from refreshSession, so a successful registration
     * returns a fresh token.
     */
    override suspend fun register(params: RegistrationParams) = withContext(dispatcher.ioDispatcher()) {
        val profile = JSONObject()
        profile.put("firstName", params.firstName)
        profile.put("lastName", params.lastName)
        val data = JSONObject()
        // The salutation is stored under data rather than profile, so the reads through
        // accountMapper must look for it there.
        data.put("title", params.salutation)
        val body = mapOf(
            "profile" to profile,
            "lang" to params.languageCode,
            "data" to data,
            "regSource" to params.regSource
        )

        // Suspends until GigyaLoginContinuationCallback resumes the continuation. Any existing
        // session is ended first so the new account's session is the one stored.
        suspendCoroutine<Unit> { continuation ->
            gigyaAuthClient.logoutIfLoggedIn()
            gigyaAuthClient.gigya.register(
                params.email,
                params.password,
                body,
                GigyaLoginContinuationCallback(continuation)
            )
        }

        // Runs only after the SDK callback has resumed, so the JWT is requested for the newly
        // created session.
        refreshSession()
    }

    /**
     * Same sequence as register: log out, wait for the SDK login callback, then fetch a JWT for
     * the new session and return it.
     */
    override suspend fun login(params: LoginParams) = withContext(dispatcher.ioDispatcher()) {
        suspendCoroutine<Unit> { continuation ->
            gigyaAuthClient.logoutIfLoggedIn()
            gigyaAuthClient.gigya.login(
                params.email, params.password,
                GigyaLoginContinuationCallback(continuation)
            )
        }

        refreshSession()
    }

    /**
     * The provider name is passed both as the login method and inside the parameter map. A mutable
     * copy of that map is handed to the SDK.
     */
    override suspend fun socialLogin(provider: SocialLoginProvider) =
        withContext(dispatcher.ioDispatcher()) {
            val loginParams = mapOf("provider" to provider.providerName)

            suspendCoroutine<Unit> { continuation ->
                gigyaAuthClient.logoutIfLoggedIn()
                gigyaAuthClient.gigya.login(
                    provider.providerName,
                    loginParams.toMutableMap(),
                    GigyaLoginContinuationCallback(continuation)
                )
            }

            refreshSession()
        }

    override suspend fun finishEmailVerificationFlow(
        params: FinishEmailVerificationFlowParams
    ) = withContext(dispatcher.ioDispatcher()) {
        // Each value is passed through encodeSpacesAsPlus before it is sent to
        // accounts.notifyLogin.
        val parameters = mapOf(
            "siteUID" to paramMapper.encodeSpacesAsPlus(params.uid),
            "UIDSig" to paramMapper.encodeSpacesAsPlus(params.uidSignature),
            "UIDTimestamp" to paramMapper.encodeSpacesAsPlus(params.uidTimestamp)
        )

        with(gigyaAuthClient) {
            val response = sendRequest("accounts.notifyLogin", parameters)
            // Store the session returned by notifyLogin before reading its token
            response.getField("sessionInfo", SessionInfo::class.java)
                ?.let { container.get(ISessionService::class.java).setSession(it) }
            // The token is read from the notifyLogin response when present. Otherwise a JWT is
            // requested for the stored session.
            response.getField("id_token", String::class.java)?.let { AuthResult(it) }
                ?: refreshSession()
        }
    }

    override fun updateEmergencyContact(emergencyContact: UserEmergencyContact): Completable {
        val contact = JSONObject()
        // JSONObject.NULL keeps each key present with an explicit null, whereas putting a Kotlin
        // null would remove the key from the object.
        contact.put("firstName", emergencyContact.firstName ?: JSONObject.NULL)
        contact.put("lastName", emergencyContact.lastName ?: JSONObject.NULL)
        contact.put("phoneCountryCode", emergencyContact.phoneCountryCode ?: JSONObject.NULL)
        contact.put("phoneNumber", emergencyContact.phoneNumber ?: JSONObject.NULL)
        contact.put("relationship", emergencyContact.relationship ?: JSONObject.NULL)
        val data = JSONObject()
        data.put("emergencyContact", contact)
        val parameters = mapOf("data" to data)
        return gigyaAuthClient.sendRequestAsSingle("accounts.setAccountInfo", parameters).ignoreElement()
    }

    /**
     * Name fields are sent as given, while absent birth date, address and phone parts become
     * explicit nulls so the stored values are cleared.
     */
    override fun updateUserProfile(params: UpdateUserProfileParams): Completable {
        val profile = JSONObject()
        profile.put("firstName", params.userDetails.name)
        profile.put("lastName", params.userDetails.surname)
        profile.put("birthDay", params.userDOB?.birthDay ?: JSONObject.NULL)
        profile.put("birthMonth", params.userDOB?.birthMonth ?: JSONObject.NULL)
        profile.put("birthYear", params.userDOB?.birthYear ?: JSONObject.NULL)
        // The first address line goes into profile, while lines two and three go under
        // data.address.
        profile.put("address", params.userAddress?.addressLine1 ?: JSONObject.NULL)
        profile.put("zip", params.userAddress?.addressZip ?: JSONObject.NULL)
        profile.put("city", params.userAddress?.addressCity ?: JSONObject.NULL)
        profile.put("country", params.userAddress?.addressCountry ?: JSONObject.NULL)

        val address = JSONObject()
        address.put("line2", params.userAddress?.addressLine2 ?: JSONObject.NULL)
        address.put("line3", params.userAddress?.addressLine3 ?: JSONObject.NULL)

        val phone = JSONObject()
        phone.put("countryCode", params.userPhone?.phoneCountryCode ?: JSONObject.NULL)
        phone.put("number", params.userPhone?.phoneNumber ?: JSONObject.NULL)

        val data = JSONObject()
        // data carries title, the extra address lines and the phone object, all sent together with
        // profile in one setAccountInfo call.
        data.put("title", params.userDetails.title)
        data.put("address", address)
        data.put("phone", phone)

        val parameters = mapOf(
            "profile" to profile,
            "data" to data
        )
        return gigyaAuthClient.sendRequestAsSingle("accounts.setAccountInfo", parameters).ignoreElement()
    }

    /**
     * Sends the same request as getTravelCompanions but extracts the emergency contact instead.
     */
    override fun getEmergencyContact(): Single<UserEmergencyContact> {
        val request =
            gigyaAuthClient.sendRequestAsSingle(
                "accounts.getAccountInfo",
                mapOf("include" to "profile, data")
            )

        return request.map { accountMapper.extractUserEmergencyContact(it) }
    }

    override fun uploadProfilePhoto(profilePhoto: ProfilePhoto): Single<UserDetails> {

        // The photo's authToken is sent as regToken, and the Base64 photo and publish flag are
        // passed as they are.
        val parameters = with(profilePhoto) {
            mapOf(
                "regToken" to authToken,
                "photoBytes" to base64EncodedPhoto,
                "publish" to publish
            )
        }

        val request = gigyaAuthClient.sendRequestAsSingle("accounts.setProfilePhoto", parameters)

        // The setProfilePhoto response is first read as a user profile, and the photo details are
        // then extracted from that profile.
        return request
            .map { accountMapper.extractUserProfile(it) }
            .map { ProfilePhotoMapper.extractProfilePhoto(it) }
    }

    /**
     * Used by the login flows and by finishEmailVerificationFlow after a session exists. If the
     * response has no id_token, an empty token is wrapped.
     */
    override suspend fun refreshSession(): AuthResult = withContext(dispatcher.ioDispatcher()) {
        val parameters = mapOf("expiration" to 1800)
        val response = gigyaAuthClient.sendRequest("accounts.getJWT", parameters)
        AuthResult(response.getField("id_token", String::class.java) ?: "")
    }

    override fun logout(): Completable {
        // fromAction defers the logout until subscription, and it does nothing unless a session is
        // active.
        return Completable.fromAction { gigyaAuthClient.logoutIfLoggedIn() }
    }
}
