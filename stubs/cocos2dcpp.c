/* Stand-in for the game's native library libcocos2dcpp: exports only what Dentist calls. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_garrafen_dentistchristmas_Dentist_hideDialog(JNIEnv *env, jobject activity) {
}
