/*
 * Declares the read, count, write and identifier operations for IBOBPTenantProfilePublishValue
 * records, in the same shape as the profile and run DAOs. Every call throws the checked Exception.
 */
package com.jalnovia.bp.atom.tenant.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfilePublishValue;

public interface IBPTenantProfilePublishDAO
{
    /**
     * values is a raw Map, so the types of its keys and entries are not checked at compile time.
     */
    IBOBPTenantProfilePublishValue[] getBPTenantProfilePublishInfos(String[] fieldNames, String whereStr,
            java.util.Map values, int startNum, int endNum) throws Exception;

    int getBPTenantProfilePublishCount(String whereStr, java.util.Map values) throws Exception;

    /**
     * Unlike the where and SQL forms, the Criteria read has no matching count method here.
     */
    IBOBPTenantProfilePublishValue[] getBPTenantProfilePublishByCriteria(Criteria criteria, int startNum,
            int endNum) throws Exception;

    IBOBPTenantProfilePublishValue[] getBPTenantProfilePublishInfosBySql(String sqlStr, java.util.Map values)
            throws Exception;

    int getBPTenantProfilePublishCountBySql(String sqlStr, java.util.Map values) throws Exception;

    void save(IBOBPTenantProfilePublishValue vo) throws Exception;

    void saveBatch(IBOBPTenantProfilePublishValue[] vos) throws Exception;

    void delete(IBOBPTenantProfilePublishValue vo) throws Exception;

    void deleteBatch(IBOBPTenantProfilePublishValue[] vos) throws Exception;

    public long getNewId() throws Exception;
}
