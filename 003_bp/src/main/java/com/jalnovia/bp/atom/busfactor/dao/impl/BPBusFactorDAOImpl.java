/*
 * Data access for the BOBPBusFactor business object, forwarding each call unchanged to a static
 * method of BOBPBusFactorEngine and holding no state between calls. Reads come as paged attribute
 * and condition queries, paged Criteria queries, and SQL-based lookups, and every write goes
 * through the engine's save or saveBatch.
 */
package com.jalnovia.bp.atom.busfactor.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.bo.BOBPBusFactorEngine;
import com.jalnovia.bp.atom.busfactor.dao.interfaces.IBPBusFactorDAO;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorValue;

import java.util.Map;

public class BPBusFactorDAOImpl
    implements IBPBusFactorDAO
{
    public IBOBPBusFactorValue[] getBPBusFactorInfos(String[] attrs, String condition, Map parameter,
                                                     int beginIndex, int recordCount)
        throws Exception
    {
        // The final false flag is passed on both paged queries in this class; beginIndex and
        // recordCount bound the page returned.
        return BOBPBusFactorEngine.getBeans(attrs, condition, parameter, beginIndex, recordCount, false);
    }

    public int getBPBusFactorCount(String condition, Map parameter)
        throws Exception
    {
        return BOBPBusFactorEngine.getBeansCount(condition, parameter);
    }

    public IBOBPBusFactorValue[] getBPBusFactorByCriteria(Criteria criteria, int beginIndex, int recordCount)
        throws Exception
    {
        return BOBPBusFactorEngine.getBeans(criteria, beginIndex, recordCount, false);
    }

    public IBOBPBusFactorValue[] getBPBusFactorBySql(String condition, Map parameter)
        throws Exception
    {
        return BOBPBusFactorEngine.getBeansFromSql(condition, parameter);
    }

    public int getBPBusFactorCountBySql(String condition, Map parameter)
        throws Exception
    {
        // Counts by loading every matching bean and taking the array length, unlike
        // getBPBusFactorCount, which asks the engine for the count.
        return BOBPBusFactorEngine.getBeansFromSql(condition, parameter).length;
    }

    public void save(IBOBPBusFactorValue aBO)
        throws Exception
    {
        BOBPBusFactorEngine.save(aBO);
    }

    public void saveBatch(IBOBPBusFactorValue[] aIBOBPBusFactorColl)
        throws Exception
    {
        BOBPBusFactorEngine.saveBatch(aIBOBPBusFactorColl);
    }

    /**
     * Calls the same engine save as save, so what is persisted depends on the state the caller
     * left on the bean.
     */
    public void delete(IBOBPBusFactorValue aBO)
        throws Exception
    {
        BOBPBusFactorEngine.save(aBO);
    }

    public void deleteBatch(IBOBPBusFactorValue[] aIBOBPBusFactorColl)
        throws Exception
    {
        BOBPBusFactorEngine.saveBatch(aIBOBPBusFactorColl);
    }

    public long getNewId()
        throws Exception
    {
        // Unboxes the engine's new id into a primitive long.
        return BOBPBusFactorEngine.getNewId().longValue();
    }
}
