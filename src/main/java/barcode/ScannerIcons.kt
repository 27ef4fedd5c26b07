package barcode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/** The scanner bar's back icon: a plain placeholder, one solid circle in the bar's content colour. */
@Composable
fun ScannerState(color: Color) {
    Box(Modifier.size(24.dp).background(color, CircleShape))
}

/** The scanner bar's confirm icon: a plain placeholder, one solid square in the bar's content colour. */
@Composable
fun ScannerStateAlt(color: Color) {
    Box(Modifier.size(20.dp).background(color, RectangleShape))
}
