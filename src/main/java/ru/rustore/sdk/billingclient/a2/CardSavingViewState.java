/*
 * An immutable pair of screen flags, loading and sandbox, compared and hashed by value.
 */
package ru.rustore.sdk.billingclient.a2;

public final class CardSavingViewState {
    public final boolean a;
    public final boolean b;

    public CardSavingViewState(boolean isLoading, boolean isSandbox) {
        this.a = isLoading;
        this.b = isSandbox;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a cast.
        if (!(obj instanceof CardSavingViewState)) {
            return false;
        }
        CardSavingViewState cardSavingViewState = (CardSavingViewState) obj;
        // States are equal only when both flags match, so (true, false) and (false, true) are
        // different states.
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
        // Produces text such as CardSavingViewState(isLoading=true, isSandbox=false).
        return new StringBuilder("CardSavingViewState(isLoading=").append(this.a).append(", isSandbox=").append(this.b).append(')').toString();
    }
}
