package app.observers

/** A live value that another live data's changes are posted into (ChangeDispatcher kind 0). */
typealias LiveDataViewModel = ObservableValue<*>
