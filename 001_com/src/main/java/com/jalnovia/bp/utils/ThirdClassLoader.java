package com.jalnovia.bp.utils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * Loads a compiled class from its .class file under a root folder; the class name is the file's path
 * relative to the root.
 */
public class ThirdClassLoader extends ClassLoader {

	private final File rootDir;

	public ThirdClassLoader(String rootDir) {
		this.rootDir = new File(rootDir);
	}

	@Override
	public Class<?> findClass(String classFilePath) {
		File file = classFilePath.endsWith(".class") ? new File(classFilePath)
				: new File(rootDir, classFilePath.replace('.', File.separatorChar) + ".class");
		String name = rootDir.toPath().relativize(file.toPath()).toString();
		name = name.substring(0, name.length() - ".class".length()).replace(File.separatorChar, '.');
		try {
			byte[] bytes = Files.readAllBytes(file.toPath());
			return defineClass(name, bytes, 0, bytes.length);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
