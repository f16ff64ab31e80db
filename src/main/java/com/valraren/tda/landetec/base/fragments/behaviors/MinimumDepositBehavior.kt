/*
 * Binds the replaceable minimum deposit section by looking up its wrapper and two text views under
 * the fragment root.
 */
package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CardBinding
import com.valraren.tda.R

/**
 * A Fragment behavior that controls the binding values of replaceable minimum deposit section
 */
class MinimumDepositBehavior : FragmentBehavior<CardBinding>() {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val minimumDepositWrapper = view.findViewById<ConstraintLayout>(R.id.minimum_deposit_wrapper)
        val minimumDeposit = view.findViewById<AppCompatTextView>(R.id.tv_minimum_deposit)
        val minimumDepositValue = view.findViewById<AppCompatTextView>(R.id.tv_minimum_deposit_value)
        // The root view itself is cast to ConstraintLayout, so a root of any other type throws
        // ClassCastException here.
        binding = CardBinding(
            view as ConstraintLayout,
            minimumDepositWrapper,
            minimumDeposit,
            minimumDepositValue
        )
    }
}
