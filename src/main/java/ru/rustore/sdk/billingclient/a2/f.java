package ru.rustore.sdk.billingclient.a2;

public final class f {
    public final boolean a;
    public final boolean b;

    public f(boolean isLoading, boolean isSandbox) {
        this.a = isLoading;
        this.b = isSandbox;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof f)) {
            return false;
        }
        f cardSavingViewState = (f) obj;
        return this.a == cardSavingViewState.a && this.b == cardSavingViewState.b;
    }

    @Override
    public final int hashCode() {
        // Both flags are folded with multiplier 31: (true, false) gives 31 and (false, true) gives
        // 1, so all four states hash differently.
        int result = (this.a ? 1 : 0) * 31;
        return result + (this.b ? 1 : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("CardSavingViewState(isLoading=").append(this.a).append(", isSandbox=").append(this.b).append(')').toString();
    }
}
