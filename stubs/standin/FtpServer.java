package standin;

import java.io.File;
import java.util.Arrays;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Stand-in for the file server that the application reaches through FtpUtil (004_bp utils/ftp): Apache MINA
 * FtpServer on 127.0.0.1, serving a local folder to one user with write rights.
 * Arguments: port (0 = a free one), folder, user, password (defaults 2121, .run/ftp, bp, bp; the settings are in
 * 004_bp/src/main/resources/ftp.properties).
 */
public class FtpServer {

    public static org.apache.ftpserver.FtpServer start(int port, String folder, String user, String password) throws Exception {
        File home = new File(folder);
        home.mkdirs();
        BaseUser account = new BaseUser();
        account.setName(user);
        account.setPassword(password);
        account.setHomeDirectory(home.getAbsolutePath());
        account.setAuthorities(Arrays.asList(new WritePermission(), new ConcurrentLoginPermission(0, 0)));
        FtpServerFactory factory = new FtpServerFactory();
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        factory.getUserManager().save(account);
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress("127.0.0.1");
        data.setPassiveExternalAddress("127.0.0.1");
        listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        factory.addListener("default", listener.createListener());
        org.apache.ftpserver.FtpServer server = factory.createServer();
        server.start();
        return server;
    }

    public static int port(org.apache.ftpserver.FtpServer server) {
        return ((DefaultFtpServer) server).getListener("default").getPort();
    }

    public static void main(String[] args) throws Exception {
        org.apache.ftpserver.FtpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 2121,
                args.length > 1 ? args[1] : ".run/ftp", args.length > 2 ? args[2] : "bp", args.length > 3 ? args[3] : "bp");
        System.out.println("FTP server on 127.0.0.1:" + port(server));
    }
}
