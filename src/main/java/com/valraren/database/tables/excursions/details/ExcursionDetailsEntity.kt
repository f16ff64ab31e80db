/*
 * Defines the Room row for one excursion's details, keyed by excursion id and carrying a separate
 * unique hash column. Nested objects and lists are stored through the listed type converters. The
 * location and availability call-to-action objects are embedded, so their fields become columns of
 * this same row. Most column names come from companion constants, so the queries and the index can
 * refer to the same strings. A no-argument constructor fills every field with empty or null
 * defaults, and hashId is assigned after construction rather than passed in.
 */
package com.valraren.database.tables.excursions.details

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.excursions.types.FeatureListType
import app.excursions.types.GenericContentType
import app.excursions.types.MediaGroupType
import app.excursions.types.PriceDetailsType
import app.excursions.types.ReviewStatisticsType
import app.excursions.types.ReviewsListType
import app.excursions.types.SegmentGroupListType
import app.excursions.types.TourGuideLanguageListType
import app.excursions.types.TuiCollectionCarouselType
import app.excursions.types.WhatsIncludedType
import com.valraren.database.models.GenericContent
import com.valraren.database.models.excursions.details.CheckAvailabilityCta
import com.valraren.database.models.excursions.details.ExcursionLocation
import com.valraren.database.models.excursions.details.Feature
import com.valraren.database.models.excursions.details.MediaGroup
import com.valraren.database.models.excursions.details.PriceDetails
import com.valraren.database.models.excursions.details.ReviewStatistics
import com.valraren.database.models.excursions.details.Reviews
import com.valraren.database.models.excursions.details.SegmentGroup
import com.valraren.database.models.excursions.details.TourGuideLanguage
import com.valraren.database.models.excursions.details.TuiCollectionCarousel
import com.valraren.database.models.excursions.details.WhatsIncluded

/**
 * hash_id must be unique across rows. Because hashId starts at -1, two rows that both keep that
 * default collide, and an insert with REPLACE then deletes the older row.
 */
@Entity(
    tableName = "excursion_details",
    indices = [Index(value = ["hash_id"], unique = true)]
)
/**
 * Each listed converter turns one non-primitive property type into a column value and back. A new
 * property of another such type needs its converter added here.
 */
@TypeConverters(
    MediaGroupType::class,
    SegmentGroupListType::class,
    PriceDetailsType::class,
    GenericContentType::class,
    WhatsIncludedType::class,
    TuiCollectionCarouselType::class,
    TourGuideLanguageListType::class,
    ReviewStatisticsType::class,
    ReviewsListType::class,
    FeatureListType::class
)
/**
 * As a data class, its equals, hashCode and copy cover only the constructor properties. hashId,
 * declared in the body, is ignored by them and is reset to -1 by copy.
 */
data class ExcursionDetailsEntity(
    @PrimaryKey @ColumnInfo(name = EXCURSION_ID) val id: String,
    @ColumnInfo(name = "checkAvailabilityDeepLink") val checkAvailabilityDeepLink: String,
    @ColumnInfo(name = MEDIA_GROUP) val media: MediaGroup,
    @ColumnInfo(name = TITLE) val title: String,
    @ColumnInfo(name = DESCRIPTION) val description: GenericContent,
    @ColumnInfo(name = SEGMENTS) val segments: List<SegmentGroup>,
    @ColumnInfo(name = PRICE_DETAILS) val priceDetails: PriceDetails,
    @ColumnInfo(name = AVAILABILITY) val availability: List<String>,
    @ColumnInfo(name = WHATS_INCLUDED) val whatsIncluded: WhatsIncluded?,
    @ColumnInfo(name = EXCLUSIVE_TO_TUI) val exclusiveToTUI: GenericContent?,
    @ColumnInfo(name = PRICE_PROMISE) val pricePromise: GenericContent?,
    @ColumnInfo(name = FURTHER_INFO) val furtherInfo: GenericContent?,
    @ColumnInfo(name = "howETicketsWork") val howETicketsWork: GenericContent?,
    @ColumnInfo(name = "shareUrl") val shareUrl: String?,
    @ColumnInfo(name = "whyTui") val whyTui: GenericContent?,
    @ColumnInfo(name = "whatsNotIncluded") val whatsNotIncluded: GenericContent?,
    @ColumnInfo(name = "cancellationPolicy") val cancellationPolicy: GenericContent?,
    @ColumnInfo(name = "covid19Information") val covid19Information: GenericContent?,
    @ColumnInfo(name = TAGS) val tags: List<String>?,
    @ColumnInfo(name = IS_TUI_COLLECTION) val isTuiCollection: Boolean?,
    @Embedded val excursionLocation: ExcursionLocation?,
    @ColumnInfo(name = TUI_COLLECTION_CAROUSEL) val tuiCollectionCarousel: TuiCollectionCarousel?,
    @ColumnInfo(name = TOUR_GUIDE_LANGUAGE) val tourGuideLanguage: List<TourGuideLanguage>,
    @Embedded val checkAvailabilityCta: CheckAvailabilityCta,
    @ColumnInfo(name = "reviews") val reviews: List<Reviews>?,
    @ColumnInfo(name = "reviewStatistics") val reviewStatistics: ReviewStatistics?,
    @ColumnInfo(name = EXCURSION_PROVIDER_NAME) val excursionProviderName: String?,
    @ColumnInfo(name = FEATURES) val features: List<Feature>?
) {

    // Stored in the hash_id column but left out of the constructor, so callers set it after
    // creating the entity. Until then it holds -1.
    @ColumnInfo(name = HASH_ID)
    var hashId: Int = -1

    // Builds a placeholder entity with empty strings, empty lists, default nested objects and null
    // for every nullable field, so all constructor arguments need not be supplied.
    constructor() : this(
        id = "",
        checkAvailabilityDeepLink = "",
        media = MediaGroup(),
        title = "",
        description = GenericContent(),
        segments = emptyList(),
        priceDetails = PriceDetails(),
        availability = emptyList(),
        whatsIncluded = null,
        exclusiveToTUI = null,
        pricePromise = null,
        furtherInfo = null,
        howETicketsWork = null,
        shareUrl = null,
        whyTui = null,
        whatsNotIncluded = null,
        cancellationPolicy = null,
        covid19Information = null,
        tags = null,
        isTuiCollection = null,
        excursionLocation = null,
        tuiCollectionCarousel = null,
        tourGuideLanguage = emptyList(),
        checkAvailabilityCta = CheckAvailabilityCta(),
        reviews = null,
        reviewStatistics = null,
        excursionProviderName = null,
        features = null,
    )

    companion object {
        // Must match the literal in the @Entity index declaration, which names the column by
        // string rather than through this constant.
        const val HASH_ID = "hash_id"

        // This is the primary key column. The DAO queries spell excursionId out literally, so
        // renaming this constant alone would break them.
        const val EXCURSION_ID = "excursionId"
        const val MEDIA_GROUP = "mediaGroup"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val SEGMENTS = "segments"
        const val PRICE_DETAILS = "priceDetails"
        const val AVAILABILITY = "availability"
        const val WHATS_INCLUDED = "whatsIncluded"
        // The column is spelled exclusiveToTui while the property is exclusiveToTUI, and queries
        // must use the column spelling.
        const val EXCLUSIVE_TO_TUI = "exclusiveToTui"
        const val PRICE_PROMISE = "pricePromise"
        const val FURTHER_INFO = "furtherInfo"
        const val TAGS = "tags"
        // Stores isTuiCollection under the column name tuiCollection, without the is prefix.
        const val IS_TUI_COLLECTION = "tuiCollection"
        const val TUI_COLLECTION_CAROUSEL = "tuiCollectionCarousel"
        const val TOUR_GUIDE_LANGUAGE = "tourGuideLanguage"
        const val EXCURSION_PROVIDER_NAME = "excursionProviderName"
        const val FEATURES = "features"
    }
}
