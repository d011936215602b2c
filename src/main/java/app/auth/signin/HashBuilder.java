/*
 * Folds values into an int hash that starts at 1: each step is hash*31 plus hashCode, where null
 * adds 0 and true adds 1. For example, append("a") gives 128.
 */
package app.auth.signin;

public class HashBuilder {
    private int hash = 1;

    public HashBuilder append(Object object) {
        this.hash = (this.hash * 31) + (object == null ? 0 : object.hashCode());
        return this;
    }

    public int toHashCode() {
        return this.hash;
    }

    public final HashBuilder appendBoolean(boolean value) {
        this.hash = (this.hash * 31) + (value ? 1 : 0);
        return this;
    }
}
