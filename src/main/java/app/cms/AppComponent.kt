package app.cms

/** The CMS part's context held by the application ([app.startup.AppContextHolder.component]). */
interface AppComponent
