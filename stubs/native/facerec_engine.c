/*
 * facerec_engine.c - a plain stand-in for the outside native face-recognition engine.
 * The real engine is not available; this file only gives the Kotlin JNI classes in
 * com.lantavio.face_recognition.sdk something simple and predictable to call.
 *
 * What it computes:
 *  - YUV (NV21/NV12) to ARGB: BT.601 full range, chroma at half resolution.
 *  - Capture: the image is turned into luma (GRAY, RGB, BGR, NV21, NV12); a "face" is a
 *    4-connected region of pixels with luma >= 128 whose bounding box is at least 8x8
 *    (iterative flood fill, faces in scan order of their first pixel). A sample keeps the
 *    box and a copy of the luma inside it. Eyes, nose and mouth are fixed points of the box.
 *  - Estimators: plain functions of the sample's luma (mean, half means, standard deviation).
 *  - Template: the luma on a 16x16 grid (cell means, nearest sampling for small boxes);
 *    distance = mean absolute difference / 255. Saved as "FTPL", version 1, side 16
 *    (2 bytes big-endian), then the 256 cells. Search is a sorted linear scan.
 * Errors go through SDKException.throwSDKException(code, message).
 */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <math.h>

#define P(name) Java_com_lantavio_face_1recognition_sdk_##name
#define PKG "com/lantavio/face_recognition/sdk/"

enum { ERR_ARG = 1, ERR_IMAGE = 2, ERR_TEMPLATE = 3, ERR_DISPOSED = 4, ERR_MEMORY = 5 };
enum { FMT_GRAY, FMT_RGB, FMT_BGR, FMT_NV21, FMT_NV12 };
enum { UNIT_CONFIG, UNIT_CAPTURER, UNIT_EMOTIONS, UNIT_QUALITY, UNIT_AGE_GENDER, UNIT_RECOGNIZER };

#define GRID 16
#define TPL_SIZE (GRID * GRID)
#define TPL_HEADER 7 /* "FTPL", version, side (big-endian u16) */
#define TPL_VERSION 1
#define MIN_FACE 8

struct service { char *lib, *conf, *license; };
struct unit { int kind; char name[]; };           /* config, capturer, estimators, recognizer */
struct sample { int x, y, w, h; unsigned char pix[]; };
struct tpl { unsigned char cell[TPL_SIZE]; };
struct tindex { int n; unsigned char cells[][TPL_SIZE]; };
struct stats { double m, mu, ml, lft, rgt, s; };

/* ---------- JNI helpers ---------- */

static void sdk_error(JNIEnv *env, jlong code, const char *msg)
{
    jclass c = (*env)->FindClass(env, PKG "SDKException");
    if (!c) return;
    jmethodID m = (*env)->GetStaticMethodID(env, c, "throwSDKException",
                                            "(JLjava/lang/String;)Ljava/lang/Void;");
    if (!m) return;
    jstring s = (*env)->NewStringUTF(env, msg);
    if (!s) return;
    (*env)->CallStaticObjectMethod(env, c, m, code, s);
}

static void *xmalloc(JNIEnv *env, size_t n)
{
    void *p = malloc(n ? n : 1);
    if (!p) sdk_error(env, ERR_MEMORY, "out of memory");
    return p;
}

static jlong raw_field(JNIEnv *env, jobject obj, const char *field)
{
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), field, "J");
    return f ? (*env)->GetLongField(env, obj, f) : 0;
}

/* The object's own native pointer; 0 -> "disposed" error (unless a Java exception is pending). */
static void *field_ptr(JNIEnv *env, jobject obj, const char *field)
{
    void *p = (void *)(intptr_t)raw_field(env, obj, field);
    if (!p && !(*env)->ExceptionCheck(env)) sdk_error(env, ERR_DISPOSED, "object is disposed");
    return p;
}

/* A pointer read through a getter such as getRawSample_ptr()J on an object of another class. */
static void *getter_ptr(JNIEnv *env, jobject obj, const char *getter, const char *what)
{
    char msg[64];
    if (!obj) {
        snprintf(msg, sizeof msg, "null %s", what);
        sdk_error(env, ERR_ARG, msg);
        return NULL;
    }
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), getter, "()J");
    if (!m) {
        (*env)->ExceptionClear(env);
        snprintf(msg, sizeof msg, "not a %s of this SDK", what);
        sdk_error(env, ERR_ARG, msg);
        return NULL;
    }
    void *p = (void *)(intptr_t)(*env)->CallLongMethod(env, obj, m);
    if ((*env)->ExceptionCheck(env)) return NULL;
    if (!p) {
        snprintf(msg, sizeof msg, "%s is disposed", what);
        sdk_error(env, ERR_DISPOSED, msg);
    }
    return p;
}

static jobject new_obj(JNIEnv *env, const char *cls, const char *sig, ...)
{
    jclass c = (*env)->FindClass(env, cls);
    if (!c) return NULL;
    jmethodID m = (*env)->GetMethodID(env, c, "<init>", sig);
    if (!m) return NULL;
    va_list ap;
    va_start(ap, sig);
    jobject o = (*env)->NewObjectV(env, c, m, ap);
    va_end(ap);
    return o;
}

/* new cls(long ptr); frees ptr if the Java object cannot be made. */
static jobject wrap(JNIEnv *env, const char *cls, void *p)
{
    jobject o = new_obj(env, cls, "(J)V", (jlong)(intptr_t)p);
    if (!o) free(p);
    return o;
}

/* Adds item to an ArrayList and drops the local reference; returns 0 on failure. */
static int list_add(JNIEnv *env, jobject list, jobject item)
{
    if (!item) return 0;
    jmethodID add = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, list), "add",
                                        "(Ljava/lang/Object;)Z");
    if (add) (*env)->CallBooleanMethod(env, list, add, item);
    (*env)->DeleteLocalRef(env, item);
    return !(*env)->ExceptionCheck(env);
}

static char *dup_jstring(JNIEnv *env, jstring s)
{
    if (!s) {
        sdk_error(env, ERR_ARG, "null string argument");
        return NULL;
    }
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    if (!c) return NULL;
    char *d = xmalloc(env, strlen(c) + 1);
    if (d) strcpy(d, c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return d;
}

static struct unit *new_unit(JNIEnv *env, int kind, const char *name)
{
    struct unit *u = xmalloc(env, sizeof *u + strlen(name) + 1);
    if (u) {
        u->kind = kind;
        strcpy(u->name, name);
    }
    return u;
}

static void destroy(JNIEnv *env, jobject self, const char *field)
{
    free((void *)(intptr_t)raw_field(env, self, field));
}

/* ---------- FacerecService ---------- */

JNIEXPORT jlong JNICALL P(FacerecService_createService_1jni)(JNIEnv *env, jclass cls, jstring lib,
                                                             jstring conf, jstring license)
{
    (void)cls;
    struct service *s = xmalloc(env, sizeof *s);
    if (!s) return 0;
    s->lib = s->conf = s->license = NULL;
    if (!(s->lib = dup_jstring(env, lib)) || !(s->conf = dup_jstring(env, conf)) ||
        !(s->license = dup_jstring(env, license))) {
        free(s->lib);
        free(s->conf);
        free(s);
        return 0;
    }
    return (jlong)(intptr_t)s;
}

JNIEXPORT void JNICALL P(FacerecService_destructor_1jni)(JNIEnv *env, jobject self)
{
    struct service *s = (void *)(intptr_t)raw_field(env, self, "facerecService_ptr");
    if (!s) return;
    free(s->lib);
    free(s->conf);
    free(s->license);
    free(s);
}

JNIEXPORT jlong JNICALL P(FacerecService_config_1jni)(JNIEnv *env, jobject self, jstring path)
{
    if (!field_ptr(env, self, "facerecService_ptr")) return 0;
    char *p = dup_jstring(env, path);
    if (!p) return 0;
    struct unit *u = new_unit(env, UNIT_CONFIG, p);
    free(p);
    return (jlong)(intptr_t)u;
}

JNIEXPORT void JNICALL P(FacerecService_00024Config_destructor_1config_1jni)(JNIEnv *env, jobject self)
{
    destroy(env, self, "config_ptr");
}

JNIEXPORT jobject JNICALL P(FacerecService_createCapturer_1jni)(JNIEnv *env, jobject self, jobject config)
{
    if (!field_ptr(env, self, "facerecService_ptr")) return NULL;
    if (!config) {
        sdk_error(env, ERR_ARG, "null config");
        return NULL;
    }
    struct unit *cfg = field_ptr(env, config, "config_ptr");
    if (!cfg) return NULL;
    struct unit *u = new_unit(env, UNIT_CAPTURER, cfg->name);
    return u ? wrap(env, PKG "Capturer", u) : NULL;
}

static jobject create_unit(JNIEnv *env, jobject self, jstring name, int kind, const char *cls)
{
    if (!field_ptr(env, self, "facerecService_ptr")) return NULL;
    char *n = dup_jstring(env, name);
    if (!n) return NULL;
    struct unit *u = NULL;
    if (!n[0]) sdk_error(env, ERR_ARG, "empty config name");
    else u = new_unit(env, kind, n);
    free(n);
    return u ? wrap(env, cls, u) : NULL;
}

JNIEXPORT jobject JNICALL P(FacerecService_createEmotionsEstimator_1jni)(JNIEnv *env, jobject self, jstring name)
{
    return create_unit(env, self, name, UNIT_EMOTIONS, PKG "EmotionsEstimator");
}

JNIEXPORT jobject JNICALL P(FacerecService_createFaceQualityEstimator_1jni)(JNIEnv *env, jobject self, jstring name)
{
    return create_unit(env, self, name, UNIT_QUALITY, PKG "FaceQualityEstimator");
}

JNIEXPORT jobject JNICALL P(FacerecService_createAgeGenderEstimator_1jni)(JNIEnv *env, jobject self, jstring name)
{
    return create_unit(env, self, name, UNIT_AGE_GENDER, PKG "AgeGenderEstimator");
}

JNIEXPORT jobject JNICALL P(FacerecService_createRecognizer_1jni)(JNIEnv *env, jobject self, jstring name,
                                                                 jboolean f1, jboolean f2, jboolean f3)
{
    (void)f1, (void)f2, (void)f3;
    return create_unit(env, self, name, UNIT_RECOGNIZER, PKG "Recognizer");
}

/* ---------- images ---------- */

static long long yuv_len(jint w, jint h)
{
    return (long long)w * h + 2LL * ((w + 1) / 2) * ((h + 1) / 2);
}

static int clamp255(double v)
{
    return v < 0 ? 0 : v > 255 ? 255 : (int)(v + 0.5);
}

JNIEXPORT jintArray JNICALL
Java_com_lantavio_face_1recognition_sdk_utils_Converter_1YUV_1NV_12_1ARGB_convert_1yuv_1nv_12_1argb_1jni(
    JNIEnv *env, jclass cls, jboolean nv12, jbyteArray data, jint w, jint h)
{
    (void)cls;
    if (!data || w <= 0 || h <= 0 || (*env)->GetArrayLength(env, data) != yuv_len(w, h)) {
        sdk_error(env, ERR_IMAGE, "bad YUV image size");
        return NULL;
    }
    int n = w * h, cw = (w + 1) / 2;
    jint *out = xmalloc(env, (size_t)n * sizeof *out);
    if (!out) return NULL;
    jbyte *src = (*env)->GetByteArrayElements(env, data, NULL);
    if (!src) {
        free(out);
        return NULL;
    }
    const unsigned char *yp = (const unsigned char *)src, *uvp = yp + n;
    for (int r = 0; r < h; r++)
        for (int c = 0; c < w; c++) {
            const unsigned char *q = uvp + 2 * ((r / 2) * cw + c / 2);
            double y = yp[r * w + c], u = (nv12 ? q[0] : q[1]) - 128.0, v = (nv12 ? q[1] : q[0]) - 128.0;
            int R = clamp255(y + 1.402 * v), G = clamp255(y - 0.344136 * u - 0.714136 * v),
                B = clamp255(y + 1.772 * u);
            out[r * w + c] = (jint)(0xFF000000u | (unsigned)R << 16 | (unsigned)G << 8 | (unsigned)B);
        }
    (*env)->ReleaseByteArrayElements(env, data, src, JNI_ABORT);
    jintArray arr = (*env)->NewIntArray(env, n);
    if (arr) (*env)->SetIntArrayRegion(env, arr, 0, n, out);
    free(out);
    return arr;
}

/* Luma plane (w*h bytes, malloc'd) of an image in one of the FMT_* formats, or NULL. */
static unsigned char *to_luma(JNIEnv *env, jint w, jint h, jint fmt, jbyteArray data)
{
    long long need = fmt == FMT_GRAY ? (long long)w * h
                   : fmt == FMT_RGB || fmt == FMT_BGR ? 3LL * w * h
                   : fmt == FMT_NV21 || fmt == FMT_NV12 ? yuv_len(w, h) : -1;
    if (need < 0) {
        sdk_error(env, ERR_IMAGE, "unknown image format");
        return NULL;
    }
    if (!data || w <= 0 || h <= 0 || (*env)->GetArrayLength(env, data) != need) {
        sdk_error(env, ERR_IMAGE, "bad image size");
        return NULL;
    }
    int n = w * h;
    unsigned char *l = xmalloc(env, (size_t)n);
    if (!l) return NULL;
    if (fmt == FMT_RGB || fmt == FMT_BGR) {
        jbyte *src = (*env)->GetByteArrayElements(env, data, NULL);
        if (!src) {
            free(l);
            return NULL;
        }
        const unsigned char *s = (const unsigned char *)src;
        int ri = fmt == FMT_RGB ? 0 : 2;
        for (int i = 0; i < n; i++, s += 3)
            l[i] = (unsigned char)((299 * s[ri] + 587 * s[1] + 114 * s[2 - ri]) / 1000);
        (*env)->ReleaseByteArrayElements(env, data, src, JNI_ABORT);
    } else {
        (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *)l);
    }
    return l;
}

/* ---------- Capturer ---------- */

JNIEXPORT jobject JNICALL P(Capturer_capture_1jni__III_3BZIIII)(JNIEnv *env, jobject self, jint w, jint h,
                                                                  jint fmt, jbyteArray data, jboolean withCrop,
                                                                  jint cx, jint cy, jint cw, jint ch)
{
    if (!field_ptr(env, self, "capturer_ptr")) return NULL;
    unsigned char *luma = to_luma(env, w, h, fmt, data);
    if (!luma) return NULL;
    if (!withCrop) {
        cx = 0, cy = 0, cw = w, ch = h;
    } else if (cx < 0 || cy < 0 || cw <= 0 || ch <= 0 || (long long)cx + cw > w || (long long)cy + ch > h) {
        free(luma);
        sdk_error(env, ERR_ARG, "crop rectangle outside the image");
        return NULL;
    }

    jobject list = new_obj(env, "java/util/ArrayList", "()V");
    unsigned char *seen = calloc((size_t)cw * ch, 1);
    int *stack = malloc((size_t)cw * ch * sizeof *stack);
    if (list && (!seen || !stack)) sdk_error(env, ERR_MEMORY, "out of memory");
    for (int i = 0; list && seen && stack && !(*env)->ExceptionCheck(env) && i < cw * ch; i++) {
        if (seen[i] || luma[(cy + i / cw) * w + cx + i % cw] < 128) continue;
        int top = 0, x0 = cw, y0 = ch, x1 = -1, y1 = -1;
        seen[i] = 1;
        stack[top++] = i;
        while (top) {
            int p = stack[--top], px = p % cw, py = p / cw;
            if (px < x0) x0 = px;
            if (px > x1) x1 = px;
            if (py < y0) y0 = py;
            if (py > y1) y1 = py;
            int nb[4] = { px > 0 ? p - 1 : -1, px < cw - 1 ? p + 1 : -1,
                          py > 0 ? p - cw : -1, py < ch - 1 ? p + cw : -1 };
            for (int k = 0; k < 4; k++) {
                int q = nb[k];
                if (q >= 0 && !seen[q] && luma[(cy + q / cw) * w + cx + q % cw] >= 128) {
                    seen[q] = 1;
                    stack[top++] = q;
                }
            }
        }
        int bw = x1 - x0 + 1, bh = y1 - y0 + 1;
        if (bw < MIN_FACE || bh < MIN_FACE) continue;
        struct sample *s = xmalloc(env, sizeof *s + (size_t)bw * bh);
        if (!s) break;
        s->x = cx + x0, s->y = cy + y0, s->w = bw, s->h = bh;
        for (int r = 0; r < bh; r++)
            memcpy(s->pix + r * bw, luma + (s->y + r) * w + s->x, (size_t)bw);
        if (!list_add(env, list, wrap(env, PKG "RawSample", s))) break;
    }
    free(stack);
    free(seen);
    free(luma);
    return (*env)->ExceptionCheck(env) ? NULL : list;
}

JNIEXPORT void JNICALL P(Capturer_destructor_1jni)(JNIEnv *env, jobject self)
{
    destroy(env, self, "capturer_ptr");
}

/* ---------- RawSample ---------- */

static jobject point(JNIEnv *env, jobject self, double fx, double fy)
{
    struct sample *s = field_ptr(env, self, "rawSample_ptr");
    if (!s) return NULL;
    return new_obj(env, PKG "RawSample$Point", "(FF)V", (jfloat)(s->x + fx * s->w), (jfloat)(s->y + fy * s->h));
}

JNIEXPORT jobject JNICALL P(RawSample_getLeftEye_1jni)(JNIEnv *env, jobject self)
{
    return point(env, self, 0.3, 0.4);
}

JNIEXPORT jobject JNICALL P(RawSample_getRightEye_1jni)(JNIEnv *env, jobject self)
{
    return point(env, self, 0.7, 0.4);
}

JNIEXPORT jobject JNICALL P(RawSample_getLandmarks_1jni)(JNIEnv *env, jobject self)
{
    static const double at[5][2] = { { 0.3, 0.4 }, { 0.7, 0.4 }, { 0.5, 0.6 }, { 0.35, 0.8 }, { 0.65, 0.8 } };
    if (!field_ptr(env, self, "rawSample_ptr")) return NULL;
    jobject list = new_obj(env, "java/util/ArrayList", "()V");
    for (int i = 0; list && i < 5; i++)
        if (!list_add(env, list, point(env, self, at[i][0], at[i][1]))) return NULL;
    return list;
}

JNIEXPORT jobject JNICALL P(RawSample_getRectangle_1jni)(JNIEnv *env, jobject self)
{
    struct sample *s = field_ptr(env, self, "rawSample_ptr");
    if (!s) return NULL;
    return new_obj(env, PKG "RawSample$Rectangle", "(IIII)V", s->x, s->y, s->w, s->h);
}

JNIEXPORT void JNICALL P(RawSample_destructor_1jni)(JNIEnv *env, jobject self)
{
    destroy(env, self, "rawSample_ptr");
}

/* ---------- estimators ---------- */

/* Checks the estimator's own pointer, then returns the sample behind the face object. */
static struct sample *face_sample(JNIEnv *env, jobject self, const char *field, jobject face)
{
    if (!field_ptr(env, self, field)) return NULL;
    return getter_ptr(env, face, "getRawSample_ptr", "face");
}

static void face_stats(const struct sample *f, struct stats *st)
{
    double sum = 0, sq = 0, up = 0, lo = 0, le = 0, ri = 0;
    int hh = f->h / 2, hw = f->w / 2, n = f->w * f->h;
    for (int r = 0; r < f->h; r++)
        for (int c = 0; c < f->w; c++) {
            double v = f->pix[r * f->w + c];
            sum += v;
            sq += v * v;
            *(r < hh ? &up : &lo) += v;
            *(c < hw ? &le : &ri) += v;
        }
    st->m = sum / n;
    st->mu = up / ((double)hh * f->w);
    st->ml = lo / ((double)(f->h - hh) * f->w);
    st->lft = le / ((double)hw * f->h);
    st->rgt = ri / ((double)(f->w - hw) * f->h);
    st->s = sqrt(fmax(0, sq / n - st->m * st->m));
}

static jobject enum_value(JNIEnv *env, const char *cls, const char *name)
{
    char sig[128];
    snprintf(sig, sizeof sig, "L%s;", cls);
    jclass c = (*env)->FindClass(env, cls);
    if (!c) return NULL;
    jfieldID f = (*env)->GetStaticFieldID(env, c, name, sig);
    return f ? (*env)->GetStaticObjectField(env, c, f) : NULL;
}

JNIEXPORT jobject JNICALL P(AgeGenderEstimator_estimateAgeGender_1jni)(JNIEnv *env, jobject self, jobject face)
{
    struct sample *f = face_sample(env, self, "ageGenderEstimator_ptr", face);
    if (!f) return NULL;
    struct stats st;
    face_stats(f, &st);
    double years = fmin(90, fmax(1, 5 + 70 * (255 - st.m) / 127));
    const char *age = years < 13 ? "AGE_KID" : years < 30 ? "AGE_YOUNG" : years < 60 ? "AGE_ADULT" : "AGE_SENIOR";
    jobject a = enum_value(env, PKG "AgeGenderEstimator$Age", age);
    if (!a) return NULL;
    jobject g = enum_value(env, PKG "AgeGenderEstimator$Gender", f->w > f->h ? "GENDER_MALE" : "GENDER_FEMALE");
    if (!g) return NULL;
    return new_obj(env, PKG "AgeGenderEstimator$AgeGender",
                   "(L" PKG "AgeGenderEstimator$Age;L" PKG "AgeGenderEstimator$Gender;F)V", a, g, (jfloat)years);
}

JNIEXPORT void JNICALL P(AgeGenderEstimator_destructor_1jni)(JNIEnv *env, jobject self)
{
    destroy(env, self, "ageGenderEstimator_ptr");
}

JNIEXPORT jobject JNICALL P(EmotionsEstimator_estimateEmotions_1jni)(JNIEnv *env, jobject self, jobject face)
{
    struct sample *f = face_sample(env, self, "emotionsEstimator_ptr", face);
    if (!f) return NULL;
    struct stats st;
    face_stats(f, &st);
    /* neutral, happy, angry, surprise */
    double wt[4] = { 1 + st.m / 255, 1 + 2 * st.ml / 255, 1 + 2 * st.mu / 255, 1 + st.s / 64 };
    double sum = wt[0] + wt[1] + wt[2] + wt[3];
    jobject list = new_obj(env, "java/util/ArrayList", "()V");
    for (int i = 0; list && i < 4; i++)
        if (!list_add(env, list, new_obj(env, PKG "EmotionsEstimator$EmotionConfidence", "(IF)V", i,
                                         (jfloat)(wt[i] / sum))))
            return NULL;
    return list;
}

JNIEXPORT void JNICALL P(EmotionsEstimator_destructor_1jni)(JNIEnv *env, jobject self)
{
    destroy(env, self, "emotionsEstimator_ptr");
}

JNIEXPORT jfloat JNICALL P(FaceQualityEstimator_estimateQuality_1jni)(JNIEnv *env, jobject self, jobject face)
{
    struct sample *f = face_sample(env, self, "faceQualityEstimator_ptr", face);
    if (!f) return 0;
    struct stats st;
    face_stats(f, &st);
    return (jfloat)(fmin(1, st.s / 64) * fmin(1, (f->w < f->h ? f->w : f->h) / 32.0));
}

JNIEXPORT void JNICALL P(FaceQualityEstimator_destructor_1jni)(JNIEnv *env, jobject self)
{
    destroy(env, self, "faceQualityEstimator_ptr");
}

/* ---------- templates and recognizer ---------- */

/* Rows (or columns) [*a, *b) of an n-pixel side that fall in grid cell g; one nearest pixel if none. */
static void cell_range(int g, int n, int *a, int *b)
{
    *a = g * n / GRID;
    *b = (g + 1) * n / GRID;
    if (*b <= *a) {
        *a = (2 * g + 1) * n / (2 * GRID);
        *b = *a + 1;
    }
}

static double tpl_distance(const unsigned char *a, const unsigned char *b)
{
    long sum = 0;
    for (int i = 0; i < TPL_SIZE; i++) sum += abs(a[i] - b[i]);
    return (double)sum / TPL_SIZE / 255.0;
}

JNIEXPORT jobject JNICALL P(Recognizer_processing_1jni)(JNIEnv *env, jobject self, jobject face)
{
    struct sample *f = face_sample(env, self, "recognizer_ptr", face);
    if (!f) return NULL;
    struct tpl *t = xmalloc(env, sizeof *t);
    if (!t) return NULL;
    for (int gy = 0; gy < GRID; gy++)
        for (int gx = 0; gx < GRID; gx++) {
            int r0, r1, c0, c1;
            long sum = 0;
            cell_range(gy, f->h, &r0, &r1);
            cell_range(gx, f->w, &c0, &c1);
            for (int r = r0; r < r1; r++)
                for (int c = c0; c < c1; c++) sum += f->pix[r * f->w + c];
            t->cell[gy * GRID + gx] = (unsigned char)((sum + (r1 - r0) * (c1 - c0) / 2) / ((r1 - r0) * (c1 - c0)));
        }
    return wrap(env, PKG "Template", t);
}

JNIEXPORT jobject JNICALL P(Recognizer_verifyMatch_1jni)(JNIEnv *env, jobject self, jobject t1, jobject t2)
{
    if (!field_ptr(env, self, "recognizer_ptr")) return NULL;
    struct tpl *a = getter_ptr(env, t1, "getTemplate_ptr", "template");
    if (!a) return NULL;
    struct tpl *b = getter_ptr(env, t2, "getTemplate_ptr", "template");
    if (!b) return NULL;
    double d = tpl_distance(a->cell, b->cell);
    return new_obj(env, PKG "Recognizer$MatchResult", "(DDD)V", d, d, 1 - d);
}

JNIEXPORT jobject JNICALL P(Recognizer_loadTemplate_1jni)(JNIEnv *env, jobject self, jobject in)
{
    if (!field_ptr(env, self, "recognizer_ptr")) return NULL;
    if (!in) {
        sdk_error(env, ERR_ARG, "null input stream");
        return NULL;
    }
    enum { LEN = TPL_HEADER + TPL_SIZE };
    jmethodID read = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, in), "read", "([BII)I");
    if (!read) return NULL;
    jbyteArray arr = (*env)->NewByteArray(env, LEN);
    if (!arr) return NULL;
    jint got = 0;
    while (got < LEN) {
        jint r = (*env)->CallIntMethod(env, in, read, arr, got, LEN - got);
        if ((*env)->ExceptionCheck(env)) return NULL;
        if (r < 0) break;
        got += r;
    }
    unsigned char buf[LEN];
    (*env)->GetByteArrayRegion(env, arr, 0, LEN, (jbyte *)buf);
    if (got < LEN || memcmp(buf, "FTPL", 4) || buf[4] != TPL_VERSION || buf[5] != 0 || buf[6] != GRID) {
        sdk_error(env, ERR_TEMPLATE, "bad template data");
        return NULL;
    }
    struct tpl *t = xmalloc(env, sizeof *t);
    if (!t) return NULL;
    memcpy(t->cell, buf + TPL_HEADER, TPL_SIZE);
    return wrap(env, PKG "Template", t);
}

JNIEXPORT void JNICALL P(Template_save_1jni)(JNIEnv *env, jobject self, jobject out)
{
    struct tpl *t = field_ptr(env, self, "template_ptr");
    if (!t) return;
    if (!out) {
        sdk_error(env, ERR_ARG, "null output stream");
        return;
    }
    unsigned char buf[TPL_HEADER + TPL_SIZE] = { 'F', 'T', 'P', 'L', TPL_VERSION, 0, GRID };
    memcpy(buf + TPL_HEADER, t->cell, TPL_SIZE);
    jmethodID write = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "write", "([B)V");
    if (!write) return;
    jbyteArray arr = (*env)->NewByteArray(env, (jsize)sizeof buf);
    if (!arr) return;
    (*env)->SetByteArrayRegion(env, arr, 0, (jsize)sizeof buf, (const jbyte *)buf);
    (*env)->CallVoidMethod(env, out, write, arr);
}

JNIEXPORT void JNICALL P(Template_destructor_1jni)(JNIEnv *env, jobject self)
{
    destroy(env, self, "template_ptr");
}

JNIEXPORT jobject JNICALL P(Recognizer_createIndex_1jni)(JNIEnv *env, jobject self, jobject vector,
                                                        jint threads, jint count)
{
    if (!field_ptr(env, self, "recognizer_ptr")) return NULL;
    if (!vector || threads <= 0) {
        sdk_error(env, ERR_ARG, vector ? "thread count must be positive" : "null template vector");
        return NULL;
    }
    jclass vc = (*env)->GetObjectClass(env, vector);
    jmethodID size = (*env)->GetMethodID(env, vc, "size", "()I");
    jmethodID get = size ? (*env)->GetMethodID(env, vc, "get", "(I)Ljava/lang/Object;") : NULL;
    if (!get) return NULL;
    jint n = (*env)->CallIntMethod(env, vector, size);
    if ((*env)->ExceptionCheck(env)) return NULL;
    if (n <= 0 || n != count) {
        sdk_error(env, ERR_ARG, n <= 0 ? "empty template vector" : "template count does not match");
        return NULL;
    }
    struct tindex *ix = xmalloc(env, sizeof *ix + (size_t)n * TPL_SIZE);
    if (!ix) return NULL;
    ix->n = n;
    for (jint i = 0; i < n; i++) {
        jobject o = (*env)->CallObjectMethod(env, vector, get, i);
        struct tpl *t = (*env)->ExceptionCheck(env) ? NULL : getter_ptr(env, o, "getTemplate_ptr", "template");
        if (!t) {
            free(ix);
            return NULL;
        }
        memcpy(ix->cells[i], t->cell, TPL_SIZE);
        (*env)->DeleteLocalRef(env, o);
    }
    return wrap(env, PKG "TemplatesIndex", ix);
}

JNIEXPORT void JNICALL P(TemplatesIndex_destructor_1jni)(JNIEnv *env, jobject self)
{
    destroy(env, self, "templatesIndex_ptr");
}

struct hit { int i; double d; };

static int hit_cmp(const void *a, const void *b)
{
    const struct hit *x = a, *y = b;
    if (x->d != y->d) return x->d < y->d ? -1 : 1;
    return (x->i > y->i) - (x->i < y->i);
}

JNIEXPORT jobject JNICALL P(Recognizer_search_1jni)(JNIEnv *env, jobject self, jobject model, jobject index,
                                                   jint k, jint acceleration)
{
    (void)acceleration;
    if (!field_ptr(env, self, "recognizer_ptr")) return NULL;
    if (k <= 0) {
        sdk_error(env, ERR_ARG, "k must be positive");
        return NULL;
    }
    struct tpl *t = getter_ptr(env, model, "getTemplate_ptr", "template");
    if (!t) return NULL;
    struct tindex *ix = getter_ptr(env, index, "getTemplatesIndex_ptr", "templates index");
    if (!ix) return NULL;
    struct hit *h = xmalloc(env, (size_t)ix->n * sizeof *h);
    if (!h) return NULL;
    for (int i = 0; i < ix->n; i++) h[i].i = i, h[i].d = tpl_distance(t->cell, ix->cells[i]);
    qsort(h, (size_t)ix->n, sizeof *h, hit_cmp);
    jobject list = new_obj(env, "java/util/ArrayList", "()V");
    for (int i = 0; list && i < ix->n && i < k; i++)
        if (!list_add(env, list, new_obj(env, PKG "Recognizer$SearchResult", "(IDDD)V", h[i].i, h[i].d,
                                         h[i].d, 1 - h[i].d)))
            list = NULL;
    free(h);
    return list;
}

JNIEXPORT void JNICALL P(Recognizer_destructor_1jni)(JNIEnv *env, jobject self)
{
    destroy(env, self, "recognizer_ptr");
}
