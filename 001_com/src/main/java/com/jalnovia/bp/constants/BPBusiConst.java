/*
 * Groups the process-management constants as nested interfaces whose fields are implicitly public
 * static final. They cover Redis key names, catalog map keys, export file and property names,
 * wrapper keys, status and operation codes, and content types.
 */
package com.jalnovia.bp.constants;

/**
 * 业务流程管理 - 业务常量
 */
public interface BPBusiConst {
    /**
     * This is a boxed Long, so compare it with equals; 99999 is outside the Long cache, so ==
     * between two separately boxed values is false.
     */
    static Long DFT_ABILITY_CATALOG = 99999L;
    interface BMG_REDIS_KEY {
    	String BMG_ABILITY = "BMG_ABILITY";
    	String BMG_ABILITY_RUNCONTROL = "BMG_ABILITY_RUNCONTROL";
    	String BMG_DOMAINSERVICE = "BMG_DOMAINSERVICE";
        String BMG_DOMAINSERVICE_ESB = "BMG_DOMAINSERVICE_ESB";
        String BMG_TENANT_SCENARIO = "BMG_TENANT_SCENARIO";
    }
    interface ABILITY_FLOW_TYPE {
        /**
         * These are boxed Integer codes; compare them with equals rather than == against other
         * Integer objects.
         */
        Integer WORKFLOW = 0;
        Integer SERVICE_FLOW = 1;
        Integer SINGLE_SERVICE = 2;
    }

    /**
     * These are upper-case map keys; CatalogSVImpl reads CATALOG_ID, CATALOG_NAME and CATALOG_TYPE
     * from request maps through them, while parseCatalogMap2Obj uses the same names as literals.
     */
    interface CATALOG_KEY {
        String CATALOG_ID = "CATALOG_ID";
        String CATALOG_CODE = "CATALOG_CODE";
        String CATALOG_TYPE = "CATALOG_TYPE";
        String P_CATALOG_ID = "P_CATALOG_ID";
        String CATALOG_NAME = "CATALOG_NAME";
        String SEC_CATALOG_ID = "SEC_CATALOG_ID";
        String REMARK = "REMARK";
        String TENANT_CODE = "TENANT_CODE";
        String CHILDREN = "CHILDREN";

    }

    interface FILE_PATH {
        String SQL_FTL = "sql.ftl";
        String SQL_EXPORT_ROOT_PATH_KEY = "bp.sql.export.path";
        String PROCESS_EXPORT_ROOT_PATH_KEY = "bp.process.export.path";
        String SQL_TEMP_PATH = "dir_sql_download";
        String EXCEL_TEMP_PATH = "dir_excel_download";
        String SCAFFOLD_TEMP_PATH = "dir_scaffold_path";
        String PROCESS_TEMP_PATH = "jar";
    }

    interface AEWrapperKey {
        String WRAPPER_IMPL_KEY = "WRAPPER_IMPL_KEY";

        String ONE_DOMAIN = "ONE_DOMAIN";

        String MANY_DOMAIN = "MANY_DOMAIN";

        String MANY_BIZ = "MANY_BIZ";

        String ONE_SCENARIO = "ONE_SCENARIO";

        String ONE_ABILITY = "ONE_ABILITY";

    }

    /**
     * Status codes are strings, so they match only string values compared with equals; there is no
     * "1" status here.
     */
    interface APP_STATUS {
        /**
         * 初始
         */
        String INIT = "0";

        /**
         * 已部署
         */
        String DEPLOYED = "2";
    }

    interface COLLECT_STATUS {
        /**
         * 待收集
         */
        String WAITING_FOR_COLLECT = "0";

        /**
         * 收集成功
         */
        String COLLECT_SUCCESS = "1";

        /**
         * 收集失败
         */
        String COLLECT_FAIL = "2";
    }

    /**
     * These are int codes; CatalogSVImpl handles catalog types as the strings "1" to "3" and does
     * not use these constants.
     */
    interface CATALOG_TYPE {
        /**
         * 业务中台0
         */
        int TENANT_TYPE = 0;
        /**
         * 业务能力1
         */
        int ABILITY_TYPE = 1;
    }

    interface DONE_CODE {
        /**
         * 新增
         */
        int ADD = 1;
        /**
         * 修改
         */
        int MOD = 2;
        /**
         * 删除
         */
        int DEL = 3;

        int LOGIN = 4;
    }

    interface ACTIVITY_ROLE {
        /**
         * 活动的默认分组
         */
        String DEFAULT_ROLE = "默认分组";
    }

    /**
     * Content types are string codes "1" to "3".
     */
    interface CONTENT_TYPE {
        String BASIC_INFO = "1";
        String BUSI_MAP = "2";
        String BUSI_FLOW = "3";
    }
}
