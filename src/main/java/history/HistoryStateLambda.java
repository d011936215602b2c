/*
 * No-argument callback holding a HistoryViewModel; b returns whatever
 * HistoryScreenKt.trackHistoryView returns for it.
 */
package history;

public final class HistoryStateLambda implements zi.a_2 {
    public final HistoryViewModel viewModel;

    public HistoryStateLambda(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object b() {
        return HistoryScreenKt.trackHistoryView(viewModel);
    }
}
