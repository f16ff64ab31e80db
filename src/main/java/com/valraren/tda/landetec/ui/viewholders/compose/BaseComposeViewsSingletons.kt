/*
 * Holds ready-made composable lambdas. Each one renders a single row composable with a fixed
 * sample model, index 0 and a plain Modifier, so the row can be drawn without any live screen
 * data.
 */
package com.valraren.tda.landetec.ui.viewholders.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.R
import com.valraren.tda.components.fields.models.TitleFieldUIModel
import com.valraren.tda.landetec.ui.viewmodels.ContactUiModel
import com.valraren.tda.landetec.ui.viewmodels.DetailTextWithIconUiModel

/**
 * composables rendering sample models
 */
object BaseComposeViewsSingletons {

    /**
     * Title lambda
     */
    val titleFieldLambda = @Composable {
        // Plain Modifier is passed instead of a chained one, so the title gets no extra layout
        // changes.
        TitleModel(model = TitleFieldUIModel("AAAA BBB CCC"), index = 0, modifier = Modifier)
    }

    /**
     * Detail text lambda
     */
    val detailTextLambda = @Composable {
        DetailTextWithIconModel(
            model = DetailTextWithIconUiModel(
                iconId = R.drawable.location_icon,
                text = "Aaaa bbbb ccc"
            ),
            index = 0,
            modifier = Modifier
        )
    }

    /**
     * Phone contact lambda
     */
    val contactPhoneLambda = @Composable {
        // The click handler is empty, so tapping this sample contact does nothing.
        ContactModel(
            model = ContactUiModel(
                contactType = 1,
                contactName = "Phone Number",
                contactValue = "+351 2000000000"
            ),
            index = 0,
            onClick = { },
            modifier = Modifier
        )
    }
}
