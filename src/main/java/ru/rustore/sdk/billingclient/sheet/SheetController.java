/*
 * Gives access to a FragmentManager and a way to dismiss the sheet.
 */
package ru.rustore.sdk.billingclient.sheet;

import androidx.fragment.app.FragmentManager;

public interface SheetController {
    FragmentManager getFragmentManager();

    void dismiss();
}
