package lambdas

import com.valraren.tda.components.search.holiday.velrinia.models.data.BaseZendeRaDestinationDataModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectionInFlatStructureOutputModel
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationTreeNodeItemModel
import io.reactivex.functions.Function

/**
 * Shared stateless Rx functions of the destination search.
 */
object SearchLambdas {

    /**
     * Turns the result of a multi-selection search pick (the flat list first, then the tree nodes)
     * into the flat-structure output. Only multi-selection reaches this step, so the flag is true.
     */
    @JvmField
    val toFlatStructureOutput =
        Function<Pair<List<BaseZendeRaDestinationDataModel>, List<ZendeRaDestinationTreeNodeItemModel>>,
            ZendeRaDestinationSelectionInFlatStructureOutputModel> { (flatStructure, treeNodes) ->
            ZendeRaDestinationSelectionInFlatStructureOutputModel(
                isMultiSelectionAllowed = true,
                flatStructure = flatStructure,
                treeNodes = treeNodes,
            )
        }
}
