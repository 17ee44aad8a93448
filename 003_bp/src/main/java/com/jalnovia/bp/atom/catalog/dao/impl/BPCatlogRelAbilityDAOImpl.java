/*
 * Serves as the catalog-ability relation DAO over BOBPCatlogRelAbilityEngine, with each method a
 * one-line hand-off to one of its static methods and no fields kept between calls. Callers pick a
 * query style: columns plus filter, parameters and a row window; a Criteria plus a row window; or
 * raw SQL with parameters. Persistence and removal both end in the engine's save or saveBatch, one
 * object or an array at a time.
 */
package com.jalnovia.bp.atom.catalog.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.catalog.bo.BOBPCatlogRelAbilityEngine;
import com.jalnovia.bp.atom.catalog.dao.interfaces.IBPCatlogRelAbilityDAO;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatlogRelAbilityValue;

import java.util.Map;

public class BPCatlogRelAbilityDAOImpl implements IBPCatlogRelAbilityDAO {

    public BPCatlogRelAbilityDAOImpl() {
    }

    public IBOBPCatlogRelAbilityValue[] getBPCatlogRelAbilityInfos(String[] cols, String filter,Map paramMap, int startNum, int endNum) throws Exception {
        return BOBPCatlogRelAbilityEngine.getBeans(cols,filter, paramMap,startNum,endNum,false);
    }

    /**
     * Unlike the SQL count below, this asks the engine for the count directly instead of loading
     * beans.
     */
    public int getBPCatlogRelAbilityCount(String filter, Map paramMap) throws Exception {
        return BOBPCatlogRelAbilityEngine.getBeansCount(filter,paramMap);
    }

    public IBOBPCatlogRelAbilityValue[] getBPCatlogRelAbilityByCriteria(Criteria criteria,int startNum, int endNum) throws Exception {
        return BOBPCatlogRelAbilityEngine.getBeans(criteria,startNum,endNum,false);
    }

    public IBOBPCatlogRelAbilityValue[] getBPCatlogRelAbilityInfosBySql(String sqlStr,Map param) throws Exception {
    	return BOBPCatlogRelAbilityEngine.getBeansFromSql(sqlStr,param);
    }

    /**
     * Runs the SQL, materializes every matching bean, and returns how many there were, which is 0
     * when nothing matches.
     */
    public int getBPCatlogRelAbilityCountBySql(String sqlStr,Map param) throws Exception {
    	IBOBPCatlogRelAbilityValue[] values = BOBPCatlogRelAbilityEngine.getBeansFromSql(sqlStr,param);
    	return values.length;
    }
              
    public void save(IBOBPCatlogRelAbilityValue valueObj) throws Exception {
        BOBPCatlogRelAbilityEngine.save(valueObj);
    }

    public void saveBatch(IBOBPCatlogRelAbilityValue[] valueObjs) throws Exception {
        BOBPCatlogRelAbilityEngine.saveBatch(valueObjs);
    }

    public void delete(IBOBPCatlogRelAbilityValue valueObj) throws Exception {
        BOBPCatlogRelAbilityEngine.save(valueObj);
    }

    /**
     * Hands the array to the engine's saveBatch, the same call saveBatch above makes.
     */
    public void deleteBatch(IBOBPCatlogRelAbilityValue[] valueObjs) throws Exception {
        BOBPCatlogRelAbilityEngine.saveBatch(valueObjs);
    }

    /**
     * Unboxes the engine's new id into a primitive long.
     */
    public long getNewId() throws Exception {
        return BOBPCatlogRelAbilityEngine.getNewId().longValue();
    }

}
