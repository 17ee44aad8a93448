package com.jalnovia.bp.utils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Copies folders and files, creating the target folders as needed.
 */
public class CopyDirectory {

	public void copyDirectiory(String src, String target) throws IOException {
		FileUtils.copyDirectory(new File(src), new File(target));
	}

	public void copyFile(File src, File target) throws IOException {
		FileUtils.copyFile(src, target);
	}
}
