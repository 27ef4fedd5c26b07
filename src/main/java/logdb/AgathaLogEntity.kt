/*
 * Defines one row of the AgathaLogModel table. Rows are grouped by metaId and hold an event name
 * and timestamp, plus an optional event-data list that is stored through the converter. Each row
 * also carries app, device, user and environment context as plain columns.
 */
package logdb

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import logevent.LogEventData

@Entity(tableName = "AgathaLogModel")
data class AgathaLogEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val metaId: String,
    val event: String,
    val timestamp: Long,
    @TypeConverters(EventDataConverter::class)
    val data: List<LogEventData>?,
    val lang: String,
    val appVersionSha: String,
    val appVersion: String,
    val shopId: String,
    val market: String,
    val env: String,
    val guid: String?,
    val userId: String?,
    val osVersion: String,
    val deviceName: String,
    val platform: String,
) {
    /**
     * The text uses the table name instead of the class name and prints every field, including
     * guid and userId.
     */
    override fun toString(): String =
        "AgathaLogModel(id=$id, metaId=$metaId, event=$event, timestamp=$timestamp, data=$data, " +
                "lang=$lang, appVersionSha=$appVersionSha, appVersion=$appVersion, shopId=$shopId, " +
                "market=$market, env=$env, guid=$guid, userId=$userId, osVersion=$osVersion, " +
                "deviceName=$deviceName, platform=$platform)"
}
