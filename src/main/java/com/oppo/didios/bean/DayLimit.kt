/*
 * Immutable value holding three Int fields, kept intact during code shrinking.
 */
package com.oppo.didios.bean

import androidx.annotation.Keep

@Keep
data class DayLimit(val electricity: Int, val junk: Int, val memory: Int)
