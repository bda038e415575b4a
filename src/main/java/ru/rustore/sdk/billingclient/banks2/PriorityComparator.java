/*
 * Sorts AppsList.App items by isAccessible in reverse natural order, comparing b against a, so
 * greater values come first; other types throw ClassCastException.
 */
package ru.rustore.sdk.billingclient.banks2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((AppsList.App) b).isAccessible(), ((AppsList.App) a).isAccessible());
    }

}
