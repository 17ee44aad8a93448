package com.ai.appframe2.complex.datasource;

import java.sql.ResultSet;

/**
 * Stand-in for the framework's result set type, which the rows of {@code DataStore.retrieve} have.
 */
public interface LogicResultSet extends ResultSet {
}
