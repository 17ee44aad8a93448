/*
 * Handles extension document records behind IBPExtensionDocumentDAO, with each method forwarding
 * to one static call on BOBPExtensionDocumentEngine. The class holds no state, so calls need no
 * set order. Any failure surfaces as the exception thrown by the engine.
 */
package com.jalnovia.bp.atom.extension.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.bo.BOBPExtensionDocumentEngine;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPExtensionDocumentDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionDocumentValue;

import java.util.Map;

public class BPExtensionDocumentDAOImpl implements IBPExtensionDocumentDAO{

        public IBOBPExtensionDocumentValue[] getBPExtensionDocumentInfos(String[] columns,String condition,Map parameters,int page,int everyPage) throws Exception {
        // Column list, condition, parameters and paging all go straight to the engine. Both
        // getBeans calls in this class pass false as the last argument.
        return BOBPExtensionDocumentEngine.getBeans(columns,condition,parameters,page,everyPage,false);
    }

    public int getBPExtensionDocumentCount(String condition,Map parameter) throws Exception{
         // The count is computed by the engine from the condition, without loading the rows here.
         return BOBPExtensionDocumentEngine.getBeansCount(condition,parameter);
    }

    public IBOBPExtensionDocumentValue[] getBPExtensionDocumentByCriteria(Criteria searchCriteria,int pageNum,int countPerPage) throws Exception {
        return BOBPExtensionDocumentEngine.getBeans(searchCriteria,pageNum,countPerPage,false);
    }

	public IBOBPExtensionDocumentValue[] getBPExtensionDocumentInfosBySql(String sql,Map parameters)throws Exception {
		return BOBPExtensionDocumentEngine.getBeansFromSql(sql,parameters);
	}

	public int getBPExtensionDocumentCountBySql(String sql,Map parameter)throws Exception{
	// Counts by building every matching bean and returning the array length. With 300 matches, 300
	// value objects are built to report 300.
	return BOBPExtensionDocumentEngine.getBeansFromSql(sql,parameter).length;
	}
	
	public void save(IBOBPExtensionDocumentValue objValue) throws Exception{
		BOBPExtensionDocumentEngine.save(objValue);
	}

	public void saveBatch(IBOBPExtensionDocumentValue[] writeList) throws Exception{
		BOBPExtensionDocumentEngine.saveBatch(writeList);
	}

	// Deletion goes through save; the value is expected to be marked as deleted
	public void delete(IBOBPExtensionDocumentValue objValue) throws Exception{
		BOBPExtensionDocumentEngine.save(objValue);
	}

	// Deletion goes through saveBatch; the values are expected to be marked as deleted
	public void deleteBatch(IBOBPExtensionDocumentValue[] writeList) throws Exception{
		BOBPExtensionDocumentEngine.saveBatch(writeList);
	}

	public long getNewId() throws Exception {
		// The engine's id is turned into a primitive long with longValue().
		return BOBPExtensionDocumentEngine.getNewId().longValue();
	}
	
}
