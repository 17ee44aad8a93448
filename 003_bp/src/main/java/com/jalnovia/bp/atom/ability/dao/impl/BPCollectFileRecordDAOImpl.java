/*
 * Stores and reads collect-file records through BOBPCollectFileRecordEngine. Every method is a
 * single call to that engine, with casts to IBOBPCollectFileRecordValue arrays on the read side.
 * Reads can filter by a condition string with parameters, by Criteria, or by a raw SQL string; the
 * first two also accept start and end numbers for paging. Single and batch writes use save and
 * saveBatch, and the delete methods call those same two.
 */
package com.jalnovia.bp.atom.ability.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.bo.BOBPCollectFileRecordEngine;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPCollectFileRecordDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPCollectFileRecordValue;

import java.util.Map;

public class BPCollectFileRecordDAOImpl implements IBPCollectFileRecordDAO{
    public IBOBPCollectFileRecordValue[] getBPCollectFileRecordInfos(
            String[] cols,
            String condition, Map parameter, int startNum, int endNum)
            throws Exception {
        return (IBOBPCollectFileRecordValue[]) BOBPCollectFileRecordEngine.getBeans(cols,condition,parameter,startNum,endNum,false);

    }

    public int getBPCollectFileRecordCount(
            String condition, Map parameter)
            throws Exception {
        return BOBPCollectFileRecordEngine.getBeansCount(condition,parameter);

    }

    public IBOBPCollectFileRecordValue[] getBPCollectFileRecordByCriteria(
            Criteria sql, int startNum, int endNum)
            throws Exception {
        // The Criteria carries the filter, and startNum and endNum bound which rows come back.
        return (IBOBPCollectFileRecordValue[]) BOBPCollectFileRecordEngine.getBeans(sql,startNum,endNum,false);
        
    }

    public IBOBPCollectFileRecordValue[] getBPCollectFileRecordInfosBySql(String sql, Map parameter)
            throws Exception {
        return (IBOBPCollectFileRecordValue[]) BOBPCollectFileRecordEngine.getBeansFromSql(sql,parameter);
    }

    public int getBPCollectFileRecordCountBySql(String sql, Map parameter)
            throws Exception {
        // Runs the SQL, loads all matching rows and returns the array length; no matches gives 0.
        return BOBPCollectFileRecordEngine.getBeansFromSql(sql,parameter).length;
    }

    public void save(IBOBPCollectFileRecordValue value) throws Exception {
        BOBPCollectFileRecordEngine.save(value);

    }

    public void saveBatch(IBOBPCollectFileRecordValue[] value) throws Exception {
        BOBPCollectFileRecordEngine.saveBatch(value);

    }

    public void delete(IBOBPCollectFileRecordValue value) throws Exception {
        BOBPCollectFileRecordEngine.save(value);

    }

    public void deleteBatch(IBOBPCollectFileRecordValue[] value) throws Exception {
        // Batch removal reuses saveBatch, so the engine treats each value in the array as it would
        // on save.
        BOBPCollectFileRecordEngine.saveBatch(value);

    }
    
    public long getNewId() throws Exception {
        return BOBPCollectFileRecordEngine.getNewId().longValue();
    }
}
