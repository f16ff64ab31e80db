package com.valraren.tda.landetec.location

import android.os.HandlerThread
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.Executors
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

/**
 * Implementation of [LocationClient].
 */
public class TuiLocationClientImpl(
    private val fusedClient: FusedLocationProviderClient,
    private val settingsClient: SettingsClient,
    private val scheduler: Scheduler
) : LocationClient {

    /**
     * Single location method.
     */
    override fun singleLocation(): Single<Coordinates> = Single.create<Coordinates> { emitter ->
        fusedClient.lastLocation
            .addOnSuccessListener(
                listenerExecutor,
                { location ->
                    if (location == null) {
                        // When there is no cached last location, a fresh fix is requested, and
                        // only after a location settings check.
                        requestNewLocation(
                            locationRequestCallback = { coordinates ->
                                emitter.onSuccess(coordinates)
                            },
                            onErrorCallback = { error ->
                                emitter.onError(error)
                            }
                        )
                    } else {
                        // A cached fix is emitted directly, so the fix may be stale.
                        emitter.onSuccess(Coordinates(location.latitude, location.longitude))
                    }
                }
            )
            .addOnFailureListener { exception ->
                emitter.onError(exception)
            }
    }.subscribeOn(scheduler)
        .doOnDispose { locationThread.interrupt() }

    /**
     * Continuous location method.
     */
    override fun continuousLocation(): Flow<Coordinates> = callbackFlow {
        // If the locationThread is not alive or is NEW it is started.
        if (!locationThread.isAlive) {
            // The thread is only created and started when continuous location is first collected.
            locationThread.start()
        }
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // trySend never suspends. With the conflated buffer, a slow collector sees only
                // the newest coordinates. A result without a location sends nothing.
                val lastLocation = locationResult.lastLocation ?: return
                trySend(
                    Coordinates(
                        lastLocation.latitude,
                        lastLocation.longitude
                    )
                )
            }
        }

        // Interval and fastest interval may have lower value than specified if LocationClient receives similar request from another app.
        val locationRequest = LocationRequest.create().apply {
            // These 1000 ms intervals apply here instead of LocationConstants, so updates arrive
            // about once a second.
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            fastestInterval = 1000L
            interval = 1000L
        }

        // Using locationThread's looper runs the callback off the main thread.
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, locationThread.looper)
            .addOnCanceledListener { cancel() }
            .addOnFailureListener { cancel(it.toString()) }
        // callbackFlow requires awaitClose. When the collector stops, updates are removed so the
        // callback is not leaked.
        awaitClose {
            fusedClient.removeLocationUpdates(locationCallback)
        }
    }.buffer(Channel.CONFLATED)

    private fun requestNewLocation(
        locationRequestCallback: (Coordinates) -> Unit,
        onErrorCallback: (Exception) -> Unit
    ) {

        val locationRequest = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            fastestInterval = LocationConstants.FASTEST_UPDATE_INTERVAL_MS
            interval = LocationConstants.UPDATE_INTERVAL_MS
            // With numUpdates set to 1 and an expiration of 15 s, the request delivers at most one
            // location and ends on its own.
            numUpdates = 1
            setExpirationDuration(LocationConstants.SINGLE_LOCATION_REQUEST_EXPIRATION_MS)
        }

        val locationBuilder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        // Once the location settings are checked, a single fresh location is requested.
        settingsClient.checkLocationSettings(locationBuilder.build())
            .addOnCompleteListener(listenerExecutor) { task ->
                if (task.isSuccessful) {
                    // Results arrive on the main looper, and SingleLocationCallback unregisters
                    // itself after its first result.
                    fusedClient.requestLocationUpdates(
                        locationRequest,
                        SingleLocationCallback(locationRequestCallback, fusedClient),
                        Looper.getMainLooper()
                    )
                } else {
                    // A failed settings check, such as location being turned off, is forwarded as
                    // the error.
                    task.exception?.let(onErrorCallback)
                }
            }
    }

    /**
     * Lazy creation means the thread exists only once it is first used, and it is then shared by
     * all calls.
     */
    private val locationThread: HandlerThread by lazy {
        HandlerThread("locationThread")
    }

    private companion object {
        /**
         * One executor for the task listeners of every client: LocationClientFactory builds a
         * client per call, so one per client would still leave a thread behind each.
         */
        val listenerExecutor = Executors.newSingleThreadExecutor()
    }
}
