/*
 * The app's own benchmarks: CpuTestItemCore.testDhrystone2 (optimized Dhrystone-style run),
 * testLinpakSP and testLinpakV7 (Linpack-style solve in single and double precision), and
 * MemSpeedTestItemCore.testMemSpeed.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "bench.h"
#include "dhry.h"

#define REAL float
#define LP(name) sp_##name
#include "linpack.h"
#undef REAL
#undef LP
#define REAL double
#define LP(name) dp_##name
#include "linpack.h"

/* Larger than the CPU caches, so the passes go to memory. */
#define MEM_BYTES (32 << 20)
#define MEM_SECS 0.1

static volatile double mem_sink;

/* Writes and reads of the whole buffer as T, repeated for at least MEM_SECS; MB per second. */
#define MEM_TEST(T) \
static double mem_write_##T(T *p, size_t n) \
{ \
	double start = bench_now(), spent; \
	long passes = 0; \
	size_t i; \
	do { \
		T v = (T)passes; \
		for (i = 0; i < n; i++) \
			p[i] = v; \
		passes++; \
	} while ((spent = bench_now() - start) < MEM_SECS); \
	return passes * (double)(n * sizeof(T)) / spent / (1 << 20); \
} \
static double mem_read_##T(const T *p, size_t n) \
{ \
	double start = bench_now(), spent; \
	long passes = 0; \
	size_t i; \
	T s0 = 0, s1 = 0, s2 = 0, s3 = 0; \
	do { \
		for (i = 0; i < n; i += 4) { \
			s0 += p[i]; \
			s1 += p[i + 1]; \
			s2 += p[i + 2]; \
			s3 += p[i + 3]; \
		} \
		passes++; \
	} while ((spent = bench_now() - start) < MEM_SECS); \
	mem_sink = s0 + s1 + s2 + s3; \
	return passes * (double)(n * sizeof(T)) / spent / (1 << 20); \
}

MEM_TEST(double)
MEM_TEST(float)
MEM_TEST(int)

JNIEXPORT jstring JNICALL
Java_com_sollalix_testonetest_performance_testitems_CpuTestItemCore_testDhrystone2(JNIEnv *env, jobject thiz)
{
	char out[64];
	snprintf(out, sizeof(out), "{\"dhrystones_per_second\":%ld}", dhry_run());
	return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL
Java_com_sollalix_testonetest_performance_testitems_CpuTestItemCore_testLinpakSP(JNIEnv *env, jobject thiz)
{
	char out[96];
	sp_run(out, sizeof(out));
	return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL
Java_com_sollalix_testonetest_performance_testitems_CpuTestItemCore_testLinpakV7(JNIEnv *env, jobject thiz)
{
	char out[96];
	dp_run(out, sizeof(out));
	return (*env)->NewStringUTF(env, out);
}

/* The caller passes type 2 and reads the six speeds, in MB per second, as JSON integers. */
JNIEXPORT jstring JNICALL
Java_com_sollalix_testonetest_performance_testitems_MemSpeedTestItemCore_testMemSpeed(JNIEnv *env, jobject thiz, jint type)
{
	char out[160];
	void *buf = malloc(MEM_BYTES);
	int dw, dr, sw, sr, iw, ir;
	if (buf == NULL)
		return NULL;
	memset(buf, 1, MEM_BYTES);
	dw = (int)mem_write_double(buf, MEM_BYTES / sizeof(double));
	dr = (int)mem_read_double(buf, MEM_BYTES / sizeof(double));
	sw = (int)mem_write_float(buf, MEM_BYTES / sizeof(float));
	sr = (int)mem_read_float(buf, MEM_BYTES / sizeof(float));
	iw = (int)mem_write_int(buf, MEM_BYTES / sizeof(int));
	ir = (int)mem_read_int(buf, MEM_BYTES / sizeof(int));
	free(buf);
	snprintf(out, sizeof(out),
			"{\"doublew\":%d,\"singlew\":%d,\"intw\":%d,\"doubler\":%d,\"singler\":%d,\"intr\":%d}",
			dw, sw, iw, dr, sr, ir);
	return (*env)->NewStringUTF(env, out);
}
