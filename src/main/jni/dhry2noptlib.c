/*
 * CpuTestItemCore.testDhry2Nopt: the Dhrystone-style integer benchmark built without
 * optimization. The CPU test runs it once alone and once beside busy threads.
 */
#pragma GCC optimize ("O0")

#include <jni.h>
#include <stdio.h>
#include "dhry.h"

JNIEXPORT jstring JNICALL
Java_com_sollalix_testonetest_performance_testitems_CpuTestItemCore_testDhry2Nopt(JNIEnv *env, jobject thiz)
{
	char out[64];
	snprintf(out, sizeof(out), "{\"dhrystones_per_second\":%ld}", dhry_run());
	return (*env)->NewStringUTF(env, out);
}
