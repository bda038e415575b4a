/*
 * Immutable value object wrapping one boolean, whether the card view radio button is active.
 * Equality, hashing and text all depend on that flag alone.
 */
package ru.rustore.sdk.billingclient.cardwidget;

import ru.rustore.sdk.billingclient.result.FlagAppender;

public final class CardWidgetStateVO {
    public final boolean cardViewRadioBtnActive;

    public CardWidgetStateVO(boolean bl) {
        this.cardViewRadioBtnActive = bl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null.
        if (!(obj instanceof CardWidgetStateVO)) {
            return false;
        }
        return this.cardViewRadioBtnActive == ((CardWidgetStateVO) obj).cardViewRadioBtnActive;
    }

    @Override
    public final int hashCode() {
        boolean bl = this.cardViewRadioBtnActive;
        // Both branches reduce to true giving 1 and false giving 0, so equal objects share a hash.
        return bl ? 1 : bl ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("CardWidgetStateVO(cardViewRadioBtnActive=");
        return FlagAppender.appendBoolean(stringBuilder, this.cardViewRadioBtnActive, ')');
    }
}
