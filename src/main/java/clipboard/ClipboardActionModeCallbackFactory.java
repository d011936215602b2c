/*
 * Dagger factory that builds a ClipboardActionModeCallback around the ClipboardProtector its
 * provider yields.
 */
package clipboard;

import javax.inject.Provider;
import dagger.internal.Factory;

final public class ClipboardActionModeCallbackFactory implements Factory<ClipboardActionModeCallback>
{
    final private Provider<ClipboardProtector> provider;

    public ClipboardActionModeCallbackFactory(Provider<ClipboardProtector> provider) {this.provider = provider;}

    public static ClipboardActionModeCallback create(ClipboardProtector protector){
        return new ClipboardActionModeCallback(protector);
    }

    public static ClipboardActionModeCallbackFactory createFactory(Provider<ClipboardProtector> provider){
        return new ClipboardActionModeCallbackFactory(provider);
    }

    /**
     * Each call returns a new callback with no delegate. The protector sets the delegate
     * afterwards when the text view already had a callback.
     */
    @Override public ClipboardActionModeCallback get() {
        return create(provider.get());
    }
}
