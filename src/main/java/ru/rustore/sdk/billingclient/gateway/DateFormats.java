package ru.rustore.sdk.billingclient.gateway;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.text.Regex;

public final class DateFormats {
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    // The pattern and the format are built but not kept.
    static {
        new Regex("^[0-9]{4}$");
    }

    public DateFormats() {
        // Locale.US keeps the formatter independent of the device's default locale.
        Locale locale = Locale.US;
        new SimpleDateFormat(DATE_PATTERN, locale);
    }
}
