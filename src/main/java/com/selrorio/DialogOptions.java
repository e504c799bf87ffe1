package com.selrorio;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.ixverex.wifi_fast.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Options for a dialog.
 */
public final class DialogOptions {

    /**
     * Instantiates a new Dialog options.
     *
     * @param title         the title
     * @param content       the content
     * @param targetClass   the target class
     */
     public DialogOptions(@Nullable String title, @Nullable String hint, String subtitle, @Nullable String content, @DrawableRes Integer icon, String footer, boolean cancelable, Class<?> targetClass) {
        this.title = title;
        this.content = content;
        this.footer = footer;
        this.cancelable = cancelable;
        this.targetClass = targetClass;
    }

    /**
     * @return the target class.
     */
    public final Class<?> getTargetClass() {
        return this.targetClass;
    }

    /**
     * @return true if the dialog is cancelable, else, false.
     */
    public final boolean isCancelable() {
        return this.cancelable;
    }

    /**
     * @return the dialog's title.
     */
    public final String getTitle() {
        return this.title;
    }

    /**
     * @return the dialog's content.
     */
    public final String getContent() {
        return this.content;
    }

    /**
     * @return The Footer of dialog.
     */
    public final String getFooter() {
        return this.footer;
    }

    /**
     * @return the Baidu news feed's app id (the ad module sets none here).
     */
    public final String getPlacementId() {
        return this.placementId;
    }

    /**
     * The Builder for DialogOptions.
     */
    public static final class Builder {

        /**
         * @return the target class.
         */
        public final Class<?> getTargetClass() {
            return this.targetClass;
        }

        /**
         * @param cls the target class.
         */
        public final void setTargetClass(Class<?> cls) {
            this.targetClass = cls;
        }

        /**
         * @return the icon of dialog.
         */
        public final Integer getIcon() {
            return this.icon;
        }


        /**
         * @return true if the dialog is cancelable, else, false.
         */
        public final boolean isCancelable() {
            return this.cancelable;
        }

        /**
         * @param isCancelable the boolean of cancelable.
         */
        public final void setCancelable(boolean isCancelable) {
            this.cancelable = isCancelable;
        }

        /**
         * @return the dialog's title.
         */
        public final String getTitle() {
            return this.title;
        }

        /**
         * @param title the dialog's title.
         */
        public final void setTitle(String title) {
            this.title = title;
        }

        /**
         * @return  the hint of dialog.
         */
        public final String getHint() {
            return this.hint;
        }

        /**
         * @return the subtitle of dialog.
         */
        public final String getSubtitle() {
            return this.subtitle;
        }

        /**
         * @param subtitle the subtitle of dialog.
         */
        public final void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        /**
         * @return the dialog's content.
         */
        public final String getContent() {
            return this.content;
        }

        /**
         * @param content the dialog's content.
         */
        public final void setContent(String content) {
            this.content = content;
        }

        /**
         * @return the footer of dialog.
         */
        public final String getFooter() {
            return this.footer;
        }

        /**
         * @param footer the footer of dialog.
         */
        public final void setFooter(String footer) {
            this.footer = footer;
        }


        /**
         * @return the built dialog options.
         */
        public final DialogOptions build() {
            return new DialogOptions(this);
        }

        /** the dialog's title. */
        private String title;

        /** the hint of dialog. */
        private String hint;

        /** the dialog's subtitle. */
        private String subtitle;

        /** the dialog's content. */
        private String content;

        /** the footer of dialog. */
        private String footer;

        /** the icon of dialog. */
        @DrawableRes
        private Integer icon;

        /** The boolean of cancelable. */
        private boolean cancelable;

        /** the target class. */
        private Class<?> targetClass;
    }

    /**
     * Instantiates dialog options from a builder.
     *
     * @param builder the builder.
     */
    public DialogOptions(final Builder builder) {
        this(builder.getTitle(), builder.getHint(), builder.getSubtitle(), builder.getContent(), builder.getIcon(), builder.getFooter(), builder.isCancelable(), builder.getTargetClass());
        Preconditions.checkNotNull(builder, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final ConstructorMarker EMPTY = new ConstructorMarker((DefaultConstructorMarker) null);
    /** the dialog's title. */
    private String title;
    /** the dialog's content. */
    private String content;
    /** the footer of dialog. */
    private String footer;
    /** the boolean of cancelable. */
    private boolean cancelable;
    /** the target class. */
    private Class<?> targetClass;
    /** the Baidu news feed's app id. */
    private String placementId;
}
