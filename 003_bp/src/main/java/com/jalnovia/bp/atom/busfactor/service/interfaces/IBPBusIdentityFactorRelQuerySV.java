/*
 * Declares the reads of bus identity factor rel values in condition-and-map, Criteria and full-SQL
 * forms, with counts for the first and last forms. It also declares the issuing of new ids.
 */
package com.jalnovia.bp.atom.busfactor.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusIdentityFactorRelValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read side of the BOBPBusIdentityFactorRel service, paired with IBPBusIdentityFactorRelOperateSV for writes.
 */
public interface IBPBusIdentityFactorRelQuerySV
{
    public IBOBPBusIdentityFactorRelValue[] getBPBusIdentityFactorRelInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws RemoteException, Exception;

    /**
     * Takes the same condition and map as the lookup above, without columns or a range.
     */
    public int getBPBusIdentityFactorRelCount(String condition,Map parameter) throws RemoteException, Exception;

    public IBOBPBusIdentityFactorRelValue[] getBPBusIdentityFactorRelInfosByCriteria(Criteria sql, int startNum, int endNum) throws RemoteException, Exception;

    public IBOBPBusIdentityFactorRelValue[] getBPBusIdentityFactorRelInfosBySql(String sql,Map parameter) throws RemoteException, Exception;

    public int getBPBusIdentityFactorRelCountBySql(String sql,Map parameter) throws RemoteException, Exception;

    /**
     * Returns a primitive long, so it cannot report a missing id as null, and it declares only
     * Exception.
     */
    public long getNewId() throws Exception;
}
