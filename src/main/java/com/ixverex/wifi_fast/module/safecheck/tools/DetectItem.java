/*
 * Mutable model of one detect row, which the adapter reads to draw its text and state and updates
 * as detection moves on. Only the state and the animation change after construction. The text and
 * the outcome are fixed by whichever constructor built the row.
 */
package com.ixverex.wifi_fast.module.safecheck.tools;

/**
 * One row of a detect list: its text (a title over the content on two-line rows, the content alone
 * on one-line rows), its state (0 waiting, 1 detecting, 2 done), whether it came out safe, and the
 * row's animation, which DetectListAdapter sets when it binds the row and runs in turn.
 */
public class DetectItem {
    /**
     * Null on rows built with the one-line constructor.
     */
    private String title;
    private String content;
    private int status;
    /**
     * False on two-line rows, because their constructor does not set it.
     */
    private boolean safe;
    /**
     * Null until the adapter binds the row.
     */
    private Runnable animTask;

    /** A two-line row (DetectItemsProvider). */
    public DetectItem(String title, String content, int status) {
        this.title = title;
        this.content = content;
        this.status = status;
    }

    /** A one-line row with its outcome (RandomDetectItemFactory). */
    public DetectItem(String content, int status, boolean safe) {
        this.content = content;
        this.status = status;
        this.safe = safe;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Callers move the row through 0, then 1, then 2; nothing here checks the value.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSafe() {
        return safe;
    }

    public Runnable getAnimTask() {
        return animTask;
    }

    public void setAnimTask(Runnable animTask) {
        this.animTask = animTask;
    }
}
