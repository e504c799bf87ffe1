package com.oppo.didios.bean

import androidx.annotation.Keep
import com.ixverex.wifi_fast.StringDecoder

@Keep
data class NewProtectConfig2(

    val protect_time: Int,
    val mercury_time: Int,
    val ls_switch: Boolean,
    val me_switch: Boolean,
    val dd_switch: Boolean
){
    override fun toString(): String {
        return StringDecoder.getString(byteArrayOf(), byteArrayOf())+protect_time+ StringDecoder.getString(byteArrayOf(), byteArrayOf())+mercury_time+StringDecoder.getString(byteArrayOf(), byteArrayOf())+
                ls_switch+StringDecoder.getString(byteArrayOf(), byteArrayOf())+me_switch+StringDecoder.getString(byteArrayOf(), byteArrayOf())+
                dd_switch+ ")"
    }
}
