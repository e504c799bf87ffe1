/*
 * Holds a value of any type together with a name and a label, each set and read through plain
 * accessors; hasName reports whether the stored name equals one fixed string.
 */
package com.selrorio;

import com.ixverex.wifi_fast.StringDecoder;

public class TaggedValue<T> {
    private String name;
    private T value;
    private String label;

    public final void setValue(T t) {
        this.value = t;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final T getValue() {
        return value;
    }


    public final String getLabel() {
        return this.label;
    }

    public final boolean hasName() {
      return StringUtilsKt.equals(this.name, StringDecoder.decode(new byte[0], new byte[0]), false, 2, null);
    }

    public final void setLabel(String str) {
        this.label = str;
    }
}
