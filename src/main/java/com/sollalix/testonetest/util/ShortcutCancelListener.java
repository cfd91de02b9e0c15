/*
 * Dialog button handler whose click does nothing itself; it only holds the CreateShortCutUtils
 * passed in.
 */
package com.sollalix.testonetest.util;

import android.content.DialogInterface;

final class ShortcutCancelListener implements DialogInterface.OnClickListener {
    final CreateShortCutUtils shortcutUtils;

    ShortcutCancelListener(CreateShortCutUtils utils) {
        shortcutUtils = utils;
    }

    public final void onClick(DialogInterface dialog, int which) {

    }
}
