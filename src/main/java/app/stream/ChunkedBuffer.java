/*
 * Collects written bytes in a list of byte arrays instead of one growing array, so growth
 * allocates a new chunk and never copies earlier data. count is the total number of bytes written,
 * and chunkStart is the absolute position of currentChunk's first byte. writeByte and writeBytes
 * fill the current chunk and call nextChunk when it is full. A subclass must call nextChunk once
 * before any write, since both write paths read currentChunk. copyToArray joins the chunks into
 * one array of exactly count bytes.
 */
package app.stream;

import app.io.IoUtils;

import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public abstract class ChunkedBuffer extends OutputStream {

  private final List<byte[]> chunks = new ArrayList<>();
  protected int count;
  private int chunkIndex;
  private int chunkStart;
  private byte[] currentChunk;

  private boolean open = true;

  protected void writeBytes(byte[] b, int offset, int length) {
    final int newcount = this.count + length;
    int remaining = length;
    int inBufferPos = this.count - this.chunkStart;
    while (remaining > 0) {
      // Copies what fits in the current chunk; offset + length - remaining is how far into the
      // source the copy has already reached.
      int partialSize = Math.min(remaining, this.currentChunk.length - inBufferPos);
      System.arraycopy(b, offset + length - remaining, this.currentChunk, inBufferPos, partialSize);
      remaining -= partialSize;
      if (remaining > 0) {
        // Passes the final total size, so the new chunk holds all the remaining bytes and one call
        // fills at most two chunks.
        nextChunk(newcount);
        inBufferPos = 0;
      }
    }
    this.count = newcount;
  }

  /**
   * Does nothing, so writes and copyToArray keep working after close.
   */
  @Override
  public void close() {
    // no need to change
  }

  protected void nextChunk(final int newcount) {

    if (this.chunkIndex + 1 < this.chunks.size()) {
      // running through the buffer chunks previously allocated
      this.chunkStart += this.currentChunk.length;
      this.currentChunk = this.chunks.get(++this.chunkIndex);
    }
    else {
      // The first chunk gets exactly newcount bytes, which is the size given to the
      // ByteArrayStream constructor.
      int newBufferSize = newcount;
      // 在buffer中第一次写入
      if (this.currentChunk == null) {
        this.chunkStart = 0;
      }
      else {
        // Doubles the chunk, or takes more if needed: with a 16-byte chunk at start 0 holding 10
        // bytes, writing 20 bytes fills 6 and asks for max(32, 30-0) = 32.
        newBufferSize = Math.max(this.currentChunk.length << 1, newcount - this.chunkStart);
        this.chunkStart += this.currentChunk.length;
      }
      this.chunkIndex++;
      this.currentChunk = IoUtils.newByteArray(newBufferSize);
      this.chunks.add(this.currentChunk);
    }
  }

  protected void writeByte(int b) {
    int inBufferPos = this.count - this.chunkStart;
    // On a full chunk, asks for count + 1; after a zero-size first chunk, the following chunks are
    // 1, 2 and then 4 bytes.
    if (inBufferPos == this.currentChunk.length) {
      nextChunk(this.count + 1);
      inBufferPos = 0;
    }
    this.currentChunk[inBufferPos] = (byte) b;
    this.count += 1;
  }

  public abstract byte[] toByteArray();

  protected byte[] copyToArray() {

    int remaining = this.count;
    // Returns the shared IoUtils.EMPTY_BYTES instead of allocating when nothing was written.
    if (remaining == 0) {
      return IoUtils.EMPTY_BYTES;
    }

    final byte b[] = IoUtils.newByteArray(remaining);

    int pos = 0;
    for (byte[] buf : this.chunks) {
      // The last chunk is usually only partly filled, so remaining caps the copy and the loop
      // stops after it.
      final int c = Math.min(buf.length, remaining);
      System.arraycopy(buf, 0, b, pos, c);
      pos += c;
      remaining -= c;
      if (remaining == 0) {
        break;
      }
    }
    return b;
  }

  /**
   * Converts the data in this stream into a {@link String} representation using {@link Charset#defaultCharset()}.
   *
   * @return this stream converted to a {@link String}
   */
  @Override @Deprecated
  public String toString() {
    return new String(toByteArray(), Charset.defaultCharset());
  }
}
