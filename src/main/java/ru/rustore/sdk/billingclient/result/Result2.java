/*
 * Result hierarchy with three nested subclasses. Ready and Failure carry no state and expose
 * shared INSTANCE objects, while BankResult carries a success flag and compares by that flag.
 */
package ru.rustore.sdk.billingclient.result;

public abstract class Result2{         

    public static final class Ready extends Result2 {
        /**
         * Ready keeps Object's identity equals, so the public constructor can create copies that
         * are not equal to INSTANCE.
         */
        public static final Ready INSTANCE = new Ready();

        public Ready() {
        }
    }

    public static final class Failure extends Result2 {
        public static final Failure INSTANCE = new Failure();         

        public Failure() {
        }          
    }

    public static final class BankResult extends Result2 {
        public final boolean isSuccessful;        

        public BankResult(boolean isSuccessful) {
            this.isSuccessful = isSuccessful;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BankResult)) {
                return false;
            }
            return this.isSuccessful == ((BankResult) obj).isSuccessful;
        }

        public final int hashCode() {
            // Yields 1 for true and 0 for false, consistent with equals comparing only the flag.
            int flag = this.isSuccessful ? 1 : 0;
            if (flag != 0) {
                flag = 1;
            }
            return flag;
        }

        public final String toString() {
            // For true this yields "TBank(isSuccessful=true)".
            return FlagAppender.appendBoolean(new StringBuilder("TBank(isSuccessful="), this.isSuccessful, ')');
        }
    }
}
