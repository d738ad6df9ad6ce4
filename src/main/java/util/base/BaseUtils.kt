package util.base

/** Base of the utility classes. */
open class BaseUtils
