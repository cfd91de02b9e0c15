/*
 * Stand-in for the GL renderer behind Natives.nativeInit and nativeRender (the renderer itself
 * can't be had). It draws nothing.
 */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_com_sollalix_testonetest_performance_testitems_Natives_nativeInit(JNIEnv *env, jclass cls, jint texId)
{
	return 0;
}

JNIEXPORT jint JNICALL
Java_com_sollalix_testonetest_performance_testitems_Natives_nativeRender(JNIEnv *env, jclass cls)
{
	return 0;
}
