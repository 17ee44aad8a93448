package com.jalnovia.bp.utils.ftp.interfaces;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTPFile;

/**
 * FTPclient接口定义<br/>
 */
public interface IBpFTPClient {

    /**
     * @param defaultTimeout
     * @see org.apache.commons.net.ftp.FTPClient#setDefaultTimeout(int)
     */
    public void setDefaultTimeout(int defaultTimeout);

    /**
     * @param host
     * @param port
     * @throws java.net.SocketException
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#connect(String, int)
     */
    public void connect(String host, int port) throws SocketException, IOException;

    /**
     * @param flag
     * @see org.apache.commons.net.ftp.FTPClient#setRemoteVerificationEnabled(boolean)
     */
    public void setRemoteVerificationEnabled(boolean flag);

    /**
     * @param username
     * @param password
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#login(String, String)
     */
    public boolean login(String username, String password) throws IOException;

    /**
     * @see org.apache.commons.net.ftp.FTPClient#enterLocalPassiveMode()
     */
    public void enterLocalPassiveMode();

    /**
     * @param pathname
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#changeWorkingDirectory(String)
     */
    public boolean changeWorkingDirectory(String pathname) throws IOException;

    /**
     * 同changeWorkingDirectory的另一种切换目录实现。
     *
     * @param pathname
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#changeWorkingDirectory(String)
     */
    public boolean changeWorkingDirectory_v2(String pathname) throws IOException;

    /**
     * Sets how remote file names are encoded. The SFTP implementation applies it to the open
     * channel, so it must follow login. There, a failure is only logged and not thrown.
     */
    public void setControlEncoding(String encoding);

    /**
     * @param fileType
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#setFileType(int)
     */
    public boolean setFileType(int fileType) throws IOException;

    /**
     * @param pathname
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#listFiles(String)
     */
    public FTPFile[] listFiles(String pathname) throws IOException;

    /**
     * Lists the names in the current working directory. It is equivalent to
     * listNames(printWorkingDirectory()) in the SFTP implementation.
     */
    public String[] listNames() throws IOException;

    /**
     * Returns bare entry names without size, time or type. The SFTP implementation leaves out "."
     * and ".." and returns an empty array when the listing fails.
     */
    public String[] listNames(String pathname) throws IOException;

    /**
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#listFiles()
     */
    public FTPFile[] listFiles() throws IOException;

    /**
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#printWorkingDirectory()
     */
    public String printWorkingDirectory() throws IOException;

    /**
     * @param dirname
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#makeDirectory(String)
     */
    public boolean makeDirectory(String dirname) throws IOException;

    /**
     * 删除指定FTP路径下的文件夹
     *
     * @param dirname
     * @return
     * @throws java.io.IOException
     */
    public boolean deleteDirectory(String dirname) throws IOException;

    /**
     * @param remote
     * @param local
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#storeFile(String, java.io.InputStream)
     */
    public boolean storeFile(String remote, InputStream local) throws IOException;

    /**
     * @return
     * @see org.apache.commons.net.ftp.FTPClient#getRemoteAddress()
     */
    public InetAddress getRemoteAddress();

    /**
     * @param remote
     * @param output
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#retrieveFile(String, java.io.OutputStream)
     */
    public boolean retrieveFile(String remote, OutputStream output) throws IOException;

    /**
     * @param remote
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#retrieveFileStream(String)
     */
    public InputStream retrieveFileStream(String remote) throws IOException;

    /**
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#getReply()
     */
    public int getReply() throws IOException;

    /**
     * @param oldRemoteFilename
     * @param newRemoteFilename
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#rename(String, String)
     */
    public boolean rename(String oldRemoteFilename, String newRemoteFilename) throws IOException;

    /**
     * @param pathname
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#deleteFile(String)
     */
    public boolean deleteFile(String pathname) throws IOException;

    /**
     * Finishes a transfer started by retrieveFileStream or storeFileStream. The SFTP
     * implementation always returns false, so a caller cannot use the result as transfer status
     * for that client.
     */
    public boolean completePendingCommand() throws IOException;

    /**
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#disconnect()
     */
    public void disconnect() throws IOException;

    /**
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#isConnected()
     */
    public boolean isConnected() throws IOException;

    /**
     * @param filename
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#storeFileStream(String)
     */
    public OutputStream storeFileStream(String filename) throws IOException;

    /**
     * Port of the current connection. The SFTP implementation reads it from the session, so it is
     * only valid after a successful login.
     */
    public int getRemotePort();

    /**
     * 判断是否是安全协议
     *
     * @return
     */
    public boolean isSecure();

    /**
     * 获取home目录
     *
     * @return
     */
    public String getHome();

}
