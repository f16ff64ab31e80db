/*
 * Stores and loads excursion-details records in the SQLite table excursion_details through Room.
 * Writing flattens an ExcursionDetailsEntity into 32 columns: plain strings go in directly, nested
 * objects and lists go in as JSON text through the converter fields, nullable Booleans become 1, 0
 * or NULL, and the location and check-availability call-to-action become inline columns. Reading
 * reverses that mapping for the first row matched by excursion id, either as a Kotlin suspend call
 * that resolves to null when nothing matches or as an RxJava Single that errors when nothing
 * matches. The same converter instances serve both directions. insert and deleteAll each open
 * their own transaction and block the calling thread.
 */
package com.valraren.database.tables.excursions.details;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.database.models.GenericContent;
import com.valraren.database.models.excursions.details.CheckAvailabilityCta;
import com.valraren.database.models.excursions.details.ExcursionLocation;
import com.valraren.database.models.excursions.details.Feature;
import com.valraren.database.models.excursions.details.MediaGroup;
import com.valraren.database.models.excursions.details.PriceDetails;
import com.valraren.database.models.excursions.details.ReviewStatistics;
import com.valraren.database.models.excursions.details.Reviews;
import com.valraren.database.models.excursions.details.SegmentGroup;
import com.valraren.database.models.excursions.details.TourGuideLanguage;
import com.valraren.database.models.excursions.details.TuiCollectionCarousel;
import com.valraren.database.models.excursions.details.WhatsIncluded;

import holiday.search.serialization.StringListTypeProvider;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import app.excursions.types.FeatureListType;
import app.excursions.types.GenericContentType;
import app.excursions.types.MediaGroupType;
import app.excursions.types.PriceDetailsType;
import app.excursions.types.ReviewStatisticsType;
import app.excursions.types.ReviewsListType;
import app.excursions.types.SegmentGroupListType;
import app.excursions.types.TourGuideLanguageListType;
import app.excursions.types.TuiCollectionCarouselType;
import app.excursions.types.WhatsIncludedType;

/**
 * All statements are tied to the one database passed to the constructor. Every converter field is
 * used both when binding a row and when rebuilding one in the two finders.
 */
public final class ExcursionDetailsDaoImpl implements ExcursionDetailsDao {
    /**
     * Each converter turns one structured field into a JSON string for a TEXT column and back.
     * Because stored rows are parsed by the same instance's fromJson, a change to a converter's
     * JSON format also changes what rows already on disk must parse as.
     */
    public final MediaGroupType mediaGroupConverter = new MediaGroupType();
    /**
     * This single instance handles every GenericContent column: description and eight others,
     * bound at positions 5, 10–13 and 15–18. All of them therefore share one JSON shape.
     */
    public final GenericContentType genericContentConverter = new GenericContentType();
    public final SegmentGroupListType segmentGroupListConverter = new SegmentGroupListType();
    public final PriceDetailsType priceDetailsConverter = new PriceDetailsType();
    /**
     * This string-list converter serves two columns, availability at bind position 8 and tags at
     * position 19.
     */
    public final StringListTypeProvider availabilityListConverter = new StringListTypeProvider();
    public final WhatsIncludedType whatsIncludedConverter = new WhatsIncludedType();
    public final TuiCollectionCarouselType tuiCollectionCarouselConverter = new TuiCollectionCarouselType();
    public final TourGuideLanguageListType tourGuideLanguageListConverter = new TourGuideLanguageListType();
    public final ReviewsListType reviewsListConverter = new ReviewsListType();
    public final ReviewStatisticsType reviewStatisticsConverter = new ReviewStatisticsType();
    public final FeatureListType featureListConverter = new FeatureListType();
    public final RoomDatabase database;
    /**
     * Holds the compiled INSERT OR REPLACE statement. For each entity inserted, bind fills its 32
     * placeholders.
     */
    public final EntityInsertionAdapter<ExcursionDetailsEntity> excursionDetailsInsertionAdapter;
    /**
     * Shared DELETE statement. deleteAll acquires it for one run and hands it back afterwards, so
     * later calls can reuse the compiled statement.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * This constructor only wires the insertion adapter and the delete statement to roomDatabase.
     * No SQL runs until one of the DAO methods is called.
     */
    public ExcursionDetailsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.excursionDetailsInsertionAdapter = new EntityInsertionAdapter<ExcursionDetailsEntity>(roomDatabase) {
            @Override
            public final void bind(SupportSQLiteStatement stmt, ExcursionDetailsEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getCheckAvailabilityDeepLink() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCheckAvailabilityDeepLink());
                }
                // The null check is made on the converter's JSON output, not on the entity field.
                // Whatever the converter returns for the field therefore decides between NULL and
                // text.
                String _tmp = ExcursionDetailsDaoImpl.this.mediaGroupConverter.toJson(value.getMedia());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                String _tmp2 = ExcursionDetailsDaoImpl.this.genericContentConverter.toJson(value.getDescription());
                if (_tmp2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp2);
                }
                // Segments, availability, tags, tour guide language, reviews and features are
                // passed to bindString directly, with no NULL branch. The list converters' output
                // goes into these columns as it is.
                stmt.bindString(6, ExcursionDetailsDaoImpl.this.segmentGroupListConverter.toJson(value.getSegments()));
                String _tmp3 = ExcursionDetailsDaoImpl.this.priceDetailsConverter.toJson(value.getPriceDetails());
                if (_tmp3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp3);
                }
                stmt.bindString(8, ExcursionDetailsDaoImpl.this.availabilityListConverter.toJson(value.getAvailability()));
                String _tmp4 = ExcursionDetailsDaoImpl.this.whatsIncludedConverter.toJson(value.getWhatsIncluded());
                if (_tmp4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp4);
                }
                String _tmp5 = ExcursionDetailsDaoImpl.this.genericContentConverter.toJson(value.getExclusiveToTUI());
                if (_tmp5 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp5);
                }
                String _tmp6 = ExcursionDetailsDaoImpl.this.genericContentConverter.toJson(value.getPricePromise());
                if (_tmp6 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp6);
                }
                String _tmp7 = ExcursionDetailsDaoImpl.this.genericContentConverter.toJson(value.getFurtherInfo());
                if (_tmp7 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp7);
                }
                String _tmp8 = ExcursionDetailsDaoImpl.this.genericContentConverter.toJson(value.getHowETicketsWork());
                if (_tmp8 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp8);
                }
                if (value.getShareUrl() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getShareUrl());
                }
                String _tmp9 = ExcursionDetailsDaoImpl.this.genericContentConverter.toJson(value.getWhyTui());
                if (_tmp9 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp9);
                }
                String _tmp10 = ExcursionDetailsDaoImpl.this.genericContentConverter.toJson(value.getWhatsNotIncluded());
                if (_tmp10 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp10);
                }
                String _tmp11 = ExcursionDetailsDaoImpl.this.genericContentConverter.toJson(value.getCancellationPolicy());
                if (_tmp11 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp11);
                }
                String _tmp12 = ExcursionDetailsDaoImpl.this.genericContentConverter.toJson(value.getCovid19Information());
                if (_tmp12 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp12);
                }
                stmt.bindString(19, ExcursionDetailsDaoImpl.this.availabilityListConverter.toJson(value.getTags()));
                // A nullable Boolean is stored as an integer: true binds 1, false binds 0, and
                // null binds NULL. The finders map any non-zero value back to true.
                Boolean tuiCollection = value.isTuiCollection();
                // This is the holder for the call-to-action's enabled value. It stays null unless
                // that block below sets it, so a missing enabled flag binds NULL at position 31.
                Integer _tmp16 = null;
                Integer _tmp13 = tuiCollection == null ? null : Integer.valueOf(tuiCollection.booleanValue() ? 1 : 0);
                if (_tmp13 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp13.intValue());
                }
                String _tmp14 = ExcursionDetailsDaoImpl.this.tuiCollectionCarouselConverter.toJson(value.getTuiCollectionCarousel());
                if (_tmp14 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp14);
                }
                stmt.bindString(22, ExcursionDetailsDaoImpl.this.tourGuideLanguageListConverter.toJson(value.getTourGuideLanguage()));
                stmt.bindString(23, ExcursionDetailsDaoImpl.this.reviewsListConverter.toJson(value.getReviews()));
                String _tmp15 = ExcursionDetailsDaoImpl.this.reviewStatisticsConverter.toJson(value.getReviewStatistics());
                if (_tmp15 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp15);
                }
                if (value.getExcursionProviderName() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getExcursionProviderName());
                }
                stmt.bindString(26, ExcursionDetailsDaoImpl.this.featureListConverter.toJson(value.getFeatures()));
                // hashId is bound as a plain number with no null branch. On read it is restored
                // through setHashId, because the entity constructor does not take it.
                stmt.bindLong(27, value.getHashId());
                // The embedded location is flattened into the columns id, code and name at
                // positions 28–30. A null location writes three NULLs, which the finders read back
                // as null. A location whose three fields are all null also comes back as null, not
                // as an empty ExcursionLocation.
                ExcursionLocation location = value.getExcursionLocation();
                if (location != null) {
                    if (location.getId() == null) {
                        stmt.bindNull(28);
                    } else {
                        stmt.bindString(28, location.getId());
                    }
                    if (location.getCode() == null) {
                        stmt.bindNull(29);
                    } else {
                        stmt.bindString(29, location.getCode());
                    }
                    if (location.getName() == null) {
                        stmt.bindNull(30);
                    } else {
                        stmt.bindString(30, location.getName());
                    }
                } else {
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                }
                // The call-to-action goes into positions 31 and 32. For example, enabled=false
                // with a null text binds 0 and NULL, and it reads back as
                // CheckAvailabilityCta(false, null). A call-to-action with both fields null reads
                // back as null.
                CheckAvailabilityCta checkAvailabilityCta = value.getCheckAvailabilityCta();
                if (checkAvailabilityCta != null) {
                    if (checkAvailabilityCta.getEnabled() != null) {
                        _tmp16 = Integer.valueOf(checkAvailabilityCta.getEnabled().booleanValue() ? 1 : 0);
                    }
                    if (_tmp16 == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindLong(31, _tmp16.intValue());
                    }
                    if (checkAvailabilityCta.getText() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindString(32, checkAvailabilityCta.getText());
                    }
                } else {
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                }
            }

            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `excursion_details` (`excursionId`,`checkAvailabilityDeepLink`,`mediaGroup`,`title`,`description`,`segments`,`priceDetails`,`availability`,`whatsIncluded`,`exclusiveToTui`,`pricePromise`,`furtherInfo`,`howETicketsWork`,`shareUrl`,`whyTui`,`whatsNotIncluded`,`cancellationPolicy`,`covid19Information`,`tags`,`tuiCollection`,`tuiCollectionCarousel`,`tourGuideLanguage`,`reviews`,`reviewStatistics`,`excursionProviderName`,`features`,`hash_id`,`id`,`code`,`name`,`checkAvailabilityCtaEnabled`,`checkAvailabilityCtaTEXT`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The delete statement is its own class; the only thing it supplies is its SQL text.
        this.deleteAllStatement = new ExcursionDetailsDeleteAllStatement(roomDatabase);
    }

    @Override
    public final void insert(ExcursionDetailsEntity details) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.excursionDetailsInsertionAdapter.insert(details);
            // This must run before endTransaction; without it, the insert is rolled back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Object findByExcursionId(String excursionId, Continuation<? super ExcursionDetailsEntity> continuation) {
        // The query uses LIKE rather than =, so % and _ inside excursionId act as wildcards, and
        // SQLite's LIKE compares ASCII letters case-insensitively. For example, "abc" also matches
        // a stored "ABC".
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  excursion_details  WHERE excursionId LIKE ?", 1);
        // Binding NULL makes the condition LIKE NULL, which is never true. A null id therefore
        // finds no row and gives a null result.
        if (excursionId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, excursionId);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<ExcursionDetailsEntity>() {
            @Override
            public final ExcursionDetailsEntity call() throws Exception {
                // The read runs without a transaction. The cursor is used only for its first row
                // and is closed in the finally block.
                Cursor _cursor = DBUtil.query(ExcursionDetailsDaoImpl.this.database, _statement, false, null);
                ExcursionDetailsEntity _result;
                try {
                    // Each index is looked up by column name and throws if that column is missing.
                    // Renaming a table column without updating these strings therefore fails at
                    // read time instead of mapping wrong data.
                    int _cursorIndexOfExcursionId = CursorUtil.getColumnIndexOrThrow(_cursor, "excursionId");
                    int _cursorIndexOfCheckAvailabilityDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "checkAvailabilityDeepLink");
                    int _cursorIndexOfMediaGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaGroup");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
                    int _cursorIndexOfPriceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDetails");
                    int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
                    int _cursorIndexOfWhatsIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsIncluded");
                    int _cursorIndexOfExclusiveToTui = CursorUtil.getColumnIndexOrThrow(_cursor, "exclusiveToTui");
                    int _cursorIndexOfPricePromise = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePromise");
                    int _cursorIndexOfFurtherInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "furtherInfo");
                    int _cursorIndexOfHowETicketsWork = CursorUtil.getColumnIndexOrThrow(_cursor, "howETicketsWork");
                    int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
                    int _cursorIndexOfWhyTui = CursorUtil.getColumnIndexOrThrow(_cursor, "whyTui");
                    int _cursorIndexOfWhatsNotIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsNotIncluded");
                    int _cursorIndexOfCancellationPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationPolicy");
                    int _cursorIndexOfCovid19Information = CursorUtil.getColumnIndexOrThrow(_cursor, "covid19Information");
                    int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    int _cursorIndexOfTuiCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "tuiCollection");
                    int _cursorIndexOfTuiCollectionCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "tuiCollectionCarousel");
                    int _cursorIndexOfTourGuideLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "tourGuideLanguage");
                    int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
                    int _cursorIndexOfReviewStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewStatistics");
                    int _cursorIndexOfExcursionProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "excursionProviderName");
                    int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
                    int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_id");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfCheckAvailabilityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "checkAvailabilityCtaEnabled");
                    int _cursorIndexOfCheckAvailabilityText = CursorUtil.getColumnIndexOrThrow(_cursor, "checkAvailabilityCtaTEXT");
                    // moveToFirst returns false for an empty result, which leads to null below.
                    // When several rows match the LIKE, only the first one is mapped.
                    if (_cursor.moveToFirst()) {
                        String excursionId = _cursor.isNull(_cursorIndexOfExcursionId) ? null : _cursor.getString(_cursorIndexOfExcursionId);
                        String checkAvailabilityDeepLink = _cursor.isNull(_cursorIndexOfCheckAvailabilityDeepLink) ? null : _cursor.getString(_cursorIndexOfCheckAvailabilityDeepLink);
                        // Each structured column passes its text, or null for SQL NULL, to the
                        // same converter that bind used. A value written by toJson is therefore
                        // rebuilt by the matching fromJson.
                        MediaGroup mediaGroup = ExcursionDetailsDaoImpl.this.mediaGroupConverter.fromJson(_cursor.isNull(_cursorIndexOfMediaGroup) ? null : _cursor.getString(_cursorIndexOfMediaGroup));
                        String title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        GenericContent description = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                        List<SegmentGroup> segments = ExcursionDetailsDaoImpl.this.segmentGroupListConverter.fromJson(_cursor.isNull(_cursorIndexOfSegments) ? null : _cursor.getString(_cursorIndexOfSegments));
                        PriceDetails priceDetails = ExcursionDetailsDaoImpl.this.priceDetailsConverter.fromJson(_cursor.isNull(_cursorIndexOfPriceDetails) ? null : _cursor.getString(_cursorIndexOfPriceDetails));
                        List<String> availability = ExcursionDetailsDaoImpl.this.availabilityListConverter.fromJson(_cursor.isNull(_cursorIndexOfAvailability) ? null : _cursor.getString(_cursorIndexOfAvailability));
                        WhatsIncluded whatsIncluded = ExcursionDetailsDaoImpl.this.whatsIncludedConverter.fromJson(_cursor.isNull(_cursorIndexOfWhatsIncluded) ? null : _cursor.getString(_cursorIndexOfWhatsIncluded));
                        GenericContent exclusiveToTui = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfExclusiveToTui) ? null : _cursor.getString(_cursorIndexOfExclusiveToTui));
                        GenericContent pricePromise = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfPricePromise) ? null : _cursor.getString(_cursorIndexOfPricePromise));
                        GenericContent furtherInfo = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfFurtherInfo) ? null : _cursor.getString(_cursorIndexOfFurtherInfo));
                        GenericContent howETicketsWork = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfHowETicketsWork) ? null : _cursor.getString(_cursorIndexOfHowETicketsWork));
                        String shareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
                        GenericContent whyTui = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfWhyTui) ? null : _cursor.getString(_cursorIndexOfWhyTui));
                        GenericContent whatsNotIncluded = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfWhatsNotIncluded) ? null : _cursor.getString(_cursorIndexOfWhatsNotIncluded));
                        GenericContent cancellationPolicy = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfCancellationPolicy) ? null : _cursor.getString(_cursorIndexOfCancellationPolicy));
                        GenericContent covid19Information = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfCovid19Information) ? null : _cursor.getString(_cursorIndexOfCovid19Information));
                        List<String> tags = ExcursionDetailsDaoImpl.this.availabilityListConverter.fromJson(_cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags));
                        // The tuiCollection integer decodes as follows: NULL gives null, 0 gives
                        // false, and any other value gives true. For example, a stored 1 gives
                        // true.
                        Integer _tmp = _cursor.isNull(_cursorIndexOfTuiCollection) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfTuiCollection));
                        Boolean tuiCollection;
                        if (_tmp == null) {
                            tuiCollection = null;
                        } else {
                            tuiCollection = Boolean.valueOf(_tmp.intValue() != 0);
                        }
                        TuiCollectionCarousel tuiCollectionCarousel = ExcursionDetailsDaoImpl.this.tuiCollectionCarouselConverter.fromJson(_cursor.isNull(_cursorIndexOfTuiCollectionCarousel) ? null : _cursor.getString(_cursorIndexOfTuiCollectionCarousel));
                        List<TourGuideLanguage> tourGuideLanguage = ExcursionDetailsDaoImpl.this.tourGuideLanguageListConverter.fromJson(_cursor.isNull(_cursorIndexOfTourGuideLanguage) ? null : _cursor.getString(_cursorIndexOfTourGuideLanguage));
                        List<Reviews> reviews = ExcursionDetailsDaoImpl.this.reviewsListConverter.fromJson(_cursor.isNull(_cursorIndexOfReviews) ? null : _cursor.getString(_cursorIndexOfReviews));
                        ReviewStatistics reviewStatistics = ExcursionDetailsDaoImpl.this.reviewStatisticsConverter.fromJson(_cursor.isNull(_cursorIndexOfReviewStatistics) ? null : _cursor.getString(_cursorIndexOfReviewStatistics));
                        String excursionProviderName = _cursor.isNull(_cursorIndexOfExcursionProviderName) ? null : _cursor.getString(_cursorIndexOfExcursionProviderName);
                        List<Feature> features = ExcursionDetailsDaoImpl.this.featureListConverter.fromJson(_cursor.isNull(_cursorIndexOfFeatures) ? null : _cursor.getString(_cursorIndexOfFeatures));
                        // The embedded location is absent only when all of its columns are null.
                        ExcursionLocation excursionLocation;
                        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName)) {
                            excursionLocation = null;
                        } else {
                            String id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                            String code = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
                            String name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                            excursionLocation = new ExcursionLocation(id, code, name);
                        }
                        CheckAvailabilityCta checkAvailabilityCta;
                        // When both columns are NULL, the call-to-action is absent. It is rebuilt
                        // as soon as either column holds a value. For example, enabled NULL with
                        // text "Book" gives CheckAvailabilityCta(null, "Book").
                        if (_cursor.isNull(_cursorIndexOfCheckAvailabilityEnabled) && _cursor.isNull(_cursorIndexOfCheckAvailabilityText)) {
                            checkAvailabilityCta = null;
                        } else {
                            Integer _tmp2 = _cursor.isNull(_cursorIndexOfCheckAvailabilityEnabled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCheckAvailabilityEnabled));
                            Boolean enabled = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                            String text = _cursor.isNull(_cursorIndexOfCheckAvailabilityText) ? null : _cursor.getString(_cursorIndexOfCheckAvailabilityText);
                            checkAvailabilityCta = new CheckAvailabilityCta(enabled, text);
                        }
                        // The constructor arguments follow a different order from the columns: the
                        // location and call-to-action sit among the other fields. Match them by
                        // name when editing this call.
                        _result = new ExcursionDetailsEntity(excursionId, checkAvailabilityDeepLink, mediaGroup, title, description, segments, priceDetails, availability, whatsIncluded, exclusiveToTui, pricePromise, furtherInfo, howETicketsWork, shareUrl, whyTui, whatsNotIncluded, cancellationPolicy, covid19Information, tags, tuiCollection, excursionLocation, tuiCollectionCarousel, tourGuideLanguage, checkAvailabilityCta, reviews, reviewStatistics, excursionProviderName, features);
                        // hash_id is not a constructor argument, so it is set only after the
                        // entity is built.
                        _result.setHashId(_cursor.getInt(_cursorIndexOfHashId));
                    } else {
                        _result = null;
                    }
                } finally {
                    // These run even if mapping throws. Releasing hands the RoomSQLiteQuery back
                    // to Room's shared pool, so this Callable cannot be run a second time.
                    _cursor.close();
                    _statement.release();
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public final Single<ExcursionDetailsEntity> findSingleByExcursionId(String excursionId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  excursion_details  WHERE excursionId LIKE ?", 1);
        if (excursionId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, excursionId);
        }
        return RxRoom.createSingle(new Callable<ExcursionDetailsEntity>() {
            @Override
            public final ExcursionDetailsEntity call() throws Exception {
                // The column mapping below duplicates the suspending finder row for row. A change
                // to the table has to be made in both places.
                Cursor _cursor = DBUtil.query(ExcursionDetailsDaoImpl.this.database, _statement, false, null);
                ExcursionDetailsEntity _result;
                try {
                    int _cursorIndexOfExcursionId = CursorUtil.getColumnIndexOrThrow(_cursor, "excursionId");
                    int _cursorIndexOfCheckAvailabilityDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "checkAvailabilityDeepLink");
                    int _cursorIndexOfMediaGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaGroup");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
                    int _cursorIndexOfPriceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDetails");
                    int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
                    int _cursorIndexOfWhatsIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsIncluded");
                    int _cursorIndexOfExclusiveToTui = CursorUtil.getColumnIndexOrThrow(_cursor, "exclusiveToTui");
                    int _cursorIndexOfPricePromise = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePromise");
                    int _cursorIndexOfFurtherInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "furtherInfo");
                    int _cursorIndexOfHowETicketsWork = CursorUtil.getColumnIndexOrThrow(_cursor, "howETicketsWork");
                    int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
                    int _cursorIndexOfWhyTui = CursorUtil.getColumnIndexOrThrow(_cursor, "whyTui");
                    int _cursorIndexOfWhatsNotIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsNotIncluded");
                    int _cursorIndexOfCancellationPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationPolicy");
                    int _cursorIndexOfCovid19Information = CursorUtil.getColumnIndexOrThrow(_cursor, "covid19Information");
                    int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    int _cursorIndexOfTuiCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "tuiCollection");
                    int _cursorIndexOfTuiCollectionCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "tuiCollectionCarousel");
                    int _cursorIndexOfTourGuideLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "tourGuideLanguage");
                    int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
                    int _cursorIndexOfReviewStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewStatistics");
                    int _cursorIndexOfExcursionProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "excursionProviderName");
                    int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
                    int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_id");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfCheckAvailabilityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "checkAvailabilityCtaEnabled");
                    int _cursorIndexOfCheckAvailabilityText = CursorUtil.getColumnIndexOrThrow(_cursor, "checkAvailabilityCtaTEXT");
                    if (_cursor.moveToFirst()) {
                        String excursionId = _cursor.isNull(_cursorIndexOfExcursionId) ? null : _cursor.getString(_cursorIndexOfExcursionId);
                        String checkAvailabilityDeepLink = _cursor.isNull(_cursorIndexOfCheckAvailabilityDeepLink) ? null : _cursor.getString(_cursorIndexOfCheckAvailabilityDeepLink);
                        MediaGroup mediaGroup = ExcursionDetailsDaoImpl.this.mediaGroupConverter.fromJson(_cursor.isNull(_cursorIndexOfMediaGroup) ? null : _cursor.getString(_cursorIndexOfMediaGroup));
                        String title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        GenericContent description = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                        List<SegmentGroup> segments = ExcursionDetailsDaoImpl.this.segmentGroupListConverter.fromJson(_cursor.isNull(_cursorIndexOfSegments) ? null : _cursor.getString(_cursorIndexOfSegments));
                        PriceDetails priceDetails = ExcursionDetailsDaoImpl.this.priceDetailsConverter.fromJson(_cursor.isNull(_cursorIndexOfPriceDetails) ? null : _cursor.getString(_cursorIndexOfPriceDetails));
                        List<String> availability = ExcursionDetailsDaoImpl.this.availabilityListConverter.fromJson(_cursor.isNull(_cursorIndexOfAvailability) ? null : _cursor.getString(_cursorIndexOfAvailability));
                        WhatsIncluded whatsIncluded = ExcursionDetailsDaoImpl.this.whatsIncludedConverter.fromJson(_cursor.isNull(_cursorIndexOfWhatsIncluded) ? null : _cursor.getString(_cursorIndexOfWhatsIncluded));
                        GenericContent exclusiveToTui = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfExclusiveToTui) ? null : _cursor.getString(_cursorIndexOfExclusiveToTui));
                        GenericContent pricePromise = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfPricePromise) ? null : _cursor.getString(_cursorIndexOfPricePromise));
                        GenericContent furtherInfo = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfFurtherInfo) ? null : _cursor.getString(_cursorIndexOfFurtherInfo));
                        GenericContent howETicketsWork = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfHowETicketsWork) ? null : _cursor.getString(_cursorIndexOfHowETicketsWork));
                        String shareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
                        GenericContent whyTui = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfWhyTui) ? null : _cursor.getString(_cursorIndexOfWhyTui));
                        GenericContent whatsNotIncluded = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfWhatsNotIncluded) ? null : _cursor.getString(_cursorIndexOfWhatsNotIncluded));
                        GenericContent cancellationPolicy = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfCancellationPolicy) ? null : _cursor.getString(_cursorIndexOfCancellationPolicy));
                        GenericContent covid19Information = ExcursionDetailsDaoImpl.this.genericContentConverter.fromJson(_cursor.isNull(_cursorIndexOfCovid19Information) ? null : _cursor.getString(_cursorIndexOfCovid19Information));
                        List<String> tags = ExcursionDetailsDaoImpl.this.availabilityListConverter.fromJson(_cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags));
                        Integer _tmp = _cursor.isNull(_cursorIndexOfTuiCollection) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfTuiCollection));
                        Boolean tuiCollection;
                        if (_tmp == null) {
                            tuiCollection = null;
                        } else {
                            tuiCollection = Boolean.valueOf(_tmp.intValue() != 0);
                        }
                        TuiCollectionCarousel tuiCollectionCarousel = ExcursionDetailsDaoImpl.this.tuiCollectionCarouselConverter.fromJson(_cursor.isNull(_cursorIndexOfTuiCollectionCarousel) ? null : _cursor.getString(_cursorIndexOfTuiCollectionCarousel));
                        List<TourGuideLanguage> tourGuideLanguage = ExcursionDetailsDaoImpl.this.tourGuideLanguageListConverter.fromJson(_cursor.isNull(_cursorIndexOfTourGuideLanguage) ? null : _cursor.getString(_cursorIndexOfTourGuideLanguage));
                        List<Reviews> reviews = ExcursionDetailsDaoImpl.this.reviewsListConverter.fromJson(_cursor.isNull(_cursorIndexOfReviews) ? null : _cursor.getString(_cursorIndexOfReviews));
                        ReviewStatistics reviewStatistics = ExcursionDetailsDaoImpl.this.reviewStatisticsConverter.fromJson(_cursor.isNull(_cursorIndexOfReviewStatistics) ? null : _cursor.getString(_cursorIndexOfReviewStatistics));
                        String excursionProviderName = _cursor.isNull(_cursorIndexOfExcursionProviderName) ? null : _cursor.getString(_cursorIndexOfExcursionProviderName);
                        List<Feature> features = ExcursionDetailsDaoImpl.this.featureListConverter.fromJson(_cursor.isNull(_cursorIndexOfFeatures) ? null : _cursor.getString(_cursorIndexOfFeatures));
                        // The embedded location is absent only when all of its columns are null.
                        ExcursionLocation excursionLocation;
                        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName)) {
                            excursionLocation = null;
                        } else {
                            String id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                            String code = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
                            String name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                            excursionLocation = new ExcursionLocation(id, code, name);
                        }
                        CheckAvailabilityCta checkAvailabilityCta;
                        if (_cursor.isNull(_cursorIndexOfCheckAvailabilityEnabled) && _cursor.isNull(_cursorIndexOfCheckAvailabilityText)) {
                            checkAvailabilityCta = null;
                        } else {
                            Integer _tmp2 = _cursor.isNull(_cursorIndexOfCheckAvailabilityEnabled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCheckAvailabilityEnabled));
                            Boolean enabled = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                            String text = _cursor.isNull(_cursorIndexOfCheckAvailabilityText) ? null : _cursor.getString(_cursorIndexOfCheckAvailabilityText);
                            checkAvailabilityCta = new CheckAvailabilityCta(enabled, text);
                        }
                        _result = new ExcursionDetailsEntity(excursionId, checkAvailabilityDeepLink, mediaGroup, title, description, segments, priceDetails, availability, whatsIncluded, exclusiveToTui, pricePromise, furtherInfo, howETicketsWork, shareUrl, whyTui, whatsNotIncluded, cancellationPolicy, covid19Information, tags, tuiCollection, excursionLocation, tuiCollectionCarousel, tourGuideLanguage, checkAvailabilityCta, reviews, reviewStatistics, excursionProviderName, features);
                        _result.setHashId(_cursor.getInt(_cursorIndexOfHashId));
                    } else {
                        _result = null;
                    }
                    // The exception is thrown inside the try, so the cursor still closes. Its
                    // message carries the SQL text but not the bound id.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                } finally {
                    // Only the cursor is closed here, because the query has to stay usable for
                    // later subscriptions.
                    _cursor.close();
                }
                return _result;
            }

            // The query stays bound while the Single can still be subscribed; it is released with the callable.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Removes every row in excursion_details on the calling thread, under the same assert as
     * insert. The shared statement is acquired before the transaction and released after it ends,
     * in finally, so it goes back for reuse even when the delete throws.
     */
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, and that count is discarded
            // here.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction. If it were skipped, the shared statement would
            // stay marked in use, and the next acquire would have to compile a fresh one.
            this.deleteAllStatement.release(_stmt);
        }
    }
}
