/*
 * Reads and writes domain records for the IBPDomainDAO contract, and each method is a single call
 * to a static method on BOBPDomainEngine. With no fields in the class, each instance holds no
 * state, and errors from the engine are not caught here.
 */
package com.jalnovia.bp.atom.extension.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.bo.BOBPDomainEngine;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPDomainDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainValue;

import java.util.Map;

public class BPDomainDAOImpl implements IBPDomainDAO{

        public IBOBPDomainValue[] getBPDomainInfos(String[] columns,String condition,Map parameters,int page,int everyPage) throws Exception {
        // Paging values go to the engine unchanged. The final false matches the criteria query
        // below.
        return BOBPDomainEngine.getBeans(columns,condition,parameters,page,everyPage,false);
    }

    public int getBPDomainCount(String condition,Map parameter) throws Exception{
         // Counting by condition runs in the engine, so no rows are loaded here, unlike
         // getBPDomainCountBySql.
         return BOBPDomainEngine.getBeansCount(condition,parameter);
    }

    public IBOBPDomainValue[] getBPDomainByCriteria(Criteria searchCriteria,int pageNum,int countPerPage) throws Exception {
        return BOBPDomainEngine.getBeans(searchCriteria,pageNum,countPerPage,false);
    }

	public IBOBPDomainValue[] getBPDomainInfosBySql(String sql,Map parameters)throws Exception {
		return BOBPDomainEngine.getBeansFromSql(sql,parameters);
	}

	public int getBPDomainCountBySql(String sql,Map parameter)throws Exception{
	// The count is the length of the full array of loaded beans. If the SQL matches 1,000 rows,
	// 1,000 objects are built before 1,000 is returned.
	return BOBPDomainEngine.getBeansFromSql(sql,parameter).length;
	}
	
	public void save(IBOBPDomainValue objValue) throws Exception{
		BOBPDomainEngine.save(objValue);
	}

	public void saveBatch(IBOBPDomainValue[] writeList) throws Exception{
		BOBPDomainEngine.saveBatch(writeList);
	}

	// Deletion goes through save; the value is expected to be marked as deleted
	public void delete(IBOBPDomainValue objValue) throws Exception{
		BOBPDomainEngine.save(objValue);
	}

	// Deletion goes through saveBatch; the values are expected to be marked as deleted
	public void deleteBatch(IBOBPDomainValue[] writeList) throws Exception{
		BOBPDomainEngine.saveBatch(writeList);
	}

	public long getNewId() throws Exception {
		// The engine returns an object that longValue() turns into a long.
		return BOBPDomainEngine.getNewId().longValue();
	}
	
}
