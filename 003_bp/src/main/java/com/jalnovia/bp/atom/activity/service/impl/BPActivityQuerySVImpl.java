/*
 * Read service for activity records. Most methods look up an IBPActivityDAO through ServiceFactory
 * and return its result unchanged. getAllSubActivitys adds a recursive walk over the P_ACTIVITY_ID
 * parent link: it issues one filtered query per visited activity and collects every descendant of
 * a given id into a shared list. The class has no fields.
 */
package com.jalnovia.bp.atom.activity.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.activity.bo.BOBPActivityBean;
import com.jalnovia.bp.atom.activity.dao.interfaces.IBPActivityDAO;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityValue;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityQuerySV;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BPActivityQuerySVImpl implements IBPActivityQuerySV
{

    public BPActivityQuerySVImpl()
    {
    }

    public IBOBPActivityValue[] getBPActivityInfos(String cols[], String filter, Map parameter, int startnum, int endnum)
        throws RemoteException, Exception
    {
        IBPActivityDAO dao = (IBPActivityDAO)ServiceFactory.getService(IBPActivityDAO.class);
        IBOBPActivityValue value[] = dao.getBPActivityInfos(cols, filter, parameter, startnum, endnum);
        return value;
    }

    public int getBPActivityCount(String filter, Map parameter)
        throws RemoteException, Exception
    {
        IBPActivityDAO dao = (IBPActivityDAO)ServiceFactory.getService(IBPActivityDAO.class);
        int count = dao.getBPActivityCount(filter, parameter);
        return count;
    }

    public IBOBPActivityValue[] getBPActivityByCriteria(Criteria criteria, int startnum, int endnum)
        throws RemoteException, Exception
    {
        IBPActivityDAO dao = (IBPActivityDAO)ServiceFactory.getService(IBPActivityDAO.class);
        IBOBPActivityValue value[] = dao.getBPActivityByCriteria(criteria, startnum, endnum);
        return value;
    }

    public IBOBPActivityValue[] getBPActivityInfosBySql(String sql, Map param)
        throws RemoteException, Exception
    {
        IBPActivityDAO dao = (IBPActivityDAO)ServiceFactory.getService(IBPActivityDAO.class);
        IBOBPActivityValue value[] = dao.getBPActivityInfosBySql(sql, param);
        return value;
    }

    public int getBPActivityCountBySql(String countSql, Map param)
        throws RemoteException, Exception
    {
        IBPActivityDAO dao = (IBPActivityDAO)ServiceFactory.getService(IBPActivityDAO.class);
        int count = dao.getBPActivityCountBySql(countSql, param);
        return count;
    }

    public long getNewId()
            throws Exception
        {
            IBPActivityDAO dao = (IBPActivityDAO)ServiceFactory.getService(IBPActivityDAO.class);
            return dao.getNewId();
        }
    
    /**
     * The list is created here and then filled in place by getSubActivitys. The result holds
     * descendants only, never the activity with parentId itself. If nothing matches, the result is
     * an empty array.
     */
    public IBOBPActivityValue[] getAllSubActivitys(long parentId) throws Exception{
    	List<IBOBPActivityValue> list = new ArrayList<IBOBPActivityValue>();
    	// getSubActivitys returns the very list it was given, so this reassignment keeps the same
    	// object.
    	list = getSubActivitys(parentId,list);
    	return list.toArray(new BOBPActivityBean[0]);
    }
    
    /**
     * Depth-first, pre-order walk. For a parent 10 with children 11 and 12, where 11 has child 13,
     * the list becomes 11, 13, 12: each child is added before its own descendants. No visited set
     * is kept, so the parent links must form a tree. If an activity is its own ancestor, the
     * recursion never ends.
     */
    private List<IBOBPActivityValue> getSubActivitys(long parentId,List list) throws Exception{
    	IBPActivityDAO dao = (IBPActivityDAO)ServiceFactory.getService(IBPActivityDAO.class);
    	
    	// The constant true condition lets each following clause start uniformly with AND. The
    	// finished filter reads " 1 = 1  AND DATA_STATUS =:DATA_STATUS AND P_ACTIVITY_ID
    	// =:P_ACTIVITY_ID".
    	StringBuilder sql = new StringBuilder(" 1 = 1 ");
    	HashMap parameter = new HashMap();
    	sql.append(" AND ").append(IBOBPActivityValue.S_DataStatus).append(" =:").append(IBOBPActivityValue.S_DataStatus);
    	// Placeholder names equal the column-name constants, so each map key matches its ":NAME"
    	// token in the filter.
    	parameter.put(IBOBPActivityValue.S_DataStatus, "1");
    	sql.append(" AND ").append(IBOBPActivityValue.S_PActivityId).append(" =:").append(IBOBPActivityValue.S_PActivityId);
    	parameter.put(IBOBPActivityValue.S_PActivityId, Long.valueOf(parentId));
    	// null columns and -1 bounds are passed straight to the DAO; one query runs per visited
    	// activity.
    	IBOBPActivityValue[] sublist = dao.getBPActivityInfos(null,sql.toString(),parameter,-1,-1);
    	// A null result and an empty array both end this branch without adding anything.
    	if(sublist != null && sublist.length > 0){
    		for (int i =0;i < sublist.length;i ++){    			
    			list.add(sublist[i]);
    			// The recursive call's return value is ignored because it adds into the same list.
    			getSubActivitys(sublist[i].getActivityId(),list);
    		}
    	}
    	return list;
    }
}
