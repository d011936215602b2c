package app.state;

/**
 * A singleton of the SDK core graph (app.di3.AppComponents) that no getter hands out and no class
 * reads: the graph builds it with no inputs and keeps it. No member is called on it.
 */
public final class StateStore {
}
