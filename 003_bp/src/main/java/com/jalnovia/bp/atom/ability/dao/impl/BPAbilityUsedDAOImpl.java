/*
 * Offers queries, counts, saves and id allocation for ability-usage records, with each method
 * delegating to a static operation of BOBPAbilityUsedEngine. The casts on the read methods narrow
 * the engine's result to IBOBPAbilityUsedValue arrays. There are two count paths:
 * getBPAbilityUsedCount asks the engine for a count, while getBPAbilityUsedCountBySql loads the
 * rows and measures the array.
 */
package com.jalnovia.bp.atom.ability.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.bo.BOBPAbilityUsedEngine;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityUsedDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityUsedValue;

import java.util.Map;

public class BPAbilityUsedDAOImpl implements IBPAbilityUsedDAO{
    public IBOBPAbilityUsedValue[] getBPAbilityUsedInfos(
            String[] cols,
            String condition, Map parameter, int startNum, int endNum)
            throws Exception {
        return (IBOBPAbilityUsedValue[]) BOBPAbilityUsedEngine.getBeans(cols,condition,parameter,startNum,endNum,false);

    }

    public int getBPAbilityUsedCount(
            String condition, Map parameter)
            throws Exception {
        // Counts the rows matching the condition and parameter map without returning them.
        return BOBPAbilityUsedEngine.getBeansCount(condition,parameter);

    }

    public IBOBPAbilityUsedValue[] getBPAbilityUsedByCriteria(
            Criteria sql, int startNum, int endNum)
            throws Exception {
        return (IBOBPAbilityUsedValue[]) BOBPAbilityUsedEngine.getBeans(sql,startNum,endNum,false);
        
    }

    public IBOBPAbilityUsedValue[] getBPAbilityUsedInfosBySql(String sql, Map parameter)
            throws Exception {
        return (IBOBPAbilityUsedValue[]) BOBPAbilityUsedEngine.getBeansFromSql(sql,parameter);
    }

    public int getBPAbilityUsedCountBySql(String sql, Map parameter)
            throws Exception {
        return BOBPAbilityUsedEngine.getBeansFromSql(sql,parameter).length;
    }

    public void save(IBOBPAbilityUsedValue value) throws Exception {
        BOBPAbilityUsedEngine.save(value);

    }

    public void saveBatch(IBOBPAbilityUsedValue[] value) throws Exception {
        BOBPAbilityUsedEngine.saveBatch(value);

    }

    /**
     * Hands the value to the engine's save, the same call that save uses, so the value's own state
     * decides what the engine writes.
     */
    public void delete(IBOBPAbilityUsedValue value) throws Exception {
        BOBPAbilityUsedEngine.save(value);

    }

    public void deleteBatch(IBOBPAbilityUsedValue[] value) throws Exception {
        BOBPAbilityUsedEngine.saveBatch(value);

    }
    
    /**
     * Takes a new id from the engine and unboxes it to a long.
     */
    public long getNewId() throws Exception {
        return BOBPAbilityUsedEngine.getNewId().longValue();
    }
}
