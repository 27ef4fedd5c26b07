/*
 * Drives a promotion countdown from the end time in detailData. Each update call measures the time
 * left against the current clock, splits it into days, hours, minutes and seconds, and classifies
 * the result with resolveState. The root is hidden while a day or more remains and shows
 * zero-padded hours, minutes and seconds under a day. When nothing remains it calls
 * onCountDownFinish and hides itself. The caller sets detailData and decides when update runs.
 */
package com.torlanix.module.promotion.ui.v3.detail

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.datetime.DateTimeUtils
import app.datetime.TimeRangeFormatter
import app.res.R.id as ResourceId
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import java.util.concurrent.TimeUnit

class CountDownHolder(itemView: View, val onCountDownFinish: () -> Unit) {
    private val hourText: TextView = itemView.findViewById(ResourceId.promote_count_down_hour_value)
    private val minuteText: TextView = itemView.findViewById(ResourceId.promote_count_down_min_value)
    private val secondText: TextView = itemView.findViewById(ResourceId.promote_count_down_sec_value)
    private val rootView: View = itemView.findViewById(ResourceId.promote_count_down_root)
    private val timeBetweenText: TextView = itemView.findViewById(ResourceId.promote_time_between)

    /**
     * Null fields fall back to 0 and an empty string in update, so with no data the end time is 0
     * and any positive current time yields FINISH.
     */
    var detailData: PromotionEngineDetailData? = null

    enum class TimeState {
        OVER_24_HOUR,
        FROM_24_HOUR_TO_FINISH,
        FINISH
    }

    data class TimeParts(
        val days: Long,
        val hours: Long,
        val minutes: Long,
        val seconds: Long
    )

    private fun resolveState(parts: TimeParts): TimeState {
        val (days, hours, minutes, seconds) = parts

        return when {
            days >= 1 ->  {
                TimeState.OVER_24_HOUR
            }
            // Reached only with days at 0, and a remainder under one second also lands here
            // because its seconds floor to 0.
            hours == 0L && minutes == 0L && seconds == 0L ->  {
                TimeState.FINISH
            }
            else -> return TimeState.FROM_24_HOUR_TO_FINISH
        }
    }

    fun update() {
        val currentTime = DateTimeUtils.currentTimeMillis()
        val endTime = detailData?.endDateTime?.timeLong ?: 0
        val remainingMillis = endTime - currentTime

        // A past end time is clamped to all zeros, which resolveState turns into FINISH.
        val timeParts = if (remainingMillis < 0) {
            TimeParts(0, 0, 0, 0)
        } else {
            // Peels off each unit in turn, e.g. 3,723,500 ms gives 0 days, 1 h, 2 min, 3 s and
            // drops the last 500 ms.
            var diff = remainingMillis
            val days = TimeUnit.MILLISECONDS.toDays(diff)
            diff -= TimeUnit.DAYS.toMillis(days)
            val hours = TimeUnit.MILLISECONDS.toHours(diff)
            diff -= TimeUnit.HOURS.toMillis(hours)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
            diff -= TimeUnit.MINUTES.toMillis(minutes)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)

            TimeParts(days, hours, minutes, seconds)
        }

        val timeState: TimeState = resolveState(timeParts)

        timeBetweenText.text = TimeRangeFormatter.format(
            timeBetweenText.context,
            detailData?.startDateTime?.timeLong ?: 0,
            detailData?.endDateTime?.timeLong ?: 0,
            detailData?.extraDateTimeText ?: "",
            true
        )

        when (timeState) {
            TimeState.OVER_24_HOUR -> rootView.isVisible = false
            TimeState.FINISH -> {
                // Fires on every update that lands in FINISH, not just the first.
                onCountDownFinish()
                rootView.isVisible = false
            }
            else -> {
                rootView.isVisible = true
                val (_, hours, minutes, seconds) = timeParts
                when (timeState) {
                    TimeState.FROM_24_HOUR_TO_FINISH -> {
                        hourText.text = "%02d".format(hours)
                        minuteText.text = "%02d".format(minutes)
                        secondText.text = "%02d".format(seconds)

                    }
                    else -> Unit
                }
            }
        }
    }
}
