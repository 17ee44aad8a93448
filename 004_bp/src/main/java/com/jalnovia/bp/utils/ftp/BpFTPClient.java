/*
 * Adapts the Commons Net FTPClient to IBpFTPClient, so plain FTP and SFTP can be driven through
 * one interface. Nearly all methods are inherited as-is, and the extra ones report an insecure
 * link and map onto the inherited directory calls.
 */
package com.jalnovia.bp.utils.ftp;

import com.jalnovia.bp.utils.ftp.interfaces.IBpFTPClient;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;

/**
 * FTPClient类的封装用于使用统一接口<br/>
 */
public class BpFTPClient extends FTPClient implements IBpFTPClient {

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public String getHome() {
        // Fixed root path with no server round trip, unlike the SFTP client, which asks the
        // server.
        return "/";
    }

    /**
     * @param pathname
     * @return
     * @throws java.io.IOException
     * @see org.apache.commons.net.ftp.FTPClient#changeWorkingDirectory(String)
     */
    @Override
    public boolean changeWorkingDirectory_v2(String pathname) throws IOException {
        return super.changeWorkingDirectory(pathname);
    }

    @Override
    public boolean deleteDirectory(String dirname) throws IOException {
        return removeDirectory(dirname);
    }
}
