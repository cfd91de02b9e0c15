package com.sollalix.testonetest.performance.testitems;

/**
 * Spins until CpuTestItemCore clears needCpuRunner; the computed value is discarded.
 */
final class CpuLoopRunner implements Runnable {
    final CpuTestItemCore core;

    CpuLoopRunner(CpuTestItemCore cpuTestItemCore) {
        core = cpuTestItemCore;
    }

    public final void run() {
        // keep the CPU busy while the core asks for it
        while (core.needCpuRunner) {
            Math.pow(99.0, 9.0);
        }
    }
}
