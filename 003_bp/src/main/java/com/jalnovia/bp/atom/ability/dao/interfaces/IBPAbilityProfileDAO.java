/*
 * Declares storage access for IBOBPAbilityProfileValue records with the same ten methods as
 * IBPAbilityDAO: where-clause, Criteria and raw-SQL reads, two counts, single and batch save and
 * delete, and a long id source. All of them throw Exception.
 */
package com.jalnovia.bp.atom.ability.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityProfileValue;

import java.util.Map;

public abstract interface IBPAbilityProfileDAO
  {
    public abstract IBOBPAbilityProfileValue[] getBPAbilityProfileInfos(String[] fields, String whereClause, Map bindParams, int page, int pagesize)
    throws Exception;

    /**
     * Takes the same whereClause and bindParams as getBPAbilityProfileInfos, but no fields, page
     * or pagesize. One filter can therefore give both a page of records and their total.
     */
    public abstract int getBPAbilityProfileCount(String whereClause, Map bindParams)
    throws Exception;

    public abstract IBOBPAbilityProfileValue[] getBPAbilityProfileByCriteria(Criteria criteria, int page, int pagesize)
    throws Exception;

    public abstract IBOBPAbilityProfileValue[] getBPAbilityProfileInfosBySql(String sqlStr, Map param)
    throws Exception;

    public abstract int getBPAbilityProfileCountBySql(String sqlStr, Map param)
    throws Exception;

    public abstract void save(IBOBPAbilityProfileValue vo)
    throws Exception;

    public abstract void saveBatch(IBOBPAbilityProfileValue[] vo)
    throws Exception;

    public abstract void delete(IBOBPAbilityProfileValue vo)
    throws Exception;

    public abstract void deleteBatch(IBOBPAbilityProfileValue[] vo)
    throws Exception;

    public abstract long getNewId()
    throws Exception;
}
