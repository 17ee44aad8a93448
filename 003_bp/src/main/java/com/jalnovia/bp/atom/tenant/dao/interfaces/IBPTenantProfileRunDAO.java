/*
 * Declares the read, count, write and identifier operations for IBOBPTenantProfileRunValue
 * records. Arrays are fetched by where string, by Criteria or by SQL, the where and SQL reads have
 * matching counts, and save and delete take one value or an array.
 */
package com.jalnovia.bp.atom.tenant.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileRunValue;

public interface IBPTenantProfileRunDAO
{
    IBOBPTenantProfileRunValue[] getBPTenantProfileRunInfos(String[] fieldNames, String whereStr, java.util.Map values,
            int startNum, int endNum) throws Exception;

    int getBPTenantProfileRunCount(String whereStr, java.util.Map values) throws Exception;

    IBOBPTenantProfileRunValue[] getBPTenantProfileRunByCriteria(Criteria criteria, int startNum, int endNum)
            throws Exception;

    /**
     * The SQL string is passed whole with its values map, and getBPTenantProfileRunCountBySql
     * takes the same pair, so a query and its count can share one string.
     */
    IBOBPTenantProfileRunValue[] getBPTenantProfileRunInfosBySql(String sqlStr, java.util.Map values) throws Exception;

    int getBPTenantProfileRunCountBySql(String sqlStr, java.util.Map values) throws Exception;

    void save(IBOBPTenantProfileRunValue vo) throws Exception;

    void saveBatch(IBOBPTenantProfileRunValue[] vos) throws Exception;

    void delete(IBOBPTenantProfileRunValue vo) throws Exception;

    void deleteBatch(IBOBPTenantProfileRunValue[] vos) throws Exception;

    public long getNewId() throws Exception;
}
