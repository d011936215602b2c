/*
 * Case-insensitive string predicate that compares each tested element with a stored value, used to
 * search the pinned key set.
 */
package app.net;

import java.util.function.Predicate;

public final class IgnoreCaseMatcher implements Predicate {
    public final String value;

    public IgnoreCaseMatcher(String value) {
        this.value = value;
    }

    @Override
    public final boolean test(Object obj) {
        // A non-String element fails the cast, and a null element throws inside matchesIgnoreCase.
        return PublicKeyPinning.matchesIgnoreCase(this.value, (String) obj);
    }
}
