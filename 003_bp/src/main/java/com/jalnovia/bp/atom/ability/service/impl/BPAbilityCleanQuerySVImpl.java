/*
 * Read operations on the ability-clean records. Each method gets the IBPAbilityCleanDAO from
 * ServiceFactory, forwards its arguments unchanged and returns the DAO's result as it is, with no
 * null checks or post-processing. Lookups come in three forms: a condition fragment with a bind
 * map and paging, a Criteria object with paging, and a whole SQL statement with a bind map. Each
 * of the first and third forms has a matching count method. The class holds no state, and a new id
 * is obtained from the DAO through getNewId.
 */
package com.jalnovia.bp.atom.ability.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityCleanDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityCleanValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityCleanQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public class BPAbilityCleanQuerySVImpl implements IBPAbilityCleanQuerySV
{
    /**
     * 查询[BP_ABILITY_CLEAN]表
     * 
     * @param attrNames 要查询的列
     * @param condition 查询条件，例如"COUNTRY='CHINA' and CUSTOMER_CODE like '%ABC%'"
     * @param parameter 如果condition使用了绑定变量，这里传包括绑定变量名称和值的MAP
     * @param firstRecordOffset 返回记录的起始位置
     * @param recordCount 返回记录的范围
     * @return 查询结果
     * @throws Exception
     */
    public IBOBPAbilityCleanValue[] getBPAbilityCleanInfos(String[] attrNames, String condition, Map parameter,
            int firstRecordOffset, int recordCount) throws java.rmi.RemoteException, Exception
    {
        // Offset and count reach the DAO exactly as given, so a caller paging by ten moves
        // firstRecordOffset on by 10 for each page while recordCount stays 10.
        IBPAbilityCleanDAO dao = (IBPAbilityCleanDAO) ServiceFactory.getService(IBPAbilityCleanDAO.class);

        IBOBPAbilityCleanValue[] vos = dao.getBPAbilityCleanInfos(attrNames, condition, parameter, firstRecordOffset,
                recordCount);
        return vos;
    }

    /**
     * 查询[BP_ABILITY_CLEAN]表
     * 
     * @param condition
     * @param parameter
     * @return
     * @throws Exception
     */
    public int getBPAbilityCleanCount(String condition, Map parameter) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityCleanDAO dao = (IBPAbilityCleanDAO) ServiceFactory.getService(IBPAbilityCleanDAO.class);
        // This takes the same condition and parameter map as getBPAbilityCleanInfos, so a caller
        // can pass identical arguments to both to learn how many pages exist.
        int count = dao.getBPAbilityCleanCount(condition, parameter);
        return count;
    }

    /**
     * 查询[BP_ABILITY_CLEAN]表
     * 
     * @param qry_sql
     * @param firstRecordOffset
     * @param recordCount
     * @return
     * @throws Exception
     */
    public IBOBPAbilityCleanValue[] getBPAbilityCleanByCriteria(Criteria qry_sql, int firstRecordOffset,
            int recordCount) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityCleanDAO dao = (IBPAbilityCleanDAO) ServiceFactory.getService(IBPAbilityCleanDAO.class);
        // The Criteria carries its own conditions, so no parameter map is taken; only the paging
        // values are added.
        IBOBPAbilityCleanValue[] values = dao.getBPAbilityCleanByCriteria(qry_sql, firstRecordOffset, recordCount);
        return values;
    }

    public IBOBPAbilityCleanValue[] getBPAbilityCleanInfosBySql(String sql, Map parameter)
            throws java.rmi.RemoteException, Exception
    {
        IBPAbilityCleanDAO dao = (IBPAbilityCleanDAO) ServiceFactory.getService(IBPAbilityCleanDAO.class);
        // A whole statement is passed instead of a condition fragment, and no offset or count is
        // taken, so this method adds no paging of its own.
        IBOBPAbilityCleanValue[] values = dao.getBPAbilityCleanInfosBySql(sql, parameter);
        return values;
    }

    public int getBPAbilityCleanCountBySql(String sql, Map parameter) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityCleanDAO dao = (IBPAbilityCleanDAO) ServiceFactory.getService(IBPAbilityCleanDAO.class);
        // Counting counterpart of getBPAbilityCleanInfosBySql, taking the same statement-and-map
        // pair and returning the DAO's int unchanged.
        int count = dao.getBPAbilityCleanCountBySql(sql, parameter);
        return count;
    }

    /**
     * 获取序列在[BP_ABILITY_CLEAN]表中
     * 
     * @return
     * @throws Exception
     */
    public long getNewId() throws Exception
    {
        IBPAbilityCleanDAO dao = (IBPAbilityCleanDAO) ServiceFactory.getService(IBPAbilityCleanDAO.class);
        // Id generation lies entirely with the DAO; this layer neither caches nor checks the
        // returned value.
        return dao.getNewId();
    }

}
