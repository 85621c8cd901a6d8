/*
 * Stand-in for the native library "myhelper" that com.norritec.z.MyHelper loads. The real one
 * holds the licence and purchase gate and decodes hidden names; it cannot be had, so this
 * stand-in refuses everything: it grants nothing, decodes nothing, leaves every record it is
 * handed as it is, and answers 0.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_a(JNIEnv *env, jclass cls, jobject ctx, jstring key, jstring val, jobject rec)
{
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_b(JNIEnv *env, jclass cls, jobject ctx, jstring key, jstring val, jobject rec)
{
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_c(JNIEnv *env, jclass cls, jstring key, jstring val, jobject rec)
{
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_d(JNIEnv *env, jclass cls, jstring key, jstring val, jobject rec)
{
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_e(JNIEnv *env, jclass cls, jstring key, jstring val, jobject rec)
{
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_f(JNIEnv *env, jclass cls, jstring key, jstring val)
{
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_g(JNIEnv *env, jclass cls, jobject ctx, jstring key, jint code, jobject activity, jobject rec)
{
}

JNIEXPORT jint JNICALL Java_com_norritec_z_MyHelper_h(JNIEnv *env, jclass cls, jobject rec)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_k(JNIEnv *env, jclass cls, jobject ctx, jobject activity, jint code)
{
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_n(JNIEnv *env, jclass cls, jobject ctx, jstring key, jboolean flag, jstring s1, jstring s2, jobject rec)
{
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_o(JNIEnv *env, jclass cls, jobject ctx, jstring key, jstring val, jobject rec)
{
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_p(JNIEnv *env, jclass cls, jobject ctx, jstring key, jboolean b1, jstring s1, jboolean b2, jstring s2, jobject rec, jint flag, jboolean b3)
{
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_p2(JNIEnv *env, jclass cls, jobject ctx, jstring key, jboolean b1, jstring s1, jboolean b2, jstring s2, jobject rec, jint flag, jboolean b3, jstring s3, jstring s4)
{
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_q(JNIEnv *env, jclass cls, jobject ctx, jstring key, jboolean b1, jstring s1, jboolean b2, jstring s2, jstring s3, jobject rec, jint flag, jboolean b3)
{
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_r(JNIEnv *env, jclass cls, jobject ctx, jstring key, jstring s1, jstring s2, jobject rec)
{
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_s(JNIEnv *env, jclass cls, jobject ctx, jstring key, jstring s1, jstring s2, jobject rec)
{
}

JNIEXPORT void JNICALL Java_com_norritec_z_MyHelper_t(JNIEnv *env, jclass cls, jobject ctx, jobject activity, jint code)
{
}
