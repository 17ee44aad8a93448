/*
 * Declares the read, count, write and identifier operations for IBOBPTenantProfileValue records.
 * Reads return arrays by where string, by Criteria or by SQL, counts pair with the where and SQL
 * reads, and writes take one value or an array.
 */
package com.jalnovia.bp.atom.tenant.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileValue;

public interface IBPTenantProfileDAO
{
    IBOBPTenantProfileValue[] getBPTenantProfileInfos(String[] fieldNames, String whereStr, java.util.Map values,
            int startNum, int endNum) throws Exception;

    /**
     * Takes the same whereStr and values as getBPTenantProfileInfos, so one filter can give both a
     * total and a startNum-to-endNum slice.
     */
    int getBPTenantProfileCount(String whereStr, java.util.Map values) throws Exception;

    IBOBPTenantProfileValue[] getBPTenantProfileByCriteria(Criteria criteria, int startNum, int endNum)
            throws Exception;

    IBOBPTenantProfileValue[] getBPTenantProfileInfosBySql(String sqlStr, java.util.Map values) throws Exception;

    int getBPTenantProfileCountBySql(String sqlStr, java.util.Map values) throws Exception;

    void save(IBOBPTenantProfileValue vo) throws Exception;

    void saveBatch(IBOBPTenantProfileValue[] vos) throws Exception;

    void delete(IBOBPTenantProfileValue vo) throws Exception;

    void deleteBatch(IBOBPTenantProfileValue[] vos) throws Exception;

    public long getNewId() throws Exception;
}
