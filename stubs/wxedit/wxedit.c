/*
 * Stand-in for the native editing engine and renderer "wxedit", which can't be had here. It keeps
 * the text, lays it out in display lines (wrapped or not, beside a gutter of two margins) and
 * answers through EditTextLib's own callbacks: setTotalLines, setTotalTextWidth, invalidateRect,
 * getTextBounds and drawAll. Everything it draws comes from the text it was given.
 *
 * drawAll's values: {record count, line height, the cell's top document y, gutter width}, then
 * 8 ints a record: {kind, left, top, right, bottom, colour, byte start, byte length}; kind 0 is
 * text (UTF-8 bytes in the byte array), kind 1 a filled rectangle (EditorLineView reads them).
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define CELL_LINES 20
#define FONT_WIDTHS 0x0A0B
#define HEADER 4
#define RECORD 8
#define MSG_SET_MARGIN_WIDTH 2242
#define MSG_SET_WRAP_MODE 2268
#define NUMBER_COLOUR 0xFF808080
#define TEXT_COLOUR 0xFF000000
#define MARK_COLOUR 0xFFFFE082

typedef struct {
    int line;   /* the text line it shows */
    int start;  /* first UTF-16 unit */
    int end;    /* one past its last UTF-16 unit */
} DisplayLine;

typedef struct Editor {
    jobject owner;
    struct Editor *next;
    jchar *text;
    int length;
    float widths[FONT_WIDTHS];
    int margins[2];
    int wrap;
    int width;
    int lineHeight;
    DisplayLine *lines;
    int count;
    int selected; /* selected text line, or -1 */
    int drawTop;  /* the rectangle that beginDraw asked for */
    int drawBottom;
} Editor;

static Editor *editors = NULL;
static pthread_mutex_t editorsLock = PTHREAD_MUTEX_INITIALIZER;

static Editor *find(JNIEnv *env, jobject thiz) {
    Editor *e;
    pthread_mutex_lock(&editorsLock);
    for (e = editors; e != NULL && !(*env)->IsSameObject(env, e->owner, thiz); e = e->next) {
    }
    pthread_mutex_unlock(&editorsLock);
    return e;
}

static void callVoid(JNIEnv *env, jobject thiz, const char *name, const char *sig, ...) {
    va_list args;
    jmethodID method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), name, sig);
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, thiz, method, args);
    va_end(args);
}

static int gutter(const Editor *e) {
    return e->margins[0] + e->margins[1];
}

static float charWidth(const Editor *e, jchar c) {
    if (c == '\t') {
        return 4 * e->widths[' ' + 10];
    }
    if (c >= 0xDC00 && c <= 0xDFFF) {
        return 0; /* the second half of a pair adds nothing */
    }
    /* The table holds a wide character at 0, then code points 1..0xA00 from index 11 on. */
    return c >= 1 && c <= 0xA00 ? e->widths[c + 10] : e->widths[0];
}

/* Splits the text into display lines; with wrapping on, a line breaks before the character that
 * would pass the width that setWidth gave, less the gutter. Returns the widest line's width. */
static int layout(Editor *e) {
    int wrapWidth = e->wrap != 0 ? e->width - gutter(e) : 0;
    int capacity = 16, line = 0, start = 0, i;
    float x = 0, widest = 0;
    free(e->lines);
    e->lines = malloc(capacity * sizeof(DisplayLine));
    e->count = 0;
    for (i = 0; i <= e->length; i++) {
        int lineEnd = i == e->length || e->text[i] == '\n';
        float w = lineEnd ? 0 : charWidth(e, e->text[i]);
        int wrapHere = !lineEnd && wrapWidth > 0 && i > start && x + w > wrapWidth;
        if (lineEnd || wrapHere) {
            if (e->count == capacity) {
                capacity *= 2;
                e->lines = realloc(e->lines, capacity * sizeof(DisplayLine));
            }
            e->lines[e->count].line = line;
            e->lines[e->count].start = start;
            e->lines[e->count].end = i;
            e->count++;
            widest = x > widest ? x : widest;
            x = 0;
            start = lineEnd ? i + 1 : i;
            line += lineEnd;
        }
        x += lineEnd ? 0 : w;
    }
    return (int) (widest + 0.5f);
}

/* Lays the text out again and tells the view: its display lines, its width and that it all needs
 * drawing again. */
static void relayout(JNIEnv *env, jobject thiz, Editor *e) {
    int widest;
    if (e->text == NULL) {
        return;
    }
    widest = layout(e);
    callVoid(env, thiz, "setTotalLines", "(I)V", e->count);
    callVoid(env, thiz, "setTotalTextWidth", "(I)V", widest);
    callVoid(env, thiz, "invalidateRect", "(IIII)V", 0, 0, gutter(e) + widest, e->count * e->lineHeight);
}

/* Writes UTF-16 units as UTF-8, pairing surrogates; returns the bytes written. */
static int utf8(const jchar *s, int n, unsigned char *out) {
    int i, o = 0;
    for (i = 0; i < n; i++) {
        unsigned int c = s[i];
        if (c >= 0xD800 && c <= 0xDBFF && i + 1 < n && s[i + 1] >= 0xDC00 && s[i + 1] <= 0xDFFF) {
            c = 0x10000 + ((c - 0xD800) << 10) + (s[++i] - 0xDC00);
        }
        if (c < 0x80) {
            out[o++] = c;
        } else if (c < 0x800) {
            out[o++] = 0xC0 | (c >> 6);
            out[o++] = 0x80 | (c & 0x3F);
        } else if (c < 0x10000) {
            out[o++] = 0xE0 | (c >> 12);
            out[o++] = 0x80 | ((c >> 6) & 0x3F);
            out[o++] = 0x80 | (c & 0x3F);
        } else {
            out[o++] = 0xF0 | (c >> 18);
            out[o++] = 0x80 | ((c >> 12) & 0x3F);
            out[o++] = 0x80 | ((c >> 6) & 0x3F);
            out[o++] = 0x80 | (c & 0x3F);
        }
    }
    return o;
}

static void record(jint *values, int *count, int kind, int left, int top, int right, int bottom,
        unsigned int colour, int start, int length) {
    jint *r = values + HEADER + RECORD * (*count)++;
    r[0] = kind;
    r[1] = left;
    r[2] = top;
    r[3] = right;
    r[4] = bottom;
    r[5] = (jint) colour;
    r[6] = start;
    r[7] = length;
}

/* Sends one cell: its display lines, each with the selection mark, the line number and the text. */
static void drawCell(JNIEnv *env, jobject thiz, Editor *e, int cell) {
    int first = cell * CELL_LINES, last = first + CELL_LINES, d, count = 0, size = 0, chars = 0;
    jint *values;
    unsigned char *bytes;
    jintArray valueArray;
    jbyteArray byteArray;
    if (last > e->count) {
        last = e->count;
    }
    for (d = first; d < last; d++) {
        chars += e->lines[d].end - e->lines[d].start;
    }
    values = calloc(HEADER + RECORD * 3 * CELL_LINES, sizeof(jint));
    bytes = malloc(chars * 3 + 16 * CELL_LINES);
    for (d = first; d < last; d++) {
        const DisplayLine *l = &e->lines[d];
        int top = d * e->lineHeight, bottom = top + e->lineHeight, n;
        if (l->line == e->selected) {
            record(values, &count, 1, 0, top, 0x7FFF, bottom, MARK_COLOUR, 0, 0);
        }
        if (e->margins[0] != 0 && (d == 0 || e->lines[d - 1].line != l->line)) {
            n = sprintf((char *) bytes + size, "%d", l->line + 1);
            record(values, &count, 0, 2, top, e->margins[0], bottom, NUMBER_COLOUR, size, n);
            size += n;
        }
        n = utf8(e->text + l->start, l->end - l->start, bytes + size);
        record(values, &count, 0, gutter(e), top, gutter(e) + e->width, bottom, TEXT_COLOUR, size, n);
        size += n;
    }
    values[0] = count;
    values[1] = e->lineHeight;
    values[2] = first * e->lineHeight;
    values[3] = gutter(e);
    valueArray = (*env)->NewIntArray(env, HEADER + RECORD * count);
    (*env)->SetIntArrayRegion(env, valueArray, 0, HEADER + RECORD * count, values);
    byteArray = (*env)->NewByteArray(env, size);
    (*env)->SetByteArrayRegion(env, byteArray, 0, size, (const jbyte *) bytes);
    callVoid(env, thiz, "drawAll", "([I[B)V", valueArray, byteArray);
    (*env)->DeleteLocalRef(env, valueArray);
    (*env)->DeleteLocalRef(env, byteArray);
    free(values);
    free(bytes);
}

JNIEXPORT void JNICALL Java_com_taldavik_editor_request_EditTextLib_editCreate(JNIEnv *env, jobject thiz,
        jstring filePath) {
    Editor *e = calloc(1, sizeof(Editor));
    e->owner = (*env)->NewGlobalRef(env, thiz);
    e->selected = -1;
    pthread_mutex_lock(&editorsLock);
    e->next = editors;
    editors = e;
    pthread_mutex_unlock(&editorsLock);
}

JNIEXPORT void JNICALL Java_com_taldavik_editor_request_EditTextLib_editDelete(JNIEnv *env, jobject thiz) {
    Editor **at, *e = NULL;
    pthread_mutex_lock(&editorsLock);
    for (at = &editors; *at != NULL; at = &(*at)->next) {
        if ((*env)->IsSameObject(env, (*at)->owner, thiz)) {
            e = *at;
            *at = e->next;
            break;
        }
    }
    pthread_mutex_unlock(&editorsLock);
    if (e != NULL) {
        (*env)->DeleteGlobalRef(env, e->owner);
        free(e->text);
        free(e->lines);
        free(e);
    }
}

JNIEXPORT void JNICALL Java_com_taldavik_editor_request_EditTextLib_setFontWidths(JNIEnv *env, jobject thiz,
        jfloatArray widths) {
    Editor *e = find(env, thiz);
    jsize n = (*env)->GetArrayLength(env, widths);
    if (e != NULL) {
        (*env)->GetFloatArrayRegion(env, widths, 0, n < FONT_WIDTHS ? n : FONT_WIDTHS, e->widths);
    }
}

/* params[9] is the wrap mode, params[20] and params[21] the two margins' widths. */
JNIEXPORT void JNICALL Java_com_taldavik_editor_request_EditTextLib_setParam(JNIEnv *env, jobject thiz,
        jlongArray params) {
    Editor *e = find(env, thiz);
    jlong p[22];
    if (e != NULL && (*env)->GetArrayLength(env, params) >= 22) {
        (*env)->GetLongArrayRegion(env, params, 0, 22, p);
        e->wrap = (int) p[9];
        e->margins[0] = (int) p[20];
        e->margins[1] = (int) p[21];
        relayout(env, thiz, e);
    }
}

JNIEXPORT void JNICALL Java_com_taldavik_editor_request_EditTextLib_setWidth(JNIEnv *env, jobject thiz,
        jint width) {
    Editor *e = find(env, thiz);
    if (e != NULL && e->width != width) {
        e->width = width;
        if (e->wrap != 0) {
            relayout(env, thiz, e);
        }
    }
}

/* The first value names the document; the second is its text. The line height is measured
 * through getTextBounds, so it is the view's own. */
JNIEXPORT void JNICALL Java_com_taldavik_editor_request_EditTextLib_setNativeText(JNIEnv *env, jobject thiz,
        jstring name, jstring text) {
    Editor *e = find(env, thiz);
    jintArray bounds;
    jint b[2];
    if (e == NULL || text == NULL) {
        return;
    }
    bounds = (*env)->NewIntArray(env, 2);
    callVoid(env, thiz, "getTextBounds", "(Ljava/lang/String;I[I)V", text, (*env)->GetStringLength(env, text), bounds);
    (*env)->GetIntArrayRegion(env, bounds, 0, 2, b);
    (*env)->DeleteLocalRef(env, bounds);
    e->lineHeight = b[1] > 0 ? b[1] : 1;
    free(e->text);
    e->length = (*env)->GetStringLength(env, text);
    e->text = malloc((e->length + 1) * sizeof(jchar));
    (*env)->GetStringRegion(env, text, 0, e->length, e->text);
    e->selected = -1;
    relayout(env, thiz, e);
}

JNIEXPORT void JNICALL Java_com_taldavik_editor_request_EditTextLib_sendMessage(JNIEnv *env, jobject thiz,
        jint message, jlong param1, jlong param2) {
    Editor *e = find(env, thiz);
    if (e == NULL) {
        return;
    }
    if (message == MSG_SET_MARGIN_WIDTH && param1 >= 0 && param1 < 2) {
        e->margins[param1] = (int) param2;
        relayout(env, thiz, e);
    } else if (message == MSG_SET_WRAP_MODE) {
        e->wrap = (int) param1;
        relayout(env, thiz, e);
    }
}

/* Takes the rectangle to draw; endDraw sends it. */
JNIEXPORT void JNICALL Java_com_taldavik_editor_request_EditTextLib_beginDraw(JNIEnv *env, jobject thiz,
        jint left, jint top, jint right, jint bottom) {
    Editor *e = find(env, thiz);
    if (e != NULL) {
        e->drawTop = top;
        e->drawBottom = bottom;
    }
}

/* Sends every 20-line cell that the rectangle from beginDraw touches. */
JNIEXPORT void JNICALL Java_com_taldavik_editor_request_EditTextLib_endDraw(JNIEnv *env, jobject thiz) {
    Editor *e = find(env, thiz);
    int cellHeight, cell;
    if (e == NULL || e->text == NULL) {
        return;
    }
    cellHeight = CELL_LINES * e->lineHeight;
    for (cell = e->drawTop / cellHeight; cell * cellHeight < e->drawBottom && cell * CELL_LINES < e->count; cell++) {
        drawCell(env, thiz, e, cell);
    }
    e->drawBottom = e->drawTop;
}

/* Selects the text line under y and asks for the old and the new selection to be drawn again. */
JNIEXPORT void JNICALL Java_com_taldavik_editor_request_EditTextLib_click(JNIEnv *env, jobject thiz,
        jint x, jint y) {
    Editor *e = find(env, thiz);
    int d, old;
    if (e == NULL || e->text == NULL || y < 0 || y / e->lineHeight >= e->count) {
        return;
    }
    old = e->selected;
    e->selected = e->lines[y / e->lineHeight].line;
    for (d = 0; d < e->count; d++) {
        if (e->lines[d].line == old || e->lines[d].line == e->selected) {
            callVoid(env, thiz, "invalidateRect", "(IIII)V", 0, d * e->lineHeight,
                    gutter(e) + e->width, (d + 1) * e->lineHeight);
        }
    }
}
