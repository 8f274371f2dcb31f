/*
 * Converts java.util.Date to and from JSON strings for Gson, one object serving both directions.
 * Serializing writes local time with milliseconds, followed by a numeric UTC offset. Deserializing
 * accepts any ISO-8601 form that Joda's parser handles. It returns null for blank or unparseable
 * input instead of throwing.
 */
package com.torronex.app.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

object DateSyncJsonSerializer : JsonDeserializer<Date>, JsonSerializer<Date> {

    // Formats the date and appends the current UTC offset
    private fun formatDate(date: Date?): String? {
        if (date == null) {
            return null
        }
        // The pattern has no zone field, so the digits are wall time in the JVM default time zone.
        var dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
        var formatDate = dateFormat.format(date)
        try {
            // The offset comes from System.currentTimeMillis(), not from date. A "Z" pattern
            // letter in SimpleDateFormat yields the RFC 822 form such as +0100.
            var dateFormat2 = SimpleDateFormat("ZZZZZ", Locale.US).format(System.currentTimeMillis())
            return formatDate + dateFormat2
        } catch (exception: Exception) {
            // If formatting the offset throws, the value goes out with no zone suffix.
            return formatDate
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Date? {
        return try {
            // json.asString throws for arrays, objects and JsonNull; the catch below turns that
            // into null.
            var asString = json.asString
            if (asString != null && asString.length > 0) {
                // A string without an offset is read in the default zone. A string with an offset
                // keeps its own instant, so the resulting Date is correct either way.
                ISODateTimeFormat.dateTimeParser().withZone(DateTimeZone.getDefault()).parseDateTime(asString).toDate()
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun serialize(
        date: Date,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // formatDate returns null only for a null date, so this primitive always holds a string.
        return JsonPrimitive(formatDate(date))
    }
}
