/*
 * Linpack-style benchmark: LU factorization with partial pivoting and solve of a dense
 * LP_N x LP_N system in the precision REAL. Include it with REAL (float or double) and LP(name)
 * defined; it may be included once for each precision. Matrices are stored by columns:
 * a[j * LP_LDA + i] is row i of column j.
 */
#include <float.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "bench.h"

#define LP_N 100
#define LP_LDA 101
#define LP_SECS 0.3

/* Fills a with values in [-0.5, 0.5) and b with the row sums, so the solution is all ones. */
static REAL LP(matgen)(REAL *a, REAL *b)
{
	unsigned int seed = 1325;
	REAL norma = 0;
	int i, j;
	for (j = 0; j < LP_N; j++)
		for (i = 0; i < LP_N; i++) {
			seed = seed * 1103515245u + 12345u;
			a[j * LP_LDA + i] = (REAL)((seed >> 16) & 0x7fff) / 32768 - (REAL)0.5;
			if (fabs(a[j * LP_LDA + i]) > norma)
				norma = fabs(a[j * LP_LDA + i]);
		}
	for (i = 0; i < LP_N; i++)
		b[i] = 0;
	for (j = 0; j < LP_N; j++)
		for (i = 0; i < LP_N; i++)
			b[i] += a[j * LP_LDA + i];
	return norma;
}

/* a = L * U in place; the negated multipliers stay below the diagonal, the row swaps in piv. */
static void LP(factor)(REAL *a, int *piv)
{
	int i, j, k, p;
	REAL t;
	for (k = 0; k < LP_N - 1; k++) {
		REAL *ck = a + k * LP_LDA;
		p = k;
		for (i = k + 1; i < LP_N; i++)
			if (fabs(ck[i]) > fabs(ck[p]))
				p = i;
		piv[k] = p;
		if (ck[p] == 0)
			continue;
		t = ck[p];
		ck[p] = ck[k];
		ck[k] = t;
		t = -1 / ck[k];
		for (i = k + 1; i < LP_N; i++)
			ck[i] *= t;
		for (j = k + 1; j < LP_N; j++) {
			REAL *cj = a + j * LP_LDA;
			t = cj[p];
			cj[p] = cj[k];
			cj[k] = t;
			for (i = k + 1; i < LP_N; i++)
				cj[i] += t * ck[i];
		}
	}
	piv[LP_N - 1] = LP_N - 1;
}

/* Solves a * x = b with the factors from LP(factor); x replaces b. */
static void LP(solve)(const REAL *a, const int *piv, REAL *b)
{
	int i, k;
	REAL t;
	for (k = 0; k < LP_N - 1; k++) {
		const REAL *ck = a + k * LP_LDA;
		t = b[piv[k]];
		b[piv[k]] = b[k];
		b[k] = t;
		for (i = k + 1; i < LP_N; i++)
			b[i] += t * ck[i];
	}
	for (k = LP_N - 1; k >= 0; k--) {
		const REAL *ck = a + k * LP_LDA;
		b[k] /= ck[k];
		t = -b[k];
		for (i = 0; i < k; i++)
			b[i] += t * ck[i];
	}
}

/*
 * Factors and solves fresh copies of the system for at least LP_SECS, timing only the factor and
 * solve, and writes {"speed":MFLOPS,"normresid":...} into out; normresid is the last solution's
 * residual scaled by n * |A| * |x| * machine epsilon.
 */
static void LP(run)(char *out, size_t size)
{
	REAL *a0 = malloc(sizeof(REAL) * LP_LDA * LP_N);
	REAL *a = malloc(sizeof(REAL) * LP_LDA * LP_N);
	REAL b0[LP_N], b[LP_N], norma, r, resid = 0, normx = 0;
	int piv[LP_N], i, j;
	double ops = 2.0 * LP_N * LP_N * LP_N / 3.0 + 2.0 * LP_N * LP_N;
	double eps = sizeof(REAL) == sizeof(float) ? FLT_EPSILON : DBL_EPSILON;
	double start, t, spent = 0;
	long reps = 0;

	norma = LP(matgen)(a0, b0);
	start = bench_now();
	do {
		memcpy(a, a0, sizeof(REAL) * LP_LDA * LP_N);
		memcpy(b, b0, sizeof(b));
		t = bench_now();
		LP(factor)(a, piv);
		LP(solve)(a, piv, b);
		spent += bench_now() - t;
		reps++;
	} while (bench_now() - start < LP_SECS);

	for (i = 0; i < LP_N; i++) {
		r = -b0[i];
		for (j = 0; j < LP_N; j++)
			r += a0[j * LP_LDA + i] * b[j];
		if (fabs(r) > resid)
			resid = fabs(r);
		if (fabs(b[i]) > normx)
			normx = fabs(b[i]);
	}
	snprintf(out, size, "{\"speed\":%.2f,\"normresid\":%.2f}", ops * reps / (1e6 * spent),
			resid / (LP_N * norma * normx * eps));
	free(a0);
	free(a);
}
