/*
 * Declares how bus factor values are read: by a condition and parameter map with start and end
 * numbers, by Criteria, or by full SQL. The condition and SQL forms have matching counts. It also
 * declares how new ids are drawn.
 */
package com.jalnovia.bp.atom.busfactor.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read side of the BOBPBusFactor service, paired with IBPBusFactorOperateSV for writes.
 */
public interface IBPBusFactorQuerySV
{
    public IBOBPBusFactorValue[] getBPBusFactorInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws RemoteException, Exception;

    /**
     * Takes only the condition and map, with no column list or start and end numbers.
     */
    public int getBPBusFactorCount(String condition,Map parameter) throws RemoteException, Exception;

    public IBOBPBusFactorValue[] getBPBusFactorByCriteria(Criteria sql, int startNum, int endNum) throws RemoteException, Exception;

    public IBOBPBusFactorValue[] getBPBusFactorBySql(String sql,Map parameter) throws RemoteException, Exception;

    public int getBPBusFactorCountBySql(String sql,Map parameter) throws RemoteException, Exception;

    public long getNewId() throws Exception;
}
