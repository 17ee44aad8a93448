<#-- SQL export of one table (com.jalnovia.bp.utils.SQLFtlConfig): the rows' old copies are deleted by key, then each row
     is inserted with the columns it has (values are SQL literals already, or numbers). Rows of one table may come from
     entities of several kinds, so each row gives its own columns. -->
DELETE FROM ${TABLE_NAME} WHERE ${pkIdCol} IN (${pkIds});
<#list list as row>
<#assign names = [] values = []>
<#list row?keys as col><#if !["pkIdCol", "pkIdVal", "TABLE_NAME", "cols"]?seq_contains(col) && row[col]??><#assign names = names + [col] values = values + [row[col]?is_string?then(row[col], row[col]?c)]></#if></#list>
INSERT INTO ${TABLE_NAME} (${names?join(", ")}) VALUES (${values?join(", ")});
</#list>
