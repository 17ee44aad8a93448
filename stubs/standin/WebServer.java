package standin;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Stand-in for the application server: runs the web application of 002_jalnovia/src/main/webapp
 * (its WEB-INF/web.xml) in Jetty on localhost, with the classes of this build's class path.
 * Arguments: port (default 8080), webapp folder.
 */
public class WebServer {

    public static Server start(int port, String webappDir) throws Exception {
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);
        WebAppContext context = new WebAppContext();
        context.setContextPath("/");
        context.setResourceBase(webappDir);
        context.setParentLoaderPriority(true);
        server.setHandler(context);
        server.start();
        return server;
    }

    public static int port(Server server) {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String webappDir = args.length > 1 ? args[1] : "002_jalnovia/src/main/webapp";
        Server server = start(port, webappDir);
        System.out.println("web application on http://127.0.0.1:" + port(server) + "/business/");
        server.join();
    }
}
