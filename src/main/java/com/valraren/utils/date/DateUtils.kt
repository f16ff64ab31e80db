package com.valraren.utils.date

import marker2.OptInMarker
import java.sql.Timestamp
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime

/**
 * Utility functions for date operations.
 */
interface DateUtils {
    /**
     * Empty nested class with no members. Nothing in this interface refers to it.
     */
    class DateUtilsPlaceholder {}

    /**
     * Formats the date with the specific format.
     *
     * @param date Date to be formatted
     * @param format the format
     * @return The formatted date, or null
     */
    fun formatWithPattern(date: Date?, format: TuiDateFormat): String?

    /**
     * Formats the date with specified format and timezone.
     *
     * @param date Date to be formatted
     * @param format The pattern describing the date and time format
     * @param zone The time zone identifier, or null
     * @return The formatted date and time string
     */
    fun formatWithZone(date: Date?, format: TuiDateFormat = TuiDateFormat.FORMAT_SIMPLE_DATE, zone: String? = null): String

    /**
     * Formats a date with its default date format.
     *
     * @param date Date to be formatted
     * @return The formatted date, or null
     */
    fun formatDefault(date: Date?): String?

    /**
     * Formats a date in a short form.
     *
     * @param date Date to be formatted
     * @return The short formatted date, or null
     */
    fun formatShort(date: Date?): String?

    /**
     * Formats a joda date.
     *
     * @param dateTime DateTime to be formatted
     * @return The formatted date
     */
    fun formatJodaDateTime(dateTime: DateTime): String

    /**
     * Creates a Date object from milliseconds since epoch.
     *
     * @param millis Milliseconds since January 1, 1970 UTC
     * @return Date The resulting Date object
     */
    fun fromMillis(millis: Long): Date

    /**
     * Gets current time in milliseconds since January 1, 1970.
     *
     * @return Long Current time in milliseconds
     */
    fun currentTimeMillis(): Long

    /**
     * Parses a date string with the given format.
     *
     * @param date String representation of the date
     * @param format Date format
     * @return Date The parsed Date object, or null
     */
    fun parseDate(date: String?, format: TuiDateFormat): Date?

    /**
     * Converts a date string from one format to another.
     *
     * @param date Date string to convert
     * @param fromFormat Source date format
     * @param toFormat Target date format (default: yyyy-MM-dd)
     * @return The date string converted to the target format
     */
    fun convertFormat(date: String?, fromFormat: TuiDateFormat, toFormat: TuiDateFormat = TuiDateFormat.FORMAT_DATE): String?

    /**
     * Converts a date string to another format.
     *
     * @param dateString Input date string
     * @param from_format Source date format
     * @param to_format Target date format
     * @param locale Locale to use (default: system locale)
     * @return String The date converted to target format
     */
    fun convertFormatLocale(dateString: String, from_format: TuiDateFormat, to_format: TuiDateFormat, locale: Locale = Locale.getDefault()): String

    /**
     * Checks if the provided date is in the past.
     *
     * @param reference The date to check
     * @return Boolean true if the date is in the past
     */
    fun isPast(reference: Date?): Boolean

    /**
     * Compares two dates.
     *
     * @param date First date
     * @param compareDate Second date
     * @return Int The comparison result
     */
    fun compareDates(date: Date, compareDate: Date): Int

    /**
     * Checks if a date is in the future.
     *
     * @param date Date to check
     * @return Boolean true if date is in the future
     */
    fun isInFuture(date: Date?): Boolean

    /**
     * Checks if a date is today.
     *
     * @param date Date to check
     * @return Boolean true if date is today
     */
    fun isToday(date: Date?): Boolean

    /**
     * Checks if two dates are in the same month and year.
     *
     * @param date1 First date
     * @param date2 Second date
     * @return Boolean true if dates are in same month/year
     */
    fun isSameMonthAndYear(date1: Date, date2: Date): Boolean

    /**
     * Gets the day of week.
     *
     * @param date The date
     * @return Int Day of week
     */
    fun getDayOfWeek(date: Date): Int

    /**
     * Checks if the date falls on a weekend (Saturday or Sunday).
     * @param date The date to check
     * @return true if the date is a weekend
     */
    fun isWeekend(date: Date?): Boolean

    /**
     * Adds specified number of months to a date.
     *
     * @param date The date to add months to
     * @param months The number of months to add
     * @return Date The resulting date
     */
    fun addMonths(date: Date?, months: Int): Date

    /**
     * Adds specified number of days to a date.
     *
     * @param date The date to add days to
     * @param days The number of days to add
     * @return Date The resulting date
     */
    fun addDays(date: Date, days: Int): Date

    /**
     * Gets the current date.
     *
     * @return Date The current date
     */
    fun getCurrentDate(): Date

    /**
     * Gets the current date and time as a Date object.
     *
     * @return Date The current date and time
     */
    fun getNow(): Date

    /**
     * Checks if date1 is before date2.
     *
     * @param date1 First date
     * @param date2 Second date
     * @return Boolean true if date1 is before date2
     */
    fun isBefore(date1: Date, date2: Date?): Boolean

    /**
     * Checks if a date falls between two dates.
     *
     * @param date The date to check
     * @param startDate The start date
     * @param endDate The end date
     * @return Boolean true if date is between startDate and endDate
     */
    fun isBetween(date: Date, startDate: Date, endDate: Date): Boolean

    /**
     * Calculates the difference in days between two dates.
     *
     * @param startDate The start date
     * @param endDate The end date
     * @return Int Number of days between the dates
     */
    fun daysBetween(startDate: Date, endDate: Date): Int

    /**
     * Calculates the difference between two dates.
     *
     * @param date1 First date
     * @param date2 Second date
     * @return Long The difference between the dates
     */
    fun getDateDifference(date1: Date, date2: Date): Long

    /**
     * Gets a list of dates between two dates.
     *
     * @param startDate The start date
     * @param endDate The end date
     * @return List<Date> List of dates between the given dates
     */
    fun getDatesBetween(startDate: Date, endDate: Date): List<Date>

    /**
     * Parses a date string with specific format.
     *
     * @param str Date string to parse
     * @param format Date format pattern
     * @return Date parsed date, or null
     */
    fun parseDateOrNull(str: String?, format: TuiDateFormat): Date?

    /**
     * Gets month name for given month number.
     *
     * @param month Month number
     * @return String Month name
     */
    fun getMonthName(month: Int): String

    /**
     * Creates a date with time set to start of day.
     *
     * @param date The date
     * @return Date The date at start of day
     */
    fun startOfDay(date: Date): Date

    /**
     * Parses a day count from a date string.
     *
     * @param date String representation of the date
     * @return Int The day count
     */
    fun parseDayCount(date: String): Int

    /**
     * Formats a date as a timestamp string.
     *
     * @param date The date
     * @return String Formatted date string
     */
    fun formatTimestamp(date: Date): String

    /**
     * Converts a Date to Timestamp.
     *
     * @param date The date
     * @return Timestamp The timestamp
     */
    fun toTimestamp(date: Date): Timestamp

    /**
     * Converts a Date to the start of its month.
     *
     * @param date The date to convert
     * @return A new Date set to the first day of the provided date's month
     */
    fun toStartOfMonth(date: Date?): Date

    /**
     * Parses a date string with strict validation.
     *
     * @param date String representation of the date (dd/MM/yyyy by default)
     * @param pattern Date format
     * @return Date The parsed date, or null
     */
    fun parseDateStrict(date: String, pattern: TuiDateFormat = TuiDateFormat.FORMAT_SIMPLE_DATE): Date?

    /**
     * Checks if a date is a leap day.
     *
     * @param calendar The date to check
     * @return true if date is a leap day
     */
    fun isLeapDay(calendar: Date?): Boolean

    /**
     * Gets hour of day from Calendar
     *
     * @param calendar Calendar to extract hour from
     * @return Hour of day
     */
    fun getHourOfDay(calendar: Calendar): Int

    /**
     * Gets hour of day from Date.
     *
     * @param date Date to extract hour from
     * @return Hour of day
     */
    fun getHour(date: Date): Int

    /**
     * Gets day of month from given date.
     *
     * @param date Date to extract day from
     * @return Day of month
     */
    fun getDayOfMonth(date: Date): Int

    /**
     * Gets a numeric component of a date.
     *
     * @param date Date to read from
     * @return Int The component value
     */
    fun getDateComponent(date: Date): Int

    /**
     * Checks if a date string is valid for the given format (default: yyyy-MM-dd).
     */
    fun isValidDate(date: String?, format: TuiDateFormat = TuiDateFormat.FORMAT_DATE): Boolean

    /**
     * Checks if the given date is on or after the reference date.
     *
     * @param date The date to check (defaults to the current date).
     * @param referenceDate The date to compare against.
     * @return Boolean true if the date is the same or a later date.
     */
    fun isSameOrAfter(date: Date = getCurrentDate(), referenceDate: Date?): Boolean

    /**
     * Gets a date for the given format.
     *
     * @param format Format of the date (default: dd/MM/yyyy).
     * @return Date for the format, or null.
     */
    fun getDateForFormat(format: TuiDateFormat = TuiDateFormat.FORMAT_SIMPLE_DATE): Date?

    /**
     * Gets a calendar.
     */
    fun getCalendar(): Calendar

    /**
     * Parses a list of date strings.
     */
    fun parseDates(pricesArray: List<String>): List<Date>

    /**
     * Container for DateUtils annotations.
     */
    class DateUtilsAnnotations {
        // SOURCE retention drops this marker at compile time. It is absent from class files, so
        // reflection and code compiled against the binary cannot see it.
        @Retention(AnnotationRetention.SOURCE)
        @OptInMarker
        annotation class SourceOnlyMarker
    }
}
