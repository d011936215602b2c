package app.stream;

import app.build.AbstractBuilder;

/**
 * Implementation of {@link java.io.OutputStream} which directly writes in a dynamically growing {@code byte[]} buffer.
 * <p>
 * The behavior is quite similar to {@link java.io.ByteArrayOutputStream} but the data is kept in a list of chunks.
 * </p>
 *
 */
public final class ByteArrayStream extends ChunkedBuffer {

  @Override
  public void write(final byte[] b, final int off, final int len) {
    // Rejects slices outside the array. The (off + len) < 0 test catches int overflow. Zero-length
    // writes return before any chunk is touched.
    if ((off < 0) || (off > b.length) || (len < 0) ||
        ((off + len) > b.length) || ((off + len) < 0)) {
      throw new IndexOutOfBoundsException(String.format("offset=%,d, length=%,d", off, len));
    }
    else if (len == 0) {
      return;
    }

    writeBytes(b, off, len);
  }

  @Override
  public void write(final int b) {
    writeByte(b);
  }

  @Deprecated
  public ByteArrayStream(final int size) {
    if (size < 0) {
      throw new IllegalArgumentException("Negative initial size: " +
          size);
    }
    // Allocates the first chunk with exactly size bytes. Size 0 gives an empty chunk, which the
    // first write replaces through nextChunk.
    nextChunk(size);
  }

  /**
   * Creates a new {@link Factory} for {@link ByteArrayStream}.
   *
   * @see Factory#get()
   * @see ByteArrayStream#ByteArrayStream(int)
   */
  public static Factory createBuffer() {
    return new Factory();
  }

  @Override
  public byte[] toByteArray() {
    return copyToArray();
  }

  /**
   * Builder of {@link ByteArrayStream} instances.
   */
  public static class Factory extends AbstractBuilder<ByteArrayStream, Factory> {

    @Override
    public ByteArrayStream get() {
      return new ByteArrayStream(getSize());
    }

  }

}
