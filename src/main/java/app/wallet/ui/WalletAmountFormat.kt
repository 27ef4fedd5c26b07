/*
 * Formats an amount held in minor units as a currency string, taking the symbol, separators and
 * fraction digits from the given currency rather than from the default locale.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

internal fun formatAmount(amount: Int, currency: Currency): String {
    // For example, 12345 with two fraction digits becomes 123.45, while with zero fraction digits
    // it stays 12345.
    val money = BigDecimal(amount).movePointLeft(currency.fractionDigits)
    val format = (NumberFormat.getCurrencyInstance() as DecimalFormat).apply {
        maximumFractionDigits = currency.fractionDigits
        minimumFractionDigits = currency.fractionDigits
        decimalFormatSymbols = DecimalFormatSymbols().apply {
            currencySymbol = currency.symbol
            internationalCurrencySymbol = currency.symbol
            decimalSeparator = currency.decimalSeparator
            monetaryDecimalSeparator = currency.decimalSeparator
            groupingSeparator = currency.groupingSeparator
        }
        // The scale already equals the fraction digits, so truncating down removes no digits here.
        roundingMode = RoundingMode.DOWN
    }

    return  format.format(money)

}
