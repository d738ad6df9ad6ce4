package app.history

/** A tab's record, as the tabs screen names it. */
typealias TabHistory = app.items.HistoryItem
