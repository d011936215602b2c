package remote;

/**
 * Marker of the request and response models the SDK's fetchers send and read as JSON.
 */
public interface ApiInput {
}
