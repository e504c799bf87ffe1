/*
 * Every lookup maps the type to a row, 0, 1 or 2, and reads that index of one of the parallel
 * tables. Each table must therefore list battery, junk and memory in that order. All texts are
 * decoded once, when the class is loaded. A type matching none of the constants, or null, falls to
 * row 2 and gets the memory entries.
 */
package com.selrorio;

import com.ixverex.wifi_fast.StringDecoder;
import com.oppo.didios.R;

/**
 * What the outside pop-up (DiDiView, DiDiViewProduct1) shows for its type: the battery, junk and
 * memory pop-ups (the outside config's day limits name the same three; DiDiView.track tells them
 * apart in the same order, any other type being the last). For each type: the event name of its
 * reports, its texts, its icon, its lottie animation and the native ad units of the card and of
 * the result. isShowResult picks the result's title and icon; the other texts show before it.
 */
public final class StatusResolver {
    /**
     * The three type keys. row compares them by value, so any string with the same text matches.
     */
    public static final String TYPE_ELECTRICITY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TYPE_JUNK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TYPE_MEMORY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Parallel tables: index 0 is electricity, 1 junk and 2 memory. A new type needs an entry at
     * the same index in every table and in ICONS, plus its own branch in row.
     */
    private static final String[] EVENTS = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
    private static final String[] ANIMATIONS = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
    private static final String[] LABELS = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
    private static final String[] TITLES = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
    private static final String[] RESULT_TITLES = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
    private static final String[] BUTTONS = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
    private static final String[] ANIM_TEXTS = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
    private static final String[] AD_UNITS = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
    private static final String[] RESULT_AD_UNITS = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
    /**
     * In the same order; used only before the result, since the result always shows the done icon.
     */
    private static final int[] ICONS = {R.drawable.outside_ic_electricity, R.drawable.outside_ic_junk, R.drawable.outside_ic_memory};

    private StatusResolver() {
    }

    /**
     * Electricity gives 0, junk gives 1, and everything else gives 2, so the memory type needs no
     * test of its own. areEqual accepts null, which also lands on 2.
     */
    private static int row(String type) {
        return Preconditions.areEqual(type, TYPE_ELECTRICITY) ? 0 : Preconditions.areEqual(type, TYPE_JUNK) ? 1 : 2;
    }

    /** The event name the pop-up's reports carry. */
    public static String resolveEventName(String type) {
        return EVENTS[row(type)];
    }

    /** The lottie animation (asset name) played while the video ad runs. */
    public static String resolveAnimation(String type) {
        return ANIMATIONS[row(type)];
    }

    /**
     * isShowResult is not read here; the button text and the animation text below ignore it too,
     * so all three stay the same before and after the result.
     */
    public static String resolveLabel(String type, boolean isShowResult) {
        return LABELS[row(type)];
    }

    /**
     * One of the two lookups that depend on isShowResult: true reads RESULT_TITLES and false reads
     * TITLES, both at the same row.
     */
    public static String resolveTitle(String type, boolean isShowResult) {
        return isShowResult ? RESULT_TITLES[row(type)] : TITLES[row(type)];
    }

    /** The button's text, before its countdown. */
    public static String resolveButtonText(String type, boolean isShowResult) {
        return BUTTONS[row(type)];
    }

    public static String resolveAnimText(String type, boolean isShowResult) {
        return ANIM_TEXTS[row(type)];
    }

    /**
     * The result shows outside_ic_done for every type. Only the icon before the result depends on
     * the row; junk, for example, gives outside_ic_junk.
     */
    public static int resolveIconRes(String type, boolean isShowResult) {
        return isShowResult ? R.drawable.outside_ic_done : ICONS[row(type)];
    }

    /** The native ad unit of the card. */
    public static String resolveAdUnit(String type) {
        return AD_UNITS[row(type)];
    }

    /** The native ad unit of the result. */
    public static String resolveResultAdUnit(String type) {
        return RESULT_AD_UNITS[row(type)];
    }
}
