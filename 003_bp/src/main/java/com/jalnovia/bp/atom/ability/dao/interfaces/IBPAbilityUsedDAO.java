/*
 * Declares storage access for IBOBPAbilityUsedValue records. There are paged and Criteria reads,
 * SQL-string reads, and int counts for both the where-clause and the SQL forms. Save and delete
 * come in single and batch form, and getNewId returns a long. Every method throws Exception.
 */
package com.jalnovia.bp.atom.ability.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityUsedValue;

import java.util.Map;

public abstract interface IBPAbilityUsedDAO
  {
    public abstract IBOBPAbilityUsedValue[] getBPAbilityUsedInfos(String[] fields, String whereClause, Map bindParams, int page, int pagesize)
    throws Exception;

    public abstract int getBPAbilityUsedCount(String whereClause, Map bindParams)
    throws Exception;

    public abstract IBOBPAbilityUsedValue[] getBPAbilityUsedByCriteria(Criteria criteria, int page, int pagesize)
    throws Exception;

    public abstract IBOBPAbilityUsedValue[] getBPAbilityUsedInfosBySql(String sqlStr, Map param)
    throws Exception;

    public abstract int getBPAbilityUsedCountBySql(String sqlStr, Map param)
    throws Exception;

    public abstract void save(IBOBPAbilityUsedValue vo)
    throws Exception;

    /**
     * Batch form of save. It takes an array of the same value type that save takes singly.
     */
    public abstract void saveBatch(IBOBPAbilityUsedValue[] vo)
    throws Exception;

    public abstract void delete(IBOBPAbilityUsedValue vo)
    throws Exception;

    /**
     * Batch form of delete. It takes an array of the value type delete takes singly.
     */
    public abstract void deleteBatch(IBOBPAbilityUsedValue[] vo)
    throws Exception;

    public abstract long getNewId()
    throws Exception;
}
