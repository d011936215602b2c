package config;

import android.content.SharedPreferences;

import app.core2.AesCipher;
import backoff.Backoff;
import backoff.BackoffResult;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * It provide back off mechanism for when server down.
 * <p>
 * Mechanism:
 * the first time the server is down the server will wait between 1-2 minutes
 * until the next server call.
 * if back to back server call task failed the backoff delay will double (2-4 mins,
 * 4-8 mins etc).
 * The backoff will reach a limit of 40 mins, after that if the call fail
 * the backoff will reset to the min value (1-2 min)
 * <p>
 * A reset clears the stored timestamps.
 * <p>
 */
public class ServerDownBackoff extends SecurePrefs implements Backoff {

    // the maximum backoff delay in millis
    protected static final long MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(40);

    public ServerDownBackoff(SharedPreferences prefs, AesCipher storage) {
        super(prefs,storage);
    }

    /**
     * creates a random delay of 1 or 2 min
     *
     * @return the random delay in millis
     */
    private long randomDelayMillis() {
        final Random random = new Random();
        // nextInt(2) is 0 or 1, so the result is exactly 60000 or 120000 ms, never anything in
        // between.
        return (random.nextInt(2) + 1) * 60 * 1000L;
    }

    // provides the current backoff state
    @Override
    public BackoffResult getServerDownBackoff() {
        return computeBackoffState("server_down_timestamp", "server_down_delay");
    }

    @Override
    public long nextServerDownDelay() {
        return nextDelay("server_down_timestamp", "server_down_delay");
    }

    @Override
    public void resetServerDown() {
        // Only timestamps are cleared and stored delays remain. With the timestamp at 0, nextDelay
        // ignores the stored delay and computeBackoffState reports no backoff.
        resetTimestamp("server_down_timestamp");
        resetTimestamp("server_partially_down_timestamp");
    }

    // returns whether a backoff is active, its delay and when it ends
    private BackoffResult computeBackoffState(String timestampKey, String prevDelayKey) {
        final BackoffResult backOffResult = new BackoffResult();

        final long currentTimestamp = System.currentTimeMillis();
        final long previousTimestamp = prefs.getLong(timestampKey, 0);
        // With no stored delay, a fresh random default is drawn on each call, so two calls can
        // report different delays.
        final long prevDelay = prefs.getLong(prevDelayKey, randomDelayMillis());

        // checking if in server backoff period
        boolean inBackOff = (currentTimestamp - previousTimestamp) < prevDelay;

        // A zeroed timestamp makes the elapsed time the whole epoch, so this is false. A clock set
        // before the stored timestamp gives a negative difference, which counts as in backoff.
        backOffResult.setInBackoff(inBackOff);
        backOffResult.setDelay(inBackOff ? prevDelay : 0);
        backOffResult.setNextRetryTime(previousTimestamp + prevDelay);

        return backOffResult;
    }

    /**
     * calculates the next delay and stores it with the current timestamp
     *
     * @param timestampKey the timestamp key name
     * @param prevDelayKey the delay key name
     * @return the next delay in millis
     */
    private long nextDelay(final String timestampKey, final String prevDelayKey) {
        // getting the current times
        final long currentTimestamp = System.currentTimeMillis();
        final long lastWriteTimestamp = prefs.getLong(timestampKey, 0);
        final long prevDelayMillis = prefs.getLong(prevDelayKey, randomDelayMillis());
        final long nextDelayMillis;

        // if no timestamp was found
        if (lastWriteTimestamp == 0) {
            // providing the next random delay
            nextDelayMillis = randomDelayMillis();
        }
        // finding next delay
        else {
            // Doubling from 60000 ms gives 1, 2, 4, 8, 16 and 32 minutes. 64 reaches
            // MAX_DELAY_MILLIS (2400000 ms), so the delay drops back to 1 or 2 minutes. The
            // longest delay used is 32 minutes.
            long nextDelay = 2 * prevDelayMillis;
            // if next delay has exceeded
            if (nextDelay >= MAX_DELAY_MILLIS) {
                // delay will reset to a random minimum
                nextDelay = randomDelayMillis();
            }

            nextDelayMillis = nextDelay;
        }

        // The delay and its start time are stored together; computeBackoffState measures elapsed
        // time from this timestamp.
        prefs.putLong(prevDelayKey, nextDelayMillis);
        prefs.putLong(timestampKey, currentTimestamp);

        return nextDelayMillis;
    }

    /**
     * resets the timestamp for a timestamp key
     *
     * @param timestampKey timestamp key
     */
    private void resetTimestamp(final String timestampKey) {
        prefs.putLong(timestampKey, 0);
    }
}
