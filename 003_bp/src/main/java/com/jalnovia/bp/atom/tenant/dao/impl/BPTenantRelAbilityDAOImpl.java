/*
 * Maps IBPTenantRelAbilityDAO methods onto BOBPTenantRelAbilityEngine for tenant ability relation
 * records, forwarding every argument unchanged. No state is kept between calls, so methods may be
 * called in any order. Queries come in condition, Criteria or raw SQL form, and getNewId gives an
 * id from the engine as a primitive long.
 */
package com.jalnovia.bp.atom.tenant.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.bo.BOBPTenantRelAbilityEngine;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantRelAbilityDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantRelAbilityValue;

import java.util.Map;

public class BPTenantRelAbilityDAOImpl implements IBPTenantRelAbilityDAO{

    
    /**
     * Builds one page of relation values from the condition and parameter map, limited to the
     * given columns and to the startNum to endNum window, with a fixed false as the engine's last
     * argument.
     */
    public IBOBPTenantRelAbilityValue[] getBPTenantRelAbilityInfos(
            String[] cols, String condition, Map parameter,int startNum, int endNum)
            throws Exception {
                return BOBPTenantRelAbilityEngine.getBeans(cols, condition, parameter, startNum, endNum,false);
    }
    
    
    public int getBPTenantRelAbilityCount(String condition, Map parameter)
            throws Exception {
                return BOBPTenantRelAbilityEngine.getBeansCount(condition,parameter);
    }
    
    public IBOBPTenantRelAbilityValue[] getBPTenantRelAbilityByCriteria(Criteria sql,int startNum,int endNum)
            throws Exception {
                return BOBPTenantRelAbilityEngine.getBeans(sql, startNum,endNum,false);
    }	
    
    /**
     * The raw SQL and parameter map go straight to getBeansFromSql. No window applies, so the
     * whole result is returned.
     */
    public IBOBPTenantRelAbilityValue[] getBPTenantRelAbilityInfosBySql(String sql,Map parameter)
            throws Exception {
                return BOBPTenantRelAbilityEngine.getBeansFromSql(sql,parameter);
    }
    
    public int getBPTenantRelAbilityCountBySql(String sql,Map parameter)
            throws Exception {
                return BOBPTenantRelAbilityEngine.getBeansFromSql(sql,parameter).length;
    }
    
    public void save(IBOBPTenantRelAbilityValue value) throws Exception {
	BOBPTenantRelAbilityEngine.save(value);
    }
    
    public void saveBatch(IBOBPTenantRelAbilityValue[] value) throws Exception {
	BOBPTenantRelAbilityEngine.saveBatch(value);
    }
    
    public void delete(IBOBPTenantRelAbilityValue value) throws Exception {
	BOBPTenantRelAbilityEngine.save(value);
    }
    
    public void deleteBatch(IBOBPTenantRelAbilityValue[] value) throws Exception {
	BOBPTenantRelAbilityEngine.saveBatch(value);
    }
    
    /**
     * longValue unboxes the engine's returned id, so a null from the engine would throw
     * NullPointerException.
     */
    public long getNewId()
            throws Exception {
                return BOBPTenantRelAbilityEngine.getNewId().longValue();
    }

}
