package app.registration;

/**
 * Each b() call builds a new client through InstallReferrerManager.buildClient.
 */
public final class ReferrerClientProvider implements zi.a_2 {
    public final /* synthetic */ InstallReferrerManager this$0;

    public ReferrerClientProvider(InstallReferrerManager $receiver) {
        this.this$0 = $receiver;
    }

    @Override
    public final Object b() {
        return InstallReferrerManager.buildClient(this.this$0);
    }
}
