package com.normeria.sd.file;

import java.io.File;

public class FileUtils2 {

	public static boolean renameFile(String from, String to) {
		return new File(from).renameTo(new File(to));
	}
}
