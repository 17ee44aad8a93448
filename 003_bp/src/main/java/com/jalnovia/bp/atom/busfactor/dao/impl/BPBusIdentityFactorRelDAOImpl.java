/*
 * Data access for the BOBPBusIdentityFactorRel business object, whose row bean holds the relation
 * columns such as BUSINESS_IDENTITY_CODE, PARM_ID and PARM_VALUE. Each method forwards its
 * arguments unchanged to a static method of BOBPBusIdentityFactorRelEngine and keeps no state
 * between calls. Reads come as paged condition queries, paged Criteria queries or SQL lookups, and
 * writes and deletes all go through the engine's save and saveBatch.
 */
package com.jalnovia.bp.atom.busfactor.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.bo.BOBPBusIdentityFactorRelEngine;
import com.jalnovia.bp.atom.busfactor.dao.interfaces.IBPBusIdentityFactorRelDAO;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusIdentityFactorRelValue;

import java.util.Map;

public class BPBusIdentityFactorRelDAOImpl
    implements IBPBusIdentityFactorRelDAO
{
    public IBOBPBusIdentityFactorRelValue[] getBPBusIdentityFactorRelInfos(String[] attrs,
                                                                           String condition,
                                                                           Map parameter,
                                                                           int beginIndex,
                                                                           int recordCount)
        throws Exception
    {
        // Passes false as the engine's final flag; beginIndex and recordCount limit which rows
        // come back.
        return BOBPBusIdentityFactorRelEngine.getBeans(attrs, condition, parameter, beginIndex,
                                                       recordCount, false);
    }

    public int getBPBusIdentityFactorRelCount(String condition, Map parameter)
        throws Exception
    {
        // The engine computes the count from the condition and parameter map without building
        // beans.
        return BOBPBusIdentityFactorRelEngine.getBeansCount(condition, parameter);
    }

    public IBOBPBusIdentityFactorRelValue[] getBPBusIdentityFactorRelInfosByCriteria(Criteria criteria,
                                                                                     int beginIndex,
                                                                                     int recordCount)
        throws Exception
    {
        // Paged Criteria query with the same false flag as the attribute query above.
        return BOBPBusIdentityFactorRelEngine.getBeans(criteria, beginIndex, recordCount, false);
    }

    public IBOBPBusIdentityFactorRelValue[] getBPBusIdentityFactorRelInfosBySql(String condition,
                                                                                Map parameter)
        throws Exception
    {
        return BOBPBusIdentityFactorRelEngine.getBeansFromSql(condition, parameter);
    }

    public int getBPBusIdentityFactorRelCountBySql(String condition, Map parameter)
        throws Exception
    {
        // Counts by loading every bean the SQL matches and returning the array length, so its cost
        // grows with the result set, unlike the engine count above.
        return BOBPBusIdentityFactorRelEngine.getBeansFromSql(condition, parameter).length;
    }

    public void save(IBOBPBusIdentityFactorRelValue aBO)
        throws Exception
    {
        BOBPBusIdentityFactorRelEngine.save(aBO);
    }

    public void savaBatch(IBOBPBusIdentityFactorRelValue[] aIBOBPBusIdentityFactorRelColl)
        throws Exception
    {
        // The whole array goes to the engine in a single saveBatch call.
        BOBPBusIdentityFactorRelEngine.saveBatch(aIBOBPBusIdentityFactorRelColl);
    }

    public void delete(IBOBPBusIdentityFactorRelValue aBO)
        throws Exception
    {
        // Uses the same engine save as save, so the result rests on the state the caller has set
        // on the bean.
        BOBPBusIdentityFactorRelEngine.save(aBO);
    }

    public void deleteBatch(IBOBPBusIdentityFactorRelValue[] aIBOBPBusIdentityFactorRelColl)
        throws Exception
    {
        BOBPBusIdentityFactorRelEngine.saveBatch(aIBOBPBusIdentityFactorRelColl);
    }

    public long getNewId()
        throws Exception
    {
        // Unboxes the engine's newly issued id into a primitive long.
        return BOBPBusIdentityFactorRelEngine.getNewId().longValue();
    }

}
