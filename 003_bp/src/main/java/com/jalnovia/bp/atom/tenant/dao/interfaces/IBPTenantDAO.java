/*
 * Declares the read, count, write and identifier operations for IBOBPTenantValue records, in the
 * same shape as the other DAO interfaces beside it. Each of them throws the checked Exception.
 */
package com.jalnovia.bp.atom.tenant.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantValue;

public interface IBPTenantDAO
{
    IBOBPTenantValue[] getBPTenantInfos(String[] fieldNames, String whereStr, java.util.Map values, int startNum,
            int endNum) throws Exception;

    int getBPTenantCount(String whereStr, java.util.Map values) throws Exception;

    IBOBPTenantValue[] getBPTenantByCriteria(Criteria criteria, int startNum, int endNum) throws Exception;

    IBOBPTenantValue[] getBPTenantInfosBySql(String sqlStr, java.util.Map values) throws Exception;

    int getBPTenantCountBySql(String sqlStr, java.util.Map values) throws Exception;

    void save(IBOBPTenantValue vo) throws Exception;

    void saveBatch(IBOBPTenantValue[] vos) throws Exception;

    void delete(IBOBPTenantValue vo) throws Exception;

    void deleteBatch(IBOBPTenantValue[] vos) throws Exception;

    /**
     * The long result has the same type that IBOBPTenantValue.setTenantId accepts, so it can be
     * passed there directly.
     */
    public long getNewId() throws Exception;
}
