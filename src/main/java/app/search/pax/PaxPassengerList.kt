/*
 * Builds and queries immutable passenger lists. Each add function returns a new list with one more
 * passenger, who gets a fresh random UUID, so two passengers of the same type and age stay
 * distinct. addPassengerByAge picks the type from the configuration's age limits. The count,
 * filter and age helpers read the types back, and the default list is built from the
 * configuration's default adult and non-adult counts.
 */
package app.search.pax

import com.valraren.tda.components.search.pax.model.PaxConfigurationModel
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.components.search.pax.model.holidayToConfiguration
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import convert.NumberUtils
import java.util.UUID

/**
 * When age is null, the adult gets one more than childrenMaxAge as converted by NumberUtils.toInt,
 * so the default age lies just past the child range.
 */
fun List<PaxPassengerModel>.addAdult(
    model: PaxConfigurationModel,
    age: Int?
) = this + PaxPassengerModel(
    passengerId = UUID.randomUUID().toString(),
    type = PaxPassengerModel.Type.ADULT,
    age = age ?: (NumberUtils.toInt(model.childrenMaxAge) + 1),
)

fun List<PaxPassengerModel>.addChild(age: Int) = this + PaxPassengerModel(
    passengerId = UUID.randomUUID().toString(),
    type = PaxPassengerModel.Type.CHILD,
    age = age
)

fun List<PaxPassengerModel>.addInfant(age: Int) = this + PaxPassengerModel(
    passengerId = UUID.randomUUID().toString(),
    type = PaxPassengerModel.Type.INFANT,
    age = age
)

fun List<PaxPassengerModel>.addPassengerByAge(
    age: Int?,
    model: PaxConfigurationModel,
) = when {
    // Limits are inclusive and checked from the youngest up: with infantMaxAge 1 and
    // childrenMaxAge 17, ages 1, 2, 17 and 18 give infant, child, child and adult; a null age
    // gives an infant aged -1.
    age == null -> addInfant(-1)
    age <= model.infantMaxAge -> addInfant(age)
    age <= model.childrenMaxAge -> addChild(age)
    else -> addAdult(model, age)
}

fun List<PaxPassengerModel>.countAdults() =
    count {it.type == PaxPassengerModel.Type.ADULT}

fun List<PaxPassengerModel>.countChildren() =
    count {it.type == PaxPassengerModel.Type.CHILD}

fun List<PaxPassengerModel>.countInfants() =
    count {it.type == PaxPassengerModel.Type.INFANT}

fun List<PaxPassengerModel>.countChildOrInfant() =
    count {
        it.type == PaxPassengerModel.Type.CHILD || it.type == PaxPassengerModel.Type.INFANT
    }

/**
 * Adults come first, each with addAdult's default age, then defaultNonAdults children aged -1; a
 * count of zero or less adds none of that type.
 */
fun PaxConfigurationModel.createDefaultPassengers(): List<PaxPassengerModel> =
    emptyList<PaxPassengerModel>()
        .let {
            var mutableList = it
            for (i in 0 until defaultAdults){
                mutableList = mutableList.addAdult(this, null)
            }
            mutableList
        }
        .let {
            var mutableList = it
            for (i in 0 until defaultNonAdults){
                mutableList = mutableList.addChild(-1)
            }
            mutableList
        }

fun List<PaxPassengerModel>.filterChildrenAndInfants(): List<PaxPassengerModel> = filter {
    it.type == PaxPassengerModel.Type.CHILD || it.type == PaxPassengerModel.Type.INFANT
}

/**
 * Ages keep the list's order and include any -1 placeholders.
 */
fun List<PaxPassengerModel>.getChildAndInfantAges(): List<Int> = filterChildrenAndInfants().map { it.age }

fun ZendeRaFormConfigEntity.createDefaultPassengers () =
    with(this.holidayToConfiguration()) {
        createDefaultPassengers()
    }
