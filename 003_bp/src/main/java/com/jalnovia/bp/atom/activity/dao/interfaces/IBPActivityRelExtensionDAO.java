/*
 * Contract for reading, counting, writing and generating ids for activity extension records,
 * implemented by BPActivityRelExtensionDAOImpl and looked up by its interface through
 * ServiceFactory.
 */
package com.jalnovia.bp.atom.activity.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityRelExtensionValue;

import java.util.Map;

public interface IBPActivityRelExtensionDAO
{

    /**
     * The filter may use named parameters whose values come from the parameter map.
     */
    public abstract IBOBPActivityRelExtensionValue[] getBPActivityRelExtensionInfos(String cols[], String filter, Map parameter, 
            int startNum, int endNum)
        throws Exception;

    public abstract int getBPActivityRelExtensionCount(String filter, Map parameter)
        throws Exception;

    public abstract IBOBPActivityRelExtensionValue[] getBPActivityRelExtensionByCriteria(Criteria criteria, int startNum, int endNum)
        throws Exception;

    public abstract IBOBPActivityRelExtensionValue[] getBPActivityRelExtensionInfosBySql(String sql, Map parameter)
        throws Exception;

    /**
     * In BPActivityRelExtensionDAOImpl the count is the number of returned rows, so the SQL must
     * select the rows rather than an aggregate.
     */
    public abstract int getBPActivityRelExtensionCountBySql(String sql, Map parameter)
        throws Exception;

    public abstract void save(IBOBPActivityRelExtensionValue value)
        throws Exception;

    public abstract void saveBatch(IBOBPActivityRelExtensionValue values[])
        throws Exception;

    /**
     * The shown implementation routes this through the same engine save call as save.
     */
    public abstract void delete(IBOBPActivityRelExtensionValue value)
        throws Exception;

    public abstract void deleteBatch(IBOBPActivityRelExtensionValue values[])
        throws Exception;

    public abstract long getNewId()
        throws Exception;
}
