/*
 * Initializer for InstallReferrerManager's lazy client: invoke builds the InstallReferrerClient
 * for the captured manager through buildClient.
 */
package app.registration;
import kotlin.jvm.functions.Function0;

public final class ReferrerClientProvider implements Function0 {
    public final /* synthetic */ InstallReferrerManager this$0;

    public ReferrerClientProvider(InstallReferrerManager $receiver) {
        this.this$0 = $receiver;
    }

    @Override
    public final Object invoke() {
        return InstallReferrerManager.buildClient(this.this$0);
    }
}
