/*
 * Gives IBPTenantProfileRunDAO callers access to tenant profile run records through matching
 * static calls on BOBPTenantProfileRunEngine. Each method is a single pass-through call, so
 * changing behavior means changing the engine or the interface. The condition form has its own
 * count query, while the raw SQL form is counted by loading its results.
 */
package com.jalnovia.bp.atom.tenant.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.bo.BOBPTenantProfileRunEngine;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantProfileRunDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileRunValue;

import java.util.Map;

public class BPTenantProfileRunDAOImpl implements IBPTenantProfileRunDAO{

    
    public IBOBPTenantProfileRunValue[] getBPTenantProfileRunInfos(
            String[] cols, String condition, Map parameter,int startNum, int endNum)
            throws Exception {
                return BOBPTenantProfileRunEngine.getBeans(cols, condition, parameter, startNum, endNum,false);
    }
    
    
    public int getBPTenantProfileRunCount(String condition, Map parameter)
            throws Exception {
                return BOBPTenantProfileRunEngine.getBeansCount(condition,parameter);
    }
    
    /**
     * The Criteria object carries the conditions, and the engine applies the startNum to endNum
     * window. The fixed false is passed through the same way as in the condition-based read.
     */
    public IBOBPTenantProfileRunValue[] getBPTenantProfileRunByCriteria(Criteria sql,int startNum,int endNum)
            throws Exception {
                return BOBPTenantProfileRunEngine.getBeans(sql, startNum,endNum,false);
    }	
    
    public IBOBPTenantProfileRunValue[] getBPTenantProfileRunInfosBySql(String sql,Map parameter)
            throws Exception {
                return BOBPTenantProfileRunEngine.getBeansFromSql(sql,parameter);
    }
    
    /**
     * The count equals the number of beans getBeansFromSql builds for this SQL, so every matching
     * run row is loaded before the count is known.
     */
    public int getBPTenantProfileRunCountBySql(String sql,Map parameter)
            throws Exception {
                return BOBPTenantProfileRunEngine.getBeansFromSql(sql,parameter).length;
    }
    
    /**
     * Hands the single value to the engine's save, which decides how it is persisted.
     */
    public void save(IBOBPTenantProfileRunValue value) throws Exception {
	BOBPTenantProfileRunEngine.save(value);
    }
    
    public void saveBatch(IBOBPTenantProfileRunValue[] value) throws Exception {
	BOBPTenantProfileRunEngine.saveBatch(value);
    }
    
    public void delete(IBOBPTenantProfileRunValue value) throws Exception {
	BOBPTenantProfileRunEngine.save(value);
    }
    
    public void deleteBatch(IBOBPTenantProfileRunValue[] value) throws Exception {
	BOBPTenantProfileRunEngine.saveBatch(value);
    }
    
    public long getNewId()
            throws Exception {
                return BOBPTenantProfileRunEngine.getNewId().longValue();
    }

}
