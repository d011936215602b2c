/* Stand-in for libjdetect (com.velrino.odd.OnDeviceDetection, com.velrino.odd.Analyzer).
 * nativeMethod hands out the SDK key data (base64 of the JSON that keys.KeyData reads): the
 * stand-in's own keys, which the server stand-in uses to encrypt the policy
 * (DES/CBC, key and IV as hex). updateYaraRules decrypts a rule file
 * with the key it is given (hex AES-128 key; the file is its 16-byte IV, then AES/CBC/PKCS#7 of the
 * rule text, as the server stand-in's v2/get-odd sends it), compiles it with Debian's libyara,
 * keeps it by rule type and reports the version its rules carry (meta version). An Analyzer scans
 * the app file with the kept rules and adds each matching rule's tags (its threat factors) to the
 * indicators; run returns false only when the file can't be scanned. The AES decryption is
 * OpenSSL's libcrypto (libssl-dev, which libyara-dev depends on). */
#include <jni.h>
#include <openssl/evp.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <yara.h>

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

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static YR_RULES *rules[4]; /* by rule type: base, manifest, dex, apk (YaraFile.getValue) */
static int yaraReady;

/* The rule text of iv + AES-128/CBC(text) under the hex key; NULL when it does not decrypt. */
static char *decrypt(const unsigned char *in, int len, const char *hexKey) {
    unsigned char key[16];
    if (strlen(hexKey) != 32 || len <= 16) return NULL;
    for (int i = 0; i < 16; i++) sscanf(hexKey + 2 * i, "%2hhx", &key[i]);
    char *out = malloc(len + 1);
    int n = 0, last = 0;
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    if (!EVP_DecryptInit_ex(ctx, EVP_aes_128_cbc(), NULL, key, in)
            || !EVP_DecryptUpdate(ctx, (unsigned char *) out, &n, in + 16, len - 16)
            || !EVP_DecryptFinal_ex(ctx, (unsigned char *) out + n, &last)) {
        free(out);
        out = NULL;
    } else {
        out[n + last] = 0;
    }
    EVP_CIPHER_CTX_free(ctx);
    return out;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_odd_OnDeviceDetection_updateYaraRules(
        JNIEnv *env, jclass cls, jint ruleType, jbyteArray content, jstring key, jobject version) {
    (void) cls;
    if (ruleType < 0 || ruleType > 3) return JNI_FALSE;
    jsize len = (*env)->GetArrayLength(env, content);
    jbyte *bytes = (*env)->GetByteArrayElements(env, content, NULL);
    const char *hexKey = (*env)->GetStringUTFChars(env, key, NULL);
    char *text = decrypt((const unsigned char *) bytes, len, hexKey);
    (*env)->ReleaseStringUTFChars(env, key, hexKey);
    (*env)->ReleaseByteArrayElements(env, content, bytes, JNI_ABORT);
    YR_COMPILER *compiler = NULL;
    YR_RULES *compiled = NULL;
    pthread_mutex_lock(&lock);
    if (!yaraReady) yaraReady = yr_initialize() == ERROR_SUCCESS;
    if (text && yaraReady && yr_compiler_create(&compiler) == ERROR_SUCCESS) {
        if (yr_compiler_add_string(compiler, text, NULL) == 0) yr_compiler_get_rules(compiler, &compiled);
        yr_compiler_destroy(compiler);
    }
    if (compiled) {
        YR_RULE *rule;
        YR_META *meta;
        const char *found = NULL;
        yr_rules_foreach(compiled, rule) {
            yr_rule_metas_foreach(rule, meta) {
                if (!found && meta->type == META_TYPE_STRING && strcmp(meta->identifier, "version") == 0) found = meta->string;
            }
        }
        if (found) append(env, version, found);
        if (rules[ruleType]) yr_rules_destroy(rules[ruleType]);
        rules[ruleType] = compiled;
    }
    pthread_mutex_unlock(&lock);
    free(text);
    return compiled != NULL;
}

JNIEXPORT jlong JNICALL Java_com_velrino_odd_Analyzer_init(JNIEnv *env, jobject self, jstring apk, jstring yara) {
    (void) self; (void) yara;
    if (apk == NULL) return 0;
    const char *path = (*env)->GetStringUTFChars(env, apk, NULL);
    char *copy = strdup(path);
    (*env)->ReleaseStringUTFChars(env, apk, path);
    return (jlong) (intptr_t) copy;
}

JNIEXPORT void JNICALL Java_com_velrino_odd_Analyzer_destroy(JNIEnv *env, jobject self, jlong handle) {
    (void) env; (void) self;
    free((char *) (intptr_t) handle);
}

typedef struct { JNIEnv *env; jobject indicators; jmethodID add; } found_t;

static int on_match(YR_SCAN_CONTEXT *ctx, int message, void *data, void *user) {
    (void) ctx;
    if (message == CALLBACK_MSG_RULE_MATCHING) {
        found_t *f = user;
        const char *tag;
        yr_rule_tags_foreach(((YR_RULE *) data), tag) {
            jstring s = (*f->env)->NewStringUTF(f->env, tag);
            (*f->env)->CallBooleanMethod(f->env, f->indicators, f->add, s);
            (*f->env)->DeleteLocalRef(f->env, s);
        }
    }
    return CALLBACK_CONTINUE;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_odd_Analyzer_run(JNIEnv *env, jobject self, jlong handle,
                                                            jobject indicators, jobject out) {
    (void) self; (void) out;
    jclass set = (*env)->FindClass(env, "java/util/Set");
    found_t found = {env, indicators, (*env)->GetMethodID(env, set, "add", "(Ljava/lang/Object;)Z")};
    int rc = handle ? ERROR_SUCCESS : ERROR_COULD_NOT_OPEN_FILE;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < 4 && rc == ERROR_SUCCESS; i++) {
        if (rules[i]) rc = yr_rules_scan_file(rules[i], (const char *) (intptr_t) handle, 0, on_match, &found, 0);
    }
    pthread_mutex_unlock(&lock);
    return rc == ERROR_SUCCESS;
}
