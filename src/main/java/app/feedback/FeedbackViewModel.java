package app.feedback;

/**
 * The feedback screen's view model, named by AppComponent.injectFeedbackViewModel. No screen of
 * this version opens it or injects it, so it has no members.
 */
public final class FeedbackViewModel {
}
