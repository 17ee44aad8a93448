/*
 * Declares the read, count, write and identifier operations for IBOBPTenantRelAbilityValue
 * records. They follow the same pattern of array reads, paired counts, single and batch writes and
 * a long identifier source as the other DAO interfaces here.
 */
package com.jalnovia.bp.atom.tenant.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantRelAbilityValue;

public interface IBPTenantRelAbilityDAO
{
    IBOBPTenantRelAbilityValue[] getBPTenantRelAbilityInfos(String[] fieldNames, String whereStr, java.util.Map values,
            int startNum, int endNum) throws Exception;

    int getBPTenantRelAbilityCount(String whereStr, java.util.Map values) throws Exception;

    IBOBPTenantRelAbilityValue[] getBPTenantRelAbilityByCriteria(Criteria criteria, int startNum, int endNum)
            throws Exception;

    IBOBPTenantRelAbilityValue[] getBPTenantRelAbilityInfosBySql(String sqlStr, java.util.Map values) throws Exception;

    int getBPTenantRelAbilityCountBySql(String sqlStr, java.util.Map values) throws Exception;

    void save(IBOBPTenantRelAbilityValue vo) throws Exception;

    void saveBatch(IBOBPTenantRelAbilityValue[] vos) throws Exception;

    void delete(IBOBPTenantRelAbilityValue vo) throws Exception;

    void deleteBatch(IBOBPTenantRelAbilityValue[] vos) throws Exception;

    /**
     * Its long result matches the type taken by IBOBPTenantRelAbilityValue.setTenantRelAbilityId,
     * while IBOBPCustomPackageAttachValue holds that key as a String.
     */
    public long getNewId() throws Exception;
}
