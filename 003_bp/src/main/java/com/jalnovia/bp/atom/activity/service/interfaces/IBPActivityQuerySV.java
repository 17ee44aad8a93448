/*
 * Declares the read side for activity records. Rows can be fetched by a filter string with named
 * parameters and a row range, by a Criteria object with start and end bounds, or by raw SQL with
 * parameters. Each style of lookup has a matching count method, which lets a caller size its
 * paging before fetching. The service also hands out new IDs from the table sequence and returns
 * the child activities under a parent activity ID.
 */
package com.jalnovia.bp.atom.activity.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityValue;

import java.rmi.RemoteException;

/**
 * Every lookup returns arrays of IBOBPActivityValue, the same value type the operate service takes
 * for save and delete.
 */
public interface IBPActivityQuerySV
{
    /*
     * 功能：根据条件进行活动数据的查询
     */
    public IBOBPActivityValue[] getBPActivityInfos(String[] strAttrName,String filter,java.util.Map parameters,int startRownum,int endRownum) throws RemoteException,java.lang.Exception;

    /*
     * 功能：根据条件计算活动数据量的总数
     */
    public int getBPActivityCount(String filter,java.util.Map parameters) throws RemoteException,java.lang.Exception;

    /*
     * 功能：根据查询条件进行活动数据的查询
     */
    public IBOBPActivityValue[] getBPActivityByCriteria(Criteria criteria,int start,int end) throws RemoteException,java.lang.Exception;

    /*
     * 功能：根据sql语句进行活动数据的查询
     */
    public IBOBPActivityValue[] getBPActivityInfosBySql(String sql,java.util.Map parameters) throws RemoteException,java.lang.Exception;
    /*
     * 功能：根据sql语句查询总数
     */
    public int getBPActivityCountBySql(String sql,java.util.Map parameters) throws RemoteException,java.lang.Exception;

    /*
     * 功能：取得BOBPActivity表序列号
     * */
    public long getNewId() throws Exception;
    
    /**
     * 与给定的父活动活动ID至关的所有子活动
     * */
    public IBOBPActivityValue[] getAllSubActivitys(long activityId) throws Exception;
    
}
