package app.wallet.ui

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Date
import java.util.Locale

// Moved out of WalletExtKt.kt (whose fragment helpers wait on the wallet dialogs) unchanged; formatAmount is in WalletAmountFormat.kt.

// Falls back to index 0 when nothing matches but the list is not empty.
internal fun <T> List<T>.indexOfMatch(predicate: (T) -> Boolean): Int? {
    // The predicate runs on every element. Null comes back only for an empty list.
    return mapIndexed { idx, old ->
        if(predicate(old)) {
            idx
        } else null
    }.filterNotNull().let { indices ->
        if(indices.isEmpty()) if(isNotEmpty()) listOf(0) else listOf()
        else indices
    }.firstOrNull()
}

internal fun String.parseIsoDate(): Date? {
    return try {
        // The input must end in a literal 'Z' and is read as UTC. Other offsets, a missing 'Z' or
        // a bad date give null.
        val fifteenDigitsDateTime = DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ISO_LOCAL_DATE)
            .appendLiteral('T')
            .append(DateTimeFormatter.ISO_LOCAL_TIME)
            .appendLiteral('Z')
            .toFormatter(Locale.ROOT)

        java.util.Date.from(LocalDateTime.parse(this, fifteenDigitsDateTime).toInstant(ZoneOffset.UTC))
    } catch (e: Exception) {
        null
    }
}
