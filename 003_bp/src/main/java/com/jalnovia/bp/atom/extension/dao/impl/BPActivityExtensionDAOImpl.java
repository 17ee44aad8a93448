/*
 * Gives callers of the IBPActivityExtensionDAO contract access to activity extension records by
 * passing each call to a static method of BOBPActivityExtensionEngine. The class has no fields, so
 * its instances hold no state and the methods can be called in any order. Reads return arrays of
 * value objects, writes pass value objects through, and any exception from the engine reaches the
 * caller unchanged.
 */
package com.jalnovia.bp.atom.extension.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.bo.BOBPActivityExtensionEngine;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPActivityExtensionDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPActivityExtensionValue;

import java.util.Map;

public class BPActivityExtensionDAOImpl implements IBPActivityExtensionDAO{

        public IBOBPActivityExtensionValue[] getBPActivityExtensionInfos(String[] columns,String condition,Map parameters,int page,int everyPage) throws Exception {
        // The page number and page size go to the engine without checks. Both getBeans calls in
        // this class pass false as the last argument.
        return BOBPActivityExtensionEngine.getBeans(columns,condition,parameters,page,everyPage,false);
    }

    public int getBPActivityExtensionCount(String condition,Map parameter) throws Exception{
         return BOBPActivityExtensionEngine.getBeansCount(condition,parameter);
    }

    public IBOBPActivityExtensionValue[] getBPActivityExtensionByCriteria(Criteria searchCriteria,int pageNum,int countPerPage) throws Exception {
        return BOBPActivityExtensionEngine.getBeans(searchCriteria,pageNum,countPerPage,false);
    }

	public IBOBPActivityExtensionValue[] getBPActivityExtensionInfosBySql(String sql,Map parameters)throws Exception {
		return BOBPActivityExtensionEngine.getBeansFromSql(sql,parameters);
	}

	public int getBPActivityExtensionCountBySql(String sql,Map parameter)throws Exception{
	// Counts by building the whole result array and taking its length. A query that matches 500
	// rows creates 500 value objects just to return 500. getBPActivityExtensionCount leaves the
	// counting to the engine instead.
	return BOBPActivityExtensionEngine.getBeansFromSql(sql,parameter).length;
	}
	
	public void save(IBOBPActivityExtensionValue objValue) throws Exception{
		BOBPActivityExtensionEngine.save(objValue);
	}

	public void saveBatch(IBOBPActivityExtensionValue[] writeList) throws Exception{
		BOBPActivityExtensionEngine.saveBatch(writeList);
	}

	// Deletion goes through save; the value is expected to be marked as deleted
	public void delete(IBOBPActivityExtensionValue objValue) throws Exception{
		BOBPActivityExtensionEngine.save(objValue);
	}

	// Deletion goes through saveBatch; the values are expected to be marked as deleted
	public void deleteBatch(IBOBPActivityExtensionValue[] writeList) throws Exception{
		BOBPActivityExtensionEngine.saveBatch(writeList);
	}

	public long getNewId() throws Exception {
		// Turns the id object from the engine into a primitive long.
		return BOBPActivityExtensionEngine.getNewId().longValue();
	}
	
}
