/*
 * Provides the same FTP-style interface over SFTP using JSch. connect only records host and port,
 * and login then opens the session and the sftp channel, so every file operation needs a
 * successful login first. Most operations catch SftpException, log it and report failure as false,
 * an empty array or null. retrieveFileStream and storeFileStream are the exceptions: they rethrow
 * the failure as IOException. FTP-only settings such as passive mode, remote verification and file
 * type are accepted but have no effect.
 */
package com.jalnovia.bp.utils.ftp;

import com.jalnovia.bp.utils.ftp.interfaces.IBpFTPClient;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.ChannelSftp.LsEntry;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTPFile;

/**
 * 基于安全协议的FTP客户端实现<br/>
 *
 */
public class BpSFTPClient implements IBpFTPClient {

    /**
     * One logger shared by all instances.
     */
    private static transient Log log = LogFactory.getLog(BpSFTPClient.class);

    /**
     * 目录分隔符
     */
    public static final String SEPERATOR = "/";

    /**
     * FTP服务器主机IP
     */
    private String host;
    /**
     * 端口
     */
    private int port;

    /**
     * jsch
     */
    private JSch jsch = null;
    /**
     * Session
     */
    private Session session = null;
    /**
     * Channel
     */
    private Channel channel = null;

    /**
     * sftp Channel
     */
    private ChannelSftp sftp = null;

    /**
     * 连接超时时间,毫秒
     */
    private int timeout = 0;

    @Override
    public void setDefaultTimeout(int defaultTimeout) {
        // Stored here and used by login as the session connect timeout; it stays 0 unless this is
        // called before login.
        this.timeout = defaultTimeout;
    }

    @Override
    public void connect(String host, int port) throws SocketException, IOException {
        // No network I/O happens here; the values are read later by login, getRemoteAddress,
        // getHost and getPort.
        this.host = host;
        this.port = port;
    }

    @Override
    public void setRemoteVerificationEnabled(boolean flag) {
        //ignore
    }

    @Override
    public boolean login(String username, String password) throws IOException {
        try {
            // Each call replaces jsch, session, channel and sftp with new objects.
            jsch = new JSch();
            session = jsch.getSession(username, host, port);
            // 设置密码
            session.setPassword(password.getBytes("ISO-8859-1"));
            Properties config = new Properties();
            // The server host key is accepted without checking it against known hosts.
            config.put("StrictHostKeyChecking", "no");
            session.setConfig(config);
            // 建立连接
            session.connect(timeout);
            channel = session.openChannel("sftp");
            // 建立sftp通道
            channel.connect();
            // sftp is assigned only after the channel connects; if any earlier step fails, sftp
            // keeps its previous value, which is null on a first login.
            this.sftp = (ChannelSftp) channel;
        } catch (JSchException e) {
            log.error("login failed.", e);
            // Login failures are reported as false rather than as an exception.
            return false;
        }
        return true;
    }

    @Override
    public void enterLocalPassiveMode() {
        //ignore
    }

    @Override
    public boolean changeWorkingDirectory(String pathname) throws IOException {
        boolean flag = true;
        // Every path is resolved under the home directory. For example, with home "/home/u", both
        // "data" and "/data" become "/home/u/data".
        if (null != pathname && !pathname.startsWith(SEPERATOR)) {
            pathname = SEPERATOR + pathname;
        }
        String targetpath = null;
        try {
            // If getHome itself throws, targetpath is still null when it is logged.
            targetpath = sftp.getHome() + pathname;
            sftp.cd(targetpath);
        } catch (SftpException e) {
            log.error("cd failed.[" + targetpath + "]", e);
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean changeWorkingDirectory_v2(String pathname) throws IOException {
        boolean flag = true;
        String targetpath = null;
        try {
            // A blank or null path changes nothing and returns true. A relative path is passed to
            // cd unchanged, so it resolves against the current directory. An absolute path is
            // prefixed with home, so "/data" becomes "/home/u/data".
            if (StringUtils.isNotBlank(pathname)) {
                if (!pathname.startsWith(SEPERATOR)) {
                    targetpath = pathname;
                } else {
                    targetpath = sftp.getHome() + pathname;
                }
                sftp.cd(targetpath);
            }

        } catch (SftpException e) {
            log.error("cd failed.[" + targetpath + "]", e);
            flag = false;
        }
        return flag;
    }

    @Override
    public void setControlEncoding(String encoding) {
        try {
            // Needs a prior login, because sftp is null until then.
            this.sftp.setFilenameEncoding(encoding);
        } catch (SftpException e) {
            log.error("setFilenameEncoding failed.[" + encoding + "]", e);
        }
    }

    @Override
    public boolean setFileType(int i) throws IOException {
        // SFTP has no ASCII or binary transfer mode, so this always reports success.
        return true;
    }

    @Override
    public FTPFile[] listFiles(String pathname) throws IOException {
        List files = new ArrayList();
        try {
            // If ls fails, the loop never runs and an empty array is returned instead of null.
            Vector v = sftp.ls(pathname);
            int i = 0;
            LsEntry entry;
            int len = v.size();
            while (i < len) {
                entry = (LsEntry) v.get(i);
                // The "." and ".." entries are skipped so that callers see only real children.
                if (".".equals(entry.getFilename())) {
                    i++;
                    continue;
                }
                if ("..".equals(entry.getFilename())) {
                    i++;
                    continue;
                }
                FTPFile file = new FTPFile();
                file.setName(entry.getFilename());
                file.setSize(entry.getAttrs().getSize());
                // MTime is in seconds, and widening it to long before multiplying keeps the
                // product from overflowing int. For example, 1,700,000,000 seconds times 1000
                // exceeds 2,147,483,647.
                long time = new Long(entry.getAttrs().getMTime());
                Date date = new Date(time * 1000);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                file.setTimestamp(calendar);
                // An entry that is neither a directory nor a regular file, such as a symlink,
                // keeps the FTPFile default type.
                if (entry.getAttrs().isDir()) {
                    file.setType(FTPFile.DIRECTORY_TYPE);
                }
                if (entry.getAttrs().isReg()) {
                    file.setType(FTPFile.FILE_TYPE);
                }
                files.add(file);
                i++;
            }
        } catch (SftpException e) {
            if (log.isErrorEnabled()) {
                log.error("ls failed.pathname:" + pathname, e);
            }
        }
        return (FTPFile[]) files.toArray(new FTPFile[0]);
    }

    @Override
    public String[] listNames() throws IOException {
        // Lists the current directory; if pwd fails, null is passed on to ls.
        return listNames(printWorkingDirectory());
    }

    @Override
    public String[] listNames(String pathname) throws IOException {
        List names = new ArrayList();
        try {
            // Same skipping of "." and ".." as listFiles, but only names are collected; a failed
            // ls gives an empty array.
            Vector v = sftp.ls(pathname);
            int i = 0;
            LsEntry entry;
            int len = v.size();
            while (i < len) {
                entry = (LsEntry) v.get(i);
                String filename = entry.getFilename();
                if (".".equals(filename)) {
                    i++;
                    continue;
                }
                if ("..".equals(filename)) {
                    i++;
                    continue;
                }
                names.add(filename);
                i++;
            }
        } catch (SftpException e) {
            if (log.isErrorEnabled()) {
                log.error("ls failed.pathname:" + pathname, e);
            }
        }
        return (String[]) names.toArray(new String[0]);
    }

    @Override
    public FTPFile[] listFiles() throws IOException {
        return this.listFiles(printWorkingDirectory());
    }

    @Override
    public String printWorkingDirectory() throws IOException {
        // Returns null when the server call fails.
        String workingDir = null;
        try {
            workingDir = this.sftp.pwd();
        } catch (SftpException e) {
            log.error("pwd error.", e);
        }
        return workingDir;
    }

    @Override
    public boolean makeDirectory(String dirname) throws IOException {
        try {
            this.sftp.mkdir(dirname);
            return true;
        } catch (SftpException e) {
            log.error("mkdir failed.[" + dirname + "]", e);
            return false;
        }
    }

    /**
     * 删除指定FTP路径下的文件夹
     *
     * @param dirname
     * @return
     * @throws java.io.IOException
     */
    @Override
    public boolean deleteDirectory(String dirname) throws IOException {
        try {
            // Failure is logged and reported as false.
            sftp.rmdir(dirname);
            return true;
        } catch (SftpException e) {
            log.error("mkdir failed.[" + dirname + "]", e);
            return false;
        }
    }

    @Override
    public boolean storeFile(String remote, InputStream local) throws IOException {
        try {
            // OVERWRITE replaces any existing remote file; the local stream is not closed here.
            this.sftp.put(local, remote, ChannelSftp.OVERWRITE);
        } catch (SftpException e) {
            if (log.isErrorEnabled()) {
                log.error("put failed.[remote:" + remote + "]", e);
            }
            return false;
        }
        return true;
    }

    @Override
    public InetAddress getRemoteAddress() {
        InetAddress address = null;
        try {
            // Resolves the host recorded by connect, not the live session address; returns null if
            // the name cannot be resolved.
            address = InetAddress.getByName(this.host);
        } catch (UnknownHostException e) {
            if (log.isErrorEnabled()) {
                log.error(e.getMessage(), e);
            }
        }
        return address;
    }

    @Override
    public boolean retrieveFile(String remote, OutputStream output) throws IOException {
        try {
            // Writes into the caller's stream and leaves it open.
            this.sftp.get(remote, output);
        } catch (SftpException e) {
            if (log.isErrorEnabled()) {
                log.error("\n **************** get file failed.[" + remote + "]", e);
            }
            return false;
        }
        return true;
    }

    @Override
    public InputStream retrieveFileStream(String remote) throws IOException {
        InputStream input = null;
        try {
            // Any failure becomes an IOException carrying only the remote path, without the
            // SftpException as its cause.
            input = this.sftp.get(remote);
        } catch (SftpException e) {
            if (log.isErrorEnabled()) {
                log.error("获取文件失败！[" + remote + "]", e);
            }
            throw new IOException("获取文件失败！[" + remote + "]");
        }
        return input;
    }

    @Override
    public int getReply() throws IOException {
        // SFTP has no FTP reply codes, so this is always 0.
        return 0;
    }

    @Override
    public boolean rename(String oldRemoteFilename, String newRemoteFilename) throws IOException {
        try {
            sftp.rename(oldRemoteFilename, newRemoteFilename);
        } catch (SftpException e) {
            if (log.isErrorEnabled()) {
                log.error("rename failed.[old:" + oldRemoteFilename + ",new:" + newRemoteFilename + "]", e);
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean deleteFile(String pathname) throws IOException {
        try {
            this.sftp.rm(pathname);
            return true;
        } catch (SftpException e) {
            log.error("rm failed.[" + pathname + "]", e);
            return false;
        }
    }

    @Override
    public boolean completePendingCommand() throws IOException {
        // Nothing is ever pending over SFTP, so this always returns false.
        return false;
    }

    @Override
    public void disconnect() throws IOException {
        // Needs a prior login, because session is null until then.
        session.disconnect();
    }

    @Override
    public boolean isConnected() throws IOException {
        // Also depends on login having created the session.
        return session.isConnected();
    }

    @Override
    public OutputStream storeFileStream(String filename) throws IOException {
        OutputStream output = null;
        try {
            // The returned stream writes to the remote file, and the caller owns it and must close
            // it; a failure is rethrown as IOException with only the message.
            output = this.sftp.put(filename);
        } catch (SftpException e) {
            if (log.isErrorEnabled()) {
                log.error("put error.[" + filename + "]", e);
            }
            throw new IOException(e.getMessage());
        }
        return output;
    }

    @Override
    public int getRemotePort() {
        // Read from the live session, so it matches the port given to connect once login succeeds.
        return this.session.getPort();
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    @Override
    public String getHome() {
        // "/" is the fallback when the server cannot report its home directory.
        String home = "/";
        try {
            home = sftp.getHome();
        } catch (SftpException e) {
            if (log.isErrorEnabled()) {
                log.error("getHome failed.", e);
            }
        }
        return home;
    }

    /**
     * The host recorded by connect; null before connect is called.
     */
    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
