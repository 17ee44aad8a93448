/*
 * Handles extension enum records for IBPExtensionEnumDAO by forwarding each call to a static
 * method on BOBPExtensionEnumEngine. The class has no fields, so instances share nothing and
 * method calls can come in any order. Exceptions from the engine pass straight through.
 */
package com.jalnovia.bp.atom.extension.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.bo.BOBPExtensionEnumEngine;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPExtensionEnumDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionEnumValue;

import java.util.Map;

public class BPExtensionEnumDAOImpl implements IBPExtensionEnumDAO{

        public IBOBPExtensionEnumValue[] getBPExtensionEnumInfos(String[] columns,String condition,Map parameters,int page,int everyPage) throws Exception {
        // Paging arguments reach the engine unchecked. The last argument is false, as in the
        // criteria read.
        return BOBPExtensionEnumEngine.getBeans(columns,condition,parameters,page,everyPage,false);
    }

    public int getBPExtensionEnumCount(String condition,Map parameter) throws Exception{
         // The engine does the counting, unlike the SQL-based count below.
         return BOBPExtensionEnumEngine.getBeansCount(condition,parameter);
    }

    public IBOBPExtensionEnumValue[] getBPExtensionEnumByCriteria(Criteria searchCriteria,int pageNum,int countPerPage) throws Exception {
        return BOBPExtensionEnumEngine.getBeans(searchCriteria,pageNum,countPerPage,false);
    }

	public IBOBPExtensionEnumValue[] getBPExtensionEnumInfosBySql(String sql,Map parameters)throws Exception {
		return BOBPExtensionEnumEngine.getBeansFromSql(sql,parameters);
	}

	public int getBPExtensionEnumCountBySql(String sql,Map parameter)throws Exception{
	// Loads every row the SQL matches and returns the array length. For 50 rows, 50 beans are
	// created to produce 50.
	return BOBPExtensionEnumEngine.getBeansFromSql(sql,parameter).length;
	}
	
	public void save(IBOBPExtensionEnumValue objValue) throws Exception{
		BOBPExtensionEnumEngine.save(objValue);
	}

	public void saveBatch(IBOBPExtensionEnumValue[] writeList) throws Exception{
		BOBPExtensionEnumEngine.saveBatch(writeList);
	}

	// Deletion goes through save; the value is expected to be marked as deleted
	public void delete(IBOBPExtensionEnumValue objValue) throws Exception{
		BOBPExtensionEnumEngine.save(objValue);
	}

	// Deletion goes through saveBatch; the values are expected to be marked as deleted
	public void deleteBatch(IBOBPExtensionEnumValue[] writeList) throws Exception{
		BOBPExtensionEnumEngine.saveBatch(writeList);
	}

	public long getNewId() throws Exception {
		// The engine's id object is turned into a long with longValue().
		return BOBPExtensionEnumEngine.getNewId().longValue();
	}
	
}
