/*
 * Exposes custom package attach records to callers of IBPCustomPackageAttachDAO by passing every
 * call unchanged to static methods of BOBPCustomPackageAttachEngine. The class keeps no state of
 * its own. Reads accept a column list with a condition and parameter map, a Criteria object, or a
 * full SQL string, and each count method matches one of these forms.
 */
package com.jalnovia.bp.atom.tenant.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.bo.BOBPCustomPackageAttachEngine;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPCustomPackageAttachDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPCustomPackageAttachValue;

import java.util.Map;

public class BPCustomPackageAttachDAOImpl implements IBPCustomPackageAttachDAO{

    
    /**
     * The column list, condition and parameter map go to the engine as given. startNum and endNum
     * bound the slice of rows returned, and a fixed false fills the engine's last argument.
     */
    public IBOBPCustomPackageAttachValue[] getBPCustomPackageAttachInfos(
            String[] cols, String condition, Map parameter,int startNum, int endNum)
            throws Exception {
                return BOBPCustomPackageAttachEngine.getBeans(cols, condition, parameter, startNum, endNum,false);
    }
    
    
    /**
     * Uses the same condition and parameter map as the paged read but no row bounds, so it gives
     * how many rows that read could return across all pages.
     */
    public int getBPCustomPackageAttachCount(String condition, Map parameter)
            throws Exception {
                return BOBPCustomPackageAttachEngine.getBeansCount(condition,parameter);
    }
    
    public IBOBPCustomPackageAttachValue[] getBPCustomPackageAttachByCriteria(Criteria sql,int startNum,int endNum)
            throws Exception {
                return BOBPCustomPackageAttachEngine.getBeans(sql, startNum,endNum,false);
    }	
    
    public IBOBPCustomPackageAttachValue[] getBPCustomPackageAttachInfosBySql(String sql,Map parameter)
            throws Exception {
                return BOBPCustomPackageAttachEngine.getBeansFromSql(sql,parameter);
    }
    
    /**
     * Runs the whole query through getBeansFromSql and returns the array length, so every matching
     * row is loaded only to be counted.
     */
    public int getBPCustomPackageAttachCountBySql(String sql,Map parameter)
            throws Exception {
                return BOBPCustomPackageAttachEngine.getBeansFromSql(sql,parameter).length;
    }
    
    public void save(IBOBPCustomPackageAttachValue value) throws Exception {
	BOBPCustomPackageAttachEngine.save(value);
    }
    
    public void saveBatch(IBOBPCustomPackageAttachValue[] value) throws Exception {
	BOBPCustomPackageAttachEngine.saveBatch(value);
    }
    
    public void delete(IBOBPCustomPackageAttachValue value) throws Exception {
	BOBPCustomPackageAttachEngine.save(value);
    }
    
    public void deleteBatch(IBOBPCustomPackageAttachValue[] value) throws Exception {
	BOBPCustomPackageAttachEngine.saveBatch(value);
    }
    
    public long getNewId()
            throws Exception {
                return BOBPCustomPackageAttachEngine.getNewId().longValue();
    }

}
