/*
 * A function object that builds a new ObdeTraDetailsFragment on each call, putting the order UUID,
 * the excursion id and the item list in its argument Bundle under fixed keys.
 */
package com.valraren.tda.components.navigation.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valraren.tda.components.obdetra.fragments.ObdeTraDetailsFragment

private class ObdeTraFragmentFactory(
    private val orderUuid: String,
    private val excursionId: String,
    private val items: List<String>?
) : () -> Fragment {
    override fun invoke(): Fragment {
        return ObdeTraDetailsFragment().apply {
            arguments = Bundle().apply {
                putString("orderUuid", orderUuid)
                putString("excursionId", excursionId)
                // A null list is stored as an empty ArrayList, so the "items" key is always
                // present in the arguments.
                putStringArrayList("items", ArrayList(items.orEmpty()))
            }
        }
    }
}
