package com.oppo.didios.bean

import androidx.annotation.Keep
import com.ixverex.wifi_fast.StringDecoder

@Keep
data class NewProtectConfig(
    val protect_time: Int,
    val mercury_time: Int
){
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(),byteArrayOf()) + "$protect_time"+StringDecoder.decode(byteArrayOf(),byteArrayOf())+"$mercury_time"+")"
    }
}
