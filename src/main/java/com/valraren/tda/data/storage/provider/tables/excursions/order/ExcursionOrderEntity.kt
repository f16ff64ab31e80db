/*
 * Describes one row of the excursion_orders table, identified by order, excursion and items
 * together. Fields that are not primitives are stored in single columns through the type
 * converters listed on the class, and Room picks each converter by the field's type.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.order

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import app.excursion.db.CurrencyType
import app.excursion.db.ExcursionActivityType
import app.excursion.db.FaqSectionType
import app.excursion.db.FeedbackSectionType
import app.excursion.db.OrderType
import app.excursion.db.PickupType
import com.valraren.database.models.Currency
import com.valraren.network.models.response.excursions.order.ExcursionActivity
import com.valraren.network.models.response.excursions.order.Order
import com.valraren.network.models.response.excursions.order.Pickup
import com.valraren.tda.data.storage.provider.tables.excursions.order.models.FaqSectionDb
import com.valraren.tda.data.storage.provider.tables.excursions.order.models.FeedbackSectionDb

/**
 * Because items is part of the key, one order and excursion pair can hold several rows, one for
 * each distinct items string.
 */
@Entity(
    tableName = "excursion_orders",
    primaryKeys = ["orderUuid", "excursionId", "items"]
)
@TypeConverters(
    CurrencyType::class,
    OrderType::class,
    ExcursionActivityType::class,
    PickupType::class,
    FeedbackSectionType::class,
    FaqSectionType::class
)
/**
 * Pickup and both section fields are nullable, so their columns may store null, while every other
 * field is required.
 */
data class ExcursionOrderEntity(
    @ColumnInfo(name = "orderUuid")
    val orderUuid: String,
    @ColumnInfo(name = "excursionId")
    val excursionId: String,
    @ColumnInfo(name = "currency")
    val currency: Currency,
    @ColumnInfo(name = "order")
    val order: Order,
    @ColumnInfo(name = "activity")
    val activity: ExcursionActivity,
    @ColumnInfo(name = "pickup")
    val pickup: Pickup?,
    @ColumnInfo(name = "items")
    val items: String,
    @ColumnInfo(name = "feedback_section")
    val feedbackSection: FeedbackSectionDb?,
    @ColumnInfo(name = "faq_section")
    val faqSection: FaqSectionDb?,
) {
    companion object
}
