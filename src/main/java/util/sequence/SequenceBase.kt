/*
 * Opens BaseUtils for subclassing in the sequence package, adding no members.
 */
package util.sequence

import util.base.BaseUtils

open class SequenceBase : BaseUtils()
