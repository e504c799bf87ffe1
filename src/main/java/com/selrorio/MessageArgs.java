/*
 * Holds two strings, first and second, fixed once at construction and exposed only through
 * getters. They come either straight from the four-argument constructor or from a Builder, whose
 * build passes its current fields on through the Builder constructor.
 */
package com.selrorio;

import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageArgs {
    public static final Companion Companion = new Companion(null);
    private String second;
    private String first;

    public MessageArgs(
            @Nullable String str,
            Class<?> cls,
            String httpUrl,
            String str2) {
        this.first = httpUrl;
        this.second = str2;
    }

    public MessageArgs(Builder builder) {
        // A Builder field that was never set reaches the constructor as null, so getFirst or
        // getSecond can then return null.
        this(builder.getName(), builder.getType(), builder.getFirst(),
                builder.getSecond());
    }

    public final String getSecond() {
        return second;
    }

    public final String getFirst() {
        return first;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this simply delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Mutable and reusable: each build reads the fields as they are at that moment, so setter
     * calls made afterwards do not change a MessageArgs already built.
     */
    public static final class Builder {
        private String second;
        private String name;
        private String first;
        private Class<?> type;

        public final String getName() {
            return name;
        }

        public final Class<?> getType() {
            return type;
        }

        public final void setType(Class<?> type) {
            this.type = type;
        }

        public final String getFirst() {
            return first;
        }

        public final void setFirst(String str) {
            this.first = str;
        }

        public final String getSecond() {
            return second;
        }

        public final void setSecond(String str) {
            this.second = str;
        }

        public final MessageArgs build() {
            return new MessageArgs(this);
        }
    }
}
