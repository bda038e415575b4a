/*
 * Lookup tables that turn PaymentStatus and InvoiceStatus positions into small switch case
 * numbers, filled once when the class first loads. Each array has one slot per enum constant, and
 * a slot left at 0 matches no numbered case.
 */
package ru.rustore.sdk.billingclient.deeplink;

import ru.rustore.sdk.billingclient.invoice.InvoiceStatus;
import ru.rustore.sdk.billingclient.payment3.PaymentStatus;

public abstract class EnumMappings {
    public static final int[] $SwitchMap$ru$rustore$sdk$billingclient$payment$PaymentStatus;
    public static final int[] $SwitchMap$ru$rustore$sdk$billingclient$invoice$InvoiceStatus;

    static {
        // Slots are not numbered in order here. Slot 1 gets case 3 and slot 2 gets case 2, so a
        // switch on the constant in position 1 takes the third numbered branch.
        int[] paymentStatusMap = new int[PaymentStatus.values().length];
        try {
            paymentStatusMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            paymentStatusMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            paymentStatusMap[1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            paymentStatusMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            paymentStatusMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$ru$rustore$sdk$billingclient$payment$PaymentStatus = paymentStatusMap;
        // Here slot n maps to case n + 1; for example, slot 3 maps to case 4.
        int[] invoiceStatusMap = new int[InvoiceStatus.values().length];
        try {
            invoiceStatusMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            invoiceStatusMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            invoiceStatusMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            invoiceStatusMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$ru$rustore$sdk$billingclient$invoice$InvoiceStatus = invoiceStatusMap;
    }
}
