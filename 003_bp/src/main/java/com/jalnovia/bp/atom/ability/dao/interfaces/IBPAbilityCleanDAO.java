/*
 * Declares storage access for IBOBPAbilityCleanValue records. Reads come as paged field-list
 * queries with a where-clause and bind map, Criteria queries, raw-SQL queries and matching counts.
 * Writes are single and batch save and delete, plus addBPAbilityClean and modBPAbilityClean, which
 * take plain arguments instead of a value object. Every method declares throws Exception, so each
 * caller must catch or rethrow it.
 */
package com.jalnovia.bp.atom.ability.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityCleanValue;

import java.util.Map;

public abstract interface IBPAbilityCleanDAO
  {
    public abstract IBOBPAbilityCleanValue[] getBPAbilityCleanInfos(String[] fields, String whereClause, Map bindParams,
                                                                int page, int pagesize)
    throws Exception;

    public abstract int getBPAbilityCleanCount(String whereClause, Map bindParams)
    throws Exception;

    public abstract IBOBPAbilityCleanValue[] getBPAbilityCleanByCriteria(Criteria criteria, int page, int pagesize)
    throws Exception;

    public abstract IBOBPAbilityCleanValue[] getBPAbilityCleanInfosBySql(String sqlStr, Map param)
    throws Exception;

    public abstract int getBPAbilityCleanCountBySql(String sqlStr, Map param)
    throws Exception;

    public abstract void save(IBOBPAbilityCleanValue vo)
    throws Exception;

    public abstract void saveBatch(IBOBPAbilityCleanValue[] vo)
    throws Exception;

    public abstract void delete(IBOBPAbilityCleanValue vo)
    throws Exception;

    public abstract void deleteBatch(IBOBPAbilityCleanValue[] vo)
    throws Exception;

    public abstract long getNewId()
    throws Exception;

    /**
     * The id parameter is a long, the same type getNewId returns, so a fresh id can be passed
     * straight in alongside abilityCode and cleanType.
     */
    public abstract void addBPAbilityClean(long abilityCleanId, String abilityCode, String cleanType)
    throws Exception;

    /**
     * Takes no id, only abilityCode and cleanType, so those two strings are all this call is given
     * to pick what it modifies.
     */
    public abstract void modBPAbilityClean(String abilityCode, String cleanType)
    throws Exception;
}
