package com.valraren.tda.landetec.ui.viewholders.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * factory that generates the compose views
 */
object BaseComposeViewsFactory {

    /**
     * Builds the view
     * @param model[BaseViewModel], the model to build the view
     * @param index[Int]
     * @param onButtonClick(model[BaseViewModel])
     * @param modifier[Modifier], the modifier to apply to a composable
     */
    @Composable
    fun Build(
        model: BaseViewModel,
        index: Int,
        onButtonClick: (BaseViewModel) -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Dispatch is on the numeric modelType. Any type not listed falls into the empty else
        // branch and renders nothing, so a new model type needs its own branch here.
        when (model.modelType) {
            10007 -> { TitleModel(modifier = modifier, model = model, index = index) } // detail text
            3000 -> { SecondaryCtaModel(modifier = modifier, model = model, onButtonClick = onButtonClick, index = index) } // secondary button section
            10039 -> { DetailTextWithIconModel(modifier = modifier, model = model, index = index) } // detail text with icon
            10038 -> { ContactModel(modifier = modifier, model = model, index = index, onClick = onButtonClick) } // contact us
            10001 -> { DescriptionModel(modifier = modifier, model = model, index = index) } // description text
            20011 -> { MapModel(modifier = modifier, model = model, index = index, onButtonClick = onButtonClick) } // map
            // Separator uses only the modifier; the model, index and click callback are ignored
            // for this type.
            20007 -> { Separator(modifier = modifier) } // separator
            else -> {}
        }
    }
}
