package com.valraren.tda.landetec.location

import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * Interface that defines API for location client.
 */
public interface LocationClient {

    /**
     * Call that emits single [Coordinates] change.
     */
    public fun singleLocation(): Single<Coordinates>

    /**
     * Call that provides updated [Coordinates].
     */
    public fun continuousLocation(): Flow<Coordinates>
}
