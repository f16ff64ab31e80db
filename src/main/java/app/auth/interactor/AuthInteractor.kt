package app.auth.interactor

import app.booking.BookingRemoteRepository
import app.mapping.MapperDependencies
import app.dispatch3.CallbackDispatcher
import com.valraren.tda.components.importantinformation.viewmodels.containers.ImportantDetailsMappedData
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingIdentifier
import importantinfo.ContactUsMapperOwner
import importantinfo.ImportantInfoMapper
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException
import app.network.errors2.NetworkErrorMapper
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import com.valraren.tda.components.auth.interactors.BookingRetriever
import com.valraren.tda.data.auth.BookingIdentifierRepository

/**
 * Only bookingIdentifierRepository reaches BookingRetriever; the other two are held here as public
 * properties.
 */
class AuthInteractor constructor(
    val authRepositoryRef: BookingRemoteRepository,
    val tokenStore: MapperDependencies,
    bookingIdentifierRepository: BookingIdentifierRepository,
) : BookingRetriever(
    bookingProvider = bookingIdentifierRepository,
) {
    /**
     * Loads the booking of [identifier] and maps the important-information item whose serviceId
     * followed by its name equals [containerId] to the details screen data.
     */
    fun getImportantDetail(containerId: String, identifier: BookingIdentifier): Single<ImportantDetailsMappedData> {
        val owner = ContactUsMapperOwner(
            ImportantInfoMapper(tokenStore.stringProvider, tokenStore.fonts, tokenStore.imageDtoMapper)
        )
        return authRepositoryRef.getAuth(identifier.bookingReference, identifier.reservationCode)
            .map(CallbackDispatcher(owner, containerId, identifier, 25))
            .map { (it as Pair<*, *>).first as ImportantDetailsMappedData }
    }

    /**
     * Signs in with the login form's values, a missing value sent as empty; the session keeps them
     * as its credentials (the token is read back by their username) with the token the answer's
     * headers carry. A login the backend rejects fails with its HTTP error, mapped as the api's
     * calls map theirs.
     */
    fun authenticate(params: Map<String, String?>): Completable =
        authRepositoryRef.api.loginUserRx(params.mapValues { it.value.orEmpty() }, null)
            .flatMapCompletable { response ->
                if (response.isSuccessful) Completable.fromAction {
                    AuthManagerImpl.saveCookies(params.mapValues { it.value.orEmpty() })
                    AuthManagerImpl.updateHeaders(params.mapValues { it.value.orEmpty() }, response.headers())
                } else Completable.error(
                    NetworkErrorMapper(LoggerProvider.getLogger(), JsonUtils.getMapper(false)).mapHttpError(HttpException(response))
                )
            }
}
