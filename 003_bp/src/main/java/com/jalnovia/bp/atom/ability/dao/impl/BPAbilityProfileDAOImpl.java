/*
 * Reads and writes ability profile records by handing each call to the matching static method of
 * BOBPAbilityProfileEngine. The result comes back unchanged apart from a cast to the profile value
 * array type. The class keeps no fields, so calls do not depend on each other and may come in any
 * order. Lookups can use a condition string with a parameter map, a Criteria object or raw SQL.
 */
package com.jalnovia.bp.atom.ability.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.bo.BOBPAbilityProfileEngine;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityProfileDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityProfileValue;

import java.util.Map;

public class BPAbilityProfileDAOImpl implements IBPAbilityProfileDAO{
    public IBOBPAbilityProfileValue[] getBPAbilityProfileInfos(
            String[] cols,
            String condition, Map parameter, int startNum, int endNum)
            throws Exception {
        // Returns rows between startNum and endNum, limited to the named columns and matched by
        // the condition with its named parameters.
        return (IBOBPAbilityProfileValue[]) BOBPAbilityProfileEngine.getBeans(cols,condition,parameter,startNum,endNum,false);

    }

    public int getBPAbilityProfileCount(
            String condition, Map parameter)
            throws Exception {
        return BOBPAbilityProfileEngine.getBeansCount(condition,parameter);

    }

    public IBOBPAbilityProfileValue[] getBPAbilityProfileByCriteria(
            Criteria sql, int startNum, int endNum)
            throws Exception {
        return (IBOBPAbilityProfileValue[]) BOBPAbilityProfileEngine.getBeans(sql,startNum,endNum,false);
        
    }

    public IBOBPAbilityProfileValue[] getBPAbilityProfileInfosBySql(String sql, Map parameter)
            throws Exception {
        return (IBOBPAbilityProfileValue[]) BOBPAbilityProfileEngine.getBeansFromSql(sql,parameter);
    }

    public int getBPAbilityProfileCountBySql(String sql, Map parameter)
            throws Exception {
        // Fetches every matching row and returns how many there are; an empty result gives 0.
        return BOBPAbilityProfileEngine.getBeansFromSql(sql,parameter).length;
    }

    public void save(IBOBPAbilityProfileValue value) throws Exception {
        BOBPAbilityProfileEngine.save(value);

    }

    public void saveBatch(IBOBPAbilityProfileValue[] value) throws Exception {
        BOBPAbilityProfileEngine.saveBatch(value);

    }

    public void delete(IBOBPAbilityProfileValue value) throws Exception {
        BOBPAbilityProfileEngine.save(value);

    }

    /**
     * Batch delete passes the array to saveBatch, just as saveBatch does, so each value's own
     * state decides what is written.
     */
    public void deleteBatch(IBOBPAbilityProfileValue[] value) throws Exception {
        BOBPAbilityProfileEngine.saveBatch(value);

    }
    
    public long getNewId() throws Exception {
        return BOBPAbilityProfileEngine.getNewId().longValue();
    }
}
