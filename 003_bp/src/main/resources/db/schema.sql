-- The application's schema for MariaDB 10.11 with sql_mode=ORACLE and lower_case_table_names=1 (db.sh loads it
-- into the application database at every start; tables that exist are kept).

CREATE TABLE IF NOT EXISTS BS_STATIC_DATA (
  CODE_TYPE VARCHAR2(64),
  CODE_VALUE VARCHAR2(64),
  CODE_NAME VARCHAR2(255),
  CODE_TYPE_ALIAS VARCHAR2(64),
  SORT_ID NUMBER(6),
  STATE VARCHAR2(2),
  EXTERN_CODE_TYPE VARCHAR2(64),
  CONSTRAINT PK_BS_STATIC_DATA PRIMARY KEY (CODE_TYPE,CODE_VALUE)
);

-- dbms_lob.substr(lob) resolves as <database dbms_lob>.<function substr>; TO_DATE is not built in.
CREATE DATABASE IF NOT EXISTS dbms_lob;
DELIMITER //
CREATE OR REPLACE FUNCTION dbms_lob."substr"(p_lob CLOB) RETURN CLOB DETERMINISTIC NO SQL AS
BEGIN
  -- default amount 32767, offset 1
  RETURN SUBSTR(p_lob, 1, 32767);
END;
//
-- 2) TO_DATE(str, fmt) in the application database (unqualified calls resolve to the current database).
CREATE OR REPLACE FUNCTION TO_DATE(p_str VARCHAR2, p_fmt VARCHAR2) RETURN DATE DETERMINISTIC NO SQL AS
  v_fmt VARCHAR2(200);
  v_str VARCHAR2(200);
BEGIN
  IF p_str IS NULL THEN RETURN NULL; END IF;
  v_fmt := UPPER(p_fmt);
  v_fmt := REPLACE(v_fmt, 'SYYYY', 'YYYY');
  v_fmt := REPLACE(v_fmt, 'YYYY', '%Y');
  v_fmt := REPLACE(v_fmt, 'HH24', '%H');
  v_fmt := REPLACE(v_fmt, 'HH12', '%h');
  v_fmt := REPLACE(v_fmt, 'HH', '%h');
  v_fmt := REPLACE(v_fmt, 'MI', '%i');
  v_fmt := REPLACE(v_fmt, 'SS', '%s');
  v_fmt := REPLACE(v_fmt, 'MM', '%m');
  v_fmt := REPLACE(v_fmt, 'DD', '%d');
  -- any punctuation in the value matches any punctuation in the mask
  -- (the code sends '2026-12-12 10:11:12' for mask 'YYYY/MM/DD HH24:MI:SS'): normalise both.
  v_fmt := REGEXP_REPLACE(v_fmt, '[-/.,;:]', '-');
  v_str := REGEXP_REPLACE(TRIM(p_str), '[-/.,;:]', '-');
  RETURN STR_TO_DATE(v_str, v_fmt);
END;
//
DELIMITER ;
