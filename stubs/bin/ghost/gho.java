// Stand-in for the runtime-protection class that ZaApplication switches on at class load; its
// native side is the stand-in library stubs/native/yrf.
package bin.ghost;

public final class gho {
    private gho() {
    }

    public static native void z(boolean enabled);
}
