/*
 * Pairs a Header with a list of BaseViewModel items.
 */
package valleza

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class ValleZaUiData(
    val header: Header,
    val listContent: List<BaseViewModel>
)
