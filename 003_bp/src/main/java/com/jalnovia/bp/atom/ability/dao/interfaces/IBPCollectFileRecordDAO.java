/*
 * Declares storage access for IBOBPCollectFileRecordValue records, with the same ten methods as
 * the other ability DAOs. It covers where-clause, Criteria and SQL reads, int counts, single and
 * batch save and delete, and getNewId. The long that getNewId returns matches the long RecordId
 * property of the value type.
 */
package com.jalnovia.bp.atom.ability.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPCollectFileRecordValue;

import java.util.Map;

public abstract interface IBPCollectFileRecordDAO
  {
    public abstract IBOBPCollectFileRecordValue[] getBPCollectFileRecordInfos(String[] fields, String whereClause, Map bindParams, int page, int pagesize)
    throws Exception;

    public abstract int getBPCollectFileRecordCount(String whereClause, Map bindParams)
    throws Exception;

    public abstract IBOBPCollectFileRecordValue[] getBPCollectFileRecordByCriteria(Criteria criteria, int page, int pagesize)
    throws Exception;

    public abstract IBOBPCollectFileRecordValue[] getBPCollectFileRecordInfosBySql(String sqlStr, Map param)
    throws Exception;

    /**
     * Takes the same sqlStr and param pair as getBPCollectFileRecordInfosBySql and returns an int.
     */
    public abstract int getBPCollectFileRecordCountBySql(String sqlStr, Map param)
    throws Exception;

    public abstract void save(IBOBPCollectFileRecordValue vo)
    throws Exception;

    public abstract void saveBatch(IBOBPCollectFileRecordValue[] vo)
    throws Exception;

    public abstract void delete(IBOBPCollectFileRecordValue vo)
    throws Exception;

    public abstract void deleteBatch(IBOBPCollectFileRecordValue[] vo)
    throws Exception;

    public abstract long getNewId()
    throws Exception;
}
