/*
 * Gives data access for ability records, with every method a one-line pass-through to the static
 * methods of BOBPAbilityEngine. The class holds no state. Paged reads take a start and end number.
 * Counts come either from the engine's count or from the length of a fetched array, and the delete
 * methods go through the engine's save calls.
 */
package com.jalnovia.bp.atom.ability.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.bo.BOBPAbilityEngine;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityValue;

import java.util.Map;

public class BPAbilityDAOImpl implements IBPAbilityDAO{
    public IBOBPAbilityValue[] getBPAbilityInfos(
            String[] cols,
            String condition, Map parameter, int startNum, int endNum)
            throws Exception {
        return (IBOBPAbilityValue[]) BOBPAbilityEngine.getBeans(cols,condition,parameter,startNum,endNum,false);

    }

    public int getBPAbilityCount(
            String condition, Map parameter)
            throws Exception {
        return BOBPAbilityEngine.getBeansCount(condition,parameter);

    }

    public IBOBPAbilityValue[] getBPAbilityByCriteria(
            Criteria sql, int startNum, int endNum)
            throws Exception {
        return (IBOBPAbilityValue[]) BOBPAbilityEngine.getBeans(sql,startNum,endNum,false);
        
    }

    public IBOBPAbilityValue[] getBPAbilityInfosBySql(String sql, Map parameter)
            throws Exception {
        return (IBOBPAbilityValue[]) BOBPAbilityEngine.getBeansFromSql(sql,parameter);
    }

    public int getBPAbilityCountBySql(String sql, Map parameter)
            throws Exception {
        // The count is the length of the full result array, so all matching rows are fetched just
        // to be counted.
        return BOBPAbilityEngine.getBeansFromSql(sql,parameter).length;
    }

    public void save(IBOBPAbilityValue value) throws Exception {
        BOBPAbilityEngine.save(value);

    }

    public void saveBatch(IBOBPAbilityValue[] value) throws Exception {
        BOBPAbilityEngine.saveBatch(value);

    }

    /**
     * Uses the engine's save rather than a separate delete call, so the outcome rests on the state
     * held by the value.
     */
    public void delete(IBOBPAbilityValue value) throws Exception {
        BOBPAbilityEngine.save(value);

    }

    public void deleteBatch(IBOBPAbilityValue[] value) throws Exception {
        BOBPAbilityEngine.saveBatch(value);

    }
    
    /**
     * Unboxes the engine's next id into a long.
     */
    public long getNewId() throws Exception {
        return BOBPAbilityEngine.getNewId().longValue();
    }
}
