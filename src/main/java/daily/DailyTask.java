package daily;

import java.io.IOException;

/**
 * A task DailyTasksWorker runs once a day (or on its own when its tag is asked for).
 */
public interface DailyTask {
    /**
     * @return true when the task succeeded; a failed task's tag is run again as a one-time job
     */
    boolean run() throws IOException;

    String getTag();
}
