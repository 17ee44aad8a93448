/*
 * Handles domain extension records for IBPDomainExtensionDAO, and each method forwards its
 * arguments to a static method on BOBPDomainExtensionEngine. Queries take either a condition
 * string with a parameter map, a Criteria object, or raw SQL. Saves and deletes both go to the
 * engine's save methods. There are no fields, so calls do not affect each other through this
 * class.
 */
package com.jalnovia.bp.atom.extension.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.bo.BOBPDomainExtensionEngine;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPDomainExtensionDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainExtensionValue;

import java.util.Map;

public class BPDomainExtensionDAOImpl implements IBPDomainExtensionDAO{

        public IBOBPDomainExtensionValue[] getBPDomainExtensionInfos(String[] columns,String condition,Map parameters,int page,int everyPage) throws Exception {
        // No bounds check is made on page or everyPage. Both paged reads here pass false as the
        // last argument.
        return BOBPDomainExtensionEngine.getBeans(columns,condition,parameters,page,everyPage,false);
    }

    public int getBPDomainExtensionCount(String condition,Map parameter) throws Exception{
         return BOBPDomainExtensionEngine.getBeansCount(condition,parameter);
    }

    public IBOBPDomainExtensionValue[] getBPDomainExtensionByCriteria(Criteria searchCriteria,int pageNum,int countPerPage) throws Exception {
        // The Criteria object, page number and page size are passed through unchanged.
        return BOBPDomainExtensionEngine.getBeans(searchCriteria,pageNum,countPerPage,false);
    }

	public IBOBPDomainExtensionValue[] getBPDomainExtensionInfosBySql(String sql,Map parameters)throws Exception {
		return BOBPDomainExtensionEngine.getBeansFromSql(sql,parameters);
	}

	public int getBPDomainExtensionCountBySql(String sql,Map parameter)throws Exception{
	// This count comes from loading every matching row and measuring the array. For 200 matches,
	// all 200 values are created.
	return BOBPDomainExtensionEngine.getBeansFromSql(sql,parameter).length;
	}
	
	public void save(IBOBPDomainExtensionValue objValue) throws Exception{
		BOBPDomainExtensionEngine.save(objValue);
	}

	public void saveBatch(IBOBPDomainExtensionValue[] writeList) throws Exception{
		BOBPDomainExtensionEngine.saveBatch(writeList);
	}

	// Deletion goes through save; the value is expected to be marked as deleted
	public void delete(IBOBPDomainExtensionValue objValue) throws Exception{
		BOBPDomainExtensionEngine.save(objValue);
	}

	// Deletion goes through saveBatch; the values are expected to be marked as deleted
	public void deleteBatch(IBOBPDomainExtensionValue[] writeList) throws Exception{
		BOBPDomainExtensionEngine.saveBatch(writeList);
	}

	public long getNewId() throws Exception {
		// Turns the engine's id object into a primitive long.
		return BOBPDomainExtensionEngine.getNewId().longValue();
	}
	
}
