/*
 * Writes each LevelList of the list as an object item through that item's own marshaller, in list
 * order; a null list writes nothing.
 */
package com.torlanix.graphql.api.welcomePage

import marshal.TicketSpacer

internal object LevelListWriter : (List<Android_welcomePageApiQuery.LevelList>?, TicketSpacer.ListItemWriter) -> Unit {
    override fun invoke(list: List<Android_welcomePageApiQuery.LevelList>?, listItemWriter: TicketSpacer.ListItemWriter) {
        list?.forEach { it: Android_welcomePageApiQuery.LevelList ->
            listItemWriter.writeObject(it.marshaller())
        }
    }
}
