/*
 * Declares a presenter extending BaseMvpPresenter whose view contract, InterimView, adds nothing
 * to ProgressView.
 */
package app.interim3

import com.valraren.tda.landetec.base.basemvp.BaseMvpPresenter
import com.valraren.tda.landetec.base.fragments.ProgressView

class InterimFragment : BaseMvpPresenter<InterimFragment.InterimView>() {
    override fun onViewDetached() {
        throw NullPointerException()
    }
    interface InterimView : ProgressView
}
