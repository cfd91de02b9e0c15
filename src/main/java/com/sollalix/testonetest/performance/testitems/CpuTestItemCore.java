package com.sollalix.testonetest.performance.testitems;

import android.os.Message;

import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.performance.ITestItemCallback;
import com.sollalix.testonetest.performance.TestInfoProvider;
import com.sollalix.testonetest.performance.TestItemCore;
import com.sollalix.testonetest.performance.TestItemInfo;
import com.sollalix.testonetest.util.LOG;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

/**
 * Runs the CPU benchmark: native Dhrystone alone and again beside three busy threads, native and
 * Java Linpack, then a timed H.264 decode. Each batch is reported through the callback.
 */
public class CpuTestItemCore extends TestItemCore {
	/**
	 * Static, so every instance shares one timer; startSecs holds milliseconds and secs holds
	 * seconds.
	 */
	private static double startSecs; // start time for timer
	private static double secs; // seconds recorded by timer
	private static double ONE = 1.0;
	private static double ZERO = 0.0;
	private static int NTIMES = 10;

	private static native String decodeVideo(String inFile);

	public native String testDhry2Nopt();

	public native String testDhrystone2();

	public native String testLinpakSP();

	public native String testLinpakV5();

	public native String testLinpakV7();

	public native int InitDecoder(int width, int height);

	public native int UninitDecoder();

	public native int DecoderNal(byte[] in, int insize, byte[] out);

	/**
	 * Number of busy threads that load the CPU during the second Dhry2Nopt run.
	 */
	int cpuRunnerCount = 3;
	volatile boolean needCpuRunner = false;

	public CpuTestItemCore(ITestItemCallback testItemCallback,
			TestInfoProvider testInfoProvider) {
		super(testItemCallback, testInfoProvider);
	}

	// Copies bytes into the NAL buffer until a 00 00 00 01 start code has been read
	int MergeBuffer(byte[] NaluBuffer, int NaluBufferOffset,
			byte[] buffer, int bufferOffset, int len)
	{
		int i;
		for (i=0; i<len; i++)
		{
			NaluBuffer[i+NaluBufferOffset] = buffer[i+bufferOffset];
			// mTrans keeps the last four bytes read and carries over between calls, so a start
			// code split across two reads is still found. The returned count includes the final 01
			// byte.
			mTrans <<= 8;
			mTrans |= buffer[i+bufferOffset];
			if (mTrans == 1)
			{
				i++;
				break;
			}
		}
		return i;
	}

	@Override
	public TestItemInfo info() {
		TestItemInfo info = new TestItemInfo();
		info.name = "CPU性能测试";
		return info;
	}

	/**
	 * Runs the three batches in order, sending reports of type "1", "2" and "3", then calls end().
	 * Returns -1 when there is no callback, otherwise 0.
	 */
	@Override
	public int test() {
		// Dhry
		LOG.I("cpu_test", "start test Dhry2Nopt");
		String testDhry2NoptResult = testDhry2Nopt();
		LOG.I("cpu_test", "testDhry2NoptResult:" + testDhry2NoptResult);
		LOG.I("cpu_test", "start test Dhrystone2");
		String testDhrystone2Result = testDhrystone2();
		LOG.I("cpu_test", "testDhrystone2Result:" + testDhrystone2Result);
		// Set before the threads start, otherwise they would leave their loop at once.
		needCpuRunner = true;
		for (int i = 0; i < cpuRunnerCount; i++)
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (needCpuRunner) {
						Math.pow(99, 9);
					}
				}
			}).start();
		// A short pause lets the busy threads start spinning before the loaded run.
		try {
			Thread.sleep(10);
		} catch (Exception e) {
			LOG.E("cpu_test", "error:" + e.toString());
		}
		String testDhry2NoptResult_4 = testDhry2Nopt();
		// Cleared right after the loaded run; the pause below gives the threads time to see it
		// before Linpack starts.
		needCpuRunner = false;
		try {
			Thread.sleep(10);
		} catch (Exception e) {
			LOG.E("cpu_test", "error:" + e.toString());
		}
		LOG.I("cpu_test", "testDhry2NoptResult_4:" + testDhry2NoptResult_4);
		if (testItemCallback() != null) {
			Message message = new Message();
			message.what = 1;
			HashMap<String, Object> data = new HashMap<String, Object>();
			if (testInfoProvider() != null) {
				data.put("cpu info", testInfoProvider().cpuInfo());
			} else {
				// Without a provider the key is "cpu name", not "cpu info".
				data.put("cpu name", "arm v4");
			}
			data.put("cpu speed", "1.5ghz");
			data.put("type", "1");
			data.put("Dhry2NoptResult", testDhry2NoptResult);
			data.put("Dhrystone2Result", testDhrystone2Result);
			data.put("Dhry2NoptResult_4", testDhry2NoptResult_4);
			message.obj = data;
			testItemCallback().realTimeData(message);
		}

		// Linpack
		LOG.I("cpu_test", "start test LinpakSP");
		String testLinpakSPResult = testLinpakSP();
		LOG.I("cpu_test", "testLinpakSPResult:" + testLinpakSPResult);
		LOG.I("cpu_test", "start test LinpakV5");
		String testLinpakV5Result = testLinpakV5();
		LOG.I("cpu_test", "testLinpakV5Result:" + testLinpakV5Result);
		LOG.I("cpu_test", "start test LinpakV7");
		String testLinpakV7Result = testLinpakV7();
		LOG.I("cpu_test", "testLinpakV7Result:" + testLinpakV7Result);

		LOG.I("cpu_test", "start test LinpackJava");
		String testLinpackJavaResult = testLinpakJava();
		LOG.I("cpu_test", "testLinpakJavaResult:"
				+ testLinpackJavaResult);
		
		if (testItemCallback() != null) {
			Message message = new Message();
			message.what = 1;
			HashMap<String, Object> data = new HashMap<String, Object>();
			if (testInfoProvider() != null) {
				data.put("cpu info", testInfoProvider().cpuInfo());
			} else {
				data.put("cpu name", "arm v4");
			}
			data.put("cpu speed", "1.5ghz");
			data.put("type", "2");
			data.put("LinpakSPResult", testLinpakSPResult);
			data.put("LinpakV5Result", testLinpakV5Result);
			data.put("LinpakV7Result", testLinpakV7Result);
			data.put("LinpakJavaResult", testLinpackJavaResult);
			message.obj = data;
			testItemCallback().realTimeData(message);
		}

		// DecodeVideo
		LOG.I("cpu_test", "start test DecodeVideo");
		// This value is reported when the asset cannot be opened or decoding throws.
		String testDecodeVideoResult = "{\"totalTime\":0}";
		try {
			testDecodeVideoResult = testDecoderH264(CustomApplication.APPLICATION_CONTEXT.getResources()
					.getAssets().open("yingyan.264"));
			LOG.I("cpu_test", "testDecodeVideo:" + testDecodeVideoResult);
		} catch (Exception e) {
			LOG.E("cpu_test", "error:" + e.toString());
		}
		if (testItemCallback() != null) {
			Message message = new Message();
			message.what = 1;
			HashMap<String, Object> data = new HashMap<String, Object>();
			if (testInfoProvider() != null) {
				data.put("cpu info", testInfoProvider().cpuInfo());
			} else {
				data.put("cpu name", "arm v4");
			}
			data.put("cpu speed", "1.5ghz");
			data.put("type", "3");
			data.put("DecodeVideo", testDecodeVideoResult);
			message.obj = data;
			testItemCallback().realTimeData(message);
		}

		if (testItemCallback() != null) {
			Message message = new Message();
			message.what = 1;
			HashMap<String, Object> data = new HashMap<String, Object>();
			if (testInfoProvider() != null) {
				data.put("cpu info", testInfoProvider().cpuInfo());
			} else {
				data.put("cpu name", "arm v4");
			}
			data.put("cpu speed", "1.5ghz");
			message.obj = data;
			testItemCallback().end(message);
		} else {
			return -1;
		}
		return 0;
	}

	/**
	 * Does nothing; a running test() continues to its end.
	 */
	@Override
	public void cancel() {
	}

	/**
	 * Starts with nonzero bytes, so fewer than four bytes read can never make it equal 1.
	 */
	int mTrans = 0x0f0f0f0f;

	/**
	 * Feeds the stream one NAL unit at a time to the native decoder. Returns {"totalTime":seconds}
	 * as wall time, which includes the stream reads. Closes the stream and releases the decoder.
	 */
	public String testDecoderH264(InputStream is) {
		int byteNum = 0;
		// Two bytes per pixel of the 352 x 288 frame: 202752 bytes.
		byte[] OutBuffer = new byte[352 * 288 * 2];
		// One NAL unit plus its four-byte start code must fit here.
		byte[] input = new byte[40980];
		byte[] buf = new byte[2048];

		// del1st skips the first start code, which has no NAL before it. reParam drops NAL units
		// until one of type 7 appears.
		int del1st = 1;
		int reParam = 1;

		InitDecoder(352, 288);

		int NaluBufferOffset = 0;
		double totalCodingTime = System.currentTimeMillis();
		while (!Thread.currentThread().isInterrupted()) {
			try {
				byteNum = is.read(buf, 0, 2048);
			} catch (IOException e) {
				LOG.E("cpu_test", "error:" + e.toString());
			}
			if (byteNum <= 0)
				break;
			int bufOffset = 0;
			while (byteNum - bufOffset > 0) {
				int CopyLen = MergeBuffer(input, NaluBufferOffset,
						buf, bufOffset, byteNum-bufOffset);
				NaluBufferOffset += CopyLen;
				bufOffset += CopyLen;
				while (mTrans == 1) {
					// Makes the next match need four fresh bytes. It also ends this loop, which
					// runs at most once.
					mTrans = 0xffffffff;
					if (del1st == 1) {
						del1st = 0;
					} else {
						if (reParam == 1) {
							// resolve param 7
							if ((input[4] & 0x1f) == 7) {
								reParam = 0;
							} else {
								input[0] = 0;
								input[1] = 0;
								input[2] = 0;
								input[3] = 1;
								// Drops this NAL and restarts the buffer with only a start code.
								NaluBufferOffset = 4;
								break;
							}
						}
						// The last four bytes are the next start code, not part of this NAL.
						NaluBufferOffset -= 4;
						DecoderNal(input, NaluBufferOffset, OutBuffer);
					}
					// The start code just read becomes the prefix of the next NAL.
					input[0] = 0;
					input[1] = 0;
					input[2] = 0;
					input[3] = 1;
					NaluBufferOffset = 4;
				}
			}
		}
		totalCodingTime = System.currentTimeMillis() - totalCodingTime;
		// Milliseconds to seconds, e.g. 2350 gives 2.35.
		totalCodingTime = totalCodingTime / 1000;

		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				LOG.E("cpu_test", "error:" + e.toString());
			}
		}
		UninitDecoder();

		return "{\"totalTime\":" + totalCodingTime + "}";
	}

	/**
	 * Java Linpack for n = 100. The meanTime rows are: 0 factor time, 1 solve time, 2 their sum, 3
	 * MFLOPS, 4 2/MFLOPS, 5 sum/cray. Column 0 is a single run, columns 1..5 use lda, columns
	 * 7..11 use lda - 1, and columns 6 and 12 hold the MFLOPS averages.
	 */
	public String testLinpakJava() {
		double[][] array = null; // linpack array
		double[] b = null; // solution vector
		double[] x = null; // reference solution
		int[] ipvt = null; // pivots
		double[][] meanTime = null;
		int n = 0;
		int lda;
		double cray;
		double ops;
		double eps;
		double norma, normx, residn;
		double mflops, mflopPeak;

		int i, ntimes, j, kflops, nl_test;

		int nt;
		double tm, tmMatgen, ttot;

		double resid_max;
		lda = 201;
		n = 100;
		cray = 0.056;
		meanTime = new double[9][15];
		array = new double[500][501];
		b = new double[500];
		x = new double[500];
		ipvt = new int[500];

		// Flops for factor plus solve: 2/3 * 100^3 + 2 * 100^2 = 686,667.
		ops = (2.0 * n * n * n) / 3.0 + 2.0 * n * n;

		norma = matgen(array, lda, n, b);
		start_time();
		dgefa(array, lda, n, ipvt);
		end_time();
		meanTime[0][0] = secs;
		start_time();
		dgesl(array, lda, n, ipvt, b, 0);
		end_time();
		meanTime[1][0] = secs;
		tm = meanTime[0][0] + meanTime[1][0];
		for (i = 0; i < n; i++) {
			x[i] = b[i];
		}
		// Regenerating gives the same A and b. Negating b and then adding A*x leaves the residual
		// A*x - b in b.
		norma = matgen(array, lda, n, b);
		for (i = 0; i < n; i++) {
			b[i] = -b[i];
		}
		dmxpy(n, b, n, lda, x, array);
		resid_max = 0.00000000000000;
		normx = 0.000000000000;
		for (i = 0; i < n; i++) {
			resid_max = resid_max > Math.abs(b[i]) ? resid_max : Math.abs(b[i]);
			normx = normx > Math.abs(x[i]) ? normx : Math.abs(x[i]);
		}
		eps = epslon(ONE);
		residn = resid_max / (n * norma * normx * eps);
		// matgen's b makes the exact solution all ones, so these give the error in the first and
		// last entries.
		double x0minus1 = x[0] - 1;
		double xLastMinus1 = x[n - 1] - 1;

		meanTime[2][0] = tm;
		meanTime[5][0] = tm / cray;
		// Millisecond timing can give 0 for a single run; this guard avoids dividing by it.
		if (tm > 0.000000) {
			meanTime[3][0] = ops / (1.0e6 * tm);
			meanTime[4][0] = 2.00000 / meanTime[3][0];
		} else {
			meanTime[3][0] = 0.0;
			meanTime[4][0] = 0.0;
		}
		ntimes = NTIMES;
		// Up to 20 calibration passes. The count grows tenfold while a pass takes under 0.1 s and
		// doubles otherwise, until a pass exceeds 0.5 s: 10, 100, 1000, ...
		nt = -20;
		do {
			start_time();
			nt++;
			for (kflops = 0; kflops < ntimes; kflops++) {
				matgen(array, lda, n, b);
			}
			end_time();
			tm = secs;
			if (tm > 0.5) {
				nt = 0;
			}
			if (nt < 0) {
				if (tm < 0.1) {
					ntimes *= 10;
				} else {
					ntimes *= 2;
				}
			}
		} while (nt < 0);
		// Time of one matgen call, later subtracted from the factor timings.
		tmMatgen = tm / ntimes;
		nt = -20;
		nl_test = NTIMES;
		do {
			start_time();
			nt++;
			for (kflops = 0; kflops < nl_test; kflops++) {
				matgen(array, lda, n, b);
				dgefa(array, lda, n, ipvt);
			}
			end_time();
			tm = secs;
			if (tm > 0.5) {
				nt = 0;
			}
			if (nt < 0) {
				if (tm < 0.1) {
					nl_test *= 10;
				} else {
					nl_test *= 2;
				}
			}
		} while (nt < 0);
		// Rescales so that one batch takes about 0.5 s: 40 runs in 0.8 s gives 25. The count is at
		// least 1.
		nl_test = (int) (0.5 * nl_test / tm);
		if (nl_test == 0) {
			nl_test = 1;
		}
		// dgefa overwrites the matrix, so each factor run is paired with a matgen call whose time
		// is removed here.
		ttot = nl_test * tmMatgen;
		meanTime[3][6] = 0;
		for (j = 1; j < 6; j++) {
			start_time();
			for (kflops = 0; kflops < nl_test; kflops++) {
				matgen(array, lda, n, b);
				dgefa(array, lda, n, ipvt);
			}
			end_time();
			tm = secs;
			meanTime[0][j] = (tm - ttot) / (nl_test);

			start_time();
			for (kflops = 0; kflops < nl_test; kflops++) {
				dgesl(array, lda, n, ipvt, b, 0);
			}
			end_time();
			tm = secs;
			meanTime[1][j] = tm / (nl_test);
			tm = meanTime[0][j] + meanTime[1][j];
			meanTime[2][j] = tm;
			meanTime[3][j] = ops / (1.0e6 * tm);
			meanTime[4][j] = 2.00000 / meanTime[3][j];
			meanTime[5][j] = tm / cray;
			meanTime[3][6] = meanTime[3][6] + meanTime[3][j];
		}
		meanTime[3][6] = meanTime[3][6] / 5;

		start_time();
		for (kflops = 0; kflops < ntimes; kflops++) {
			// The kernels here never read lda, so these runs repeat the work of columns 1..5.
			matgen(array, lda - 1, n, b);
		}
		end_time();
		tm = secs;
		ttot = tm / ntimes * nl_test;
		meanTime[3][12] = 0.0;
		for (j = 7; j < 12; j++) {
			start_time();
			for (kflops = 0; kflops < nl_test; kflops++) {
				matgen(array, lda - 1, n, b);
				dgefa(array, lda - 1, n, ipvt);
			}
			end_time();
			tm = secs;
			meanTime[0][j] = (tm - ttot) / (nl_test);

			start_time();
			for (kflops = 0; kflops < nl_test; kflops++) {
				dgesl(array, lda - 1, n, ipvt, b, 0);
			}
			end_time();
			tm = secs;
			meanTime[1][j] = tm / (nl_test);
			tm = meanTime[0][j] + meanTime[1][j];
			meanTime[2][j] = tm;
			meanTime[3][j] = ops / (1.0e6 * tm);
			meanTime[4][j] = 2.00000 / meanTime[3][j];
			meanTime[5][j] = tm / cray;
			meanTime[3][12] = meanTime[3][12] + meanTime[3][j];
		}
		meanTime[3][12] = meanTime[3][12] / 5;
		double speed = meanTime[3][0] < meanTime[3][6] ? meanTime[3][0]
				: meanTime[3][6];
		speed = speed < meanTime[3][12] ? speed : meanTime[3][12];
		mflopPeak = 0.0;
		for (j = 1; j < 6; j++) {
			mflopPeak = mflopPeak > meanTime[3][j] ? mflopPeak : meanTime[3][j];
		}
		mflops = 0.0;
		for (j = 7; j < 12; j++) {
			mflops = mflops > meanTime[3][j] ? mflops : meanTime[3][j];
		}
		// The reported speed is the lower of the two groups' best runs.
		mflops = mflops < mflopPeak ? mflops : mflopPeak;
		return "{\"speed\":" + String.format(Locale.US, "%10.2f", mflops)
				+ ",\"normresid\":" + String.format(Locale.US, "%16.2f", residn)
				+ ",\"resid\":" + String.format(Locale.US, "%16.8e", resid_max)
				+ ",\"machep\":" + String.format(Locale.US, "%16.8e", eps) + ",\"x[0]-1\":"
				+ String.format(Locale.US, "%16.8e", x0minus1) + ",\"x[n-1]-1\":"
				+ String.format(Locale.US, "%16.8e", xLastMinus1) + "}";
	}

	/* numeric kernels: */
	final void daxpy(int n, double sa, double[] sx, int sxOff, int incx,
			double[] sy, int syOff, int incy) {
		/*
		 * constant times a vector plus a vector.
		 */
		int i, ix, iy;
		// n <= 0 or sa == 0 leaves sy unchanged.
		if (!(n <= 0)) {
			if (sa != 0.0) {
				if (incx != 1 || incy != 1) {
					/* code for unequal increments or equal increments
		     not equal to 1 */

					ix = 0;
					iy = 0;
					if (incx < 0) {
						// A negative increment starts at the far end and walks backwards.
						ix = (-n + 1) * incx;
					}
					if (incy < 0) {
						iy = (-n + 1) * incy;
					}
					for (i = 0; i < n; i++) {
						sy[iy + syOff] = sy[iy + syOff] + sa * sx[ix + sxOff];
						ix = ix + incx;
						iy = iy + incy;
					}
				} else /* code for both increments equal to 1 */{
					for (i = 0; i < n; i++) {
						sy[i + syOff] = sy[i + syOff] + sa * sx[i + sxOff];
					}
				}
			}
		}
	}

	final double ddot(int n, double[] sx, int sxOff, int incx, double[] sy,
			int syOff, int incy) {
		/*
		 * forms the dot product of two vectors.
		 */
		int i, ix, iy;
		double dtemp;
		i = 0;
		dtemp = ZERO;
		if (!(n <= 0)) {
			if (incx != 1 || incy != 1) {
				/* code for unequal increments or equal increments
		     not equal to 1 */

				ix = 0;
				iy = 0;
				if (incx < 0) {
					ix = (-n + 1) * incx;
				}
				if (incy < 0) {
					iy = (-n + 1) * incy;
				}
				for (i = 0; i < n; i++) {
					dtemp = dtemp + sx[ix + sxOff] * sy[iy + syOff];
					ix = ix + incx;
					iy = iy + incy;
				}
			} else /* code for both increments equal to 1 */{
				for (i = 0; i < n; i++) {
					dtemp = dtemp + sx[i + sxOff] * sy[i + syOff];
				}
			}
		}
		return dtemp;
	}

	/**
	 * The matrix is stored by columns: a[k] is column k. n must be at least 1, because pvt[n - 1]
	 * is written. Returns 0 or the index of the last zero pivot.
	 */
	final int dgefa(double[][] a, int lda, int n, int[] pvt) {
		/*
		 * dgefa factors a double precision matrix by gaussian elimination.
		 * 
		 * on entry
		 * 
		 * a double precision[n][lda] the matrix to be factored.
		 * 
		 * lda integer the leading dimension of the array a .
		 * 
		 * n integer the order of the matrix a .
		 * 
		 * on return
		 * 
		 * a an upper triangular matrix and the multipliers which were used to
		 * obtain it. the factorization can be written a = l*u where l is a
		 * product of permutation and unit lower triangular matrices and u is
		 * upper triangular.
		 * 
		 * pvt an integer[n] of pivot indices.
		 * 
		 * info integer = 0 normal value. = k if u[k][k] .eq. 0.0 . this is not
		 * an error condition for this subroutine, but it does indicate that
		 * dgesl will divide by zero if called.
		 * 
		 * subroutines and functions
		 * 
		 * blas daxpy,dscal,idamax
		 */

		double[] col_k;
		double[] col_j;

		int j, k, kp1, l, nm1, i;
		double t2;
		int info;
		info = 0;
		/* gaussian elimination with partial pivoting */
		nm1 = n - 1;
		if (nm1 >= 0) {
			for (k = 0; k < nm1; k++) {
				col_k = a[k];
				kp1 = k + 1;
				/* find l = pivot index */
				i = n - k;
				l = idamax(i, col_k, k, 1) + k;
				pvt[k] = l;
				/* zero pivot implies this column already
		     triangularized */
				if (col_k[l] == ZERO) {
					info = k;
				} else {
					/* interchange if necessary */

					if (l != k) {
						t2 = col_k[l];
						col_k[l] = col_k[k];
						col_k[k] = t2;
					}
					/* compute multipliers */
					t2 = -ONE / col_k[k];
					dscal(n - kp1, t2, col_k, kp1, 1);
					/* row elimination with column indexing */
					for (j = kp1; j < n; j++) {
						col_j = a[j];
						t2 = col_j[l];
						if (l != k) {
							col_j[l] = col_j[k];
							col_j[k] = t2;
						}
						daxpy(n - kp1, t2, col_k, kp1, 1, col_j, kp1, 1);
					}
				}
			}
		}
		// The last column needs no elimination and is its own pivot.
		pvt[n - 1] = n - 1;
		if (a[n - 1][n - 1] == ZERO) {
			info = n - 1;
		}
		return info;
	}

	/**
	 * The generator restarts at 1325 on every call, so each call rebuilds the identical matrix;
	 * the residual check relies on this. Entries lie in [-2, 2). norma is the largest entry, not
	 * the largest magnitude.
	 */
	final double matgen(double[][] a, int lda, int n, double[] b) {
		/*
		 * matgen generates the test matrix for the linpack benchmark, as well
		 * as a right hand side for which the solution is a vector of all ones.
		 */
		int i, j, init;
		double norma;
		init = 1325;
		norma = 0.0;
		for (j = 0; j < n; j++) {
			for (i = 0; i < n; i++) {
				// 3125 * 65535 stays below 2^31, so the int product cannot overflow.
				init = 3125 * init % 65536;
				a[j][i] = (init - 32768.0) / 16384.0;
				norma = a[j][i] > norma ? a[j][i] : norma;
			}
		}
		for (i = 0; i < n; i++) {
			b[i] = 0.0;
		}
		for (j = 0; j < n; j++) {
			for (i = 0; i < n; i++) {
				b[i] = b[i] + a[j][i];
			}
		}
		return norma;
	}

	final void dscal(int n, double sa, double[] sx, int sxOff, int incx) {
		/*
		 * scales a vector by a constant.
		 */
		int i, nincx;
		nincx = n * incx;
		if (!(n <= 0)) {
			if (incx != 1) {
				/* code for increment not equal to 1 */
				for (i = 0; i < nincx; i += incx) {
					sx[i + sxOff] = sa * sx[i + sxOff];
				}
			} else {
				/* code for increment equal to 1 */
				for (i = 0; i < n; i++) {
					sx[i + sxOff] = sa * sx[i + sxOff];
				}
			}
		}
	}

	final void dgesl(double[][] a, int lda, int n, int pvt[], double[] b,
			int job) {
		/*
		 * dgesl solves the double precision system a * x = b or trans(a) * x =
		 * b using the factors computed by dgefa .
		 * 
		 * on entry
		 * 
		 * a double precision[lda][n] the output from dgefa .
		 * 
		 * lda integer the leading dimension of the array a .
		 * 
		 * n integer the order of the matrix a .
		 * 
		 * pvt integer[n] the pivot vector from dgefa .
		 * 
		 * b double precision[n] the right hand side vector.
		 * 
		 * job integer = 0 to solve a*x = b , = nonzero to solve trans(a)*x = b
		 * where = trans(a) is the transpose.
		 * 
		 * on return
		 * 
		 * b the solution vector x .
		 * 
		 * error condition
		 * 
		 * a division by zero will occur if the input factor contains a zero on
		 * the diagonal. technically this indicates singularity but it is often
		 * caused by improper arguments or improper setting of lda . it will not
		 * occur if dgefa has set info .eq. 0 .
		 * 
		 * subroutines and functions
		 * 
		 * blas daxpy,ddot
		 */

		int k, kb, l, nm1, kp1;
		double t;

		nm1 = n - 1;
		if (job == 0) {
			/* job = 0 , solve a * x = b */
			/* first solve l*y = b */
			if (nm1 >= 1) {
				for (k = 0; k < nm1; k++) {
					l = pvt[k];
					t = b[l];
					if (l != k) {
						b[l] = b[k];
						b[k] = t;
					}
					kp1 = k + 1;
					daxpy(n - kp1, t, a[k], kp1, 1, b, kp1, 1);
				}
			}
			/* now solve u*x = y */
			for (kb = 0; kb < n; kb++) {
				k = n - (kb + 1);
				// In Java doubles a zero diagonal gives Infinity or NaN, not an exception.
				b[k] = b[k] / a[k][k];
				t = -b[k];
				daxpy(k, t, a[k], 0, 1, b, 0, 1);
			}
		} else {
			/* job = nonzero, solve trans(a) * x = b */
			/* first solve trans(u)*y = b */
			for (k = 0; k < n; k++) {
				t = ddot(k, a[k], 0, 1, b, 0, 1);
				b[k] = (b[k] - t) / a[k][k];
			}
			/* now solve trans(l)*x = y */
			if (nm1 >= 1) {
				for (kb = 1; kb < nm1; kb++) {
					k = n - (kb + 1);
					kp1 = k + 1;
					b[k] = b[k] + ddot(n - kp1, a[k], kp1, 1, b, kp1, 1);
					l = pvt[k];
					if (l != k) {
						t = b[l];
						b[l] = b[k];
						b[k] = t;
					}
				}
			}
		}
	}

	/**
	 * Only the n1 x n2 block is used; ldm is not read.
	 */
	final void dmxpy(int n1, double[] y, int n2, int ldm, double[] x,
			double[][] m) {
		/*
		 * purpose: multiply matrix m times vector x and add the result to vector
		 * y.
		 * 
		 * parameters:
		 * 
		 * n1 integer, number of elements in vector y, and number of rows in
		 * matrix m
		 * 
		 * y double [n1], vector of length n1 to which is added the product m*x
		 * n2 integer, number of elements in vector x, and number of columns in
		 * matrix m
		 * 
		 * ldm integer, leading dimension of array m x double [n2], vector of
		 * length n2
		 * 
		 * m double [ldm][n2], matrix of n1 rows and n2 columns
		 */
		int j, i;

		for (j = 0; j < n2; j++) {
			for (i = 0; i < n1; i++) {
				y[i] += x[j] * m[j][i];
			}
		}
	}

	/**
	 * Returns an index relative to dxOff, or -1 when n < 1. On ties the first index is kept.
	 */
	final int idamax(int n, double[] dx, int dxOff, int incx) {
		/*
		 * finds the index of element having max. absolute value.
		 */

		double dmax;
		int i, ix, itemp;

		if (n < 1) {
			itemp = -1;
		} else if (n == 1) {
			itemp = 0;
		} else if (incx != 1) {
			/* code for increment not equal to 1 */
			itemp = 0;
			ix = 1;
			dmax = Math.abs(dx[dxOff
					+ 0]);
			ix = ix + incx;
			for (i = 1; i < n; i++) {
				if (Math.abs(dx[ix + dxOff]) > dmax) {
					itemp = i;
					dmax = Math
							.abs(dx[ix + dxOff]);
				}
				ix = ix + incx;
			}
		} else {
			/* code for increment equal to 1 */
			itemp = 0;
			dmax = Math.abs(dx[dxOff
					+ 0]);

			for (i = 1; i < n; i++) {
				if (Math.abs(dx[i + dxOff]) > dmax) {
					itemp = i;
					dmax = Math.abs(dx[i
							+ dxOff]);
				}
			}
		}
		return itemp;
	}

	public void start_time() {
		startSecs = System.currentTimeMillis();
	}

	public void end_time() {
		// Integer millisecond difference divided by 1000, so the resolution is one millisecond.
		secs = (System.currentTimeMillis() - startSecs) / 1000;
	}

	/**
	 * 4/3 is not exact in binary, so 3 * (4/3 - 1) misses 1 by about one unit in the last place.
	 * The result is that gap scaled by |x|.
	 */
	final double epslon(double x) {
		final double a = 4.0e0 / 3.0e0;
		double eps = 0.0;
		double b;
		double c;
		while (eps == 0) {
			b = a - ONE;
			c = b + b + b;
			eps = Math.abs(c - ONE);
		}
		return eps * Math.abs(x);
	}

}
