/*
 * Serves BP_EXTENSION_ENUM queries, counts and new ids by forwarding each call to an
 * IBPExtensionEnumDAO, which each method looks up through ServiceFactory. No state is kept between
 * calls, so the methods can be called in any order. Each passes its arguments through unchanged
 * and returns what the DAO returns. Any exception the DAO throws reaches the caller, since nothing
 * is caught here.
 */
package com.jalnovia.bp.atom.extension.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPExtensionEnumDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionEnumValue;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPExtensionEnumQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public class BPExtensionEnumQuerySVImpl implements IBPExtensionEnumQuerySV{

     /**
	 * BP_EXTENSION_ENUM远程调用服务
	 *
	 * @param String[] cols,String condition,Map parameter,Int startNum,Int endNum
	 * @return IBOBPExtensionEnumValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPExtensionEnumValue[] getBPExtensionEnumInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws RemoteException,Exception{
		// The DAO is fetched inside each method rather than held in a field, so this class has no
		// shared state.
		IBPExtensionEnumDAO dao = (IBPExtensionEnumDAO)ServiceFactory.getService(IBPExtensionEnumDAO.class);
		// The null start is always replaced by the DAO's result, which is returned as is.
		IBOBPExtensionEnumValue[] values=null;
		// startNum and endNum go to the DAO unchanged, so the DAO decides how they bound the page.
		values=dao.getBPExtensionEnumInfos(cols,condition,parameter,startNum,endNum);
		return values;
	}
	 /**
	 * BP_EXTENSION_ENUM远程调用服务
	 *
	 * @param String condition,Map parameter
	 * @return Int
	 * @throws RemoteException,Exception
	 */
	public int getBPExtensionEnumCount(String condition,Map parameter) throws RemoteException,Exception{
		IBPExtensionEnumDAO dao = (IBPExtensionEnumDAO)ServiceFactory.getService(IBPExtensionEnumDAO.class);
		int count=0;
		count=dao.getBPExtensionEnumCount(condition,parameter);
		return count;
	}
	 /**
	 * BP_EXTENSION_ENUM远程调用服务
	 *
	 * @param Criteria sql,int startNum,int fetchSize
	 * @return IBOBPExtensionEnumValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPExtensionEnumValue[] getBPExtensionEnumByCriteria(Criteria sql,int startNum,int fetchSize) throws RemoteException,Exception{
		IBPExtensionEnumDAO dao = (IBPExtensionEnumDAO)ServiceFactory.getService(IBPExtensionEnumDAO.class);
		IBOBPExtensionEnumValue[] values=null;
		// The second bound here is a fetch size, unlike the end position taken by
		// getBPExtensionEnumInfos.
		values=dao.getBPExtensionEnumByCriteria(sql,startNum,fetchSize);
		return values;
	}
	 /**
	 * BP_EXTENSION_ENUM远程调用服务
	 *
	 * @param String sql,Map parameter
	 * @return IBOBPExtensionEnumValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPExtensionEnumValue[] getBPExtensionEnumInfosBySql(String sql,Map parameter) throws RemoteException,Exception{
		IBPExtensionEnumDAO dao = (IBPExtensionEnumDAO)ServiceFactory.getService(IBPExtensionEnumDAO.class);
		IBOBPExtensionEnumValue[] values=null;
		// The caller's SQL text and parameter map reach the DAO unchanged.
		values=dao.getBPExtensionEnumInfosBySql(sql,parameter);
		return values;
	}
	 /**
	 * BP_EXTENSION_ENUM远程调用服务
	 *
	 * @param String sql,Map parameter
	 * @return Int
	 * @throws RemoteException,Exception
	 */
	public int getBPExtensionEnumCountBySql(String sql,Map parameter) throws RemoteException,Exception{
		IBPExtensionEnumDAO dao = (IBPExtensionEnumDAO)ServiceFactory.getService(IBPExtensionEnumDAO.class);
		int count=0;
		// The count comes straight from the DAO, with no adjustment here.
		count=dao.getBPExtensionEnumCountBySql(sql,parameter);
		return count;
	}
    /**
	 *
	 *  BP_EXTENSION_ENUM获取序列值服务
	 */

	public long getNewId() throws Exception{
		IBPExtensionEnumDAO dao = (IBPExtensionEnumDAO)ServiceFactory.getService(IBPExtensionEnumDAO.class);
		// The new id comes from the DAO; nothing here checks it or stores it.
		return dao.getNewId();
	}

}
