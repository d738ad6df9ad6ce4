package app.tabs

import android.content.Context

/** The ad filter. The app ships no ad-host list, so constructing it installs nothing. */
class AdBlocker(context: Context?)
