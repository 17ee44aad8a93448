package com.jalnovia.bp.atom.extension.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainExtensionValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read service for BP_DOMAIN_EXTENSION. Each finder has a matching count method taking the same
 * condition or sql and parameter map. getNewId hands out the next id for new rows of this table.
 */
public interface IBPDomainExtensionQuerySV {

    /**
	 * BP_DOMAIN_EXTENSION远程调用服务
	 *
	 * @param String[] cols,String condition,Map parameter,Int startNum,Int endNum
	 * @return IBOBPDomainExtensionValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPDomainExtensionValue[] getBPDomainExtensionInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws RemoteException,Exception;
	 /**
	 * BP_DOMAIN_EXTENSION远程调用服务
	 *
	 * @param String condition,Map parameter
	 * @return Int
	 * @throws RemoteException,Exception
	 */
	public int getBPDomainExtensionCount(String condition,Map parameter) throws RemoteException,Exception;
	 /**
	 * BP_DOMAIN_EXTENSION远程调用服务
	 *
	 * @param Criteria sql,int startNum,int fetchSize
	 * @return IBOBPDomainExtensionValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPDomainExtensionValue[] getBPDomainExtensionByCriteria(Criteria sql,int startNum,int fetchSize) throws RemoteException,Exception;
	 /**
	 * BP_DOMAIN_EXTENSION远程调用服务
	 *
	 * @param String sql,Map parameter
	 * @return IBOBPDomainExtensionValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPDomainExtensionValue[] getBPDomainExtensionInfosBySql(String sql,Map parameter) throws RemoteException,Exception;
	 /**
	 * BP_DOMAIN_EXTENSION远程调用服务
	 *
	 * @param String sql,Map parameter
	 * @return Int
	 * @throws RemoteException,Exception
	 */
	public int getBPDomainExtensionCountBySql(String sql,Map parameter) throws RemoteException,Exception;
    /**
	 *
	 *  BP_DOMAIN_EXTENSION获取序列值服务
	 */
	public long getNewId() throws Exception;
}
