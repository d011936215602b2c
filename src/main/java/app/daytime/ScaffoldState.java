package app.daytime;

/** The two tabs of the day and time picker: the list of days, then the time. */
public enum ScaffoldState {
    DAY,
    TIME
}
