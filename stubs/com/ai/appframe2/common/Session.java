package com.ai.appframe2.common;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Stand-in for the framework's session: JDBC connections to the database that {@code jdbc.properties}
 * names. Callers close the connections they get.
 */
public class Session {

    private final Properties settings = new Properties();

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

    public Connection getConnection() throws SQLException {
        return DriverManager.getConnection(getUrl(), settings.getProperty("db.user"), settings.getProperty("db.password"));
    }
}
