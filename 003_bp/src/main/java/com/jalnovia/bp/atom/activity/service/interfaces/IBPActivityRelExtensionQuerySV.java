/*
 * Declares the read side for activity-relation extension records, in three styles. A caller can
 * query by a filter string with named parameters and a row range, by a Criteria object with start
 * and end bounds, or by raw SQL with parameters. Each style has a count method taking the same
 * filter or SQL and parameters, so a caller can check the total before choosing a row range. It
 * also issues new IDs from the table's sequence, which a caller can take before saving through the
 * operate service.
 */
package com.jalnovia.bp.atom.activity.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityRelExtensionValue;

import java.rmi.RemoteException;

/**
 * The methods return IBOBPActivityRelExtensionValue arrays, which are the same type the operate
 * service saves and deletes.
 */
public interface IBPActivityRelExtensionQuerySV
{
    /*
     * 功能：根据条件进行BOBPActivityRelExtension数据的查询
     */
    public IBOBPActivityRelExtensionValue[] getBPActivityRelExtensionInfos(String[] strAttrName,String filter,java.util.Map parameters,int startRownum,int endRownum) throws RemoteException,java.lang.Exception;

    /*
     * 功能：根据条件计算BOBPActivityRelExtension数据量的总数
     */
    public int getBPActivityRelExtensionCount(String filter,java.util.Map parameters) throws RemoteException,java.lang.Exception;

    /*
     * 功能：根据查询条件进行BOBPActivityRelExtension数据的查询
     */
    public IBOBPActivityRelExtensionValue[] getBPActivityRelExtensionByCriteria(Criteria criteria,int start,int end) throws RemoteException,java.lang.Exception;

    /*
     * 功能：根据sql语句进行BOBPActivityRelExtension数据的查询
     */
    public IBOBPActivityRelExtensionValue[] getBPActivityRelExtensionInfosBySql(String sql,java.util.Map parameters) throws RemoteException,java.lang.Exception;
    /*
     * 功能：根据sql语句查询总数
     */
    public int getBPActivityRelExtensionCountBySql(String sql,java.util.Map parameters) throws RemoteException,java.lang.Exception;

    /*
     * 功能：取得BPActivityRelExtension表序列号
     * */
    public long getNewId() throws Exception;

}
