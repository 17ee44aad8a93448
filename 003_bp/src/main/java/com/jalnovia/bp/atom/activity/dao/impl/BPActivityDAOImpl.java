/*
 * Data access for activity rows: every method forwards to a static method of BOBPActivityEngine
 * and, where beans come back, casts them to IBOBPActivityValue[]. The class has no fields, so any
 * instance behaves the same. Reads, counts, writes and id generation are independent calls with no
 * required order.
 */
package com.jalnovia.bp.atom.activity.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.activity.bo.BOBPActivityEngine;
import com.jalnovia.bp.atom.activity.dao.interfaces.IBPActivityDAO;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityValue;

import java.util.Map;

public class BPActivityDAOImpl implements IBPActivityDAO
{

    public BPActivityDAOImpl()
    {
    }

    public IBOBPActivityValue[] getBPActivityInfos(String cols[], String filter, Map parameter, 
            int startnum, int endnum)
        throws Exception
    {
        // The cast needs the engine's returned array to have a runtime type assignable to
        // IBOBPActivityValue[]; it is not enough for each element to implement the interface.
        return (IBOBPActivityValue[])BOBPActivityEngine.getBeans(cols, filter, parameter, startnum, endnum, false);
    }

    public int getBPActivityCount(String filter, Map parameter)
        throws Exception
    {
        return BOBPActivityEngine.getBeansCount(filter, parameter);
    }

    public IBOBPActivityValue[] getBPActivityByCriteria(Criteria criteria, int startnum, int endnum)
        throws Exception
    {
        return (IBOBPActivityValue[])BOBPActivityEngine.getBeans(criteria, startnum, endnum, false);
    }

    public IBOBPActivityValue[] getBPActivityInfosBySql(String sql, Map param)
        throws Exception
    {
        return (IBOBPActivityValue[])BOBPActivityEngine.getBeansFromSql(sql, param);
    }

    public int getBPActivityCountBySql(String countSql, Map param)
        throws Exception
    {
        // The count is the length of the bean array the SQL returns, not a value read from a
        // column. So countSql must return one row per record to be counted: a query matching 7
        // rows gives 7, while a SELECT COUNT(*) statement gives one row and so 1.
        return BOBPActivityEngine.getBeansFromSql(countSql, param).length;
    }

    public void save(IBOBPActivityValue value)
        throws Exception
    {
        BOBPActivityEngine.save(value);
    }

    public void saveBatch(IBOBPActivityValue value[])
        throws Exception
    {
        BOBPActivityEngine.saveBatch(value);
    }

    public void delete(IBOBPActivityValue value)
        throws Exception
    {
        // Passes the value to the engine's save method, the same call save uses; no separate
        // engine delete method is called here.
        BOBPActivityEngine.save(value);
    }

    public void deleteBatch(IBOBPActivityValue value[])
        throws Exception
    {
        BOBPActivityEngine.saveBatch(value);
    }

    public long getNewId()
        throws Exception
    {
        // The engine's id object is unboxed with longValue(), matching the long id fields of the
        // value interface.
        return BOBPActivityEngine.getNewId().longValue();
    }
}
