package com.jalnovia.bp.atom.extension.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionDocumentValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read service for BP_EXTENSION_DOCUMENT. It offers paged column queries, condition counts,
 * Criteria queries, raw-sql queries and id allocation. Each finder has a matching count with the
 * same condition and parameter map, so a page and its total can be built from one condition.
 */
public interface IBPExtensionDocumentQuerySV {

    /**
	 * BP_EXTENSION_DOCUMENT远程调用服务
	 *
	 * @param String[] cols,String condition,Map parameter,Int startNum,Int endNum
	 * @return IBOBPExtensionDocumentValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPExtensionDocumentValue[] getBPExtensionDocumentInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws RemoteException,Exception;
	 /**
	 * BP_EXTENSION_DOCUMENT远程调用服务
	 *
	 * @param String condition,Map parameter
	 * @return Int
	 * @throws RemoteException,Exception
	 */
	public int getBPExtensionDocumentCount(String condition,Map parameter) throws RemoteException,Exception;
	 /**
	 * BP_EXTENSION_DOCUMENT远程调用服务
	 *
	 * @param Criteria sql,int startNum,int fetchSize
	 * @return IBOBPExtensionDocumentValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPExtensionDocumentValue[] getBPExtensionDocumentByCriteria(Criteria sql,int startNum,int fetchSize) throws RemoteException,Exception;
	 /**
	 * BP_EXTENSION_DOCUMENT远程调用服务
	 *
	 * @param String sql,Map parameter
	 * @return IBOBPExtensionDocumentValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPExtensionDocumentValue[] getBPExtensionDocumentInfosBySql(String sql,Map parameter) throws RemoteException,Exception;
	 /**
	 * BP_EXTENSION_DOCUMENT远程调用服务
	 *
	 * @param String sql,Map parameter
	 * @return Int
	 * @throws RemoteException,Exception
	 */
	public int getBPExtensionDocumentCountBySql(String sql,Map parameter) throws RemoteException,Exception;
    /**
	 *
	 *  BP_EXTENSION_DOCUMENT获取序列值服务
	 */
	public long getNewId() throws Exception;
}
