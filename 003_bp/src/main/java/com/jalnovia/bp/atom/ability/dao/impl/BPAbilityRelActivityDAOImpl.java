/*
 * Persists links between abilities and activities through BOBPAbilityRelActivityEngine, to which
 * each method delegates in one line. Reads return arrays of IBOBPAbilityRelActivityValue, either
 * paged by start and end numbers or taken from a raw SQL string with its parameter map. Writes use
 * save for a single value and saveBatch for an array, and both delete methods reuse those same two
 * calls. No fields are kept between calls.
 */
package com.jalnovia.bp.atom.ability.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.bo.BOBPAbilityRelActivityEngine;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityRelActivityDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityRelActivityValue;

import java.util.Map;

public class BPAbilityRelActivityDAOImpl implements IBPAbilityRelActivityDAO{
    public IBOBPAbilityRelActivityValue[] getBPAbilityRelActivityInfos(
            String[] cols,
            String condition, Map parameter, int startNum, int endNum)
            throws Exception {
        return (IBOBPAbilityRelActivityValue[]) BOBPAbilityRelActivityEngine.getBeans(cols,condition,parameter,startNum,endNum,false);

    }

    public int getBPAbilityRelActivityCount(
            String condition, Map parameter)
            throws Exception {
        return BOBPAbilityRelActivityEngine.getBeansCount(condition,parameter);

    }

    public IBOBPAbilityRelActivityValue[] getBPAbilityRelActivityByCriteria(
            Criteria sql, int startNum, int endNum)
            throws Exception {
        // Same paged read as getBPAbilityRelActivityInfos, but the filter comes from a Criteria
        // object instead of a condition string.
        return (IBOBPAbilityRelActivityValue[]) BOBPAbilityRelActivityEngine.getBeans(sql,startNum,endNum,false);
        
    }

    public IBOBPAbilityRelActivityValue[] getBPAbilityRelActivityInfosBySql(String sql, Map parameter)
            throws Exception {
        return (IBOBPAbilityRelActivityValue[]) BOBPAbilityRelActivityEngine.getBeansFromSql(sql,parameter);
    }

    public int getBPAbilityRelActivityCountBySql(String sql, Map parameter)
            throws Exception {
        // The count by SQL comes from the length of the fetched array rather than from a count
        // query, so the whole result is read.
        return BOBPAbilityRelActivityEngine.getBeansFromSql(sql,parameter).length;
    }

    public void save(IBOBPAbilityRelActivityValue value) throws Exception {
        BOBPAbilityRelActivityEngine.save(value);

    }

    public void saveBatch(IBOBPAbilityRelActivityValue[] value) throws Exception {
        BOBPAbilityRelActivityEngine.saveBatch(value);

    }

    public void delete(IBOBPAbilityRelActivityValue value) throws Exception {
        BOBPAbilityRelActivityEngine.save(value);

    }

    public void deleteBatch(IBOBPAbilityRelActivityValue[] value) throws Exception {
        BOBPAbilityRelActivityEngine.saveBatch(value);

    }
    
    /**
     * Asks the engine for the next id and returns it as a primitive long.
     */
    public long getNewId() throws Exception {
        return BOBPAbilityRelActivityEngine.getNewId().longValue();
    }
}
