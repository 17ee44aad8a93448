package com.ai.appframe2.common;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Stand-in for the framework's session: JDBC connections to the database that {@code jdbc.properties}
 * names, and the transaction of the current thread. Inside a transaction {@link #getConnection()} gives
 * the transaction's connection (opened when first needed), whose {@code close()} leaves it open; outside
 * one it gives a new connection in auto-commit. Callers close the connections they get.
 */
public class Session {

    private final Properties settings = new Properties();
    /** The thread's transaction: a one-element holder of its connection (null until first used). */
    private final ThreadLocal<Connection[]> transaction = new ThreadLocal<>();

    Session() {
        try (InputStream in = Session.class.getClassLoader().getResourceAsStream("jdbc.properties")) {
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUrl() {
        return "jdbc:mariadb://" + settings.getProperty("db.host") + ":" + settings.getProperty("db.port") + "/"
                + settings.getProperty("db.name") + "?sessionVariables=sql_mode=ORACLE";
    }

    public Connection getNewConnection() throws SQLException {
        return DriverManager.getConnection(getUrl(), settings.getProperty("db.user"), settings.getProperty("db.password"));
    }

    public Connection getNewConnection(String dataSource) throws SQLException {
        return getNewConnection();
    }

    public Connection getConnection(String dataSource) throws SQLException {
        return getConnection();
    }

    public Connection getConnection() throws SQLException {
        Connection[] tx = transaction.get();
        if (tx == null) {
            return getNewConnection();
        }
        if (tx[0] == null) {
            tx[0] = getNewConnection();
            tx[0].setAutoCommit(false);
        }
        Connection conn = tx[0];
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] {Connection.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("close")) {
                        return null;
                    }
                    try {
                        return method.invoke(conn, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    public boolean isStartTransaction() {
        return transaction.get() != null;
    }

    /** Starts a transaction on this thread unless one is active. */
    public void startTransaction() {
        if (transaction.get() == null) {
            transaction.set(new Connection[1]);
        }
    }

    public void commitTransaction() throws SQLException {
        end(true);
    }

    public void rollbackTransaction() throws SQLException {
        end(false);
    }

    private void end(boolean commit) throws SQLException {
        Connection[] tx = transaction.get();
        transaction.remove();
        if (tx == null || tx[0] == null) {
            return;
        }
        try (Connection conn = tx[0]) {
            if (commit) {
                conn.commit();
            } else {
                conn.rollback();
            }
        }
    }
}
