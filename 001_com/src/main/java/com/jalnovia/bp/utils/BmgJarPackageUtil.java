/*
 * Compiles the Java sources of one business instance and packs the resulting classes into a jar.
 * packageJar picks the dependency directory and calls exePackage. exePackage derives the src, bin
 * and jar paths from the configured export path and the sign, builds a classpath with getJarFiles
 * and runs compiler. compiler first walks the source tree with getSourceFiles, which collects
 * .java files and copies the other files and directories into the bin tree, then runs javac. Only
 * when compiling succeeds does writeNewJar walk bin with getClass and hand each class file to
 * JarFileCreator.
 */
package com.jalnovia.bp.utils;

import com.ai.bmg.common.exception.AIExtensionExceptionUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// ----------------------------------------------------------------
/**
 * @title: BmgJarPackageUtil.java<br>
 * @description: 对源码进行编译并打包的工具类<br>
 */
// ----------------------------------------------------------------
public class BmgJarPackageUtil {
	// 控制台日志输出对象
	private static final Log log = LogFactory.getLog(BmgJarPackageUtil.class);
	// 获取系统配置的输出文件地址,从该地址获取待编译的文件,同时文件的输出也是到该地址
	private static final String source = ApplicationConfig.getVal("bp.process.export.path")
			+ File.separator + "src";
	// 获取系统配置的输出编译文件地址
	private static final String bin = ApplicationConfig.getVal("bp.process.export.path") + File.separator + "bin";
	// 获取系统配置的jar包文件的输出地址
	private static final String lib = ApplicationConfig.getVal("bp.process.export.path");

	/**
	 * 判断字符串是否非空(不为null、空串或"null")
	 * 
	 * @param str
	 * @return boolean 非空时返回true
	 */
	private static boolean isnull(String str) {
		if (null == str) {
			return false;
		}
		if ("".equals(str)) {
			return false;
		}
		if (str.equals("null")) {
			return false;
		}
		return true;
	}

	/**
	 * 编译java文件
	 * 
	 * @param encoding
	 *            源码编码格式
	 * @param jars
	 *            编译依赖的jar包classpath
	 * @param filePath
	 *            源码路径
	 * @param sourceDir
	 *            源码所在目录,该目录同时为javac命令的参数
	 * @param targetDir
	 *            源码编译目标地址
	 * @param diagnostics
	 *            编译过程中产生的错误信息集合
	 * @param sign
	 *            业务实例标识
	 * @return boolean
	 */
	private static boolean compiler(final String encoding, String jars, String filePath, String sourceDir,
			String targetDir, final DiagnosticCollector<JavaFileObject> diagnostics, final String sign) throws Exception {
		// The system compiler is only available when running on a JDK; the file manager opened
		// here is closed in the finally block on every exit, including the early returns.
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		StandardJavaFileManager fileManager = compiler.getStandardFileManager(null, null, null);
		try {
			// Because isnull is true for a usable value, this returns false without compiling only
			// when all three paths are blank; if any one of them is set, compilation goes ahead.
			if (!isnull(filePath) && !isnull(sourceDir) && !isnull(targetDir)) {
				return false;
			}
			File sourceFile = new File(filePath);
			List<File> sourceFileList = new ArrayList<File>();
			// Besides filling the list, this walk copies non-Java files and directories into the
			// target tree, so resources sit next to the compiled classes before javac runs.
			getSourceFiles(sourceFile, sourceFileList, targetDir, sign);
			if (sourceFileList.size() == 0) {
				// 源码目录下没有任何java文件时,编译失败
				System.out.println(filePath + "目录下查找不到任何java文件");
				return false;
			}
			Iterable<? extends JavaFileObject> compilationUnits = fileManager.getJavaFileObjectsFromFiles(sourceFileList);
			// The classpath comes from getJarFiles and may be empty; -sourcepath lets javac
			// resolve referenced types from the same source tree, and -d writes class files under
			// targetDir in package subdirectories.
			Iterable<String> options = Arrays.asList("-encoding", encoding, "-classpath", jars, "-d", targetDir,
					"-sourcepath", sourceDir);
			JavaCompiler.CompilationTask compilationTask = compiler.getTask(null, fileManager, diagnostics, options,
					null, compilationUnits);
			// True only when javac reports no errors; the error details stay in diagnostics for
			// the caller to log.
			return compilationTask.call();
		} finally {
			fileManager.close();
		}
	}

	/**
	 * 遍历所有java源码文件,把当前所有文件方入List中;目录及非java文件被拷贝到编译输出目录
	 * 
	 * @param sourceFile
	 * @param sourceFileList
	 * @param targetDir
	 */
	private static void getSourceFiles(File sourceFile, List<File> sourceFileList, final String targetDir,
			final String sign) throws Exception {
		// A missing file or a null list makes the call do nothing.
		if (sourceFile.exists() && sourceFileList != null) {
			if (sourceFile.isDirectory()) {
				// The filter works by its side effects: directories that copied and .java files
				// are kept for recursion, while other files are copied and then dropped.
				File[] childrenFiles = sourceFile.listFiles(new FileFilter() {
					public boolean accept(File pathname) {
						if (pathname.isDirectory()) {
							try {
								String cpSrc = pathname.getPath();
								// Cuts the separator and the sign off the end of targetDir; with
								// targetDir /export/bin/abc and sign abc this gives /export/bin.
								String newTarget = targetDir.substring(0, targetDir.lastIndexOf(sign) - 1);
								// Appends the part of the path after the first occurrence of src,
								// so /export/src/abc/com/x becomes /export/bin/abc/com/x; this
								// relies on the first src in the path being the source root.
								String cpTarget = newTarget
										+ pathname.getPath().substring(
												pathname.getPath().indexOf("src") + 3,
												pathname.getPath().length());
								new CopyDirectory().copyDirectiory(cpSrc, cpTarget);
								return true;
							} catch (IOException e) {
								log.error("BmgJarPackageUtil.getSourceFiles--{}文件夹拷贝出现异常...", e);
							}
							// A directory whose copy threw is left out of the recursion, so its
							// Java files are not compiled.
							return false;
						}
						String name = pathname.getName();
						if (name.endsWith(".java")) {
							return true;
						}
						try {
							// Same path mapping as for directories, applied to a single non-Java
							// file.
							String newTarget = targetDir.substring(0, targetDir.lastIndexOf(sign) - 1);
							String cpTarget = newTarget
									+ pathname.getPath().substring(pathname.getPath().indexOf("src") + 3,
											pathname.getPath().length());
							new CopyDirectory().copyFile(pathname, new File(cpTarget));
						} catch (IOException e) {
							log.error("BmgJarPackageUtil.getSourceFiles--{}文件拷贝出现异常...", e);
						}
						return false;
					}
				});
				for (File childFile : childrenFiles) {
					getSourceFiles(childFile, sourceFileList, targetDir, sign);
				}
			} else {
				// Reached for the .java files the filter kept, and for a starting path that is
				// itself a file.
				sourceFileList.add(sourceFile);
			}
		}
	}

	/**
	 * 获取指定路径下的所有Jar包名称,重组以其名称为单位的字符串,并将其作为classpath参数返回
	 * 
	 * @param jarPath
	 *            jar包路径
	 * @return String
	 */
	public static String getJarFiles(String jarPath) throws Exception {
		final StringBuilder jarsBuilder = new StringBuilder();
		// 区分操作系统进行参数的分隔符的常量设置
		String splitCode = ":";
		String os = System.getProperty("os.name").toLowerCase();
		if (os.startsWith("win")) {
			splitCode = ";";
		}
		final String _splitCode = splitCode;
		File sourceFile = new File(jarPath);
		if (sourceFile.exists() && sourceFile.isDirectory()) {
			// The returned array is ignored; directories are accepted but never descended into, so
			// only jars directly inside jarPath are collected.
			sourceFile.listFiles(new FileFilter() {
				public boolean accept(File pathname) {
					if (pathname.isDirectory()) {
						return true;
					}
					String name = pathname.getName();
					if (name.endsWith(".jar")) {
						// Each jar is followed by the separator, so two jars give
						// lib/a.jar:lib/b.jar: with a trailing separator; a missing directory
						// yields an empty string.
						jarsBuilder.append(pathname.getPath()).append(_splitCode);
						return true;
					}
					return false;
				}
			});
		}
		return jarsBuilder.toString();
	}

	/**
	 * 编译后生成的class文件加入到JarFileCreator类中
	 * 
	 * @param jarFileCreator
	 * @param rootDir
	 *            编译后的class文件的目录
	 * @param targetDir
	 *            当前遍历的文件或目录路径
	 */
	private static void getClass(JarFileCreator jarFileCreator, String rootDir, String targetDir) {
		File classDir = new File(targetDir);
		// Recurses through each subdirectory; rootDir stays the bin root while targetDir moves to
		// the current file.
		if (classDir.isDirectory()) {
			File[] files = classDir.listFiles();
			for (File file : files) {
				getClass(jarFileCreator, rootDir, file.getPath());
			}
		} else {
			String name = classDir.getName();
			if (name.endsWith(".class")) {
				// A new ThirdClassLoader rooted at the bin directory is made for each class file
				// and given the file's own path; that path is stored with the class so
				// JarFileCreator can copy its bytes later.
				ThirdClassLoader thirdClassLoader = new ThirdClassLoader(rootDir);
				Class clazz = thirdClassLoader.findClass(targetDir);
				jarFileCreator.addClass(clazz, targetDir);
			}
		}
	}

	/**
	 * 编译完成的文件进行打包
	 * 
	 * @param jarPath
	 *            jar文件路径
	 * @param bin
	 *            编译后的class文件目录
	 */
	private static void writeNewJar(String jarPath, String bin) throws Exception {
		JarFileCreator jarFileCreator = new JarFileCreator(new File(jarPath));
		// All class files under bin are registered first, because createJarFile writes only what
		// was added before it runs.
		getClass(jarFileCreator, bin, bin);
		jarFileCreator.createJarFile();
	}

	/**
	 * 执行包的编译和打包
	 * 
	 * @param library
	 *            依赖jar包所在目录
	 * @param sign
	 *            业务实例标识
	 * @param jarName
	 *            生成的jar包名称
	 * @return 生成的jar包路径,编译失败时返回null
	 */
	private static String exePackage(String library, String sign, String jarName) {
		try {
			// Sources are read from <export>/src/<sign> and classes go to <export>/bin/<sign>; the
			// jar is written inside that bin directory, e.g. sign abc and jarName p.jar give
			// <export>/bin/abc/p.jar.
			String newSource = source + File.separator + sign;
			String newBin = bin + File.separator + sign;
			String newJarPath = newBin + File.separator + jarName;
			final DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
			// 项目打包后依赖的jar包的路径
			boolean compilerResult = compiler("UTF-8", getJarFiles(library), newSource, newSource, newBin, diagnostics,
					sign);
			// On failure each javac diagnostic is logged and null is returned, so callers must
			// check for null before using the path.
			if (!compilerResult) {
				// 表示编译失败,编译的代码有误
				log.error("BmgJarPackageUtil.compile--{}源码编译失败...");
				for (Diagnostic diagnostic : diagnostics.getDiagnostics()) {
					log.error("BmgJarPackageUtil.compile--{}" + diagnostic.getMessage(null));
				}
				return null;
			} else {
				log.info("BmgJarPackageUtil.compile--{}源码编译成功，准备打包..");
				// 如果编译成功
				writeNewJar(newJarPath, newBin);
				return newJarPath;
			}
		} catch (Exception e) {
			log.error("BmgJarPackageUtil.compile--{}源码编译出现异常..", e);
			// Any exception from compiling or packing is logged and rethrown through
			// AIExtensionExceptionUtils under code BmgWebBoot_0001; the return below runs only if
			// that call returns.
			AIExtensionExceptionUtils.throwException(new String[] { "BmgWebBoot_0001",
					"BmgJarPackageUtil.compile--{}源码编译出现异常..请联系工作人员" }, e);
			return null;
		}
	}

	/**
	 * 源代码编译并且打包输出
	 * 
	 * @param library
	 *            相对于lib文件夹下面的jar包路径
	 * @param sign
	 *            业务实例标识,用于区分源码、编译及打包目录
	 * @return String 返回生成的jar包的文件路径
	 * @exception Exception
	 */
	public static String packageJar(String library, String sign, String jarName) throws Exception {
		String newLib = null;
		// A non-empty library is taken relative to the export path; a null or empty one falls back
		// to the processlib directory there, the same default the two-argument overload uses.
		if (StringUtils.isNotEmpty(library)) {
			newLib = lib + File.separator + library;
		} else {
			newLib = lib + File.separator + "processlib";
		}
		return exePackage(newLib, sign, jarName);
	}

	/**
	 * Compiles against the jars directly inside <export>/processlib.
	 */
	public static String packageJar(String sign, String jarName) throws Exception {
		String newLib = lib + File.separator + "processlib";
		return exePackage(newLib, sign, jarName);
	}

	/**
	 * main函数,测试使用,输出jar包文件的输出地址
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			// Prints the jar output root, which was read from bp.process.export.path when the
			// class loaded.
			System.out.println(lib);
		} catch (Exception e) {
			log.error("BmgJarPackageUtil.main--{}操作出现异常!");
		}
	}
}
