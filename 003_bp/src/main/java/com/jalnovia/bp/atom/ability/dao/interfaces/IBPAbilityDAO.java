/*
 * Declares reads and writes for IBOBPAbilityValue records. The paged lookup takes a field list, a
 * where-clause with a bind map, a page and a page size, and the count takes the same clause and
 * map. The SQL variants take a statement string and a parameter map. Save and delete accept one
 * value, their batch forms accept an array, and getNewId returns a long.
 */
package com.jalnovia.bp.atom.ability.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityValue;

import java.util.Map;

public abstract interface IBPAbilityDAO
  {
    public abstract IBOBPAbilityValue[] getBPAbilityInfos(String[] fields, String whereClause, Map bindParams, int page, int pagesize)
    throws Exception;

    public abstract int getBPAbilityCount(String whereClause, Map bindParams)
    throws Exception;

    public abstract IBOBPAbilityValue[] getBPAbilityByCriteria(Criteria criteria, int page, int pagesize)
    throws Exception;

    public abstract IBOBPAbilityValue[] getBPAbilityInfosBySql(String sqlStr, Map param)
    throws Exception;

    public abstract int getBPAbilityCountBySql(String sqlStr, Map param)
    throws Exception;

    public abstract void save(IBOBPAbilityValue vo)
    throws Exception;

    public abstract void saveBatch(IBOBPAbilityValue[] vo)
    throws Exception;

    public abstract void delete(IBOBPAbilityValue vo)
    throws Exception;

    public abstract void deleteBatch(IBOBPAbilityValue[] vo)
    throws Exception;

    public abstract long getNewId()
    throws Exception;
}
