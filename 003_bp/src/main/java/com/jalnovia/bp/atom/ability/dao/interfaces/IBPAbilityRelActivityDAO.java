/*
 * Declares storage access for IBOBPAbilityRelActivityValue records. Each read returns an array of
 * those values: by field list and where-clause, by Criteria, or by SQL string. Each count returns
 * an int. Writes take one value or an array, and getNewId yields a long that fits the long
 * AbilityRelActivityId property.
 */
package com.jalnovia.bp.atom.ability.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityRelActivityValue;

import java.util.Map;

public abstract interface IBPAbilityRelActivityDAO
  {
    public abstract IBOBPAbilityRelActivityValue[] getBPAbilityRelActivityInfos(String[] fields, String whereClause, Map bindParams, int page, int pagesize)
    throws Exception;

    public abstract int getBPAbilityRelActivityCount(String whereClause, Map bindParams)
    throws Exception;

    /**
     * Takes a Criteria object in place of a where-clause string and bind map, and keeps the same
     * page and pagesize pair.
     */
    public abstract IBOBPAbilityRelActivityValue[] getBPAbilityRelActivityByCriteria(Criteria criteria, int page, int pagesize)
    throws Exception;

    /**
     * Has no page or pagesize arguments, unlike getBPAbilityRelActivityInfos.
     */
    public abstract IBOBPAbilityRelActivityValue[] getBPAbilityRelActivityInfosBySql(String sqlStr, Map param)
    throws Exception;

    public abstract int getBPAbilityRelActivityCountBySql(String sqlStr, Map param)
    throws Exception;

    public abstract void save(IBOBPAbilityRelActivityValue vo)
    throws Exception;

    public abstract void saveBatch(IBOBPAbilityRelActivityValue[] vo)
    throws Exception;

    public abstract void delete(IBOBPAbilityRelActivityValue vo)
    throws Exception;

    public abstract void deleteBatch(IBOBPAbilityRelActivityValue[] vo)
    throws Exception;

    public abstract long getNewId()
    throws Exception;
}
