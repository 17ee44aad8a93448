/*
 * Holds string constants for SQL export: a template file name, a property key and two download
 * directory names.
 */
package com.jalnovia.bp.common;

public interface BpConstants {
	interface FILE_PATH {
        String SQL_FTL = "sql.ftl";
        String SQL_EXPORT_ROOT_PATH_KEY = "bp.sql.export.path";
        String SQL_TEMP_PATH = "dir_sql_download";
        String EXCEL_TEMP_PATH = "dir_excel_download";
    }
}
