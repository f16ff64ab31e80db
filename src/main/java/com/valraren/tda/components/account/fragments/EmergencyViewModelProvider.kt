package com.valraren.tda.components.account.fragments

import groupcard.GroupCardItem

/**
 * Reads the fragment's groupCardItem on each call, so the current value is returned, not the one
 * at creation.
 */
internal class EmergencyViewModelProvider(fragment: ProfileEmergencyContactFragment) :
    () -> GroupCardItem by fragment::adapter
