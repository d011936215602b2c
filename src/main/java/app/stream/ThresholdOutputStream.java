package app.stream;

import java.io.IOException;
import java.io.OutputStream;

import garrilia.IoConsumer;
import garrilia.Mapper;

/**
 * {@link OutputStream} that runs an action the first time the number of written bytes exceeds a {@code limit}.
 *
 */
public class ThresholdOutputStream extends OutputStream {

  private final IoConsumer<ThresholdOutputStream> overflowAction;
  private boolean limitExceeded;
  private long bytesWritten;
  private final int limit;
  private final Mapper<ThresholdOutputStream, OutputStream> sinkFactory;

  /**
   * The limit is checked before writing, so the overflow action runs before the crossing bytes
   * reach the sink.
   */
  @Override
  public void write(final byte[] b) throws IOException {
    checkLimit(b.length);
    getSink().write(b);
    this.bytesWritten += b.length;
  }

  @Override
  public void write(final byte[] b, final int off, final int len) throws IOException {
    checkLimit(len);
    getSink().write(b, off, len);
    this.bytesWritten += len;
  }

  @Override
  public void write(final int b) throws IOException {
    checkLimit(1);
    getSink().write(b);
    this.bytesWritten++;
  }

  /**
   * Creates a new instance.
   *
   * @param limit         size limit, negative values count as zero
   * @param overflowOpen  run once when the limit is exceeded - when null, nothing is done
   * @param sinkFactory   creates the destination stream - when null, a {@link NullOutputStream} is used
   */
  public ThresholdOutputStream(final int limit, final IoConsumer<ThresholdOutputStream> overflowOpen, final Mapper<ThresholdOutputStream, OutputStream> sinkFactory) {
    // A negative limit becomes 0, so the first non-empty write fires the action.
    this.limit = limit < 0 ? 0 : limit;
    this.overflowAction = overflowOpen == null ? IoConsumer.identity() : overflowOpen;
    this.sinkFactory = sinkFactory == null ? DEFAULT_SINK_FACTORY : sinkFactory;
  }

  private static final Mapper<ThresholdOutputStream, OutputStream> DEFAULT_SINK_FACTORY = o -> NullOutputStream.INSTANCE;

  @Override
  public void close() {
    // A flush failure is swallowed so that the sink is still closed. A failure from close is
    // rethrown unchecked, because close declares no exception.
    try {
      try {
        flush();
      }
      catch (final IOException e) {
        // ignored, the sink is closed anyway
      }
      getSink().close();
    }
    catch (final Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Checks if writing the next number of bytes would surpass the limit amount of storage.
   * <p>
   * It is considered that the limit size was reached when that limit is breached, that is, only when the value of this value exceeds limit assigned through the
   * constructor.
   * </p>
   *
   * @param next  the positive size of the bytes that will be written next
   * @throws IOException if the overflow action fails
   */
  protected void checkLimit(final int next) throws IOException {
    // Fires at most once, and only when the total after this write is strictly above the limit.
    // Example: with limit 10 and 10 bytes written, nothing fires; one more byte gives 11 > 10 and
    // fires.
    if (!this.limitExceeded && this.bytesWritten + next > this.limit) {
      this.limitExceeded = true;
      onLimitExceeded();
    }
  }

  @Override
  public void flush() throws IOException {
    getSink().flush();
  }

  /**
   * Use this method to create the destination {@link OutputStream}.
   *
   * @return the output stream
   */
  protected OutputStream createSink() {
    return this.sinkFactory.apply(this);
  }

  /**
   * Gets the output stream.
   *
   * <p>
   * To override how the {@code OutputStream} is created, please consider using {@link #createSink()}.
   * </p>
   *
   * @return a stream
   */
  @Deprecated
  protected OutputStream getSink() {
    // Calls createSink on every write, flush and close. A factory that returns a new stream each
    // time gives a fresh sink per call.
    return createSink();
  }

  /** Runs the overflow action. */
  protected void onLimitExceeded() throws IOException {
    this.overflowAction.accept(this);
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    // The generic cast lets a checked exception escape undeclared. The return type only lets
    // callers write "throw".
    throw (T) thrown;
  }

}
