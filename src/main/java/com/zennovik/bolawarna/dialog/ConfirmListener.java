/*
 * Callback the level and settings dialogs call on confirmation.
 */
package com.zennovik.bolawarna.dialog;

public interface ConfirmListener {
    public void onConfirm();
}
