/*
 * Declares two no-argument callbacks, one for closing and one for opening.
 */
package com.norbevo.baozhang.listener;

public interface OnRedPacketDialogClickListener {
    void onCloseClick();

    void onOpenClick();
}
