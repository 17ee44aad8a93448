/*
 * Handles tenant records for IBPTenantDAO callers by forwarding each method directly to the static
 * BOBPTenantEngine. No fields or caching sit in between, so results and exceptions come straight
 * from the engine. Paged reads and their counts are meant to be called with the same condition and
 * parameters.
 */
package com.jalnovia.bp.atom.tenant.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.bo.BOBPTenantEngine;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantValue;

import java.util.Map;

public class BPTenantDAOImpl implements IBPTenantDAO{

    
    public IBOBPTenantValue[] getBPTenantInfos(
            String[] cols, String condition, Map parameter,int startNum, int endNum)
            throws Exception {
                return BOBPTenantEngine.getBeans(cols, condition, parameter, startNum, endNum,false);
    }
    
    
    public int getBPTenantCount(String condition, Map parameter)
            throws Exception {
                return BOBPTenantEngine.getBeansCount(condition,parameter);
    }
    
    /**
     * The caller builds the whole query in the Criteria object. Only the row window and the fixed
     * false flag are added here before the engine runs it.
     */
    public IBOBPTenantValue[] getBPTenantByCriteria(Criteria sql,int startNum,int endNum)
            throws Exception {
                return BOBPTenantEngine.getBeans(sql, startNum,endNum,false);
    }	
    
    public IBOBPTenantValue[] getBPTenantInfosBySql(String sql,Map parameter)
            throws Exception {
                return BOBPTenantEngine.getBeansFromSql(sql,parameter);
    }
    
    /**
     * Unlike getBPTenantCount, no count query is issued: the full result of the SQL is fetched and
     * its length is taken as the count.
     */
    public int getBPTenantCountBySql(String sql,Map parameter)
            throws Exception {
                return BOBPTenantEngine.getBeansFromSql(sql,parameter).length;
    }
    
    public void save(IBOBPTenantValue value) throws Exception {
	BOBPTenantEngine.save(value);
    }
    
    public void saveBatch(IBOBPTenantValue[] value) throws Exception {
	BOBPTenantEngine.saveBatch(value);
    }
    
    public void delete(IBOBPTenantValue value) throws Exception {
	BOBPTenantEngine.save(value);
    }
    
    public void deleteBatch(IBOBPTenantValue[] value) throws Exception {
	BOBPTenantEngine.saveBatch(value);
    }
    
    /**
     * The engine's id comes back as an object and is unboxed with longValue, so a null from the
     * engine would raise NullPointerException here.
     */
    public long getNewId()
            throws Exception {
                return BOBPTenantEngine.getNewId().longValue();
    }

}
