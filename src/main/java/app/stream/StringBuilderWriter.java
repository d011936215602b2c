package app.stream;

import java.io.Serializable;
import java.io.Writer;

/**
 * {@link Writer} implementation that outputs to a {@link StringBuilder}.
 *
 * <p>
 * <strong>NOTE:</strong> This implementation, as an alternative to {@link java.io.StringWriter}, does not use synchronized methods and, because of that, should be
 * considered non thread-safe.
 * </p>
 *
 */
public class StringBuilderWriter extends Writer implements Serializable {

  private final StringBuilder builder = new StringBuilder();

  /**
   * Null arrays and strings are ignored here, while the append methods hand null straight to
   * StringBuilder, which appends "null".
   */
  @Override
  public void write(final char[] cbuf, final int off, final int len) {
    if (cbuf != null) {
      this.builder.append(cbuf, off, len);
    }
  }

  @Override
  public void write(final String str) {
    if (str != null) {
      this.builder.append(str);
    }
  }

  @Override @SuppressWarnings("resource")
  public Writer append(final char c) {
    this.builder.append(c);
    return this;
  }

  @Override @SuppressWarnings("resource")
  public Writer append(CharSequence csq) {
    this.builder.append(csq);
    return this;
  }

  @Override @SuppressWarnings("resource")
  public Writer append(CharSequence csq, int start, int end) {
    this.builder.append(csq, start, end);
    return this;
  }

  /**
   * close and flush do nothing, so the writer stays usable after close.
   */
  @Override
  public void close() {
    // no need to change
  }

  @Override
  public void flush() {
    // no need to change
  }

  @Override
  public String toString() {
    return this.builder.toString();
  }
}
