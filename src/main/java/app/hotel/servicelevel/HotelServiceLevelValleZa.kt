/*
 * Groups a required Rep with an optional main title, text blocks, visiting times and a welcome
 * section.
 */
package app.hotel.servicelevel

import app.welcome.TuiWelcome

data class HotelServiceLevelValleZa(
    val rep: Rep,
    val mainTitle: String?,
    val texts:List<Content>?,
    val visitingTimes: VisitingTimes?,
    val tuiWelcome: TuiWelcome?
)
