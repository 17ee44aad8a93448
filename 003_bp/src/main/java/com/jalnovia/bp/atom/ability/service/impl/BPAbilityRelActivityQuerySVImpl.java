/*
 * Read operations on the ability-activity link records. Every method looks up
 * IBPAbilityRelActivityDAO through ServiceFactory, passes its arguments on without change and
 * returns the DAO's result directly, with no null checks or copying. Queries can be stated as a
 * condition fragment with a bind map and paging, as a Criteria with paging, or as a complete SQL
 * statement with a bind map. The fragment and statement styles each have a count method taking the
 * same inputs, which lets a caller size pages before fetching. getNewId gives ids from the DAO,
 * and the class keeps no state between calls.
 */
package com.jalnovia.bp.atom.ability.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityRelActivityDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityRelActivityValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityRelActivityQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public class BPAbilityRelActivityQuerySVImpl implements IBPAbilityRelActivityQuerySV
{
    /**
     * 查询[BP_ABILITY_REL_ACTIVITY]表
     * 
     * @param attrNames 要查询的列
     * @param condition 查询条件，例如"COUNTRY='CHINA' and CUSTOMER_CODE like '%ABC%'"
     * @param parameter 如果condition使用了绑定变量，这里传包括绑定变量名称和值的MAP
     * @param firstRecordOffset 返回记录的起始位置
     * @param recordCount 返回记录的范围
     * @return 查询结果
     * @throws Exception
     */
    public IBOBPAbilityRelActivityValue[] getBPAbilityRelActivityInfos(String[] attrNames, String condition,
            Map parameter, int firstRecordOffset, int recordCount) throws java.rmi.RemoteException, Exception
    {
        // The DAO is fetched on each call rather than stored, so this method does not depend on
        // any earlier call.
        IBPAbilityRelActivityDAO dao = (IBPAbilityRelActivityDAO) ServiceFactory
                .getService(IBPAbilityRelActivityDAO.class);

        // Paging values are forwarded unchanged; for example, a caller showing fifty links per
        // page asks with recordCount 50 and moves firstRecordOffset on by 50 for each page.
        IBOBPAbilityRelActivityValue[] vos = dao.getBPAbilityRelActivityInfos(attrNames, condition, parameter,
                firstRecordOffset, recordCount);
        return vos;
    }

    /**
     * 查询[BP_ABILITY_REL_ACTIVITY]表
     * 
     * @param condition
     * @param parameter
     * @return
     * @throws Exception
     */
    public int getBPAbilityRelActivityCount(String condition, Map parameter) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityRelActivityDAO dao = (IBPAbilityRelActivityDAO) ServiceFactory
                .getService(IBPAbilityRelActivityDAO.class);
        // Taking the same condition and map as getBPAbilityRelActivityInfos, this gives the total
        // those pages are cut from, for example 120 rows meaning three pages of fifty.
        int count = dao.getBPAbilityRelActivityCount(condition, parameter);
        return count;
    }

    /**
     * 查询[BP_ABILITY_REL_ACTIVITY]表
     * 
     * @param qry_sql
     * @param firstRecordOffset
     * @param recordCount
     * @return
     * @throws Exception
     */
    public IBOBPAbilityRelActivityValue[] getBPAbilityRelActivityByCriteria(Criteria qry_sql, int firstRecordOffset,
            int recordCount) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityRelActivityDAO dao = (IBPAbilityRelActivityDAO) ServiceFactory
                .getService(IBPAbilityRelActivityDAO.class);
        // The Criteria carries the conditions itself, so only the offset and count go with it and
        // no bind map is taken.
        IBOBPAbilityRelActivityValue[] values = dao.getBPAbilityRelActivityByCriteria(qry_sql, firstRecordOffset,
                recordCount);
        return values;
    }

    public IBOBPAbilityRelActivityValue[] getBPAbilityRelActivityInfosBySql(String sql, Map parameter)
            throws java.rmi.RemoteException, Exception
    {
        IBPAbilityRelActivityDAO dao = (IBPAbilityRelActivityDAO) ServiceFactory
                .getService(IBPAbilityRelActivityDAO.class);
        // The caller supplies the entire statement, and since no offset or count is taken, this
        // method adds no paging.
        IBOBPAbilityRelActivityValue[] values = dao.getBPAbilityRelActivityInfosBySql(sql, parameter);
        return values;
    }

    public int getBPAbilityRelActivityCountBySql(String sql, Map parameter) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityRelActivityDAO dao = (IBPAbilityRelActivityDAO) ServiceFactory
                .getService(IBPAbilityRelActivityDAO.class);
        // Counting counterpart of getBPAbilityRelActivityInfosBySql, taking the same statement and
        // map.
        int count = dao.getBPAbilityRelActivityCountBySql(sql, parameter);
        return count;
    }

    /**
     * 获取序列在[BP_ABILITY_REL_ACTIVITY]表中
     * 
     * @return
     * @throws Exception
     */
    public long getNewId() throws Exception
    {
        IBPAbilityRelActivityDAO dao = (IBPAbilityRelActivityDAO) ServiceFactory
                .getService(IBPAbilityRelActivityDAO.class);
        // The id comes only from the DAO and is returned unchanged, with no check or caching at
        // this layer.
        return dao.getNewId();
    }

}
