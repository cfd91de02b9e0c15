/*
 * Accepts file names made of "cpu" followed by exactly one decimal digit.
 */
package com.sollalix.testonetest.util;

import java.io.File;
import java.io.FilenameFilter;

final class CpuDirFilter implements FilenameFilter {
	@Override
	public final boolean accept(File dir, String name) {
		return name.matches("cpu[0-9]");
	}
}
