package com.oppo.didios.bean

import androidx.annotation.Keep
import com.ixverex.wifi_fast.StringDecoder

@Keep
data class Old(
    val day_limit: Int,
    val interval: Int,
    val new_protect: Int
){
    override fun toString(): String {
        return StringDecoder.getString(byteArrayOf(), byteArrayOf())+day_limit+ StringDecoder.getString(byteArrayOf(), byteArrayOf())+interval+ StringDecoder.getString(byteArrayOf(), byteArrayOf())+new_protect+ ")"
    }
}
