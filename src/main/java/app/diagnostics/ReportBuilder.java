/*
 * Builds a plain-text diagnostic block. A builder seeded with a ReportSection collects raw dumps
 * and key/value pairs in the order they are added, and toString renders them between a title
 * banner and a closing rule. Each add method and setTitle return the same builder, so calls can be
 * chained, and setTitle can be called at any point before toString.
 */
package app.diagnostics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ReportBuilder {
    private final ReportSection type;
    private String title;
    private final List<ReportEntry> entries;

    public ReportBuilder(ReportSection type) {
        this.type = type;
        // The section constant's name is the title until setTitle replaces it, so a LICENSE
        // builder renders its banner as === LICENSE ===.
        this.title = type.name();
        this.entries = new ArrayList();
    }

    private final ReportBuilder addEntry(ReportEntry entry) {
        entries.add(entry);
        return this;
    }

    public final ReportBuilder addDump(String dump) {
        return addEntry(new RawEntry(dump));
    }

    public final ReportBuilder addField(String key, Object value) {
        return addEntry(new KeyValueEntry(key, value));
    }

    public final ReportBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Renders one line per entry from that entry's own toString. For a LICENSE builder with
     * addField("state", 3), the result is the banner, then state: 3, then twenty = characters and
     * a blank line.
     */
    public String toString() {
        StringBuilder content = new StringBuilder();
        content.append("=== " + title + " ===");
        content.append("\n");
        Iterator<ReportEntry> it = entries.iterator();
        while (it.hasNext()) {
            ReportEntry entry = it.next();
            content.append(entry);
            content.append("\n");
        }
        content.append("====================").append("\n\n");
        return content.toString();
    }

    public interface ReportEntry {
    }

    public static final class KeyValueEntry implements ReportEntry {
        private final String key;
        private final String value;

        public KeyValueEntry(String key, Object value) {
            this.key = key;
            // The value becomes text here, so later changes to the passed object do not change the
            // report, and a null value throws NullPointerException at construction.
            this.value = value.toString();
        }

        public String toString() {
            return this.key + ": " + this.value;
        }
    }

    public static final class RawEntry implements ReportEntry {
        private final String dump;

        public RawEntry(String dump) {
            this.dump = dump;
        }

        public String toString() {
            return this.dump;
        }
    }
}
