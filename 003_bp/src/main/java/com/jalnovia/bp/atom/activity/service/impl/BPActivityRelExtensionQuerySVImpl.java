/*
 * Read service for activity extension records. Every method fetches an IBPActivityRelExtensionDAO
 * from ServiceFactory on each call and returns the DAO's result unchanged, so paging, filtering
 * and counting rules are those of the DAO. It has no fields and no hierarchy walk. Unlike the
 * activity query service, it offers no method built on top of the DAO.
 */
package com.jalnovia.bp.atom.activity.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.activity.dao.interfaces.IBPActivityRelExtensionDAO;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityRelExtensionValue;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityRelExtensionQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public class BPActivityRelExtensionQuerySVImpl implements IBPActivityRelExtensionQuerySV
{

    public BPActivityRelExtensionQuerySVImpl()
    {
    }

    public IBOBPActivityRelExtensionValue[] getBPActivityRelExtensionInfos(String cols[], String filter, Map parameter, int startnum, int endnum)
        throws RemoteException, Exception
    {
        // The DAO is fetched per call and never cached, so any implementation the factory supplies
        // at the time of the call is used.
        IBPActivityRelExtensionDAO dao = (IBPActivityRelExtensionDAO)ServiceFactory.getService(IBPActivityRelExtensionDAO.class);
        IBOBPActivityRelExtensionValue value[] = dao.getBPActivityRelExtensionInfos(cols, filter, parameter, startnum, endnum);
        return value;
    }

    public int getBPActivityRelExtensionCount(String filter, Map parameter)
        throws RemoteException, Exception
    {
        IBPActivityRelExtensionDAO dao = (IBPActivityRelExtensionDAO)ServiceFactory.getService(IBPActivityRelExtensionDAO.class);
        // Counts through the filter path, which the shown DAO hands to the engine's getBeansCount.
        // The SQL variant below counts returned rows instead.
        int count = dao.getBPActivityRelExtensionCount(filter, parameter);
        return count;
    }

    public IBOBPActivityRelExtensionValue[] getBPActivityRelExtensionByCriteria(Criteria criteria, int startnum, int endnum)
        throws RemoteException, Exception
    {
        IBPActivityRelExtensionDAO dao = (IBPActivityRelExtensionDAO)ServiceFactory.getService(IBPActivityRelExtensionDAO.class);
        IBOBPActivityRelExtensionValue value[] = dao.getBPActivityRelExtensionByCriteria(criteria, startnum, endnum);
        return value;
    }

    public IBOBPActivityRelExtensionValue[] getBPActivityRelExtensionInfosBySql(String sql, Map param)
        throws RemoteException, Exception
    {
        IBPActivityRelExtensionDAO dao = (IBPActivityRelExtensionDAO)ServiceFactory.getService(IBPActivityRelExtensionDAO.class);
        IBOBPActivityRelExtensionValue value[] = dao.getBPActivityRelExtensionInfosBySql(sql, param);
        return value;
    }

    public int getBPActivityRelExtensionCountBySql(String countSql, Map param)
        throws RemoteException, Exception
    {
        IBPActivityRelExtensionDAO dao = (IBPActivityRelExtensionDAO)ServiceFactory.getService(IBPActivityRelExtensionDAO.class);
        // With the shown DAO, the count equals the number of rows countSql returns. A query
        // listing 4 matching rows gives 4.
        int count = dao.getBPActivityRelExtensionCountBySql(countSql, param);
        return count;
    }

    /**
     * Returns the DAO's id as a long. The shown DAO gets it from the engine and unboxes it.
     */
    @Override
	public long getNewId()
            throws Exception
        {
            IBPActivityRelExtensionDAO dao = (IBPActivityRelExtensionDAO)ServiceFactory.getService(IBPActivityRelExtensionDAO.class);
            return dao.getNewId();
        }
}
