/* Stand-in for urlr-lib, the native URL filtering engine the network protection SDK loads
 * (System.loadLibrary("urlr-lib") in ServiceAidlImpl.loadNatives and NativeLoader). It keeps the
 * state the Java side pushes (policy, reputation servers, block pages) and does what its callers
 * need of it:
 *  - URL and file reputation: asks the reputation server named in the device configuration
 *    (URLFInfo.setReputationServer) over plain HTTP and adds the policy decision ("onp_decision");
 *  - the tunnel: DnsResponder.init hands it the VPN descriptor. Instead of IP packets it reads text
 *    lines, one request each: "GET <url>" (a visit: allowed, or blocked with the block page written
 *    back and ActionResolver.blockEvent called), "DOWNLOAD <url>" / "DOWNLOAD_TE <url>" (a download
 *    handed to ActionResolver.downloadAndScanFile / downloadAndTEFile, its verdict kept as a TE
 *    download record and written back as "ALLOWED <url>" or "BLOCKED <url>");
 *  - block and inspection statistics (UrlrStatistics, UrlrInspections), the root CA for SSL
 *    inspection (self-signed by OpenSSL under the name asked for, kept with its key until reset or
 *    replaced), the captive-portal probe (DnsResponder.isCaptivePortal: generate_204 on the app's
 *    server, app.DefaultsConfig), free local ports, safe DNS and zero-phishing flags.
 * Natives not listed here answer with defaults (defaults.c). */
#include <jni.h>
#include <arpa/inet.h>
#include <netdb.h>
#include <netinet/in.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>
#include <openssl/pem.h>
#include <openssl/rand.h>
#include <openssl/x509v3.h>

static JavaVM *g_vm;
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) reserved;
    g_vm = vm;
    return JNI_VERSION_1_6;
}

/* ---------- small helpers ---------- */

static long long now_ms(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return (long long) tv.tv_sec * 1000 + tv.tv_usec / 1000;
}

static char *dup_jstring(JNIEnv *env, jstring s) {
    if (s == NULL) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static void set_str(char **slot, char *value) {
    free(*slot);
    *slot = value;
}

typedef struct { char *p; size_t n, cap; } buf_t;

static void buf_add(buf_t *b, const char *s, size_t n) {
    if (b->n + n + 1 > b->cap) {
        b->cap = (b->n + n + 1) * 2;
        b->p = realloc(b->p, b->cap);
    }
    memcpy(b->p + b->n, s, n);
    b->n += n;
    b->p[b->n] = 0;
}

static void buf_str(buf_t *b, const char *s) { buf_add(b, s, strlen(s)); }

static void buf_fmt(buf_t *b, const char *fmt, long long v) {
    char tmp[64];
    snprintf(tmp, sizeof tmp, fmt, v);
    buf_str(b, tmp);
}

static void buf_json_str(buf_t *b, const char *s) {
    buf_str(b, "\"");
    for (; s && *s; s++) {
        char c = *s;
        if (c == '"' || c == '\\') { buf_add(b, "\\", 1); buf_add(b, &c, 1); }
        else if ((unsigned char) c < 0x20) buf_fmt(b, "\\u%04x", c);
        else buf_add(b, &c, 1);
    }
    buf_str(b, "\"");
}

static void buf_b64(buf_t *b, const char *s) {
    static const char t[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    size_t n = s ? strlen(s) : 0;
    buf_str(b, "\"");
    for (size_t i = 0; i < n; i += 3) {
        unsigned v = (unsigned char) s[i] << 16;
        if (i + 1 < n) v |= (unsigned char) s[i + 1] << 8;
        if (i + 2 < n) v |= (unsigned char) s[i + 2];
        char o[4] = {t[(v >> 18) & 63], t[(v >> 12) & 63], i + 1 < n ? t[(v >> 6) & 63] : '=', i + 2 < n ? t[v & 63] : '='};
        buf_add(b, o, 4);
    }
    buf_str(b, "\"");
}

static jstring new_jstring(JNIEnv *env, const char *s) {
    return s ? (*env)->NewStringUTF(env, s) : NULL;
}

/* The host part of a URL ("http://a.example:80/x" -> "a.example"), malloc'd. */
static char *url_host(const char *url) {
    const char *p = strstr(url, "://");
    p = p ? p + 3 : url;
    size_t n = strcspn(p, ":/?#");
    char *h = malloc(n + 1);
    memcpy(h, p, n);
    h[n] = 0;
    return h;
}

/* ---------- plain HTTP/1.0 client (the stand-in servers run on 127.0.0.1) ---------- */

/* POSTs body to url, or GETs url when body is NULL; *status is the answer's status, 0 for none. */
static char *http_post(const char *url, const char *content_type, const char *auth, const char *body, int *status) {
    *status = 0;
    if (url == NULL || strncmp(url, "http://", 7) != 0) return NULL;
    const char *hp = url + 7;
    size_t hn = strcspn(hp, ":/");
    char host[256];
    if (hn >= sizeof host) return NULL;
    memcpy(host, hp, hn);
    host[hn] = 0;
    int port = 80;
    const char *rest = hp + hn;
    if (*rest == ':') port = atoi(rest + 1);
    const char *path = strchr(rest, '/');
    if (path == NULL) path = "/";

    struct addrinfo hints = {0}, *ai = NULL;
    hints.ai_family = AF_INET;
    hints.ai_socktype = SOCK_STREAM;
    char ps[16];
    snprintf(ps, sizeof ps, "%d", port);
    if (getaddrinfo(host, ps, &hints, &ai) != 0 || ai == NULL) return NULL;
    int fd = socket(ai->ai_family, SOCK_STREAM, 0);
    struct timeval tv = {15, 0};
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
    if (fd < 0 || connect(fd, ai->ai_addr, ai->ai_addrlen) != 0) {
        if (fd >= 0) close(fd);
        freeaddrinfo(ai);
        return NULL;
    }
    freeaddrinfo(ai);
    buf_t req = {0};
    buf_str(&req, body ? "POST " : "GET ");
    buf_str(&req, path);
    buf_str(&req, " HTTP/1.0\r\nHost: ");
    buf_str(&req, host);
    if (body) { buf_str(&req, "\r\nContent-Type: "); buf_str(&req, content_type); }
    if (auth) { buf_str(&req, "\r\nAuthorization: "); buf_str(&req, auth); }
    buf_fmt(&req, "\r\nContent-Length: %lld\r\nConnection: close\r\n\r\n", (long long) (body ? strlen(body) : 0));
    if (body) buf_str(&req, body);
    size_t off = 0;
    while (off < req.n) {
        ssize_t w = write(fd, req.p + off, req.n - off);
        if (w <= 0) break;
        off += (size_t) w;
    }
    free(req.p);
    buf_t resp = {0};
    char tmp[4096];
    ssize_t r;
    while ((r = read(fd, tmp, sizeof tmp)) > 0) buf_add(&resp, tmp, (size_t) r);
    close(fd);
    if (resp.p == NULL) return NULL;
    char *sp = strchr(resp.p, ' ');
    if (sp) *status = atoi(sp + 1);
    char *hdr_end = strstr(resp.p, "\r\n\r\n");
    char *result = (*status == 200 && hdr_end) ? strdup(hdr_end + 4) : NULL;
    free(resp.p);
    return result;
}

/* ---------- state pushed from Java ---------- */

static char *rep_client_key, *rep_url_addr, *rep_file_addr;
static int blocked_categories[256], n_blocked_categories;
static char *blocked_hosts[256];
static int n_blocked_hosts;
static int filtering_enabled = 1;
static int socks5_mode, safe_dns_on, zp_running;
static char *safe_dns_policy, *root_ca_pem, *root_ca_key;
static char *block_page;
static long long quiet_period_ms;

/* Finds the numbers of "id" keys inside the "categories" array of a reputation answer. */
static int json_categories(const char *json, int *out, int max) {
    int n = 0;
    const char *p = json ? strstr(json, "\"categories\"") : NULL;
    if (p == NULL) return 0;
    const char *end = strchr(p, ']');
    while ((p = strstr(p, "\"id\"")) != NULL && (end == NULL || p < end) && n < max) {
        p = strchr(p, ':');
        if (p == NULL) break;
        out[n++] = atoi(p + 1);
    }
    return n;
}

static int json_int(const char *json, const char *key, int def) {
    char k[64];
    snprintf(k, sizeof k, "\"%s\"", key);
    const char *p = json ? strstr(json, k) : NULL;
    if (p == NULL) return def;
    p = strchr(p + strlen(k), ':');
    return p ? atoi(p + 1) : def;
}

/* Reason codes of UrlrStatistics.Reason. */
enum { REASON_UNKNOWN = -1, REASON_DOMAIN_BLACKLISTED = 1, REASON_DISABLED_CATEGORY = 5 };

/* Policy decision for a URL and its reputation answer; caller holds g_lock. */
static int decide(const char *host, const char *reputation) {
    if (!filtering_enabled) return REASON_UNKNOWN;
    for (int i = 0; i < n_blocked_hosts; i++)
        if (strcmp(blocked_hosts[i], host) == 0) return REASON_DOMAIN_BLACKLISTED;
    int cats[64];
    int n = json_categories(reputation, cats, 64);
    for (int i = 0; i < n; i++)
        for (int j = 0; j < n_blocked_categories; j++)
            if (cats[i] == blocked_categories[j]) return REASON_DISABLED_CATEGORY;
    return REASON_UNKNOWN;
}

static const char *reason_text(int reason) {
    switch (reason) {
        case REASON_DOMAIN_BLACKLISTED: return "Domain blocklisted";
        case REASON_DISABLED_CATEGORY: return "Disabled category";
        default: return "Unknown";
    }
}

static char *url_reputation(const char *url) {
    char *addr, *key;
    pthread_mutex_lock(&g_lock);
    addr = rep_url_addr ? strdup(rep_url_addr) : NULL;
    key = rep_client_key ? strdup(rep_client_key) : NULL;
    pthread_mutex_unlock(&g_lock);
    int status;
    char *body = http_post(addr, "text/plain; charset=utf-8", key, url, &status);
    free(addr);
    free(key);
    return body;
}

/* The answer with the policy decision added: {"...", "onp_decision":"Disabled category"}. */
static char *with_decision(const char *url, const char *reputation) {
    char *host = url_host(url);
    pthread_mutex_lock(&g_lock);
    int reason = decide(host, reputation);
    pthread_mutex_unlock(&g_lock);
    free(host);
    const char *close = strrchr(reputation, '}');
    if (close == NULL) return strdup(reputation);
    buf_t b = {0};
    buf_add(&b, reputation, (size_t) (close - reputation));
    int empty = 1;
    for (const char *q = strchr(reputation, '{'); q && ++q < close;)
        if (*q != ' ' && *q != '\n' && *q != '\r' && *q != '\t') { empty = 0; break; }
    buf_str(&b, empty ? "\"onp_decision\":" : ",\"onp_decision\":");
    buf_json_str(&b, reason_text(reason));
    buf_str(&b, "}");
    return b.p;
}

/* ---------- statistics ---------- */

typedef struct { long long id, time; int reason, risk, classification; char *resource; int cats[16], ncats; } block_t;
static block_t blocks[1024];
static int n_blocks;
static long long next_block_id = 1;
static long long inspections[4096];
static int n_inspections;

static void block_json(buf_t *b, const block_t *k) {
    buf_fmt(b, "{\"ID\":%lld", k->id);
    buf_str(b, ",\"resource\":");
    buf_b64(b, k->resource);
    buf_str(b, ",\"location\":");
    buf_b64(b, k->resource);
    buf_fmt(b, ",\"reason\":%lld", k->reason);
    buf_fmt(b, ",\"creationTime\":%lld", k->time);
    buf_fmt(b, ",\"risk\":%lld", k->risk);
    buf_fmt(b, ",\"classification\":%lld", k->classification);
    buf_str(b, ",\"decider\":0,\"categories\":[");
    for (int i = 0; i < k->ncats; i++) buf_fmt(b, i ? ",%lld" : "%lld", k->cats[i]);
    buf_str(b, "]}");
}

/* ---------- TE / download records ---------- */

typedef struct { char *url, *file, *report; int status, verdict; long long time; } download_t;
static download_t downloads[256];
static int n_downloads;

/* DownloadInfo.DownloadStatus / Verdict ordinals. */
enum { DWN_ADDED, DWN_FAILED, DWN_IN_PROGRESS, DWN_READY };
enum { V_NOT_READY, V_ALLOWED, V_TOO_BIG, V_WHITELISTED, V_BLOCKED };

static download_t *download_for(const char *url, int create) {
    for (int i = 0; i < n_downloads; i++)
        if (strcmp(downloads[i].url, url) == 0) return &downloads[i];
    if (!create || n_downloads == 256) return NULL;
    download_t *d = &downloads[n_downloads++];
    memset(d, 0, sizeof *d);
    d->url = strdup(url);
    d->time = now_ms();
    return d;
}

static void download_json(buf_t *b, const download_t *d) {
    buf_str(b, "{\"url\":");
    buf_b64(b, d->url);
    char *name = strrchr(d->url, '/');
    buf_str(b, ",\"file_name\":");
    buf_b64(b, name ? name + 1 : d->url);
    buf_str(b, ",\"local_file_path\":");
    buf_b64(b, d->file);
    buf_str(b, ",\"te_report_id\":");
    buf_b64(b, d->report);
    buf_fmt(b, ",\"creation_time\":%lld", d->time);
    buf_fmt(b, ",\"dwn_status\":%lld", d->status);
    buf_fmt(b, ",\"verdict\":%lld}", d->verdict);
}

/* ---------- the tunnel ---------- */

static jobject g_resolver;
static int g_tunnel_fd = -1;
static pthread_t g_reader;
static int g_reader_running;

static void tunnel_write(const char *s, size_t n) {
    pthread_mutex_lock(&g_lock);
    int fd = g_tunnel_fd;
    pthread_mutex_unlock(&g_lock);
    while (fd >= 0 && n > 0) {
        ssize_t w = write(fd, s, n);
        if (w <= 0) break;
        s += w;
        n -= (size_t) w;
    }
}

static void call_resolver_str(JNIEnv *env, const char *method, const char *arg) {
    jclass c = (*env)->GetObjectClass(env, g_resolver);
    jmethodID m = (*env)->GetMethodID(env, c, method, "(Ljava/lang/String;)V");
    if (m) (*env)->CallVoidMethod(env, g_resolver, m, new_jstring(env, arg));
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

static void handle_visit(JNIEnv *env, const char *url) {
    char *reputation = url_reputation(url);
    char *host = url_host(url);
    long long id = 0;
    int notify = 0;
    pthread_mutex_lock(&g_lock);
    if (n_inspections < 4096) inspections[n_inspections++] = now_ms();
    int reason = decide(host, reputation);
    if (reason != REASON_UNKNOWN && n_blocks < 1024) {
        long long t = now_ms();
        block_t *k = &blocks[n_blocks];
        memset(k, 0, sizeof *k);
        k->id = id = next_block_id++;
        k->time = t;
        k->reason = reason;
        k->resource = strdup(url);
        k->risk = json_int(reputation, "risk", -1);
        k->ncats = json_categories(reputation, k->cats, 16);
        /* a repeat block of the same host inside the quiet period is recorded but not announced */
        notify = 1;
        for (int i = n_blocks - 1; i >= 0; i--) {
            char *h = url_host(blocks[i].resource);
            int same = strcmp(h, host) == 0 && t - blocks[i].time < quiet_period_ms;
            free(h);
            if (same) { notify = 0; break; }
        }
        n_blocks++;
    }
    char *page = reason != REASON_UNKNOWN && block_page ? strdup(block_page) : NULL;
    pthread_mutex_unlock(&g_lock);

    if (reason != REASON_UNKNOWN) {
        if (notify) {
            jclass c = (*env)->GetObjectClass(env, g_resolver);
            jmethodID m = (*env)->GetMethodID(env, c, "blockEvent", "(Ljava/lang/String;J)V");
            if (m) (*env)->CallVoidMethod(env, g_resolver, m, new_jstring(env, host), (jlong) id);
            if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        }
        /* one answer per line: the page's own line breaks become spaces */
        char *p = page ? page : strdup("BLOCKED");
        for (char *q = p; *q; q++) if (*q == '\n' || *q == '\r') *q = ' ';
        tunnel_write(p, strlen(p));
        tunnel_write("\n", 1);
        if (!page) free(p);
    } else {
        tunnel_write("ALLOWED ", 8);
        tunnel_write(url, strlen(url));
        tunnel_write("\n", 1);
    }
    free(page);
    free(host);
    free(reputation);
}

static void handle_download(JNIEnv *env, const char *url, int te) {
    pthread_mutex_lock(&g_lock);
    download_t *d = download_for(url, 1);
    if (d) { d->status = DWN_ADDED; d->verdict = V_NOT_READY; }
    pthread_mutex_unlock(&g_lock);
    const char *name = strrchr(url, '/');
    name = name && name[1] ? name + 1 : "download";
    jclass c = (*env)->GetObjectClass(env, g_resolver);
    jmethodID m = (*env)->GetMethodID(env, c, te ? "downloadAndTEFile" : "downloadAndScanFile",
                                      "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;[Ljava/lang/String;[Ljava/lang/String;IZ)V");
    if (m) (*env)->CallVoidMethod(env, g_resolver, m, new_jstring(env, name), NULL, new_jstring(env, url), NULL, NULL, NULL, 0, JNI_TRUE);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

static void *reader_main(void *arg) {
    (void) arg;
    JNIEnv *env;
    (*g_vm)->AttachCurrentThread(g_vm, (void **) &env, NULL);
    buf_t line = {0};
    char c;
    for (;;) {
        pthread_mutex_lock(&g_lock);
        int fd = g_tunnel_fd;
        pthread_mutex_unlock(&g_lock);
        if (fd < 0 || read(fd, &c, 1) != 1) break;
        if (c != '\n') { buf_add(&line, &c, 1); continue; }
        if (line.p == NULL) continue;
        if (line.n && line.p[line.n - 1] == '\r') line.p[--line.n] = 0;
        if (strncmp(line.p, "GET ", 4) == 0) handle_visit(env, line.p + 4);
        else if (strncmp(line.p, "DOWNLOAD_TE ", 12) == 0) handle_download(env, line.p + 12, 1);
        else if (strncmp(line.p, "DOWNLOAD ", 9) == 0) handle_download(env, line.p + 9, 0);
        line.n = 0;
        line.p[0] = 0;
    }
    free(line.p);
    (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

static void tunnel_stop(JNIEnv *env) {
    pthread_mutex_lock(&g_lock);
    int fd = g_tunnel_fd;
    g_tunnel_fd = -1;
    int running = g_reader_running;
    g_reader_running = 0;
    pthread_mutex_unlock(&g_lock);
    if (fd >= 0) {
        shutdown(fd, SHUT_RDWR);
        close(fd);
    }
    if (running) pthread_join(g_reader, NULL);
    if (g_resolver) {
        (*env)->DeleteGlobalRef(env, g_resolver);
        g_resolver = NULL;
    }
}

/* ---------- com.velrino.urlrsdk.manager.URLFInfo ---------- */

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_setReputationServer(JNIEnv *env, jclass cls,
        jstring clientKey, jstring tokenAddr, jstring urlAddr, jstring fileAddr, jstring ipAddr) {
    (void) cls; (void) tokenAddr; (void) ipAddr;
    pthread_mutex_lock(&g_lock);
    set_str(&rep_client_key, dup_jstring(env, clientKey));
    set_str(&rep_url_addr, dup_jstring(env, urlAddr));
    set_str(&rep_file_addr, dup_jstring(env, fileAddr));
    pthread_mutex_unlock(&g_lock);
}

JNIEXPORT jstring JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_getReputationInfo(JNIEnv *env, jclass cls, jstring url) {
    (void) cls;
    char *u = dup_jstring(env, url);
    if (u == NULL) return NULL;
    char *rep = url_reputation(u);
    char *res = rep ? with_decision(u, rep) : NULL;
    jstring out = new_jstring(env, res);
    free(res);
    free(rep);
    free(u);
    return out;
}

JNIEXPORT jstring JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_getFileReputationInfo(JNIEnv *env, jclass cls,
        jstring name, jstring mime, jstring url, jboolean isMl, jint tries, jstring sha256) {
    (void) cls; (void) url; (void) isMl; (void) tries;
    char *n = dup_jstring(env, name), *m = dup_jstring(env, mime), *h = dup_jstring(env, sha256);
    buf_t body = {0};
    buf_str(&body, "{\"resource\":");
    buf_json_str(&body, n);
    buf_str(&body, ",\"sha256\":");
    buf_json_str(&body, h);
    buf_str(&body, ",\"mime\":");
    buf_json_str(&body, m);
    buf_str(&body, "}");
    char *addr, *key;
    pthread_mutex_lock(&g_lock);
    addr = rep_file_addr ? strdup(rep_file_addr) : NULL;
    key = rep_client_key ? strdup(rep_client_key) : NULL;
    pthread_mutex_unlock(&g_lock);
    int status;
    char *res = http_post(addr, "application/json", key, body.p, &status);
    jstring out = new_jstring(env, res);
    free(res); free(addr); free(key); free(body.p); free(n); free(m); free(h);
    return out;
}

JNIEXPORT jstring JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_getFileSHA256(JNIEnv *env, jclass cls, jstring path) {
    (void) cls;
    jclass hasher = (*env)->FindClass(env, "com/velrino/urlrsdk/utils/FileHasher");
    if (hasher == NULL) { (*env)->ExceptionClear(env); return NULL; }
    jmethodID m = (*env)->GetStaticMethodID(env, hasher, "computeFileSha256", "(Ljava/lang/String;)Ljava/lang/String;");
    return m ? (jstring) (*env)->CallStaticObjectMethod(env, hasher, m, path) : NULL;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_testWGConnection(JNIEnv *env, jclass cls, jint handle, jint timeout) {
    (void) env; (void) cls; (void) timeout;
    return handle >= 0;
}

static void download_update(JNIEnv *env, jstring url, int status, int verdict, jstring file, const char *report) {
    char *u = dup_jstring(env, url);
    if (u == NULL) return;
    pthread_mutex_lock(&g_lock);
    download_t *d = download_for(u, 1);
    if (d) {
        d->status = status;
        if (verdict >= 0) d->verdict = verdict;
        if (file) set_str(&d->file, dup_jstring(env, file));
        if (report) set_str(&d->report, strdup(report));
    }
    pthread_mutex_unlock(&g_lock);
    free(u);
}

/* The verdict written back into the tunnel for a finished download. */
static void download_done(JNIEnv *env, jstring url, int blocked, int failed) {
    char *u = dup_jstring(env, url);
    if (u == NULL) return;
    buf_t b = {0};
    buf_str(&b, failed ? "FAILED " : blocked ? "BLOCKED " : "ALLOWED ");
    buf_str(&b, u);
    buf_str(&b, "\n");
    tunnel_write(b.p, b.n);
    if (g_resolver && !failed) call_resolver_str(env, "downloadTEFileReady", u);
    free(b.p);
    free(u);
}

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_fileDownloadStart(JNIEnv *env, jclass cls, jstring url) {
    (void) cls;
    download_update(env, url, DWN_IN_PROGRESS, -1, NULL, NULL);
    if (g_resolver) {
        char *u = dup_jstring(env, url);
        call_resolver_str(env, "downloadTEStart", u);
        free(u);
    }
}

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_fileDownloadEnd(JNIEnv *env, jclass cls, jstring mode, jstring url, jstring file) {
    (void) cls; (void) mode;
    download_update(env, url, DWN_IN_PROGRESS, -1, file, NULL);
}

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_fileTEUpload(JNIEnv *env, jclass cls, jstring url) {
    (void) cls;
    download_update(env, url, DWN_IN_PROGRESS, -1, NULL, NULL);
}

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_fileTEWait(JNIEnv *env, jclass cls, jstring url) {
    (void) cls;
    download_update(env, url, DWN_IN_PROGRESS, -1, NULL, NULL);
}

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_fileDownloadFail(JNIEnv *env, jclass cls, jstring mode, jstring url) {
    (void) cls; (void) mode;
    download_update(env, url, DWN_FAILED, -1, NULL, NULL);
    download_done(env, url, 0, 1);
}

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_fileScanFail(JNIEnv *env, jclass cls, jstring mode, jstring url) {
    (void) cls; (void) mode;
    download_update(env, url, DWN_FAILED, -1, NULL, NULL);
    download_done(env, url, 0, 1);
}

/* result is the scan answer: {"blacklisted":true}, {"whitelisted":true}, a TE result
 * ({"te_verdict":"te_block|benign|unknown|too_big_4_te",...}) or {"reputation":{..,"risk":N},"yara":{"status":..}}. */
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_fileDownloadScanResult(JNIEnv *env, jclass cls,
        jstring mode, jstring url, jstring file, jstring result) {
    (void) cls; (void) mode;
    char *r = dup_jstring(env, result);
    int verdict = V_ALLOWED;
    if (r == NULL) verdict = V_NOT_READY;
    else if (strstr(r, "\"blacklisted\":true")) verdict = V_BLOCKED;
    else if (strstr(r, "\"whitelisted\":true")) verdict = V_WHITELISTED;
    else if (strstr(r, "\"te_block\"")) verdict = V_BLOCKED;
    else if (strstr(r, "\"too_big_4_te\"")) verdict = V_TOO_BIG;
    else if (strstr(r, "RULE_MATCH") || json_int(r, "risk", 0) >= 80) verdict = V_BLOCKED;
    char report[128] = "";
    const char *p = r ? strstr(r, "\"te_report_id\"") : NULL;
    if (p && (p = strchr(p + 14, '"')) != NULL) {
        size_t n = strcspn(p + 1, "\"");
        if (n < sizeof report) { memcpy(report, p + 1, n); report[n] = 0; }
    }
    download_update(env, url, DWN_READY, verdict, file, report[0] ? report : NULL);
    download_done(env, url, verdict == V_BLOCKED, 0);
    free(r);
}

JNIEXPORT jstring JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_getTEDownload(JNIEnv *env, jclass cls, jstring id) {
    (void) cls;
    char *u = dup_jstring(env, id);
    if (u == NULL) return NULL;
    buf_t b = {0};
    pthread_mutex_lock(&g_lock);
    download_t *d = download_for(u, 0);
    if (d) download_json(&b, d);
    pthread_mutex_unlock(&g_lock);
    jstring out = new_jstring(env, b.p);
    free(b.p);
    free(u);
    return out;
}

JNIEXPORT jint JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_exportAllTEDownloads(JNIEnv *env, jclass cls, jstring path) {
    (void) cls;
    char *p = dup_jstring(env, path);
    buf_t b = {0};
    pthread_mutex_lock(&g_lock);
    int n = n_downloads;
    buf_str(&b, "[");
    for (int i = 0; i < n_downloads; i++) {
        if (i) buf_str(&b, ",");
        download_json(&b, &downloads[i]);
    }
    buf_str(&b, "]");
    pthread_mutex_unlock(&g_lock);
    FILE *f = p ? fopen(p, "w") : NULL;
    if (f) { fputs(b.p, f); fclose(f); } else n = 0;
    free(b.p);
    free(p);
    return n;
}

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_deleteTEDownload(JNIEnv *env, jclass cls, jstring id) {
    (void) cls;
    char *u = dup_jstring(env, id);
    if (u == NULL) return;
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < n_downloads; i++)
        if (strcmp(downloads[i].url, u) == 0) {
            free(downloads[i].url); free(downloads[i].file); free(downloads[i].report);
            downloads[i] = downloads[--n_downloads];
            break;
        }
    pthread_mutex_unlock(&g_lock);
    free(u);
}

/* ---------- statistics ---------- */

JNIEXPORT jlong JNICALL Java_com_velrino_urlrsdk_model_UrlrStatistics_getUrlrBlocksCount(JNIEnv *env, jclass cls, jlong start) {
    (void) env; (void) cls;
    long n = 0;
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < n_blocks; i++) if (blocks[i].time >= start) n++;
    pthread_mutex_unlock(&g_lock);
    return n;
}

JNIEXPORT jstring JNICALL Java_com_velrino_urlrsdk_model_UrlrStatistics_getUrlrBlocks(JNIEnv *env, jclass cls, jlong start) {
    (void) cls;
    buf_t b = {0};
    buf_str(&b, "[");
    int first = 1;
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < n_blocks; i++) {
        if (blocks[i].time < start) continue;
        if (!first) buf_str(&b, ",");
        first = 0;
        block_json(&b, &blocks[i]);
    }
    pthread_mutex_unlock(&g_lock);
    buf_str(&b, "]");
    jstring out = new_jstring(env, b.p);
    free(b.p);
    return out;
}

JNIEXPORT jstring JNICALL Java_com_velrino_urlrsdk_model_UrlrStatistics_getUrlrBlockByID(JNIEnv *env, jclass cls, jlong id) {
    (void) cls;
    buf_t b = {0};
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < n_blocks; i++) if (blocks[i].id == id) block_json(&b, &blocks[i]);
    pthread_mutex_unlock(&g_lock);
    jstring out = new_jstring(env, b.p);
    free(b.p);
    return out;
}

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_UrlrStatistics_setQuietPeriod(JNIEnv *env, jclass cls, jlong period) {
    (void) env; (void) cls;
    quiet_period_ms = period;
}

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_UrlrStatistics_cleanUrlrBlocks(JNIEnv *env, jclass cls, jlong end) {
    (void) env; (void) cls;
    pthread_mutex_lock(&g_lock);
    int k = 0;
    for (int i = 0; i < n_blocks; i++) {
        if (blocks[i].time < end) free(blocks[i].resource);
        else blocks[k++] = blocks[i];
    }
    n_blocks = k;
    pthread_mutex_unlock(&g_lock);
}

JNIEXPORT jlong JNICALL Java_com_velrino_urlrsdk_model_UrlrInspections_getUrlrInspectionsCount(JNIEnv *env, jclass cls, jlong start) {
    (void) env; (void) cls;
    long n = 0;
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < n_inspections; i++) if (inspections[i] >= start) n++;
    pthread_mutex_unlock(&g_lock);
    return n;
}

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_UrlrInspections_cleanUrlrInspections(JNIEnv *env, jclass cls, jlong end) {
    (void) env; (void) cls;
    pthread_mutex_lock(&g_lock);
    int k = 0;
    for (int i = 0; i < n_inspections; i++) if (inspections[i] >= end) inspections[k++] = inspections[i];
    n_inspections = k;
    pthread_mutex_unlock(&g_lock);
}

/* ---------- com.velrino.urlrsdk.model.Policy ---------- */

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_Policy_setPolicy(JNIEnv *env, jclass cls,
        jobjectArray allowedHosts, jobjectArray blockedHosts, jobjectArray blockedDomains, jintArray categories,
        jlong lastUpdate, jboolean enabled, jintArray httpsPorts, jintArray sslBypass, jstring gateway, jboolean autoConnect) {
    (void) cls; (void) allowedHosts; (void) lastUpdate; (void) httpsPorts; (void) sslBypass; (void) gateway; (void) autoConnect;
    pthread_mutex_lock(&g_lock);
    filtering_enabled = enabled;
    n_blocked_categories = 0;
    jsize n = categories ? (*env)->GetArrayLength(env, categories) : 0;
    jint *c = n ? (*env)->GetIntArrayElements(env, categories, NULL) : NULL;
    for (jsize i = 0; i < n && i < 256; i++) blocked_categories[n_blocked_categories++] = c[i];
    if (c) (*env)->ReleaseIntArrayElements(env, categories, c, JNI_ABORT);
    for (int i = 0; i < n_blocked_hosts; i++) free(blocked_hosts[i]);
    n_blocked_hosts = 0;
    jobjectArray lists[2] = {blockedHosts, blockedDomains};
    for (int l = 0; l < 2; l++) {
        jsize m = lists[l] ? (*env)->GetArrayLength(env, lists[l]) : 0;
        for (jsize i = 0; i < m && n_blocked_hosts < 256; i++)
            blocked_hosts[n_blocked_hosts++] = dup_jstring(env, (jstring) (*env)->GetObjectArrayElement(env, lists[l], i));
    }
    pthread_mutex_unlock(&g_lock);
}

JNIEXPORT jboolean JNICALL Java_com_velrino_urlrsdk_model_Policy_setRootCA(JNIEnv *env, jclass cls, jstring pem, jstring key) {
    (void) cls;
    pthread_mutex_lock(&g_lock);
    set_str(&root_ca_pem, dup_jstring(env, pem));
    set_str(&root_ca_key, dup_jstring(env, key));
    pthread_mutex_unlock(&g_lock);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_urlrsdk_model_Policy_getSocks5Mode(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return socks5_mode;
}

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_Policy_setSocks5Mode(JNIEnv *env, jclass cls, jboolean on) {
    (void) env; (void) cls;
    socks5_mode = on;
}

/* ---------- com.velrino.vpnsdk.dns.DnsResponder ---------- */

JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_init(JNIEnv *env, jobject self,
        jint inFd, jint outFd, jobject resolver, jboolean safeDnsOnly, jboolean filterMode) {
    (void) self; (void) outFd; (void) safeDnsOnly; (void) filterMode;
    tunnel_stop(env);
    if (inFd < 0 || resolver == NULL) return JNI_FALSE;
    g_resolver = (*env)->NewGlobalRef(env, resolver);
    pthread_mutex_lock(&g_lock);
    g_tunnel_fd = inFd;
    g_reader_running = pthread_create(&g_reader, NULL, reader_main, NULL) == 0;
    int ok = g_reader_running;
    pthread_mutex_unlock(&g_lock);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_stop(JNIEnv *env, jobject self) {
    (void) self;
    tunnel_stop(env);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_isConnected(JNIEnv *env, jobject self) {
    (void) env; (void) self;
    pthread_mutex_lock(&g_lock);
    int on = g_tunnel_fd >= 0;
    pthread_mutex_unlock(&g_lock);
    return on;
}

JNIEXPORT jint JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_getMTU(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return 1500;
}

JNIEXPORT jstring JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_getFakePoolSubnetV4(JNIEnv *env, jclass cls) {
    (void) cls;
    return new_jstring(env, "198.18.0.0");
}

JNIEXPORT jstring JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_getFakePoolSubnetV6(JNIEnv *env, jclass cls) {
    (void) cls;
    return new_jstring(env, "fd00:1:fd00:1:fd00:1:fd00:0");
}

JNIEXPORT jint JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_getFakePoolPrefixLen(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return 8;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_isIPv4Available(JNIEnv *env, jclass cls, jlong network) {
    (void) env; (void) cls; (void) network;
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_getDefaultCN(JNIEnv *env, jclass cls) {
    (void) cls;
    return new_jstring(env, "Stand-in Root CA");
}

/* The PEM text a memory BIO holds, malloc'd; frees the BIO. */
static char *bio_text(BIO *bio) {
    char *p;
    long n = BIO_get_mem_data(bio, &p);
    char *s = malloc(n + 1);
    memcpy(s, p, n);
    s[n] = 0;
    BIO_free(bio);
    return s;
}

/* Whether the kept root CA is named cn; caller holds g_lock. */
static int root_ca_named(const char *cn) {
    BIO *in = root_ca_pem ? BIO_new_mem_buf(root_ca_pem, -1) : NULL;
    X509 *x = in ? PEM_read_bio_X509(in, NULL, NULL, NULL) : NULL;
    char name[256] = "";
    if (x) X509_NAME_get_text_by_NID(X509_get_subject_name(x), NID_commonName, name, sizeof name);
    X509_free(x);
    BIO_free(in);
    return cn && x && strcmp(name, cn) == 0;
}

/* Makes a self-signed CA named cn (RSA 2048, valid ten years) and keeps it and its key as PEM;
   nothing is kept when cn is no valid name. Caller holds g_lock. */
static void make_root_ca(const char *cn) {
    EVP_PKEY *key = EVP_RSA_gen(2048);
    X509 *x = X509_new();
    uint64_t serial;
    RAND_bytes((unsigned char *) &serial, sizeof serial);
    X509_set_version(x, 2);
    ASN1_INTEGER_set_uint64(X509_get_serialNumber(x), serial >> 1);
    X509_gmtime_adj(X509_getm_notBefore(x), 0);
    X509_gmtime_adj(X509_getm_notAfter(x), 10L * 365 * 24 * 3600);
    X509_NAME *name = X509_get_subject_name(x);
    int ok = key && cn && X509_NAME_add_entry_by_txt(name, "CN", MBSTRING_UTF8, (const unsigned char *) cn, -1, -1, 0);
    X509_set_issuer_name(x, name);
    X509_set_pubkey(x, key);
    X509V3_CTX ctx;
    X509V3_set_ctx(&ctx, x, x, NULL, NULL, 0);
    X509_EXTENSION *bc = X509V3_EXT_nconf_nid(NULL, &ctx, NID_basic_constraints, "critical,CA:TRUE");
    X509_EXTENSION *ku = X509V3_EXT_nconf_nid(NULL, &ctx, NID_key_usage, "critical,keyCertSign,cRLSign");
    ok = ok && X509_add_ext(x, bc, -1) && X509_add_ext(x, ku, -1) && X509_sign(x, key, EVP_sha256()) > 0;
    X509_EXTENSION_free(bc);
    X509_EXTENSION_free(ku);
    if (ok) {
        BIO *c = BIO_new(BIO_s_mem()), *k = BIO_new(BIO_s_mem());
        PEM_write_bio_X509(c, x);
        PEM_write_bio_PrivateKey(k, key, NULL, NULL, 0, NULL, NULL);
        set_str(&root_ca_pem, bio_text(c));
        set_str(&root_ca_key, bio_text(k));
    }
    X509_free(x);
    EVP_PKEY_free(key);
}

/* The kept root CA when it has the name asked for, else a new one under that name. */
JNIEXPORT jstring JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_getRootCA(JNIEnv *env, jclass cls, jstring cn) {
    (void) cls;
    char *c = dup_jstring(env, cn);
    pthread_mutex_lock(&g_lock);
    if (!root_ca_named(c)) make_root_ca(c);
    jstring out = new_jstring(env, root_ca_named(c) ? root_ca_pem : NULL);
    pthread_mutex_unlock(&g_lock);
    free(c);
    return out;
}

JNIEXPORT jstring JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_resetRootCA(JNIEnv *env, jclass cls, jstring cn) {
    (void) cls;
    char *c = dup_jstring(env, cn);
    pthread_mutex_lock(&g_lock);
    set_str(&root_ca_pem, NULL);
    set_str(&root_ca_key, NULL);
    make_root_ca(c);
    jstring out = new_jstring(env, root_ca_pem);
    pthread_mutex_unlock(&g_lock);
    free(c);
    return out;
}

JNIEXPORT jstring JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_getPrivateKey(JNIEnv *env, jclass cls) {
    (void) cls;
    pthread_mutex_lock(&g_lock);
    jstring out = new_jstring(env, root_ca_key);
    pthread_mutex_unlock(&g_lock);
    return out;
}

/* The connectivity probe: generate_204 on the app's server (app.DefaultsConfig.serverUrl()). A 204
   answer: no captive portal (0); any other answer: a portal suspected (1); no answer: -1. */
JNIEXPORT jint JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_isCaptivePortal(JNIEnv *env, jclass cls) {
    (void) cls;
    jclass conf = (*env)->FindClass(env, "app/DefaultsConfig");
    if (conf == NULL) { (*env)->ExceptionClear(env); return -1; }
    jmethodID m = (*env)->GetStaticMethodID(env, conf, "serverUrl", "()Ljava/lang/String;");
    char *base = m ? dup_jstring(env, (jstring) (*env)->CallStaticObjectMethod(env, conf, m)) : NULL;
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    if (base == NULL) return -1;
    buf_t url = {0};
    buf_str(&url, base);
    buf_str(&url, "generate_204");
    int status;
    free(http_post(url.p, NULL, NULL, NULL, &status));
    free(url.p);
    free(base);
    return status == 0 ? -1 : status != 204;
}

/* Reads an asset through the Java AssetManager (AssetManager.open + InputStream.read). */
static char *read_asset(JNIEnv *env, jobject am, jstring path) {
    if (am == NULL || path == NULL) return NULL;
    jclass amc = (*env)->GetObjectClass(env, am);
    jmethodID open = (*env)->GetMethodID(env, amc, "open", "(Ljava/lang/String;)Ljava/io/InputStream;");
    jobject in = (*env)->CallObjectMethod(env, am, open, path);
    if ((*env)->ExceptionCheck(env) || in == NULL) { (*env)->ExceptionClear(env); return NULL; }
    jclass inc = (*env)->GetObjectClass(env, in);
    jmethodID rd = (*env)->GetMethodID(env, inc, "read", "([B)I");
    jmethodID cl = (*env)->GetMethodID(env, inc, "close", "()V");
    jbyteArray arr = (*env)->NewByteArray(env, 4096);
    buf_t b = {0};
    buf_str(&b, "");
    for (;;) {
        jint n = (*env)->CallIntMethod(env, in, rd, arr);
        if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); break; }
        if (n <= 0) break;
        jbyte tmp[4096];
        (*env)->GetByteArrayRegion(env, arr, 0, n, tmp);
        buf_add(&b, (const char *) tmp, (size_t) n);
    }
    (*env)->CallVoidMethod(env, in, cl);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    return b.p;
}

static char *read_file(JNIEnv *env, jstring path) {
    char *p = dup_jstring(env, path);
    FILE *f = p ? fopen(p, "rb") : NULL;
    free(p);
    if (f == NULL) return NULL;
    buf_t b = {0};
    buf_str(&b, "");
    char tmp[4096];
    size_t n;
    while ((n = fread(tmp, 1, sizeof tmp, f)) > 0) buf_add(&b, tmp, n);
    fclose(f);
    return b.p;
}

JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setBlockPages(JNIEnv *env, jclass cls, jobject am,
        jstring blockPage, jstring badSslPage, jstring downloadPage) {
    (void) cls; (void) badSslPage; (void) downloadPage;
    char *page = read_asset(env, am, blockPage);
    pthread_mutex_lock(&g_lock);
    if (page) set_str(&block_page, page);
    pthread_mutex_unlock(&g_lock);
}

JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setBlockPagesBase64(JNIEnv *env, jclass cls,
        jstring generalPath, jstring sslPath, jstring downloadPath, jstring teBlockPath, jstring teFailPath,
        jstring teProgressPath, jstring teApprovedPath) {
    (void) cls; (void) sslPath; (void) downloadPath; (void) teBlockPath; (void) teFailPath; (void) teProgressPath; (void) teApprovedPath;
    char *page = read_file(env, generalPath);
    if (page == NULL) return JNI_FALSE;
    pthread_mutex_lock(&g_lock);
    set_str(&block_page, page);
    pthread_mutex_unlock(&g_lock);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setSafeDns(JNIEnv *env, jclass cls, jboolean on) {
    (void) env; (void) cls;
    safe_dns_on = on;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setSafeDnsPolicy(JNIEnv *env, jobject self,
        jstring policy, jstring reportDir, jstring tag, jstring label, jint ttl) {
    (void) self; (void) reportDir; (void) tag; (void) label; (void) ttl;
    pthread_mutex_lock(&g_lock);
    set_str(&safe_dns_policy, dup_jstring(env, policy));
    pthread_mutex_unlock(&g_lock);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_haveValidSafeDNSPolicy(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return safe_dns_policy != NULL && safe_dns_policy[0] != 0;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_getSafeDnsStatus(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return safe_dns_on && safe_dns_policy != NULL && safe_dns_policy[0] != 0;
}

/* SDK syncDomainRules(host, unblock): true takes the host off the block list, false puts it on. */
JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_syncDomainRules(JNIEnv *env, jclass cls, jstring host, jboolean unblock) {
    (void) cls;
    char *h = dup_jstring(env, host);
    if (h == NULL) return JNI_FALSE;
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < n_blocked_hosts; i++)
        if (strcmp(blocked_hosts[i], h) == 0) { free(blocked_hosts[i]); blocked_hosts[i--] = blocked_hosts[--n_blocked_hosts]; }
    if (!unblock && n_blocked_hosts < 256) { blocked_hosts[n_blocked_hosts++] = h; h = NULL; }
    pthread_mutex_unlock(&g_lock);
    free(h);
    return JNI_TRUE;
}

/* ---------- LogController, NativeUtils, ZeroPhishingManager ---------- */

static int log_level = 4, debug_logs;

JNIEXPORT jobject JNICALL Java_com_velrino_vpnsdk_log_LogController_getLogTopicsNative(JNIEnv *env, jclass cls) {
    (void) cls;
    jclass list = (*env)->FindClass(env, "java/util/ArrayList");
    return (*env)->NewObject(env, list, (*env)->GetMethodID(env, list, "<init>", "()V"));
}

JNIEXPORT jstring JNICALL Java_com_velrino_vpnsdk_log_LogController_getLogHash(JNIEnv *env, jclass cls, jstring s) {
    (void) cls;
    char *c = dup_jstring(env, s);
    unsigned long h = 5381;
    for (char *p = c; p && *p; p++) h = h * 33 + (unsigned char) *p;
    free(c);
    char out[32];
    snprintf(out, sizeof out, "%08lx", h & 0xffffffffUL);
    return new_jstring(env, out);
}

JNIEXPORT jint JNICALL Java_com_velrino_vpnsdk_log_LogController_getLogLevel(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return log_level;
}

JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_log_LogController_setLogLevel(JNIEnv *env, jclass cls, jint level) {
    (void) env; (void) cls;
    log_level = level;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_log_LogController_isDebugLogsOn(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return debug_logs;
}

JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_log_LogController_toggleDebugLogs(JNIEnv *env, jclass cls, jboolean on) {
    (void) env; (void) cls;
    debug_logs = on;
}

JNIEXPORT jint JNICALL Java_com_velrino_vpnsdk_utils_NativeUtils_randomLocalPort(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    struct sockaddr_in a = {0};
    a.sin_family = AF_INET;
    a.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    socklen_t len = sizeof a;
    int port = -1;
    if (fd >= 0 && bind(fd, (struct sockaddr *) &a, sizeof a) == 0 && getsockname(fd, (struct sockaddr *) &a, &len) == 0)
        port = ntohs(a.sin_port);
    if (fd >= 0) close(fd);
    return port;
}

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_ZeroPhishingManager_start(JNIEnv *env, jclass cls, jstring dir) {
    (void) env; (void) cls; (void) dir;
    zp_running = 1;
}

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_ZeroPhishingManager_stop(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    zp_running = 0;
}

JNIEXPORT jboolean JNICALL Java_com_velrino_urlrsdk_ZeroPhishingManager_isRunning(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return zp_running;
}

JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_utils_NativeUtils_socketpair(JNIEnv *env, jclass cls, jintArray fds) {
    (void) cls;
    int sv[2];
    if (fds == NULL || (*env)->GetArrayLength(env, fds) < 2 || socketpair(AF_UNIX, SOCK_STREAM, 0, sv) != 0) return;
    jint out[2] = {sv[0], sv[1]};
    (*env)->SetIntArrayRegion(env, fds, 0, 2, out);
}
