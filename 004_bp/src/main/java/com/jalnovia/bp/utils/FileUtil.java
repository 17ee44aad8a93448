/*
 * Small local file helpers: createDir and createFile make paths idempotently, deleteFile removes
 * quietly, and zip packs a directory tree.
 */
package com.jalnovia.bp.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;

/**
 * 本地文件工具类
 */
public class FileUtil {

	/**
	 * 创建目录（含上级目录），已存在则不处理
	 */
	public static boolean createDir(String dir) {
		File file = new File(dir);
		// isDirectory short-circuits for an existing directory; a plain file at that path makes
		// mkdirs fail, so the result is false.
		return file.isDirectory() || file.mkdirs();
	}

	/**
	 * 创建空文件（含上级目录），已存在则不处理
	 */
	public static boolean createFile(String path) throws IOException {
		File file = new File(path);
		if (file.exists()) {
			return true;
		}
		// The absolute form guarantees a parent even for a bare name such as a.txt.
		createDir(file.getAbsoluteFile().getParent());
		return file.createNewFile();
	}

	/**
	 * 删除文件或目录（目录连同其内容）
	 */
	public static boolean deleteFile(String path) {
		return FileUtils.deleteQuietly(new File(path));
	}

	/**
	 * 将目录srcDir下的文件打包为destDir下的zipName，条目名为相对srcDir的路径
	 */
	public static void zip(String srcDir, String destDir, String zipName) throws IOException {
		Path src = Paths.get(srcDir);
		List<Path> files;
		try (Stream<Path> walk = Files.walk(src)) {
			// Only regular files are taken, so empty directories get no entry; sorting fixes the
			// entry order, and the walk is closed before any writing starts.
			files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
		}
		createDir(destDir);
		try (OutputStream out = new FileOutputStream(new File(destDir, zipName));
				ZipOutputStream zos = new ZipOutputStream(out)) {
			for (Path file : files) {
				// Entry names always use slashes, so src/a/b.txt is stored as a/b.txt on every
				// platform.
				zos.putNextEntry(new ZipEntry(src.relativize(file).toString().replace(File.separatorChar, '/')));
				Files.copy(file, zos);
				zos.closeEntry();
			}
		}
	}
}
