/*
 * Declares the authentication and account operations the app calls. Registration, login, email
 * verification, social login and session refresh are suspend functions that return an AuthResult.
 * Logout, password, profile, emergency-contact and travel-companion operations return RxJava
 * Completable or Single streams, so callers use coroutines for some calls and Rx for others. The
 * companion operations all work on NorbeTia values.
 */
package com.valraren.authentication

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

import io.reactivex.Completable
import io.reactivex.Single

interface AuthProvider {

    /**
     * Takes a configuration object, and its result is neither a suspend return nor an Rx stream.
     */
    fun init(params: AuthWrapperConfig)

    suspend fun register(params: RegistrationParams): AuthResult

    suspend fun login(params: LoginParams): AuthResult

    suspend fun finishEmailVerificationFlow(params: FinishEmailVerificationFlowParams): AuthResult

    suspend fun resendVerificationEmail(params: ResendVerificationEmailParams)

    /**
     * Chooses the flow from the SocialLoginProvider value alone, with no credentials passed in.
     */
    suspend fun socialLogin(type: SocialLoginProvider): AuthResult

    suspend fun refreshSession(): AuthResult

    fun logout(): Completable

    fun changePassword(params: ChangePasswordParams): Completable

    fun resetPassword(params: ResetPasswordParams): Completable

    fun getUserProfile(): Single<UserProfile>

    fun uploadProfilePhoto(params: ProfilePhoto): Single<UserDetails>

    fun updateUserProfile(params: UpdateUserProfileParams): Completable

    fun getAuthResult(): Single<AuthResult>

    fun getEmergencyContact(): Single<UserEmergencyContact>

    fun updateEmergencyContact(emergencyContact: UserEmergencyContact): Completable

    fun getTravelCompanions(): Single<List<NorbeTia>>

    fun addNorbeTia(passenger: NorbeTia): Completable

    /**
     * Takes both the existing entry and its replacement, so an implementation can find the old
     * entry before writing the new one.
     */
    fun updateNorbeTia(
        passenger: NorbeTia,
        updatedPassenger: NorbeTia
    ): Completable

    fun removeNorbeTia(passenger: NorbeTia): Completable
}
