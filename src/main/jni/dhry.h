/*
 * Dhrystone-style integer benchmark: record copies through pointers, string copies and compares,
 * enum switches, array indexing and small procedure calls. One call of dhry_pass() is one
 * dhrystone; dhry_run() returns the passes per second over at least DHRY_SECS.
 */
#ifndef DHRY_H
#define DHRY_H

#include <string.h>
#include "bench.h"

#define DHRY_SECS 0.5
#define DHRY_BATCH 1000

typedef enum { DH_A, DH_B, DH_C, DH_D, DH_E } dh_kind;

typedef struct dh_rec {
	struct dh_rec *next;
	dh_kind kind;
	int value;
	char text[31];
} dh_rec;

static dh_rec dh_recs[2];
static int dh_arr1[50];
static int dh_arr2[50][50];
static char dh_str1[31], dh_str2[31];
static int dh_int;
static char dh_ch;
static volatile long dh_sink;

static __attribute__((noinline)) dh_kind dh_next_kind(dh_kind k, int v)
{
	switch (k) {
	case DH_A:
		return v > 100 ? DH_C : DH_B;
	case DH_B:
		return DH_C;
	case DH_C:
		return (v & 1) ? DH_D : DH_A;
	case DH_D:
		return DH_E;
	default:
		return DH_A;
	}
}

static __attribute__((noinline)) int dh_char_step(char c, char d)
{
	if (c == d)
		return 0;
	dh_ch = c > d ? c : d;
	return 1;
}

static __attribute__((noinline)) int dh_compare(const char *s, const char *t)
{
	int diff = 0, i;
	for (i = 0; i < 3; i++)
		diff += dh_char_step(s[i + 26], t[i + 26]);
	return diff && strcmp(s, t) < 0;
}

static __attribute__((noinline)) void dh_update_rec(dh_rec *r, int v)
{
	dh_rec *n = r->next;
	*n = *r;
	n->value = v + r->value % 97;
	n->kind = dh_next_kind(r->kind, n->value);
	n->next = r;
	r->value = n->value - v;
	r->kind = dh_next_kind(n->kind, v);
}

static __attribute__((noinline)) void dh_fill(int *a1, int (*a2)[50], int i, int v)
{
	a1[i] = v;
	a1[i + 1] = a1[i] + 1;
	a1[i + 30] = i;
	a2[i][i] += 1;
	a2[i][i + 1] = a1[i + 1];
	a2[i + 20][i] = a1[i];
	dh_int = a2[i][i] & 7;
}

static __attribute__((noinline)) int dh_arith(int x, int y)
{
	int z = x * y;
	z = z / (y + 1) + 3 * x - y;
	return z > 0 ? z : -z;
}

static void dhry_pass(int n)
{
	int x = 2 + (n & 3), y = 3, z, k;
	strcpy(dh_str2, "DHRY STYLE PASS, SECOND STRING");
	dh_str2[28] = 'A' + (n & 7);
	if (dh_compare(dh_str1, dh_str2))
		dh_int = 1;
	while (x < y + 3) {
		z = dh_arith(x, y);
		dh_fill(dh_arr1, dh_arr2, 8 + (z & 7), z);
		x++;
	}
	for (k = 'A'; k <= dh_ch && k < 'D'; k++)
		if (dh_next_kind(DH_C, k) == DH_D)
			y += k & 1;
	dh_update_rec(&dh_recs[0], y + dh_int);
	dh_recs[1].next = &dh_recs[0];
}

static long dhry_run(void)
{
	double start, spent;
	long passes = 0;
	int i;
	dh_recs[0].next = &dh_recs[1];
	dh_recs[1].next = &dh_recs[0];
	strcpy(dh_recs[0].text, "DHRY STYLE PASS, RECORD STRING");
	strcpy(dh_str1, "DHRY STYLE PASS, FIRST STRING ");
	start = bench_now();
	do {
		for (i = 0; i < DHRY_BATCH; i++)
			dhry_pass(i);
		passes += DHRY_BATCH;
	} while ((spent = bench_now() - start) < DHRY_SECS);
	dh_sink = dh_int + dh_arr1[9] + dh_arr2[10][10] + dh_recs[0].value + dh_recs[1].kind;
	return (long)(passes / spent);
}

#endif
