/*
 * Describes one detail section of a booked destination, tied to its parent destination row by
 * bookingReference. Complex columns such as basic info, recommendations, interests, location and
 * excursion carousel go through the listed type converters. DestinationDetailsDao reads these rows
 * back by destinationId and category.
 */
package com.valraren.database.tables.destinations.details

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.TypeConverters
import app.destinations2.DestinationBasicInfoTypeProvider
import app.destinations2.DestinationExcursionCarouselClassProvider
import app.destinations2.DestinationInterestsClassProvider
import app.destinations2.DestinationLocationClassProvider
import app.destinations2.DestinationRecommendationsClassProvider
import com.valraren.database.models.destinations.common.DestinationExcursionCarousel
import com.valraren.database.models.destinations.common.DestinationRecommendations
import com.valraren.database.models.destinations.details.DestinationBasicInfo
import com.valraren.database.models.destinations.details.DestinationInterests
import com.valraren.database.models.destinations.details.DestinationLocation
import com.valraren.database.tables.destinations.content.DestinationEntity

/**
 * The key is bookingReference plus type and hash, not destinationId or category. Two sections of
 * one booking with equal type and hash therefore overwrite each other on a REPLACE insert, while
 * lookups by category may find several rows. The cascade removes a booking's details together with
 * its destination row, for example through deleteByBookingReference.
 */
@Entity(
    tableName = "destination_details",
    primaryKeys = ["bookingReference", "type", "hash"],
    foreignKeys = [
        ForeignKey(
            childColumns = ["bookingReference"],
            entity = DestinationEntity::class,
            parentColumns = ["bookingReference"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
@TypeConverters(
    DestinationBasicInfoTypeProvider::class,
    DestinationRecommendationsClassProvider::class,
    DestinationInterestsClassProvider::class,
    DestinationLocationClassProvider::class,
    DestinationExcursionCarouselClassProvider::class
)
/**
 * categoryDetails may be null, which is why the DAO has a separate IS NULL query for that case.
 */
data class DestinationDetailsEntity(
    @ColumnInfo(name = "bookingReference")
    val bookingReference: String,
    @ColumnInfo(name = "destinationId")
    val destinationId: String,
    @ColumnInfo(name = "category")
    val category: String,
    @ColumnInfo(name = "categoryDetails")
    val categoryDetails: String?,
    @ColumnInfo(name = "basicInfo")
    val basicInfo: List<DestinationBasicInfo>,
    @ColumnInfo(name = "website")
    val website: String?,
    @ColumnInfo(name = "recommendations")
    val recommendations: DestinationRecommendations?,
    @ColumnInfo(name = "interests")
    val interests: DestinationInterests?,
    @ColumnInfo(name = "address")
    val address: String?,
    @ColumnInfo(name = "location")
    val location: DestinationLocation?,
    @ColumnInfo(name = "excursionCarousel")
    val excursionCarousel: DestinationExcursionCarousel?,
    @ColumnInfo(name = "type")
    val type: String,
    @ColumnInfo(name = "hash")
    val hash: Int
)
