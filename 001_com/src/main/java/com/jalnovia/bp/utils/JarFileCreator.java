/*
 * Collects compiled classes with the paths of their class files and writes them into one jar.
 * Callers register classes with addClass, then call createJarFile, which writes a fixed manifest
 * and copies each registered class file's bytes into an entry named after the class. Both methods
 * are synchronized on the instance, so registering and writing never interleave.
 */
package com.jalnovia.bp.utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类:JarFileCreator<br>
 * 功能:创建jar包<br>
 */
public class JarFileCreator {

	/**
	 * 用来保存class对象
	 */
	private final Set<Class<?>> classSet = new HashSet<Class<?>>();
	/**
	 * Maps each class name to its class file path; createJarFile looks paths up by name, so a
	 * later addClass with the same name replaces the earlier path.
	 */
	private final Map<String, String> classPathMap = new HashMap<String, String>();

	/**
	 * 输出文件
	 */
	private File outputFile = null;
	private final static Log log = LogFactory.getLog(JarFileCreator.class);

	/**
	 * constructer
	 * 
	 * @param outputFile
	 *            输出的jar文件
	 */
	public JarFileCreator(File outputFile) {
		this.outputFile = outputFile;
	}

	/**
	 * 添加要写入jar文件中的class对象
	 * 
	 * @param clazz
	 * @param absolutePath
	 *            class文件的路径
	 */
	public synchronized void addClass(Class<?> clazz, String absolutePath) {
		this.classSet.add(clazz);
		this.classPathMap.put(clazz.getName(), absolutePath);
	}

	/**
	 * 创建jar文件
	 * 
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "resource", "rawtypes" })
	public synchronized void createJarFile() throws Exception {
		// Class files are copied in chunks of up to 128 bytes.
		byte[] buf = new byte[128];
		InputStream in = null;
		JarOutputStream jos = null;
		if (this.outputFile == null) {
			throw new IOException("Output\u00a0file\u00a0is\u00a0null");
		}
		try {
			StringBuilder builder = new StringBuilder();
			// The manifest is parsed from this text, which needs the Manifest-Version line and a
			// line break after each attribute.
			builder.append("Manifest-Version: 1.0").append(System.getProperty("line.separator"))
					.append("Created-By: BMG (Sample Vendor)").append(System.getProperty("line.separator"));
			in = new ByteArrayInputStream(builder.toString().getBytes());
			jos = new JarOutputStream(new FileOutputStream(this.outputFile), new Manifest(in));
			Iterator it = classSet.iterator();
			while (it.hasNext()) {
				Class clazz = (Class) it.next();
				String entryName = clazz.getName();
				// Entry names follow the class file layout: com.x.Foo becomes com/x/Foo.class and
				// a nested com.x.Foo$Bar becomes com/x/Foo$Bar.class.
				String entry = clazz.getName().replace(".", "/") + ".class";
				jos.putNextEntry(new JarEntry(entry));
				String absolutePath = classPathMap.get(entryName);
				InputStream classInputStream = new FileInputStream(absolutePath);
				for (int num = classInputStream.read(buf); num != -1; num = classInputStream.read(buf)) {
					jos.write(buf, 0, num);
				}
				classInputStream.close();
				jos.closeEntry();
			}
			// The streams are closed here and again in finally; closing them a second time has no
			// effect.
			jos.close();
			in.close();
		} catch (Exception e) {
			log.error("JarFileCreator.createJarFile--{}创建jar包出现异常", e);
			throw e;
		} finally {
			if (null != jos) {
				jos.close();
			}
			if (null != in) {
				in.close();
			}
		}
	}

}
