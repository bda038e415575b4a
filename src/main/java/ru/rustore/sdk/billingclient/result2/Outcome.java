/*
 * Outcome states as stateless classes, each with a shared INSTANCE; Cancelled, Pending and Failure
 * implement FinalOutcome, so one instanceof FinalOutcome check separates them from Empty.
 */
package ru.rustore.sdk.billingclient.result2;

// Closed set of outcome states; every state is a singleton.
public interface Outcome {

    final class Empty implements Outcome {
        public static final Empty INSTANCE = new Empty();
    }

    interface FinalOutcome extends Outcome {
        final class Cancelled implements FinalOutcome {
            public static final Cancelled INSTANCE = new Cancelled();
        }

        final class Pending implements FinalOutcome {
            public static final Pending INSTANCE = new Pending();
        }

        final class Failure implements FinalOutcome {
            public static final Failure INSTANCE = new Failure();
        }
    }
}
