/*
 * Holds a pair of classes, a source and a target, which can be passed straight to the constructor
 * or gathered step by step on the nested Builder and then built. Building hands the Builder to a
 * constructor that copies its values through the four-argument constructor and then runs an
 * argument check on the Builder. A shared EMPTY instance of the nested Empty type is also exposed.
 */
package com.oppo.didios;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.selrorio.Preconditions;
import com.ixverex.wifi_fast.StringDecoder;

public final class ProxyConfig {
    /**
     * Created once when the class loads and shared by all callers; the null argument only selects
     * the public constructor.
     */
    public static final Empty EMPTY = new Empty(null);

    private Class<?> sourceClass;

    private Class<?> targetClass;

    public ProxyConfig(@Nullable Class<?> sourceClass, @Nullable Class<?> targetClass, Integer flags, @Nullable String tag) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
    }

    public final Class<?> getSourceClass() {
        return this.sourceClass;
    }

    public final Class<?> getTargetClass() {
        return this.targetClass;
    }

    /**
     * Mutable holder where each setter overwrites the previous value, and any field left unset
     * stays null until build reads it.
     */
    public static final class Builder {
        private Class<?> sourceClass;
        private Class<?> targetClass;
        private Integer flags;
        @Nullable
        private String tag;

        public final Class<?> getSourceClass() {
            return this.sourceClass;
        }

        public final void setSourceClass(Class<?> cls) {
            this.sourceClass = cls;
        }

        public final Class<?> getTargetClass() {
            return this.targetClass;
        }

        public final void setTargetClass(Class<?> cls) {
            this.targetClass = cls;
        }

        public final Integer getFlags() {
            return this.flags;
        }

        public final void setFlags(Integer num) {
            this.flags = num;
        }

        public final String getTag() {
            return this.tag;
        }

        public final void setTag(String str) {
            this.tag = str;
        }

        /**
         * Each call yields a new ProxyConfig from the builder's current values, so later setter
         * calls leave configs already built unchanged.
         */
        public final ProxyConfig build() {
            return new ProxyConfig(this);
        }
    }

    public static final class Empty {
        private Empty() {
        }

        /**
         * Ignores its argument and defers to the private constructor.
         */
        public Empty(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ProxyConfig(Builder builder) {
        // Java requires this delegation to come first, so the fields are assigned before the check
        // on the next line runs.
        this(builder.getSourceClass(), builder.getTargetClass(), builder.getFlags(), builder.getTag());
        Preconditions.checkArgument(builder, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
