package com.jalnovia.bp.atom.extension.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionEnumValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read service for BP_EXTENSION_ENUM. BPExtensionEnumQuerySVImpl passes every call straight to
 * IBPExtensionEnumDAO, so results, paging bounds and null handling are the DAO's.
 */
public interface IBPExtensionEnumQuerySV {

    /**
	 * BP_EXTENSION_ENUM远程调用服务
	 *
	 * @param String[] cols,String condition,Map parameter,Int startNum,Int endNum
	 * @return IBOBPExtensionEnumValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPExtensionEnumValue[] getBPExtensionEnumInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws RemoteException,Exception;
	 /**
	 * BP_EXTENSION_ENUM远程调用服务
	 *
	 * @param String condition,Map parameter
	 * @return Int
	 * @throws RemoteException,Exception
	 */
	public int getBPExtensionEnumCount(String condition,Map parameter) throws RemoteException,Exception;
	 /**
	 * BP_EXTENSION_ENUM远程调用服务
	 *
	 * @param Criteria sql,int startNum,int fetchSize
	 * @return IBOBPExtensionEnumValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPExtensionEnumValue[] getBPExtensionEnumByCriteria(Criteria sql,int startNum,int fetchSize) throws RemoteException,Exception;
	 /**
	 * BP_EXTENSION_ENUM远程调用服务
	 *
	 * @param String sql,Map parameter
	 * @return IBOBPExtensionEnumValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPExtensionEnumValue[] getBPExtensionEnumInfosBySql(String sql,Map parameter) throws RemoteException,Exception;
	 /**
	 * BP_EXTENSION_ENUM远程调用服务
	 *
	 * @param String sql,Map parameter
	 * @return Int
	 * @throws RemoteException,Exception
	 */
	public int getBPExtensionEnumCountBySql(String sql,Map parameter) throws RemoteException,Exception;
    /**
	 *
	 *  BP_EXTENSION_ENUM获取序列值服务
	 */
	public long getNewId() throws Exception;
}
