package com.jalnovia.bp.atom.extension.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read service for BP_DOMAIN. Each finder has a matching count taking the same condition or sql
 * and parameter map. getNewId hands out ids for new BP_DOMAIN rows.
 */
public interface IBPDomainQuerySV {

    /**
	 * BP_DOMAIN远程调用服务
	 *
	 * @param String[] cols,String condition,Map parameter,Int startNum,Int endNum
	 * @return IBOBPDomainValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPDomainValue[] getBPDomainInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws RemoteException,Exception;
	 /**
	 * BP_DOMAIN远程调用服务
	 *
	 * @param String condition,Map parameter
	 * @return Int
	 * @throws RemoteException,Exception
	 */
	public int getBPDomainCount(String condition,Map parameter) throws RemoteException,Exception;
	 /**
	 * BP_DOMAIN远程调用服务
	 *
	 * @param Criteria sql,int startNum,int fetchSize
	 * @return IBOBPDomainValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPDomainValue[] getBPDomainByCriteria(Criteria sql,int startNum,int fetchSize) throws RemoteException,Exception;
	 /**
	 * BP_DOMAIN远程调用服务
	 *
	 * @param String sql,Map parameter
	 * @return IBOBPDomainValue[]
	 * @throws RemoteException,Exception
	 */
	public IBOBPDomainValue[] getBPDomainInfosBySql(String sql,Map parameter) throws RemoteException,Exception;
	 /**
	 * BP_DOMAIN远程调用服务
	 *
	 * @param String sql,Map parameter
	 * @return Int
	 * @throws RemoteException,Exception
	 */
	public int getBPDomainCountBySql(String sql,Map parameter) throws RemoteException,Exception;
    /**
	 *
	 *  BP_DOMAIN获取序列值服务
	 */
	public long getNewId() throws Exception;
}
