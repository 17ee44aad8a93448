/*
 * Data access for the BOBPBusFactorParm business object; each method forwards its arguments
 * unchanged to a static method of BOBPBusFactorParmEngine and keeps no state. Reads are paged by
 * condition or by Criteria, or run as SQL lookups. Single and batch writes and deletes all route
 * through the engine's save and saveBatch.
 */
package com.jalnovia.bp.atom.busfactor.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.bo.BOBPBusFactorParmEngine;
import com.jalnovia.bp.atom.busfactor.dao.interfaces.IBPBusFactorParmDAO;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorParmValue;

import java.util.Map;

public class BPBusFactorParmDAOImpl
    implements IBPBusFactorParmDAO
{
    public IBOBPBusFactorParmValue[] getBPBusFactorParmInfos(String[] attrs, String condition,
                                                             Map parameter, int beginIndex, int recordCount)
        throws Exception
    {
        // Passes false as the engine's last flag, as the Criteria query does; beginIndex and
        // recordCount select the page.
        return BOBPBusFactorParmEngine.getBeans(attrs, condition, parameter, beginIndex, recordCount,
                                                false);
    }

    public int getBPBusFactorParmCount(String condition, Map parameter)
        throws Exception
    {
        return BOBPBusFactorParmEngine.getBeansCount(condition, parameter);
    }

    public IBOBPBusFactorParmValue[] getBPBusFactorParmInfosByCriteria(Criteria criteria,
                                                                       int beginIndex,
                                                                       int recordCount)
        throws Exception
    {
        return BOBPBusFactorParmEngine.getBeans(criteria, beginIndex, recordCount, false);
    }

    public IBOBPBusFactorParmValue[] getBPBusFactorParmInfosBySql(String condition, Map parameter)
        throws Exception
    {
        return BOBPBusFactorParmEngine.getBeansFromSql(condition, parameter);
    }

    public int getBPBusFactorParmCountBySql(String condition, Map parameter)
        throws Exception
    {
        // Counts by fetching every matching bean and returning the array length, whereas
        // getBPBusFactorParmCount gets the count from the engine without loading beans.
        return BOBPBusFactorParmEngine.getBeansFromSql(condition, parameter).length;
    }

    public void save(IBOBPBusFactorParmValue aBO)
        throws Exception
    {
        BOBPBusFactorParmEngine.save(aBO);
    }

    /**
     * Writes the whole array in one engine saveBatch call.
     */
    public void savaBatch(IBOBPBusFactorParmValue[] aIBOBPBusFactorParmColl)
        throws Exception
    {
        BOBPBusFactorParmEngine.saveBatch(aIBOBPBusFactorParmColl);
    }

    public void delete(IBOBPBusFactorParmValue aBO)
        throws Exception
    {
        // Uses the engine's save, the same call as save, so the effect depends on the state set on
        // the bean before this call.
        BOBPBusFactorParmEngine.save(aBO);
    }

    public void deleteBatch(IBOBPBusFactorParmValue[] aIBOBPBusFactorParmColl)
        throws Exception
    {
        BOBPBusFactorParmEngine.saveBatch(aIBOBPBusFactorParmColl);
    }

    public long getNewId()
        throws Exception
    {
        // Returns the engine's new id unboxed to a primitive long.
        return BOBPBusFactorParmEngine.getNewId().longValue();
    }
}
