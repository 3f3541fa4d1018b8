/* Stand-in for the SDK's native library jallevio-auth: the real one hides the server's address.
 * By the owner's rule it holds no hidden data here: it loads, and its functions return 0, an empty
 * string and empty arrays. */
#include <jni.h>

#define FN(name) Java_com_jallevio_moreapp_utils_SDKInitForServerData_##name

JNIEXPORT jstring JNICALL FN(InitJNI)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jint JNICALL FN(IncValue)(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jint JNICALL FN(decCode)(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jintArray JNICALL FN(returnfibo)(JNIEnv *env, jobject self, jint a, jint b) {
    return (*env)->NewIntArray(env, 0);
}

JNIEXPORT jintArray JNICALL FN(returnUser)(JNIEnv *env, jobject self, jint a, jint b) {
    return (*env)->NewIntArray(env, 0);
}
