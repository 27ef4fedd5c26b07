package holder

/** A holder that gives callbacks access to an activity's fields (app.startup.ActivityHolder). */
interface ActivityHolderInterface
