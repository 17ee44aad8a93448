/*
 * Read operations on ability-profile records. Each method looks up IBPAbilityProfileDAO through
 * ServiceFactory, passes its arguments through unchanged and returns the DAO's result without null
 * checks or copying. Callers can choose a condition fragment with a bind map and paging, a
 * Criteria with paging, or a complete SQL statement with a bind map. The fragment form and the
 * statement form each have a count method that takes the same inputs, and getNewId hands out ids
 * from the DAO. No fields are kept, so the methods need no calling order.
 */
package com.jalnovia.bp.atom.ability.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityProfileDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityProfileValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityProfileQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public class BPAbilityProfileQuerySVImpl implements IBPAbilityProfileQuerySV
{
    /**
     * 查询[BP_ABILITY_PROFILE]表
     * 
     * @param attrNames 要查询的列
     * @param condition 查询条件，例如"COUNTRY='CHINA' and CUSTOMER_CODE like '%ABC%'"
     * @param parameter 如果condition使用了绑定变量，这里传包括绑定变量名称和值的MAP
     * @param firstRecordOffset 返回记录的起始位置
     * @param recordCount 返回记录的范围
     * @return 查询结果
     * @throws Exception
     */
    public IBOBPAbilityProfileValue[] getBPAbilityProfileInfos(String[] attrNames, String condition, Map parameter,
            int firstRecordOffset, int recordCount) throws java.rmi.RemoteException, Exception
    {
        // firstRecordOffset and recordCount are not adjusted here; for example, paging by twenty
        // means asking with offsets 0, 20 and 40 while the count stays 20.
        IBPAbilityProfileDAO dao = (IBPAbilityProfileDAO) ServiceFactory.getService(IBPAbilityProfileDAO.class);

        IBOBPAbilityProfileValue[] vos = dao.getBPAbilityProfileInfos(attrNames, condition, parameter,
                firstRecordOffset, recordCount);
        return vos;
    }

    /**
     * 查询[BP_ABILITY_PROFILE]表
     * 
     * @param condition
     * @param parameter
     * @return
     * @throws Exception
     */
    public int getBPAbilityProfileCount(String condition, Map parameter) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityProfileDAO dao = (IBPAbilityProfileDAO) ServiceFactory.getService(IBPAbilityProfileDAO.class);
        // The arguments match getBPAbilityProfileInfos minus the column list and paging, so the
        // same condition and map give the total that the pages are cut from.
        int count = dao.getBPAbilityProfileCount(condition, parameter);
        return count;
    }

    /**
     * 查询[BP_ABILITY_PROFILE]表
     * 
     * @param qry_sql
     * @param firstRecordOffset
     * @param recordCount
     * @return
     * @throws Exception
     */
    public IBOBPAbilityProfileValue[] getBPAbilityProfileByCriteria(Criteria qry_sql, int firstRecordOffset,
            int recordCount) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityProfileDAO dao = (IBPAbilityProfileDAO) ServiceFactory.getService(IBPAbilityProfileDAO.class);
        // The Criteria already holds the conditions, so only the offset and count go alongside it
        // and no parameter map is needed.
        IBOBPAbilityProfileValue[] values = dao.getBPAbilityProfileByCriteria(qry_sql, firstRecordOffset, recordCount);
        return values;
    }

    public IBOBPAbilityProfileValue[] getBPAbilityProfileInfosBySql(String sql, Map parameter)
            throws java.rmi.RemoteException, Exception
    {
        IBPAbilityProfileDAO dao = (IBPAbilityProfileDAO) ServiceFactory.getService(IBPAbilityProfileDAO.class);
        // The caller writes the whole statement; since no offset or count is taken, this method
        // adds no paging.
        IBOBPAbilityProfileValue[] values = dao.getBPAbilityProfileInfosBySql(sql, parameter);
        return values;
    }

    public int getBPAbilityProfileCountBySql(String sql, Map parameter) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityProfileDAO dao = (IBPAbilityProfileDAO) ServiceFactory.getService(IBPAbilityProfileDAO.class);
        // This is the counting partner of getBPAbilityProfileInfosBySql and takes the same
        // statement and map.
        int count = dao.getBPAbilityProfileCountBySql(sql, parameter);
        return count;
    }

    /**
     * 获取序列在[BP_ABILITY_PROFILE]表中
     * 
     * @return
     * @throws Exception
     */
    public long getNewId() throws Exception
    {
        IBPAbilityProfileDAO dao = (IBPAbilityProfileDAO) ServiceFactory.getService(IBPAbilityProfileDAO.class);
        // The returned long comes straight from the DAO; this layer does not check or cache it.
        return dao.getNewId();
    }

}
