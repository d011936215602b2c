/*
 * Static helpers for equals, hashCode and toString used by the options and key classes.
 * ToStringHelper collects name=value pairs in call order and renders them after the object's
 * simple class name.
 */
package app.playservices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers for implementing equals, hashCode and toString.
 */
public final class ObjectHelper {

    public static boolean equal(Object objA, Object objB) {
        // True when both are the same reference, both null, or the first's equals accepts the
        // second; a null first argument with a non-null second gives false.
        return objA == objB || (objA != null && objA.equals(objB));
    }

    public static int hash(Object... objects) {
        // Delegates to Arrays.hashCode, so order matters and equal values in the same order give
        // equal hashes.
        return Arrays.hashCode(objects);
    }

    public static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(object, null);
    }

    public final static class ToStringHelper {
        private final Object instance;
        private final List fields;

        /**
         * A null object is rejected here, since toString later needs its class name.
         */
        ToStringHelper(Object object, byte[] bArr) {
            com.google.android.gms.common.internal.Preconditions.checkNotNull(object);
            this.instance = object;
            this.fields = new ArrayList();
        }

        public ToStringHelper add(String name, Object value) {
            com.google.android.gms.common.internal.Preconditions.checkNotNull(name);
            // A null value is written as the text null; the builder is sized in advance from the
            // name, the equals sign and the value's text.
            this.fields.add(new StringBuilder(name.length() + 1 + String.valueOf(value).length()).append(name).append("=").append(String.valueOf(value)).toString());
            return this;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder(100);
            // For example, a Point with fields x=1 and y=null renders as Point{x=1, y=null}.
            stringBuilder.append(this.instance.getClass().getSimpleName()).append('{');
            int size = this.fields.size();
            for (int i = 0; i < size; i++) {
                stringBuilder.append((String) this.fields.get(i));
                // The separator is added after every field but the last, so no trailing comma
                // appears.
                if (i < size - 1) {
                    stringBuilder.append(", ");
                }
            }
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }
}
