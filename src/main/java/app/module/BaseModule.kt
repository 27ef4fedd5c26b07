package app.module

/** A feature module's interface that other modules reach it through. */
interface BaseModule
