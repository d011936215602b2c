/*
 * Abstracts a text value behind a single int-returning accessor, getTextRes.
 */
package categories;

public interface TextResource {
    int getTextRes();
}
