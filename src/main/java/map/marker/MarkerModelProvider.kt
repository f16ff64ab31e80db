/*
 * Declares a Callback over MarkerUiModel that adds no members of its own.
 */
package map.marker

import app.annotations3.Callback

class MarkerModelProvider : Callback<MarkerUiModel>
