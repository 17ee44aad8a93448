/*
 * Exposes one configured remote directory, root, on an FTP or SFTP server through a small file
 * API. The constructor resolves settings, logs in once to learn home, derives root and hisDir as
 * absolute paths, creates root and disconnects. Each remote method after that runs through call,
 * which opens a fresh connection, enters cwd and runs one Op. cwd is the only state moved between
 * calls, by changeWorkingDirectory and changePath. Paths are kept absolute and converted with
 * fromHome wherever the client changes directory.
 */
package com.jalnovia.bp.utils.ftp;

import com.jalnovia.bp.utils.ftp.interfaces.IBpFTPClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPFile;

/**
 * 文件服务器(FTP/SFTP)访问工具类。<br/>
 * 按路径编码(如ABILITY_PATH)取ftp.properties中的配置：公共键ftp.host、ftp.port、ftp.user、ftp.password、
 * ftp.protocol(ftp|sftp)、ftp.local.path，可按编码覆盖(如ABILITY_PATH.host)；编码的远程目录&lt;CODE&gt;.path、
 * 历史目录&lt;CODE&gt;.his(缺省为远程目录下his)。同名的JVM系统属性优先于文件中的配置。<br/>
 * 每次操作单独建立连接，结束即断开；cwd为当前远程目录(绝对路径)，home为登录后的远程根目录。
 */
public class FtpUtil {

    private static final Log log = LogFactory.getLog(FtpUtil.class);

    /**
     * Filled once at class load. If ftp.properties is absent or unreadable, it stays empty or
     * partial and only system properties can supply the missing settings.
     */
    private static final Properties SETTINGS = new Properties();

    static {
        try (InputStream in = FtpUtil.class.getResourceAsStream("/ftp.properties")) {
            if (in != null) {
                SETTINGS.load(in);
            }
        } catch (IOException e) {
            log.error("ftp.properties load failed.", e);
        }
    }

    /** 当前远程目录(绝对路径) */
    public String cwd;

    /** 远程根目录 */
    public String home;

    /** 模板图片访问地址前缀 */
    public String ftp_path_images;

    private final String code;

    /** 编码的远程目录(绝对路径) */
    private final String root;

    /**
     * Absolute path; with home /data and path ability it defaults to /data/ability/his.
     */
    private final String hisDir;

    private final String localPath;

    public FtpUtil(String ftpPathCode) throws Exception {
        // Assigned first because setting builds its keys from code.
        this.code = ftpPathCode;
        String path = setting(".path");
        if (StringUtils.isBlank(ftpPathCode) || StringUtils.isBlank(path)) {
            throw new Exception("FTP路径编码不存在：" + ftpPathCode);
        }
        IBpFTPClient client = connect();
        try {
            home = norm(client.getHome());
            // Example: home /data and path ability give root /data/ability; join also normalizes
            // backslashes and doubled slashes in the setting.
            root = join(home, path);
            hisDir = join(home, StringUtils.defaultIfEmpty(setting(".his"), path + "/his"));
            makeDirs(client, root);
        } finally {
            client.disconnect();
        }
        cwd = root;
        ftp_path_images = "ftp://" + setting(".host") + ":" + setting(".port") + root + "/";
        // Without a local.path setting the base is the JVM temp directory plus bp-ftp, with one
        // subfolder per code.
        String base = StringUtils.defaultIfEmpty(setting(".local.path"), System.getProperty("java.io.tmpdir") + "/bp-ftp");
        File local = new File(base, ftpPathCode);
        local.mkdirs();
        localPath = local.getPath();
    }

    /** 编码的配置(后缀如.host)：系统属性、文件中按编码的配置、文件中的公共配置(ftp.前缀)依次取 */
    private String setting(String suffix) {
        // Lookup order is the system property, then the file, for the code key; then the system
        // property, then the file, for the common ftp key. Empty values fall through and the
        // chosen value is trimmed. For ABILITY_PATH and .host the order is -DABILITY_PATH.host,
        // ABILITY_PATH.host in the file, -Dftp.host, then ftp.host.
        for (String key : new String[] { code + suffix, "ftp" + suffix }) {
            String value = System.getProperty(key, SETTINGS.getProperty(key));
            if (StringUtils.isNotEmpty(value)) {
                return value.trim();
            }
        }
        return null;
    }

    private IBpFTPClient connect() throws IOException {
        IBpFTPClient client = "sftp".equalsIgnoreCase(setting(".protocol")) ? new BpSFTPClient() : new BpFTPClient();
        client.setDefaultTimeout(30000);
        client.connect(setting(".host"), Integer.parseInt(setting(".port")));
        if (!client.login(setting(".user"), setting(".password"))) {
            client.disconnect();
            throw new IOException("FTP登录失败：" + code);
        }
        // These are applied to each new client, since every operation builds its own connection.
        client.enterLocalPassiveMode();
        client.setFileType(FTP.BINARY_FILE_TYPE);
        client.setControlEncoding("UTF-8");
        return client;
    }

    /**
     * Lets call take lambdas that throw IOException, which the java.util.function types cannot do.
     */
    private interface Op<T> {
        T run(IBpFTPClient client) throws IOException;
    }

    /** 连接、进入当前目录、执行、断开 */
    private <T> T call(Op<T> op) throws IOException {
        IBpFTPClient client = connect();
        try {
            // Every operation starts in cwd. If cwd no longer exists on the server, each call
            // fails here, including changeWorkingDirectory and changePath.
            if (!client.changeWorkingDirectory(fromHome(cwd))) {
                throw new IOException("FTP目录不存在：" + cwd);
            }
            return op.run(client);
        } finally {
            client.disconnect();
        }
    }

    /**
     * Adds a leading slash, turns backslashes into slashes, collapses repeated slashes and drops a
     * trailing slash except on the root. For example, a\b//c/ becomes /a/b/c, and an empty string
     * becomes /.
     */
    private static String norm(String path) {
        String p = ("/" + path).replace('\\', '/').replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static String join(String a, String b) {
        return norm(a + "/" + b);
    }

    /** 绝对路径转为相对home的路径(以/开头)，即客户端changeWorkingDirectory所收的形式 */
    private String fromHome(String abs) {
        // Requires abs to start with home and strips that prefix: home /data and /data/ability/x
        // give /ability/x, and home itself gives /.
        return norm(abs.substring(home.length()));
    }

    /** 由home逐级建立目录 */
    private void makeDirs(IBpFTPClient client, String abs) throws IOException {
        // p grows one segment at a time, for example /ability then /ability/his for
        // /data/ability/his under home /data. A level is created only when entering it fails, and
        // the client is left in the deepest level it could enter.
        String p = "";
        for (String seg : fromHome(abs).split("/")) {
            if (seg.isEmpty()) {
                continue;
            }
            p = p + "/" + seg;
            if (!client.changeWorkingDirectory(p)) {
                client.makeDirectory(join(home, p));
            }
        }
    }

    public String getLocalPath() {
        return localPath;
    }

    /** 当前目录下的文件和目录名 */
    public String[] list() throws IOException {
        return call(client -> {
            FTPFile[] files = client.listFiles();
            String[] names = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                names[i] = files[i].getName();
            }
            return names;
        });
    }

    /**
     * 当前目录下存在目录dir时，返回其相对home的路径(供changeWorkingDirectory用)，否则返回空串
     */
    public String dirExist(String dir) throws IOException {
        // Matches directories only, by exact name. With cwd /data/ability and home /data, dir x
        // gives /ability/x, a form changeWorkingDirectory accepts; an absent name gives an empty
        // string.
        boolean exists = call(client -> {
            for (FTPFile file : client.listFiles()) {
                if (file.isDirectory() && file.getName().equals(dir)) {
                    return true;
                }
            }
            return false;
        });
        return exists ? cwd.substring(home.length()) + "/" + dir : "";
    }

    /** 在当前目录下建目录 */
    public boolean mkdir(String dir) throws IOException {
        return call(client -> client.makeDirectory(dir));
    }

    /** 切换到相对home的目录 */
    public boolean changeWorkingDirectory(String homeRelativePath) throws IOException {
        // Example: /ability/x under home /data targets /data/ability/x. cwd moves only when a
        // fresh connection can enter the target, so a false result leaves cwd unchanged.
        String target = join(home, homeRelativePath);
        boolean ok = call(client -> client.changeWorkingDirectory(fromHome(target)));
        if (ok) {
            cwd = target;
        }
        return ok;
    }

    /** 切换到相对编码远程目录的目录 */
    public boolean changePath(String path) throws IOException {
        // Example: sub under root /data/ability and home /data becomes /ability/sub.
        return changeWorkingDirectory(fromHome(join(root, path)));
    }

    /** 远程改名/移动(绝对路径) */
    public boolean rename(String from, String to) throws IOException {
        return call(client -> client.rename(from, to));
    }

    /** 上传到当前目录 */
    public boolean upload(String remoteName, InputStream in) throws IOException {
        // Closes in in every case, even when connecting or login fails, so the caller must not
        // reuse the stream.
        try {
            return call(client -> client.storeFile(remoteName, in));
        } finally {
            in.close();
        }
    }

    /** 将本地文件或目录(含子目录)上传到当前目录下 */
    public boolean upload(File local) throws IOException {
        return call(client -> upload(client, local, local.getName()));
    }

    private static boolean upload(IBpFTPClient client, File local, String remote) throws IOException {
        if (local.isDirectory()) {
            client.makeDirectory(remote);
            boolean ok = true;
            File[] children = local.listFiles();
            for (File child : children == null ? new File[0] : children) {
                // &= evaluates both sides, so the remaining entries are still uploaded after a
                // failure, and the result is false if any file failed.
                ok &= upload(client, child, remote + "/" + child.getName());
            }
            return ok;
        }
        try (InputStream in = new FileInputStream(local)) {
            return client.storeFile(remote, in);
        }
    }

    /** 下载当前目录下的文件到本地工作目录 */
    public boolean download(String remote, String localName) throws IOException {
        File file = new File(localPath, localName);
        boolean ok;
        // Opening the stream creates or truncates the local file before connecting; a false
        // transfer result deletes it again.
        try (OutputStream out = new FileOutputStream(file)) {
            ok = call(client -> client.retrieveFile(remote, out));
        }
        if (!ok) {
            file.delete();
        }
        return ok;
    }

    /** 将编码远程目录下path中的文件fileName写到输出流 */
    public boolean downloads(String fileName, String path, OutputStream out) throws IOException {
        // The path goes through fromHome and back, so the file is read by absolute path whatever
        // cwd is. Path a and fileName b.jar give /data/ability/a/b.jar, and a null path means root
        // itself.
        String remote = fromHome(join(join(root, StringUtils.defaultString(path)), fileName));
        return call(client -> client.retrieveFile(join(home, remote), out));
    }

    /** 删除编码远程目录下path中的文件或目录(isDir为1或true时连同其内容) */
    public boolean deleteFtpFile(String path, String fileName, String isDir) throws IOException {
        String target = join(join(root, StringUtils.defaultString(path)), fileName);
        // Refuses, without connecting, a blank fileName or a target that normalizes to root, such
        // as fileName / with no path.
        if (StringUtils.isBlank(fileName) || target.equals(root)) {
            return false;
        }
        // Only 1, or true in any case, selects directory removal; null or any other value deletes
        // a single file.
        boolean dir = "1".equals(isDir) || "true".equalsIgnoreCase(isDir);
        // 先回到编码远程目录：当前目录本身不能删除
        return call(client -> client.changeWorkingDirectory(fromHome(root))
                && (dir ? deleteDir(client, target) : client.deleteFile(target)));
    }

    private static boolean deleteDir(IBpFTPClient client, String dir) throws IOException {
        // Children are removed before their directory. Their own results are not checked, so only
        // the final deleteDirectory result is returned.
        for (FTPFile file : client.listFiles(dir)) {
            String child = join(dir, file.getName());
            if (file.isDirectory()) {
                deleteDir(client, child);
            } else {
                client.deleteFile(child);
            }
        }
        return client.deleteDirectory(dir);
    }

    /** 当前目录下的文件移入编码的历史目录(不存在时建立)并改名 */
    public boolean moveFileToRemoteHisDir(String fileName, String newName) throws IOException {
        return call(client -> {
            // Runs on every move, entering existing levels rather than recreating them. The source
            // is cwd plus fileName and the target is hisDir plus newName, both absolute.
            makeDirs(client, hisDir);
            return client.rename(join(cwd, fileName), join(hisDir, newName));
        });
    }

    /** 删除本地文件或目录 */
    public static void deleteFolders(List<String> localPaths) {
        for (String path : localPaths) {
            FileUtils.deleteQuietly(new File(path));
        }
    }

    /**
     * 编码远程目录下的所有文件和目录(平铺)：id(相对路径)、pId(上级相对路径，顶层为空)、name、path(所在目录的相对路径)、isDir(1/0)、size
     */
    public static List<Map> getAllFileLists(String code) throws Exception {
        // Builds a new FtpUtil per call, so each listing logs in twice: once in the constructor
        // and once in tree.
        return new FtpUtil(code).tree(true);
    }

    /** 编码远程目录下的所有目录：字段同getAllFileLists */
    public static List<Map> getPathLists(String code) throws Exception {
        return new FtpUtil(code).tree(false);
    }

    private List<Map> tree(boolean withFiles) throws IOException {
        List<Map> list = new ArrayList<>();
        call(client -> {
            walk(client, "", withFiles, list);
            return null;
        });
        return list;
    }

    /**
     * Walks pre-order and depth-first, so a directory precedes its contents. A root holding
     * directory a with file b.txt yields id a (pId and path empty, isDir 1), then id a/b.txt (pId
     * and path a, isDir 0). Without files, directories are still descended.
     */
    private void walk(IBpFTPClient client, String rel, boolean withFiles, List<Map> list) throws IOException {
        for (FTPFile file : client.listFiles(join(root, rel))) {
            if (!withFiles && !file.isDirectory()) {
                continue;
            }
            String id = rel.isEmpty() ? file.getName() : rel + "/" + file.getName();
            Map node = new HashMap();
            node.put("id", id);
            node.put("pId", rel);
            node.put("name", file.getName());
            node.put("path", rel);
            node.put("isDir", file.isDirectory() ? "1" : "0");
            node.put("size", file.getSize());
            list.add(node);
            if (file.isDirectory()) {
                walk(client, id, withFiles, list);
            }
        }
    }

    /**
     * 领域jar：编码远程目录下各子目录中的jar，字段fileName、dirName、path(jar所在目录的上级，相对编码远程目录，供changePath用)
     */
    public List<Map> getDomainFiles(String code) throws IOException {
        List<Map> list = new ArrayList<>();
        call(client -> {
            // Looks one level down only: jars directly inside each immediate subdirectory of root,
            // matched by a case-sensitive .jar suffix. root/x/y.jar yields fileName y.jar and
            // dirName x, and path is always empty.
            for (FTPFile dir : client.listFiles(root)) {
                if (!dir.isDirectory()) {
                    continue;
                }
                for (FTPFile file : client.listFiles(join(root, dir.getName()))) {
                    if (file.isFile() && file.getName().endsWith(".jar")) {
                        Map node = new HashMap();
                        node.put("fileName", file.getName());
                        node.put("dirName", dir.getName());
                        node.put("path", "");
                        list.add(node);
                    }
                }
            }
            return null;
        });
        return list;
    }

    /** 能力jar存储目录：FTP_CODE、PATH(相对home)、FILES(目录下的jar) */
    public Map getAbilityJarDir(String code) throws IOException {
        List<String> jars = new ArrayList<>();
        for (String name : list()) {
            if (name.endsWith(".jar")) {
                jars.add(name);
            }
        }
        Map dir = new HashMap();
        dir.put("FTP_CODE", code);
        dir.put("PATH", fromHome(root));
        dir.put("FILES", jars);
        return dir;
    }
}
