package com.valraren.tda.components.account.fragments

/**
 * Turns the edit fragment's toggleLoading into a plain boolean callback.
 */
internal class LoadingToggleReference(receiver: EmergencyContactEditFragment) :
    (Boolean) -> Unit by receiver::toggleLoading
