/*
 * Immutable holder pairing a New and an Old value, kept intact during code shrinking.
 */
package com.oppo.didios.bean

import androidx.annotation.Keep

@Keep
data class Back(val new: New, val old: Old)
