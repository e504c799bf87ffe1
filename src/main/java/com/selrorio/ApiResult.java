/*
 * Filled through its setters and read through getMsg, getData and isSuccess; code has a setter but
 * no getter, so isSuccess is its only reader.
 */
package com.selrorio;

import com.blankj.utilcode.util.StringUtils;
import com.ixverex.wifi_fast.StringDecoder;

/** The envelope of an API answer: its code, message and data. */
public final class ApiResult<T> {
    private String code;
    private String msg;
    private T data;

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final T getData() {
        return data;
    }

    public final void setData(T data) {
        this.data = data;
    }

    /** Whether the answer carries the success code, the same code the parse of the answer checks for. */
    public final boolean isSuccess() {
        // StringUtils.equals accepts null on either side, so an answer whose code was never set
        // causes no exception here.
        return StringUtils.equals(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
