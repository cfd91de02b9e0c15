/* CpuTestItemCore.testLinpakV5: the Linpack-style solve in double precision. */
#include <jni.h>

#define REAL double
#define LP(name) lp_##name
#include "linpack.h"

JNIEXPORT jstring JNICALL
Java_com_sollalix_testonetest_performance_testitems_CpuTestItemCore_testLinpakV5(JNIEnv *env, jobject thiz)
{
	char out[96];
	lp_run(out, sizeof(out));
	return (*env)->NewStringUTF(env, out);
}
