/*
 * Serves tenant profile publish records to IBPTenantProfilePublishDAO callers by delegating every
 * method to BOBPTenantProfilePublishEngine. The engine does all querying, persistence and id
 * generation. A typical paged listing calls getBPTenantProfilePublishInfos for one window and
 * getBPTenantProfilePublishCount with the same condition and parameters for the total.
 */
package com.jalnovia.bp.atom.tenant.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.bo.BOBPTenantProfilePublishEngine;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantProfilePublishDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfilePublishValue;

import java.util.Map;

public class BPTenantProfilePublishDAOImpl implements IBPTenantProfilePublishDAO{

    
    /**
     * Passing the column list lets the engine fill only those columns of each returned value. The
     * window startNum to endNum and the fixed false go to the engine unchanged.
     */
    public IBOBPTenantProfilePublishValue[] getBPTenantProfilePublishInfos(
            String[] cols, String condition, Map parameter,int startNum, int endNum)
            throws Exception {
                return BOBPTenantProfilePublishEngine.getBeans(cols, condition, parameter, startNum, endNum,false);
    }
    
    
    /**
     * Counts through the engine's getBeansCount rather than loading beans, with no startNum or
     * endNum, so the result covers every row that matches the condition.
     */
    public int getBPTenantProfilePublishCount(String condition, Map parameter)
            throws Exception {
                return BOBPTenantProfilePublishEngine.getBeansCount(condition,parameter);
    }
    
    public IBOBPTenantProfilePublishValue[] getBPTenantProfilePublishByCriteria(Criteria sql,int startNum,int endNum)
            throws Exception {
                return BOBPTenantProfilePublishEngine.getBeans(sql, startNum,endNum,false);
    }	
    
    public IBOBPTenantProfilePublishValue[] getBPTenantProfilePublishInfosBySql(String sql,Map parameter)
            throws Exception {
                return BOBPTenantProfilePublishEngine.getBeansFromSql(sql,parameter);
    }
    
    public int getBPTenantProfilePublishCountBySql(String sql,Map parameter)
            throws Exception {
                return BOBPTenantProfilePublishEngine.getBeansFromSql(sql,parameter).length;
    }
    
    public void save(IBOBPTenantProfilePublishValue value) throws Exception {
	BOBPTenantProfilePublishEngine.save(value);
    }
    
    public void saveBatch(IBOBPTenantProfilePublishValue[] value) throws Exception {
	BOBPTenantProfilePublishEngine.saveBatch(value);
    }
    
    public void delete(IBOBPTenantProfilePublishValue value) throws Exception {
	BOBPTenantProfilePublishEngine.save(value);
    }
    
    public void deleteBatch(IBOBPTenantProfilePublishValue[] value) throws Exception {
	BOBPTenantProfilePublishEngine.saveBatch(value);
    }
    
    /**
     * Takes the next id from the engine and converts it to a primitive long; the engine's object
     * must not be null, or longValue throws.
     */
    public long getNewId()
            throws Exception {
                return BOBPTenantProfilePublishEngine.getNewId().longValue();
    }

}
