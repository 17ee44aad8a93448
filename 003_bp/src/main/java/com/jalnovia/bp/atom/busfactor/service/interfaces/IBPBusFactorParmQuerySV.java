/*
 * Declares the read operations for bus factor parm values. Lookups can be made by a condition
 * string and parameter map, by a Criteria object, or by full SQL. The condition and SQL forms have
 * counts, but the Criteria form does not. A source of new ids is also declared.
 */
package com.jalnovia.bp.atom.busfactor.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorParmValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read side of the BOBPBusFactorParm service, paired with IBPBusFactorParmOperateSV for writes.
 */
public interface IBPBusFactorParmQuerySV
{
    public IBOBPBusFactorParmValue[] getBPBusFactorParmInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws RemoteException, Exception;

    public int getBPBusFactorParmCount(String condition,Map parameter) throws RemoteException, Exception;

    public IBOBPBusFactorParmValue[] getBPBusFactorParmInfosByCriteria(Criteria sql, int startNum, int endNum) throws RemoteException, Exception;

    public IBOBPBusFactorParmValue[] getBPBusFactorParmInfosBySql(String sql,Map parameter) throws RemoteException, Exception;

    public int getBPBusFactorParmCountBySql(String sql,Map parameter) throws RemoteException, Exception;

    /**
     * Unlike the other methods here, this one declares only Exception and not RemoteException.
     */
    public long getNewId() throws Exception;
}
