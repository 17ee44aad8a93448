package com.jalnovia.bp.atom.catalog.service.interfaces;

import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogValue;

import java.rmi.RemoteException;

/**
 * Write side of the BOBPCatalog service; every method declares RemoteException so callers must
 * handle failure of a remote call as well as of the save or delete.
 */
public interface IBPCatalogOperateSV
{
    /**
     * 保存BOBPCatalog对象
     * 
     * @param value
     *            BOBPCatalog的数据对象
     * @throws Exception
     */
    public void saveValue(IBOBPCatalogValue value) throws RemoteException, Exception;

    /**
     * 删除BOBPCatalog领域对象
     * 
     * @param value
     *            BOBPCatalog的数据对象
     * @throws Exception
     */
    public void deleteValue(IBOBPCatalogValue value) throws RemoteException, Exception;

    /**
     * 批量保存BOBPCatalog对象
     * 
     * @param values
     *            BOBPCatalog的数据对象数组
     * @throws Exception
     */
    public void saveBatchValues(IBOBPCatalogValue[] values) throws RemoteException, Exception;

    /**
     * 批量删除BOBPCatalog对象。
     * 
     * @param values
     *            BOBPCatalog的数据对象数组
     * @throws Exception
     */
    public void deleteBatchValues(IBOBPCatalogValue[] values) throws RemoteException, Exception;
}
