/*
 * Stand-in for the H.264 decoder behind CpuTestItemCore.InitDecoder, DecoderNal and
 * UninitDecoder (the decoder itself can't be had). It takes each NAL unit and returns without
 * decoding: no picture is written to the output buffer.
 */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_com_sollalix_testonetest_performance_testitems_CpuTestItemCore_InitDecoder(JNIEnv *env, jobject thiz, jint width, jint height)
{
	return 0;
}

JNIEXPORT jint JNICALL
Java_com_sollalix_testonetest_performance_testitems_CpuTestItemCore_DecoderNal(JNIEnv *env, jobject thiz, jbyteArray in, jint insize, jbyteArray out)
{
	return 0;
}

JNIEXPORT jint JNICALL
Java_com_sollalix_testonetest_performance_testitems_CpuTestItemCore_UninitDecoder(JNIEnv *env, jobject thiz)
{
	return 0;
}
