/*
 * Stores log rows and reads them back per metaId, oldest first. Reads and deletions pick their
 * rows with the same timestamp ordering and limit.
 */
package logdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import logevent.LogEvent

@TypeConverters(EventDataConverter::class)
@Dao
interface AgathaLogDao {

    /**
     * REPLACE overwrites an existing row that has the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: AgathaLogEntity)

    @Query(
        "SELECT event, timestamp, data FROM " +
                "AgathaLogModel WHERE metaId = :metaId ORDER BY timestamp " +
                "ASC LIMIT :count"
    )
    /**
     * Room maps the three selected columns onto LogEvent, and the data column passes through the
     * class-level type converter.
     */
    suspend fun queryEvents(metaId: String, count: Int): List<LogEvent>

    /**
     * The subquery is needed because SQLite's DELETE normally accepts neither ORDER BY nor LIMIT.
     */
    @Query("DELETE FROM AgathaLogModel WHERE id IN (SELECT id FROM AgathaLogModel " +
            "WHERE metaId = :metaId ORDER BY timestamp ASC LIMIT :count)")
    suspend fun deleteOldest(metaId: String, count: Int)

    @Query("SELECT * FROM AgathaLogModel ORDER BY timestamp ASC LIMIT 1")
    suspend fun findOldest(): AgathaLogEntity?

    @Query("SELECT COUNT(*) FROM AgathaLogModel")
    suspend fun count(): Long

}
