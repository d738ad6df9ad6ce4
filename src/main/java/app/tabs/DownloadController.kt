package app.tabs

import android.content.Context

/** Download handling. No job of the app downloads, so constructing it registers nothing. */
class DownloadController(context: Context?)
