/*
 * Draws a passcode entry screen with Jetpack Compose: a title and a row of six dots showing how
 * many digits are entered, above a three-column number keypad. PasscodeScreen stacks
 * PasscodeHeader over KeypadGrid and passes the same color int to both. The caller holds the
 * entered digits and supplies dotCount, appendDigit and back, so these composables keep no
 * passcode state of their own. KeypadGrid builds its keys from buildKeypadItems. When either flag
 * on PasscodeEntryState is set, it adds a full-width row from BottomActions whose texts call that
 * state's click handlers.
 */
package app.wallet.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Each link takes weight(1f), so the row splits evenly between the links present: one link fills
 * the whole width, and two links take half each. The color Int goes through Color(Int), which
 * reads it as a packed ARGB value.
 */
@Composable
fun BottomActions(
    color: Int,
    state: PasscodeEntryState,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // takeIf gives null when the flag is false, so the let block is skipped and no text is
        // composed; inside it, it is the state itself.
        state.takeIf { it.hasForgetEntry }?.let {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 40.dp)
                    .clickable(onClick = { it.onForgetClick() }),
                textAlign = TextAlign.Center,
                color = Color(color),
                lineHeight = 21.dp.convertToSp(),
                fontSize = 14.dp.convertToSp(),
                text = stringResource(StringIds.passcode_enter_forget_entry)
            )
        }

        // The biometrics link works the same way as the forget link above, keyed on
        // hasBiometricsEntry and calling onBiometricsClick.
        state.takeIf { it.hasBiometricsEntry }?.let {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 40.dp)
                    .clickable(onClick = { it.onBiometricsClick() }),
                textAlign = TextAlign.Center,
                color = Color(color),
                lineHeight = 21.dp.convertToSp(),
                fontSize = 14.dp.convertToSp(),
                text = stringResource(StringIds.passcode_enter_biometrics_entry)
            )
        }
    }
}

@Composable
fun PasscodeScreen(
    title: String,
    extra: Int,
    color: Int,
    dotCount: Int,
    appendDigit: (String) -> Unit,
    back: () -> Unit,
    content: @Composable (() -> Unit)? = null,
    state: PasscodeEntryState = PasscodeEntryState()
) {
    // SpaceBetween puts the header at the top of the column and the keypad below it, with any
    // spare height between them.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        PasscodeHeader(
            title = title,
            color = color,
            dotCount = dotCount ,
            content = content
        )
        KeypadGrid(
            color = color,
            appendDigit = appendDigit,
            back = back,
            state = state
        )
    }
}

@Composable
fun PasscodeHeader(
    title: String,
    color: Int,
    dotCount: Int,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = title,
            color = Color(color),
            fontSize = 18.dp.convertToSp(),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 150.dp, end = 15.dp)
        )
        // The row always holds six dots, whatever dotCount is, so a count above six fills all of
        // them and zero or a negative count leaves every dot as an outline.
        LazyRow(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth()
                .padding(horizontal = 80.dp)
        ) {
                items(6) {
                        Box(
                            modifier = Modifier.size(15.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Dot indices start at zero. For example, dotCount 4 fills indices 0
                            // to 3 and outlines indices 4 and 5.
                            if (it < dotCount) {
                                Canvas(
                                    modifier = Modifier
                                        .matchParentSize()
                                ) {
                                    // A radius of 7.5dp is half of the 15dp box, so the filled
                                    // circle exactly fills its box.
                                    drawCircle(
                                        color = Color(color),
                                        radius = 7.5f.dp.toPx(),
                                        center = Offset(
                                            x = size.width / 2,
                                            y = size.height / 2
                                        ),
                                        style = Fill
                                    )
                                }
                            } else {
                                Canvas(
                                    modifier = Modifier
                                        .matchParentSize()
                                ) {
                                    // The outline uses the same center and radius as the filled
                                    // dot, so an entered and an empty dot stay the same size.
                                    drawCircle(
                                        color = Color(color),
                                        radius = 7.5f.dp.toPx(),
                                        center = Offset(
                                            x = size.width / 2,
                                            y = size.height / 2
                                        ),
                                        style = Stroke(width = 2.dp.toPx())
                                    )
                                }
                            }
                        }
                }
        }

        // Optional caller content is drawn under the dots, inside the same full-width column.
        content?.invoke()
    }
}

/**
 * The list returns twelve keys in phone order: indices 0 to 8 are digits 1 to 9, then Clear, 0 and
 * Backspace. With three columns these form the rows 1-2-3, 4-5-6, 7-8-9 and Clear-0-Backspace.
 */
fun buildKeypadItems(): List<KeypadKey> {
    val items = mutableListOf<KeypadKey>()
    for (i in 1..9) items.add(KeypadKey.Digit(i))
    items.add(KeypadKey.Clear)
    items.add(KeypadKey.Digit(0))
    items.add(KeypadKey.Backspace)
    return items
}

@Composable
fun KeypadGrid(
    color: Int,
    appendDigit: (String) -> Unit,
    back: () -> Unit,
    modifier: Modifier = Modifier,
    state: PasscodeEntryState = PasscodeEntryState()
) {
    LazyVerticalGrid(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalArrangement = Arrangement.Center,
        columns = GridCells.Fixed(3)
    ) {
        // full-width row with extra entries
        if (state.hasForgetEntry || state.hasBiometricsEntry) {
            // The maxLineSpan span gives this item a whole grid line, so the first digit key still
            // starts at column zero.
            item(
                span = { GridItemSpan(maxLineSpan) }
            ) {
                BottomActions(
                    color = color,
                    state = state
                )
            }
        }
        // This is evaluated each time the grid content runs, so a new list is built every time.
        val items = buildKeypadItems()
        items(items) {
            // A digit key sends its value as a string, so Digit(7) calls appendDigit("7").
            // Backspace calls back, and the caller decides what removing a digit means.
            when (it) {
                is KeypadKey.Digit -> TextKey(color, "${it.value}") { appendDigit("${it.value}") }
                KeypadKey.Clear -> TextKey(color, "Clear") { }
                KeypadKey.Backspace -> BackspaceKey(color) { back() }
            }
        }
        // full-width empty row
        item(
            span = { GridItemSpan(maxLineSpan) }
        ) { Spacer(modifier = Modifier.fillMaxWidth()) }
    }
}
