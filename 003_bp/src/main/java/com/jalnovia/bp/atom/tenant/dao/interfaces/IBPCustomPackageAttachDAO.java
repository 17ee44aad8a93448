/*
 * Declares how IBOBPCustomPackageAttachValue records are read and written. Arrays are fetched by a
 * where string with a parameter map, by a Criteria object or by full SQL, and the where and SQL
 * forms each have a count that takes the same filter. Save and delete work on one value or on an
 * array. Every operation throws the checked Exception, so callers must catch or declare it.
 */
package com.jalnovia.bp.atom.tenant.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPCustomPackageAttachValue;

public interface IBPCustomPackageAttachDAO
{
    IBOBPCustomPackageAttachValue[] getBPCustomPackageAttachInfos(String[] fieldNames,
            String whereStr, java.util.Map values, int startNum, int endNum)
            throws Exception;

    int getBPCustomPackageAttachCount(String whereStr, java.util.Map values)
            throws Exception;

    IBOBPCustomPackageAttachValue[] getBPCustomPackageAttachByCriteria(
            Criteria criteria, int startNum, int endNum) throws Exception;

    IBOBPCustomPackageAttachValue[] getBPCustomPackageAttachInfosBySql(
            String sqlStr, java.util.Map values) throws Exception;

    int getBPCustomPackageAttachCountBySql(String sqlStr, java.util.Map values)
            throws Exception;

    void save(IBOBPCustomPackageAttachValue vo) throws Exception;

    void saveBatch(IBOBPCustomPackageAttachValue[] vos) throws Exception;

    void delete(IBOBPCustomPackageAttachValue vo) throws Exception;

    void deleteBatch(IBOBPCustomPackageAttachValue[] vos) throws Exception;

    public long getNewId() throws Exception;
}
