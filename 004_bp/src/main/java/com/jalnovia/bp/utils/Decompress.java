/*
 * Unpacks a zip or jar archive into a directory, and can delete that directory afterwards.
 */
package com.jalnovia.bp.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;

/**
 * jar/zip解压工具类
 */
public class Decompress {

	/**
	 * 将压缩包archivePath解压到目录outDir，跳过会落到outDir以外的条目
	 */
	public static void decompress(String archivePath, String outDir) throws IOException {
		// The canonical form resolves .. and symbolic links in outDir, so the prefix test on each
		// entry compares against the real location.
		Path root = new File(outDir).getCanonicalFile().toPath();
		Files.createDirectories(root);
		try (ZipFile zip = new ZipFile(archivePath)) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				Path target = root.resolve(entry.getName()).normalize();
				// An entry such as ../x normalizes to a path outside root and is skipped silently,
				// without an error.
				if (!target.startsWith(root)) {
					continue;
				}
				if (entry.isDirectory()) {
					Files.createDirectories(target);
				} else {
					// Parent directories are created first because an archive need not list
					// directory entries; an existing file is overwritten.
					Files.createDirectories(target.getParent());
					Files.copy(zip.getInputStream(entry), target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	/**
	 * 删除解压目录
	 */
	public static void dealError(String dir) {
		FileUtils.deleteQuietly(new File(dir));
	}
}
