/*
 * Turns the edit fragment's dismiss into a plain no-argument callback.
 */
package com.valraren.tda.components.account.fragments

internal class DismissReference(receiver: EmergencyContactEditFragment) :
    () -> Unit by receiver::dismiss
