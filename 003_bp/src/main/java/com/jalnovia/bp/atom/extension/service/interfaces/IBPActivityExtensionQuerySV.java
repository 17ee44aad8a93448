package com.jalnovia.bp.atom.extension.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPActivityExtensionValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read service for BP_ACTIVITY_EXTENSION. It offers paged column queries, condition counts,
 * Criteria queries, raw-sql queries and id allocation. Each finder has a matching count method
 * with the same condition and parameter map, so a page of results and its total can be built from
 * one condition.
 */
public interface IBPActivityExtensionQuerySV {

    /**
	 * BP_ACTIVITY_EXTENSION远程调用服务
	 *
	 * @param String[] cols,String condition,Map parameter,Int startNum,Int endNum
	 * @return IBOBPActivityExtensionValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPActivityExtensionValue[] getBPActivityExtensionInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws RemoteException,Exception;
	 /**
	 * BP_ACTIVITY_EXTENSION远程调用服务
	 *
	 * @param String condition,Map parameter
	 * @return Int
	 * @throws RemoteException,Exception
	 */
	public int getBPActivityExtensionCount(String condition,Map parameter) throws RemoteException,Exception;
	 /**
	 * BP_ACTIVITY_EXTENSION远程调用服务
	 *
	 * @param Criteria sql,int startNum,int fetchSize
	 * @return IBOBPActivityExtensionValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPActivityExtensionValue[] getBPActivityExtensionByCriteria(Criteria sql,int startNum,int fetchSize) throws RemoteException,Exception;
	 /**
	 * BP_ACTIVITY_EXTENSION远程调用服务
	 *
	 * @param String sql,Map parameter
	 * @return IBOBPActivityExtensionValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPActivityExtensionValue[] getBPActivityExtensionInfosBySql(String sql,Map parameter) throws RemoteException,Exception;
	 /**
	 * BP_ACTIVITY_EXTENSION远程调用服务
	 *
	 * @param String sql,Map parameter
	 * @return Int
	 * @throws RemoteException,Exception
	 */
	public int getBPActivityExtensionCountBySql(String sql,Map parameter) throws RemoteException,Exception;
    /**
	 *
	 *  BP_ACTIVITY_EXTENSION获取序列值服务
	 */
	public long getNewId() throws Exception;
}
