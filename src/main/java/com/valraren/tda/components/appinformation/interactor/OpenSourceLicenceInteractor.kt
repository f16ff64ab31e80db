package com.valraren.tda.components.appinformation.interactor

/**
 * Loads the licence texts; each list entry is one block to display.
 */
interface OpenSourceLicenceInteractor {

    /**
     * get list of licences
     *
     * @return return List<String>
     */
    suspend fun getLicences(): List<String>
}
