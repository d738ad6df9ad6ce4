package com.fentalin.app.compat.base

/** Base of the platform compatibility classes. */
open class PlatformCompat
