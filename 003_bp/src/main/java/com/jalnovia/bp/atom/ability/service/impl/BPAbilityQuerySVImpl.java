/*
 * Read operations on ability records. Each method resolves IBPAbilityDAO through ServiceFactory,
 * forwards its arguments untouched and returns what the DAO produces, with no null checks or
 * copying. Queries can be written as a condition fragment with bind values and paging, a Criteria
 * with paging, or a full SQL statement with bind values. The fragment and statement forms each
 * have a count method taking the same inputs, and getNewId returns the DAO's next id. The class
 * keeps no fields, so calls are independent.
 */
package com.jalnovia.bp.atom.ability.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public class BPAbilityQuerySVImpl implements IBPAbilityQuerySV
{
    /**
     * 查询[BP_ABILITY]表
     * 
     * @param attrNames 要查询的列
     * @param condition 查询条件，例如"COUNTRY='CHINA' and CUSTOMER_CODE like '%ABC%'"
     * @param parameter 如果condition使用了绑定变量，这里传包括绑定变量名称和值的MAP
     * @param firstRecordOffset 返回记录的起始位置
     * @param recordCount 返回记录的范围
     * @return 查询结果
     * @throws Exception
     */
    public IBOBPAbilityValue[] getBPAbilityInfos(String[] attrNames, String condition, Map parameter,
            int firstRecordOffset, int recordCount) throws java.rmi.RemoteException, Exception
    {
        // Offset and count are passed on exactly as given, so fetching rows in tens means raising
        // firstRecordOffset by 10 for each request.
        IBPAbilityDAO dao = (IBPAbilityDAO) ServiceFactory.getService(IBPAbilityDAO.class);

        IBOBPAbilityValue[] vos = dao.getBPAbilityInfos(attrNames, condition, parameter, firstRecordOffset,
                recordCount);
        return vos;
    }

    /**
     * 查询[BP_ABILITY]表
     * 
     * @param condition
     * @param parameter
     * @return
     * @throws Exception
     */
    public int getBPAbilityCount(String condition, Map parameter) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityDAO dao = (IBPAbilityDAO) ServiceFactory.getService(IBPAbilityDAO.class);
        // Calling this with the same condition and map as getBPAbilityInfos gives the total those
        // pages are drawn from.
        int count = dao.getBPAbilityCount(condition, parameter);
        return count;
    }

    /**
     * 查询[BP_ABILITY]表
     * 
     * @param qry_sql
     * @param firstRecordOffset
     * @param recordCount
     * @return
     * @throws Exception
     */
    public IBOBPAbilityValue[] getBPAbilityByCriteria(Criteria qry_sql, int firstRecordOffset, int recordCount)
            throws java.rmi.RemoteException, Exception
    {
        IBPAbilityDAO dao = (IBPAbilityDAO) ServiceFactory.getService(IBPAbilityDAO.class);
        // A Criteria carries its own conditions, so no parameter map goes with it, only the paging
        // values.
        IBOBPAbilityValue[] values = dao.getBPAbilityByCriteria(qry_sql, firstRecordOffset, recordCount);
        return values;
    }

    public IBOBPAbilityValue[] getBPAbilityInfosBySql(String sql, Map parameter) throws java.rmi.RemoteException,
            Exception
    {
        IBPAbilityDAO dao = (IBPAbilityDAO) ServiceFactory.getService(IBPAbilityDAO.class);
        // The whole statement comes from the caller and no offset or count is taken, so this
        // method applies no paging.
        IBOBPAbilityValue[] values = dao.getBPAbilityInfosBySql(sql, parameter);
        return values;
    }

    public int getBPAbilityCountBySql(String sql, Map parameter) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityDAO dao = (IBPAbilityDAO) ServiceFactory.getService(IBPAbilityDAO.class);
        // Counting counterpart of getBPAbilityInfosBySql, taking the same statement and map.
        int count = dao.getBPAbilityCountBySql(sql, parameter);
        return count;
    }

    /**
     * 获取序列在[BP_ABILITY]表中
     * 
     * @return
     * @throws Exception
     */
    public long getNewId() throws Exception
    {
        IBPAbilityDAO dao = (IBPAbilityDAO) ServiceFactory.getService(IBPAbilityDAO.class);
        // Ids are produced only by the DAO; this method passes the long back unchanged.
        return dao.getNewId();
    }

}
