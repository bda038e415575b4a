/*
 * Orders PaymentWay values by their position in a supplied list, so a sort follows that list's
 * sequence.
 */
package ru.rustore.sdk.billingclient.mapping;

import java.util.ArrayList;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay;

public final class IndexComparator implements Comparator<PaymentWay> {
    public final ArrayList order;

    public IndexComparator(ArrayList arrayList) {
        this.order = arrayList;
    }

    // Items missing from the order list sort after all listed ones.
    @Override // java.util.Comparator
    public final int compare(PaymentWay paymentWay, PaymentWay paymentWay2) {
        PaymentWay paymentWay3 = paymentWay;
        ArrayList arrayList = this.order;
        // indexOf matches by equals and returns the first occurrence, so a duplicated entry ranks
        // by its earliest position. A result of -1 becomes null and then Integer.MAX_VALUE.
        Integer valueOf = Integer.valueOf(arrayList.indexOf(paymentWay3));
        if (valueOf.intValue() == -1) {
            valueOf = null;
        }
        int intValue = valueOf != null ? valueOf.intValue() : Integer.MAX_VALUE;
        Integer valueOf2 = Integer.valueOf(arrayList.indexOf(paymentWay2));
        if (valueOf2.intValue() == -1) {
            valueOf2 = null;
        }
        // Example with order [A, B]: compare(B, C) becomes compareValues(1, MAX_VALUE), which is
        // negative, so B comes before C. Two unlisted items both map to MAX_VALUE and compare as
        // equal.
        return ComparisonsKt.compareValues(Integer.valueOf(intValue), Integer.valueOf(valueOf2 != null ? valueOf2.intValue() : Integer.MAX_VALUE));
    }
}
