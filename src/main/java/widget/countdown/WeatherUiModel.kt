/*
 * Weather row values: an Int icon plus label and temperature strings.
 */
package widget.countdown

data class WeatherUiModel(
    val icon: Int,
    val todayLabel: String,
    val temperatureMax: String,
    val temperatureMin: String
)
