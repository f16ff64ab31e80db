/*
 * Groups four services (strings, HTML text formatting, photo capture and session storage) into one
 * object with public read-only properties.
 */
package core.form.support

import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import app.photo.PhotoCapture
import app.session2.SessionStorage

class SearchDependencies(
    val stringProvider: StringProvider,
    val fontResolver: HtmlTextFormatter,
    val cameraUtils: PhotoCapture,
    val countryProvider: SessionStorage
) {
    class Defaults2
}
