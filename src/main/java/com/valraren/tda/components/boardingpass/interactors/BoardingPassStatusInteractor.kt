/*
 * Contract for a suspending boarding pass status lookup whose result may be null, with a
 * caller-chosen refresh flag.
 */
package com.valraren.tda.components.boardingpass.interactors

import com.valraren.network.models.response.boardingpass.status.BoardingPassStatusResponse

interface BoardingPassStatusInteractor {
    suspend fun getBoardingPassStatus(refresh: Boolean): BoardingPassStatusResponse?
}
