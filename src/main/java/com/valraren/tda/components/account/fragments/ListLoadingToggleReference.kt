package com.valraren.tda.components.account.fragments

/**
 * Turns the list fragment's toggleLoading into a plain boolean callback.
 */
internal class ListLoadingToggleReference(receiver: ProfileEmergencyContactFragment) :
    (Boolean) -> Unit by receiver::toggleLoading
