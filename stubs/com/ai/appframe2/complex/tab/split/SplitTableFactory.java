package com.ai.appframe2.complex.tab.split;

import java.util.Map;

/**
 * Stand-in for the framework's split-table SQL rewriting; no table is split here, so the SQL stays as given.
 */
public class SplitTableFactory {

    public static String createQuerySQL(String sql, Map params) {
        return sql;
    }
}
