/*
 * Hosts a developer test dialog that opens a cropping tool on a chosen image. A remembered flag
 * controls whether CroppingToolDialogUI is shown; the Show Picker button sets it. When that UI
 * reports a result through onUri, the flag is cleared, and a non-null uri is passed as a string,
 * with circle crop type, to the view model's route factory.
 */
package com.valraren.tda.components.devoptions.croppingtool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import com.valraren.tda.landetec.base.fragments.BaseComposeDialogFragment
import com.valraren.tda.components.croppingtool.state.CropType
import com.valraren.tda.components.croppingtool.ui.CroppingToolDialogUI
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import com.valraren.tda.ui.theme.primitives.tuiTypeButton

class CroppingToolFragment : BaseComposeDialogFragment() {

    /**
     * Created through CroppingToolViewModelFactory and scoped to this fragment, so the same
     * instance, and its lazily built route factory, survives recomposition.
     */
    private val viewModel: CroppingToolViewModel by viewModels<CroppingToolViewModel>(factoryProducer = {
        CroppingToolViewModelFactory()
    })

    /**
     * The base class supplies dismissRequest; the close action icon calls it to dismiss this
     * dialog.
     */
    override val uiScreen: @Composable (dismissRequest: () -> Unit) -> Unit = { dismissRequest ->
        tuiBaseScreen(
            modifier = Modifier.fillMaxSize(),
            title = "Cropping Tool Test",
            actionIconData = Actions.ActionIconData(Icons.Filled.Close) { dismissRequest() },
            content = {
                val (showPicker, setShowPicker) = remember { mutableStateOf(false) }
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Button(onClick = { setShowPicker(true) }) {
                            tuiTypeButton(text = "Show Picker")
                        }
                    }
                    // CroppingToolDialogUI stays in composition only while showPicker is true, so
                    // clearing the flag inside onUri removes it whatever the result.
                    if (showPicker) {
                        CroppingToolDialogUI(
                            onUri = { uri ->
                                setShowPicker(false)
                                if (uri != null) {
                                    // A null uri only closes the dialog; otherwise the uri's
                                    // string form is handed to openCropTool with the circle crop
                                    // type.
                                    viewModel.repository.openCropTool(
                                        uri.toString(),
                                        CropType.CropTypeName.CropCircle
                                    )
                                }
                            }
                        )
                    }
                }
            }
        )
    }

    companion object

}
