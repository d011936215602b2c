/*
 * Discards everything written and ignores the array and range, so even a null array or bad offsets
 * raise no exception; INSTANCE and LEGACY are the same object.
 */
package app.stream;

import java.io.OutputStream;

public class NullOutputStream extends OutputStream {

  public static final NullOutputStream INSTANCE = new NullOutputStream();

  /** Singleton uniqueness instance. */
  @Deprecated
  public static final NullOutputStream LEGACY = INSTANCE;

  @Override
  public void write(final byte[] b) { }

  @Override
  public void write(final byte[] b, final int off, final int len) { }

  @Override
  public void write(final int b) { }

  @Deprecated
  public NullOutputStream() { }

}
