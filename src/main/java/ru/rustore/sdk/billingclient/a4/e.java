/*
 * Value type for a subscription period in years, months and days, with equality, hashing and a
 * readable string form over all three counts.
 */
package ru.rustore.sdk.billingclient.a4;

public final class e {
    public final int a_4;
    public final int b;
    public final int c;

    public e(int years, int months, int days) {
        this.a_4 = years;
        this.b = months;
        this.c = days;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check also rejects null, so equals returns false instead of throwing.
        if (!(obj instanceof e)) {
            return false;
        }
        e periodDuration = (e) obj;
        return this.a_4 == periodDuration.a_4 && this.b == periodDuration.b && this.c == periodDuration.c;
    }

    @Override
    public final int hashCode() {
        // Example: years=1, months=2, days=3 gives (31+2)*31 = 1023, then 1023+3 = 1026.
        int result = ru.rustore.sdk.billingclient.y.a.a(this.b, Integer.hashCode(this.a_4) * 31, 31);
        return Integer.hashCode(this.c) + result;
    }

    @Override
    public final String toString() {
        return "SubscriptionPeriod(years=" + this.a_4 + ", months=" + this.b + ", days=" + this.c + ")";
    }
}
