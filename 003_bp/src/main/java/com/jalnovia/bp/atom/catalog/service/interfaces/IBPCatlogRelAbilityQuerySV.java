package com.jalnovia.bp.atom.catalog.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatlogRelAbilityValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read side of the BOBPCatlogRelAbility service, paired with IBPCatlogRelAbilityOperateSV for
 * writes.
 */
public interface IBPCatlogRelAbilityQuerySV
{

    /**
     * 取得BOBPCatlogRelAbility数据对象
     * 
     * @param attrNames
     *            数据属性名称的数组
     * @param whereClause
     *            查询条件的sql语句
     * @param parms
     *            查询条件的sql语句中参数的值
     * @param startRownum
     *            查询结果的起始行号
     * @param endRownum
     *            查询结果的结束行号
     * @return BOBPCatlogRelAbility的数据对象数组
     * @throws RemoteException
     * @throws Exception
     */
    public IBOBPCatlogRelAbilityValue[] getBPCatlogRelAbilityInfos(String[] attrNames, String whereClause, Map parms, int startRownum, int endRownum)
            throws RemoteException, Exception;

    /**
     * 取得BOBPCatlogRelAbility的数据对象数
     * 
     * @param whereClause
     *            查询条件的sql语句
     * @param parms
     *            查询条件的sql语句中参数的值
     * @return 总行数
     * @throws RemoteException
     * @throws Exception
     */
    public int getBPCatlogRelAbilityCount(String whereClause, Map parms) throws RemoteException, Exception;

    /**
     * 取得BOBPCatlogRelAbility的数据对象
     * 
     * @param criteria
     *            要查询的条件
     * @param startRownum
     *            查询结果的起始行号
     * @param endRownum
     *            查询结果的结束行号
     * @return BOBPCatlogRelAbility的数据对象数组
     * @throws RemoteException
     * @throws Exception
     */
    // 组合条件
    public IBOBPCatlogRelAbilityValue[] getBPCatlogRelAbilityByCriteria(Criteria criteria, int startRownum, int endRownum) throws RemoteException,
            Exception;

    /**
     * 根据组合条件查询
     * 
     * @param sql
     *            查询的SQL
     * @param parms
     *            where子句中的参数
     */
    public IBOBPCatlogRelAbilityValue[] getBPCatlogRelAbilityInfosBySql(String sql, Map parms) throws RemoteException, Exception;

    // 组合条件
    public int getBPCatlogRelAbilityCountBySql(String sql, Map parms) throws RemoteException, Exception;

    /**
     * Supplies an id for a new BOBPCatlogRelAbility row; it declares no RemoteException, unlike
     * the query methods above.
     */
    public long getNewId() throws Exception;
}
