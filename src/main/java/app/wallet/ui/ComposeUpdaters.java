/*
 * Pushes a layout node's measure policy, density and layout direction into Compose, pairing each
 * value with the matching setter from ComposeUiNode.Companion through Updater.set_impl_2.
 */
package app.wallet.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class ComposeUpdaters {
    /**
     * Each value goes to its own composer argument, in the order policy, density, direction; the
     * same composer may be passed three times.
     */
    public static void setNodeParams(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, Density density, Composer composer3, LayoutDirection layoutDirection) {
        Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(composer2, density, companion.getSetDensity());
        Updater.set_impl_2(composer3, layoutDirection, companion.getSetLayoutDirection());
    }
}
