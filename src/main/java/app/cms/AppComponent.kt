package app.cms

/**
 * The app's component: what the application holds for its parts (AppContextHolder.component);
 * the app shell is one.
 */
interface AppComponent
