/*
 * Dialog button handler that, on any button click, calls createShortcut() on the
 * CreateShortCutUtils it was built with.
 */
package com.sollalix.testonetest.util;

import android.content.DialogInterface;

final class ShortcutConfirmListener implements DialogInterface.OnClickListener {
    final CreateShortCutUtils shortcutUtils;

    ShortcutConfirmListener(CreateShortCutUtils createShortCutUtils) {
        shortcutUtils = createShortCutUtils;
    }

    public final void onClick(DialogInterface dialog, int which) {
        shortcutUtils.createShortcut();
    }
}
