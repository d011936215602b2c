/* Stand-in for the app's "yara" JNI library (com.velrino.urlrsdk.engines.YaraEngine): the scans
 * are done by Debian's libyara (package libyara-dev at build time, libyara9 at run time). Rules
 * arrive as source text; results are the JSON YaraEngine.YaraResult.fromJSON reads:
 * {"status":"RULE_MATCH|NO_MATCH|ERROR","rules":["<rule identifier>",...]}. */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <yara.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static YR_RULES *rules;

typedef struct { char *p; size_t n, cap; } buf_t;

static void add(buf_t *b, const char *s) {
    size_t n = strlen(s);
    if (b->n + n + 1 > b->cap) {
        b->cap = (b->n + n + 1) * 2;
        b->p = realloc(b->p, b->cap);
    }
    memcpy(b->p + b->n, s, n + 1);
    b->n += n;
}

static int on_match(YR_SCAN_CONTEXT *ctx, int message, void *data, void *user) {
    (void) ctx;
    if (message == CALLBACK_MSG_RULE_MATCHING) {
        buf_t *b = user;
        add(b, b->n > 1 ? ",\"" : "\"");
        add(b, ((YR_RULE *) data)->identifier);
        add(b, "\"");
    }
    return CALLBACK_CONTINUE;
}

static jstring result(JNIEnv *env, int rc, buf_t *matches) {
    buf_t out = {0};
    add(&out, "{\"status\":\"");
    add(&out, rc != ERROR_SUCCESS ? "ERROR" : matches->n > 1 ? "RULE_MATCH" : "NO_MATCH");
    add(&out, "\",\"rules\":");
    add(&out, matches->p);
    add(&out, "]}");
    jstring s = (*env)->NewStringUTF(env, out.p);
    free(out.p);
    free(matches->p);
    return s;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_urlrsdk_engines_YaraEngine_initYaraLib(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return yr_initialize() == ERROR_SUCCESS;
}

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_engines_YaraEngine_finYaraLib(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    pthread_mutex_lock(&lock);
    if (rules) yr_rules_destroy(rules);
    rules = NULL;
    pthread_mutex_unlock(&lock);
    yr_finalize();
}

JNIEXPORT jboolean JNICALL Java_com_velrino_urlrsdk_engines_YaraEngine_setRulesNative(JNIEnv *env, jclass cls, jstring text) {
    (void) cls;
    if (text == NULL) return JNI_FALSE;
    YR_COMPILER *compiler;
    if (yr_compiler_create(&compiler) != ERROR_SUCCESS) return JNI_FALSE;
    const char *src = (*env)->GetStringUTFChars(env, text, NULL);
    int errors = yr_compiler_add_string(compiler, src, NULL);
    (*env)->ReleaseStringUTFChars(env, text, src);
    YR_RULES *compiled = NULL;
    if (errors == 0 && yr_compiler_get_rules(compiler, &compiled) == ERROR_SUCCESS) {
        pthread_mutex_lock(&lock);
        if (rules) yr_rules_destroy(rules);
        rules = compiled;
        pthread_mutex_unlock(&lock);
    }
    yr_compiler_destroy(compiler);
    return compiled != NULL;
}

JNIEXPORT jstring JNICALL Java_com_velrino_urlrsdk_engines_YaraEngine_scanFileNative(JNIEnv *env, jclass cls, jstring path) {
    (void) cls;
    buf_t matches = {0};
    add(&matches, "[");
    int rc = ERROR_INVALID_ARGUMENT;
    const char *p = path ? (*env)->GetStringUTFChars(env, path, NULL) : NULL;
    pthread_mutex_lock(&lock);
    if (rules && p) rc = yr_rules_scan_file(rules, p, 0, on_match, &matches, 0);
    pthread_mutex_unlock(&lock);
    if (p) (*env)->ReleaseStringUTFChars(env, path, p);
    return result(env, rc, &matches);
}

JNIEXPORT jstring JNICALL Java_com_velrino_urlrsdk_engines_YaraEngine_scanOpenFile(JNIEnv *env, jclass cls, jint fd) {
    (void) cls;
    buf_t matches = {0};
    add(&matches, "[");
    int rc = ERROR_INVALID_ARGUMENT;
    pthread_mutex_lock(&lock);
    if (rules) rc = yr_rules_scan_fd(rules, fd, 0, on_match, &matches, 0);
    pthread_mutex_unlock(&lock);
    return result(env, rc, &matches);
}
