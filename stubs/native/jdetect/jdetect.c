/* Stand-in for libjdetect (com.velrino.odd.OnDeviceDetection, com.velrino.odd.Analyzer).
 * nativeMethod hands out the SDK key data (base64 of the JSON that keys.KeyData reads): the
 * stand-in's own keys, which the server stand-in (issue 7) uses to encrypt the policy
 * (DES/CBC, key and IV as hex, see /work/plans/server-11.md). updateYaraRules accepts a rule file
 * and reports a version; an Analyzer finds nothing (run returns false, adds no indicator). */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char KEY_DATA[] =
    "{\"encryptionKey\":\"6a64657465637473746162656e63726b\","
    "\"dexKey\":{\"key\":\"00112233445566778899aabbccddeeff\",\"iv\":\"0f0e0d0c0b0a09080706050403020100\"},"
    "\"policyKey\":{\"key\":\"0123456789abcdef\",\"iv\":\"fedcba9876543210\"}}";

static char *base64(const char *in, size_t len) {
    static const char tbl[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    char *out = malloc(4 * ((len + 2) / 3) + 1), *p = out;
    for (size_t i = 0; i < len; i += 3) {
        unsigned v = (unsigned char) in[i] << 16;
        if (i + 1 < len) v |= (unsigned char) in[i + 1] << 8;
        if (i + 2 < len) v |= (unsigned char) in[i + 2];
        *p++ = tbl[(v >> 18) & 63];
        *p++ = tbl[(v >> 12) & 63];
        *p++ = i + 1 < len ? tbl[(v >> 6) & 63] : '=';
        *p++ = i + 2 < len ? tbl[v & 63] : '=';
    }
    *p = 0;
    return out;
}

static void append(JNIEnv *env, jobject builder, const char *text) {
    jclass cls = (*env)->GetObjectClass(env, builder);
    jmethodID m = (*env)->GetMethodID(env, cls, "append", "(Ljava/lang/String;)Ljava/lang/StringBuilder;");
    (*env)->CallObjectMethod(env, builder, m, (*env)->NewStringUTF(env, text));
}

JNIEXPORT jstring JNICALL Java_com_velrino_odd_OnDeviceDetection_nativeMethod(JNIEnv *env, jclass cls) {
    (void) cls;
    char *encoded = base64(KEY_DATA, strlen(KEY_DATA));
    jstring res = (*env)->NewStringUTF(env, encoded);
    free(encoded);
    return res;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_odd_OnDeviceDetection_updateYaraRules(
        JNIEnv *env, jclass cls, jint ruleType, jbyteArray content, jstring key, jobject version) {
    (void) cls; (void) ruleType; (void) key;
    append(env, version, "stub-1");
    return (*env)->GetArrayLength(env, content) > 0;
}

JNIEXPORT jlong JNICALL Java_com_velrino_odd_Analyzer_init(JNIEnv *env, jobject self, jstring apk, jstring yara) {
    (void) env; (void) self; (void) apk; (void) yara;
    return 1;
}

JNIEXPORT void JNICALL Java_com_velrino_odd_Analyzer_destroy(JNIEnv *env, jobject self, jlong handle) {
    (void) env; (void) self; (void) handle;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_odd_Analyzer_run(JNIEnv *env, jobject self, jlong handle,
                                                            jobject indicators, jobject out) {
    (void) env; (void) self; (void) handle; (void) indicators; (void) out;
    return JNI_FALSE;
}
