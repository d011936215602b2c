/*
 * Calls Throwable.addSuppressed and getSuppressed through reflection, using Method objects that
 * the nested SuppressedMethods holder finds once. When a method was not found, addSuppressed does
 * nothing and getSuppressed returns the result of ki.t_2.l(). Any throwable from the reflective
 * calls is rethrown through sneakyThrow.
 */
package app.support;

import aj.t_2;
import java.lang.reflect.Method;
import java.util.List;
import ki.m_2;

public class ThrowableSuppression {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Method addSuppressedMethod = SuppressedMethods.addSuppressedMethod;
            if (addSuppressedMethod != null) {
                // cause is the receiver, and exception is added to its suppressed list.
                addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ej.c_2 newCollector() {
        return new ej.b_2();
    }

    public List<Throwable> getSuppressed(Throwable exception) {
        try {
            Method getSuppressedMethod = SuppressedMethods.getSuppressedMethod;
            if (getSuppressedMethod != null) {
                // Method.invoke accepts a null argument array for a method with no parameters.
                Object suppressed = getSuppressedMethod.invoke(exception, null);
                if (suppressed != null) {
                    List suppressedList = m_2.e((Throwable[]) suppressed);
                    if (suppressedList != null) {
                        return suppressedList;
                    }
                }
            }

            return ki.t_2.l();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows exceptions from the reflective calls unchanged, checked ones included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so nothing is checked and thrown leaves as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...), though the
        // method never returns.
        throw (T) thrown;
    }

    // Looks up Throwable's addSuppressed and getSuppressed methods reflectively.
    private static final class SuppressedMethods {
        public static final SuppressedMethods instance = new SuppressedMethods();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;


        static {
            // Runs once, under the JVM's class-initialization lock, the first time a static field
            // of this class is read.
            Method[] methods = Throwable.class.getMethods();
            int length = methods.length;
            int index = 0;
            Method getSuppressed;
            Method addSuppressed;
            while (true) {
                // Reset on every pass so getSuppressed enters the second loop as null; if no
                // method passes the checks below, addSuppressed also ends null.
                getSuppressed = null;
                if (index >= length) {
                    addSuppressed = null;
                    break;
                }
                addSuppressed = methods[index];
                if (t_2.b(addSuppressed.getName(), "addSuppressed")) {
                    Class[] parameterTypes = addSuppressed.getParameterTypes();
                    if (t_2.b(m_2.w0(parameterTypes), Throwable.class)) {
                        break;
                    }
                }
                index++;
            }
            addSuppressedMethod = addSuppressed;
            // Takes the first method whose name check passes; no parameter check is made here.
            for (Method method : methods) {
                if (t_2.b(method.getName(), "getSuppressed")) {
                    getSuppressed = method;
                    break;
                }
            }
            getSuppressedMethod = getSuppressed;
        }
    }

}
