/*
 * Singleton that builds a new list of four ScanStep values on each call. The first three durations
 * and percent targets are randomized within fixed bands, and the last step is pinned at 100
 * percent. Results are also written to static fields, so every caller shares them and the next
 * call overwrites them.
 */
package app.mainscreen;

import app.di4.StringResources2;

import java.util.List;
import java.util.Random;
import kotlin.collections.CollectionsKt;

public final class ScanStepGenerator {

    public static final ScanStepGenerator INSTANCE = new ScanStepGenerator();

    private ScanStepGenerator() {
    }

    private static long step1DurationMs = 2000L;
    private static long step2DurationMs = 3000L;
    private static long step3DurationMs = 2000L;
    private static long step4DurationMs = 2000L;
    private static long step1Percent = 30L;
    private static long step2Percent = 50L;
    private static long step3Percent = 65L;

    /**
     * Returns a value in [minInclusive, maxExclusive). Random.nextInt throws when the range is
     * zero or negative, so min must be below max.
     */
    private final long randomInRange(Random random, long minInclusive, long maxExclusive) {
        int range = (int)(maxExclusive - minInclusive);
        return random.nextInt(range) + minInclusive;
    }

    public static final int $stable = 8;

    public final List<ScanStep> generateScanSteps() {
        Random random = new Random();

        long totalMs = 30000L;

        step1DurationMs = randomInRange(random, 2000L, 4000L);
        step2DurationMs = randomInRange(random, 3000L, 5000L);
        step3DurationMs = randomInRange(random, 1000L, 3000L);

        // The last step takes whatever remains of the total scan time.
        long usedSoFar = step1DurationMs + step2DurationMs + step3DurationMs;
        // Durations always sum to 30000 ms, so step 4 falls between 18003 and 24000. For example,
        // 3000 + 4000 + 2000 leaves 21000.
        step4DurationMs = totalMs - usedSoFar;

        step1Percent = randomInRange(random, 20L, 35L);
        step2Percent = randomInRange(random, 45L, 50L);
        // Step 2 is redrawn between step 1 and the first draw. For example, step1 28 and a first
        // draw of 47 give a value in [28, 47). The range is never empty, since step1 is at most 34
        // and the first draw at least 45.
        step2Percent = randomInRange(random, step1Percent, step2Percent);
        step3Percent = randomInRange(random, 65L, 75L);
        // Step 3 is likewise drawn from [step2, 65..74), so the three percents never decrease and
        // step 3 stays at or below 73.
        step3Percent = randomInRange(random, step2Percent, step3Percent);

        return CollectionsKt.listOf(new ScanStep[]{new ScanStep(step1DurationMs, step1Percent, StringResources2.main_scanning_step1), new ScanStep(step2DurationMs, step2Percent, StringResources2.main_scanning_step2), new ScanStep(step3DurationMs, step3Percent, StringResources2.main_scanning_step3), new ScanStep(step4DurationMs, 100.0f, StringResources2.main_scanning_step4)});
    }
}
