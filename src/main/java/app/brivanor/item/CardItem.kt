package app.brivanor.item

/** A member-zone row drawn inside the grouped white card of common and promotion rows. */
interface CardItem
