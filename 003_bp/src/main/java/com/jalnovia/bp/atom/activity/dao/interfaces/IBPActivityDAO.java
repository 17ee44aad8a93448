/*
 * Contract for reading, counting, writing and generating ids for activity records. It is
 * implemented by BPActivityDAOImpl and looked up through ServiceFactory by the activity services.
 */
package com.jalnovia.bp.atom.activity.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityValue;

import java.util.Map;

public interface IBPActivityDAO
{

    /**
     * startNum and endNum bound the slice of matching rows to return.
     */
    public abstract IBOBPActivityValue[] getBPActivityInfos(String cols[], String filter, Map parameter, 
            int startNum, int endNum)
        throws Exception;

    public abstract int getBPActivityCount(String filter, Map parameter)
        throws Exception;

    public abstract IBOBPActivityValue[] getBPActivityByCriteria(Criteria criteria, int startNum, int endNum)
        throws Exception;

    public abstract IBOBPActivityValue[] getBPActivityInfosBySql(String sql, Map parameter)
        throws Exception;

    /**
     * Implementations may count by returning rows, as BPActivityDAOImpl does. In that case the SQL
     * must yield one row per counted record.
     */
    public abstract int getBPActivityCountBySql(String sql, Map parameter)
        throws Exception;

    public abstract void save(IBOBPActivityValue value)
        throws Exception;

    public abstract void saveBatch(IBOBPActivityValue values[])
        throws Exception;

    public abstract void delete(IBOBPActivityValue value)
        throws Exception;

    public abstract void deleteBatch(IBOBPActivityValue values[])
        throws Exception;

    public abstract long getNewId()
        throws Exception;
}
