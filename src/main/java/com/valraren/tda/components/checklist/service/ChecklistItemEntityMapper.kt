package com.valraren.tda.components.checklist.service

import com.valraren.database.tables.calltoaction.CallToActionEntity
import com.valraren.network.models.response.checklist.ChecklistItemResponse
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity
import io.reactivex.functions.Function

/**
 * Maps one fetched checklist item to a new local item of the checklist [checklistId]. An item
 * with a call to action first stores it, and the item keeps the id the insert returns.
 */
class ChecklistItemEntityMapper(
    private val service: ChecklistService,
    private val checklistId: Long
) : Function<ChecklistItemResponse, ChecklistItemEntity> {

    override fun apply(response: ChecklistItemResponse): ChecklistItemEntity {
        val ctaId = response.cta?.let { cta ->
            service.checklistStorage.callToActionDao.insert(
                CallToActionEntity(
                    title = cta.layout?.title.orEmpty(),
                    actionType = cta.action?.type.orEmpty(),
                    target = cta.action?.target.orEmpty(),
                    method = cta.action?.method,
                    layoutType = cta.layout?.type.orEmpty(),
                    subtitle = cta.layout?.subtitle,
                    landscapeImage = cta.layout?.image?.landscape,
                    portraitImage = cta.layout?.image?.portrait,
                    icon = cta.layout?.icon,
                    body = cta.action?.body,
                    headers = cta.action?.headers,
                    setCookie = cta.action?.setCookie,
                    iabStyle = cta.layoutStyle
                )
            )
        }
        // Fetched items start uncompleted and take the current date as their creation date.
        return ChecklistItemEntity(
            checklistId = checklistId,
            name = response.title,
            description = response.description.orEmpty(),
            creationDate = service.clockProvider.dateHelper.getCurrentDate(),
            isDefault = response.isDefault,
            isCompleted = false,
            ctaId = ctaId,
            itemId = response.id
        )
    }
}
