package app.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ListHeader
import components.ListSubheader

/**
 * Helper для списочных Composable лямбд.
 */
object ListItemComposables {

    /**
     * Пустой лямбда.
     */
    val placeholderLambda: @Composable () -> Unit = {}

    /**
     * Item for LazyColumn DSL — один элемент в списке.
     * Используется extension функция для Modifier.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        ListHeader(
            Modifier.padding(top = 16.dp, start = 12.dp, end = 12.dp, bottom = 8.dp),
        )
    }

    /**
     * Item lambda для LazyColumn DSL — один элемент в списке.
     * Используется extension функция для Modifier.
     */
    val itemsLambda2: @Composable LazyItemScope.() -> Unit = {
        ListSubheader(
            Modifier.padding(start = 12.dp, end = 12.dp, top = 2.dp, bottom = 6.dp),
        )
    }
}
