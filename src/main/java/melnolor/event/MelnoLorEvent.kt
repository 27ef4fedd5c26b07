package melnolor.event

/** An event of the quick checkout. */
interface MelnoLorEvent
