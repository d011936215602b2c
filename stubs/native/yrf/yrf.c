/* Stand-in for libyrf, loaded by ZaApplication's static initialiser: only the function the app
 * calls, bin.ghost.gho.z(boolean), which here switches nothing on. */
#include <jni.h>

JNIEXPORT void JNICALL Java_bin_ghost_gho_z(JNIEnv *env, jclass cls, jboolean enabled) {
    (void) env;
    (void) cls;
    (void) enabled;
}
