/*
 * Holds a file's name and bytes in memory so they can be written straight to output.
 */
package com.jalnovia.bp.components.filemgr.service;

/**
 * 内存文件句柄，可直接输出文件内容，而无需在服务器上保存文件
 */
public class MemoryFile {
    public String fileName;
    public byte[] content;
}
