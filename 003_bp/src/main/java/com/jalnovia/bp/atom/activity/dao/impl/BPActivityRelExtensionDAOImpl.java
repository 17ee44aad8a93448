/*
 * Data access for activity extension rows. Every method delegates to a static method of
 * BOBPActivityRelExtensionEngine, and array results are cast to IBOBPActivityRelExtensionValue[].
 * The class is stateless and mirrors BPActivityDAOImpl method for method, so a change to one
 * usually needs the same change in the other.
 */
package com.jalnovia.bp.atom.activity.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.activity.bo.BOBPActivityRelExtensionEngine;
import com.jalnovia.bp.atom.activity.dao.interfaces.IBPActivityRelExtensionDAO;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityRelExtensionValue;

import java.util.Map;

public class BPActivityRelExtensionDAOImpl implements IBPActivityRelExtensionDAO
{

    public BPActivityRelExtensionDAOImpl()
    {
    }

    public IBOBPActivityRelExtensionValue[] getBPActivityRelExtensionInfos(String cols[], String filter, Map parameter, 
            int startnum, int endnum)
        throws Exception
    {
        // The cast succeeds only if the engine's returned array has a runtime type assignable to
        // IBOBPActivityRelExtensionValue[].
        return (IBOBPActivityRelExtensionValue[])BOBPActivityRelExtensionEngine.getBeans(cols, filter, parameter, startnum, endnum, false);
    }

    public int getBPActivityRelExtensionCount(String filter, Map parameter)
        throws Exception
    {
        return BOBPActivityRelExtensionEngine.getBeansCount(filter, parameter);
    }

    public IBOBPActivityRelExtensionValue[] getBPActivityRelExtensionByCriteria(Criteria criteria, int startnum, int endnum)
        throws Exception
    {
        return (IBOBPActivityRelExtensionValue[])BOBPActivityRelExtensionEngine.getBeans(criteria, startnum, endnum, false);
    }

    public IBOBPActivityRelExtensionValue[] getBPActivityRelExtensionInfosBySql(String sql, Map param)
        throws Exception
    {
        return (IBOBPActivityRelExtensionValue[])BOBPActivityRelExtensionEngine.getBeansFromSql(sql, param);
    }

    public int getBPActivityRelExtensionCountBySql(String countSql, Map param)
        throws Exception
    {
        // The result is the number of beans the query returns, so countSql must list the rows
        // themselves. If it matches 3 rows the result is 3; an aggregate query returning one row
        // would give 1.
        return BOBPActivityRelExtensionEngine.getBeansFromSql(countSql, param).length;
    }

    public void save(IBOBPActivityRelExtensionValue value)
        throws Exception
    {
        BOBPActivityRelExtensionEngine.save(value);
    }

    public void saveBatch(IBOBPActivityRelExtensionValue value[])
        throws Exception
    {
        BOBPActivityRelExtensionEngine.saveBatch(value);
    }

    public void delete(IBOBPActivityRelExtensionValue value)
        throws Exception
    {
        // Uses the engine's save method, exactly as save does; this method makes no separate
        // engine delete call.
        BOBPActivityRelExtensionEngine.save(value);
    }

    public void deleteBatch(IBOBPActivityRelExtensionValue value[])
        throws Exception
    {
        // Delegates the whole array to the engine's saveBatch in one call, the same path as
        // saveBatch.
        BOBPActivityRelExtensionEngine.saveBatch(value);
    }

    public long getNewId()
        throws Exception
    {
        // The engine returns an object that is unboxed here to a primitive long.
        return BOBPActivityRelExtensionEngine.getNewId().longValue();
    }
}
