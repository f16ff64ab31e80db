/*
 * Exposes one checklist item and its call to action as LiveData for the item screen. The item row
 * is observed from the item DAO by id and mapped to a ChecklistItem. Each item it emits then picks
 * which stored CTA row to observe, and that row is rebuilt into the RichCallToAction network
 * model. Both chains are Transformations, so no DAO query runs until checklistItem or
 * richCallToAction is observed.
 */
package com.valraren.tda.components.checklist.viewmodels.listitems

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.calltoaction.CallToActionRepository
import com.valraren.network.models.response.common.cta.richcta.Action
import com.valraren.network.models.response.common.cta.richcta.Layout
import com.valraren.network.models.response.common.cta.richcta.LayoutImage
import com.valraren.network.models.response.common.cta.richcta.Params
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.data.models.checklist.ChecklistItem
import app.checklist3.ChecklistEntityMapper
import app.checklist3.ChecklistStore
import app.analytics.tracking.TravelChecklistTracker

/**
 * checklistItemId picks the single item row that both LiveData chains follow.
 */
internal class ChecklistCtaViewModel(
        checklistItemRepository: ChecklistStore,
        private val ctaRepository: CallToActionRepository,
        checklistItemId: Long,
        internal val checklistItemsAnalytics: TravelChecklistTracker,
) : ViewModel() {

    val checklistItem: LiveData<ChecklistItem> = Transformations.map(
            checklistItemRepository.checklistItemsDao.observeItemById(checklistItemId),
            ChecklistEntityMapper(checklistItemRepository)
    )

    /**
     * switchMap drops the previous CTA source on every new item, so a changed ctaId moves to the
     * new row. An item with no ctaId makes the lambda return null; the result then follows no
     * source and keeps whatever CTA it last emitted. Null headers become an empty map.
     */
    val richCallToAction: LiveData<RichCallToAction> = Transformations.switchMap(checklistItem) { checklistItem ->
        checklistItem.ctaId?.toLong()?.let { ctaId ->
            Transformations.map(
                    ctaRepository.callToActionDao.getCallToAction(
                            ctaId
                    )
            ) { ctaEntity ->
                RichCallToAction(
                        layout = Layout(
                                title = ctaEntity.title,
                                subtitle = ctaEntity.subtitle,
                                icon = ctaEntity.icon,
                                type = ctaEntity.layoutType,
                                image = LayoutImage(
                                        portrait = ctaEntity.portraitImage,
                                        landscape = ctaEntity.landscapeImage
                                )
                        ),
                        action = Action(
                                type = ctaEntity.actionType,
                                target = ctaEntity.target,
                                method = ctaEntity.method,
                                headers = ctaEntity.headers?.toMap() ?: emptyMap(),
                                body = ctaEntity.body,
                                params = Params(iabStyle = ctaEntity.iabStyle),
                                setCookie = ctaEntity.setCookie
                        )
                )
            }
        }
    }
}
