/*
 * Builds the text of a log line: a bracketed thread id, then for LEGACY lines the simple class
 * name and method of whoever called into logging, then the message. The caller is found by walking
 * the current stack past the logging classes listed here.
 */
package app.log;

import java.util.Arrays;
import java.util.List;
import logging.LogDispatcher;

public class LogFormatter {
    /**
     * Matched by exact class name, so a nested class of one of these, such as Logger$1, is not
     * skipped.
     */
    private static final List<String> IGNORED_CLASSES = Arrays.asList(
        StackTraceElement.class.getName(),
        LogFormatter.class.getName(),
        LogDispatcher.class.getName(),
        Logger.class.getName(),
        // The shared-lib logger and its sink, which hand tagged lines on to Logger.
        "app.logging.LoggerAdapter",
        "app.logging3.Logger"
    );

    // Finds the first stack frame outside the logging classes.
    private static String callerLocation() {
        // Frames come innermost first; the first is callerLocation itself, which the LogFormatter
        // entry skips.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        for (StackTraceElement location : stackTrace) {
            if (!IGNORED_CLASSES.contains(location.getClassName())) {
                String fullyQualifiedClassNamePrefix = location.getClassName();
                int lastPeriod = fullyQualifiedClassNamePrefix.lastIndexOf(".");
                // Class a.b.Foo with method bar gives Foo#bar; a class with no package keeps its
                // whole name.
                String callerClassName = lastPeriod != -1
                        ? fullyQualifiedClassNamePrefix.substring(lastPeriod + 1)
                        : fullyQualifiedClassNamePrefix;
                return callerClassName + "#" + location.getMethodName();
            }
        }
        // Reached only when every frame belongs to a listed class.
        return "";
    }

    public static String format(LogCategory category, String msg) {
        // With thread id 12 and caller Foo#bar, LEGACY gives "[12] Foo#bar: msg" and any other
        // category gives "[12] msg".
        if (category == LogCategory.LEGACY) {
            return threadTag() + " " + callerLocation() + ": " + msg;
        } else {
            return threadTag() + " " + msg;
        }
    }

    private static String threadTag() {
        return "[" + Thread.currentThread().getId() + "]";
    }
}
