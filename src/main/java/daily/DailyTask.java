package daily;

/**
 * A task DailyTasksWorker runs once a day (or on its own when its tag is asked for).
 */
public interface DailyTask {
    /**
     * @return true when the task succeeded; a failed task's tag is run again as a one-time job
     */
    boolean run();

    String getTag();
}
