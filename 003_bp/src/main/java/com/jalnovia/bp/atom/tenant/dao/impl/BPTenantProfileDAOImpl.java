/*
 * Reads and writes tenant profile records for IBPTenantProfileDAO callers through static calls on
 * BOBPTenantProfileEngine, with no logic of its own. Callers choose a condition-based,
 * Criteria-based or raw SQL query. A count exists for each form except Criteria, and fresh ids
 * come from the engine's sequence through getNewId.
 */
package com.jalnovia.bp.atom.tenant.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.bo.BOBPTenantProfileEngine;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantProfileDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileValue;

import java.util.Map;

public class BPTenantProfileDAOImpl implements IBPTenantProfileDAO{

    
    public IBOBPTenantProfileValue[] getBPTenantProfileInfos(
            String[] cols, String condition, Map parameter,int startNum, int endNum)
            throws Exception {
                return BOBPTenantProfileEngine.getBeans(cols, condition, parameter, startNum, endNum,false);
    }
    
    
    public int getBPTenantProfileCount(String condition, Map parameter)
            throws Exception {
                return BOBPTenantProfileEngine.getBeansCount(condition,parameter);
    }
    
    public IBOBPTenantProfileValue[] getBPTenantProfileByCriteria(Criteria sql,int startNum,int endNum)
            throws Exception {
                return BOBPTenantProfileEngine.getBeans(sql, startNum,endNum,false);
    }	
    
    /**
     * The SQL text and its parameter map go to getBeansFromSql as is. No row bounds apply, so
     * every matching profile row is returned in one array.
     */
    public IBOBPTenantProfileValue[] getBPTenantProfileInfosBySql(String sql,Map parameter)
            throws Exception {
                return BOBPTenantProfileEngine.getBeansFromSql(sql,parameter);
    }
    
    /**
     * The count is the length of the array from getBeansFromSql with the same arguments. An empty
     * result gives 0 rather than an error.
     */
    public int getBPTenantProfileCountBySql(String sql,Map parameter)
            throws Exception {
                return BOBPTenantProfileEngine.getBeansFromSql(sql,parameter).length;
    }
    
    public void save(IBOBPTenantProfileValue value) throws Exception {
	BOBPTenantProfileEngine.save(value);
    }
    
    /**
     * The whole array goes to the engine in a single saveBatch call instead of one save per
     * element.
     */
    public void saveBatch(IBOBPTenantProfileValue[] value) throws Exception {
	BOBPTenantProfileEngine.saveBatch(value);
    }
    
    public void delete(IBOBPTenantProfileValue value) throws Exception {
	BOBPTenantProfileEngine.save(value);
    }
    
    public void deleteBatch(IBOBPTenantProfileValue[] value) throws Exception {
	BOBPTenantProfileEngine.saveBatch(value);
    }
    
    public long getNewId()
            throws Exception {
                return BOBPTenantProfileEngine.getNewId().longValue();
    }

}
