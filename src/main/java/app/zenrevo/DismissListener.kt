package app.zenrevo

typealias DismissListener = home.DialogDismissListener
