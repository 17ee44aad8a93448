package com.ai.common.ivalues;

/**
 * Stand-in for the framework's static-data row (table BS_STATIC_DATA).
 */
public interface IBOBsStaticDataValue {
    String getCodeType();

    String getCodeValue();

    String getCodeName();

    String getCodeTypeAlias();

    int getSortId();

    String getState();

    String getExternCodeType();
}
