/*
 * Gives data access for ability-clean records. The query, count, save and id methods each hand
 * their arguments straight to BOBPAbilityCleanEngine and return its result. addBPAbilityClean and
 * modBPAbilityClean instead write to the BP_ABILITY_CLEAN table directly through JDBC, using the
 * connection of the current ServiceManager session. Both JDBC methods do nothing when abilityCode
 * is blank, and each commits the session and starts a new transaction once its statement has run.
 */
package com.jalnovia.bp.atom.ability.dao.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.bo.BOBPAbilityCleanEngine;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityCleanDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityCleanValue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class BPAbilityCleanDAOImpl implements IBPAbilityCleanDAO{
    public IBOBPAbilityCleanValue[] getBPAbilityCleanInfos(
            String[] cols,
            String condition, Map parameter, int startNum, int endNum)
            throws Exception {
        return (IBOBPAbilityCleanValue[]) BOBPAbilityCleanEngine.getBeans(cols,condition,parameter,startNum,endNum,false);

    }

    public int getBPAbilityCleanCount(
            String condition, Map parameter)
            throws Exception {
        return BOBPAbilityCleanEngine.getBeansCount(condition,parameter);

    }

    public IBOBPAbilityCleanValue[] getBPAbilityCleanByCriteria(
            Criteria sql, int startNum, int endNum)
            throws Exception {
        return (IBOBPAbilityCleanValue[]) BOBPAbilityCleanEngine.getBeans(sql,startNum,endNum,false);
        
    }

    public IBOBPAbilityCleanValue[] getBPAbilityCleanInfosBySql(String sql, Map parameter)
            throws Exception {
        return (IBOBPAbilityCleanValue[]) BOBPAbilityCleanEngine.getBeansFromSql(sql,parameter);
    }

    public int getBPAbilityCleanCountBySql(String sql, Map parameter)
            throws Exception {
        // Counts by running the full query and taking the array length, so every matching row is
        // loaded just to be counted; no rows gives 0.
        return BOBPAbilityCleanEngine.getBeansFromSql(sql,parameter).length;
    }

    public void save(IBOBPAbilityCleanValue value) throws Exception {
        BOBPAbilityCleanEngine.save(value);

    }

    public void saveBatch(IBOBPAbilityCleanValue[] value) throws Exception {
        BOBPAbilityCleanEngine.saveBatch(value);

    }

    /**
     * Removal goes through the engine's save, the same call that save makes, so what is written
     * depends on the state carried by the value.
     */
    public void delete(IBOBPAbilityCleanValue value) throws Exception {
        BOBPAbilityCleanEngine.save(value);

    }

    /**
     * Batch removal likewise reuses saveBatch on the whole array.
     */
    public void deleteBatch(IBOBPAbilityCleanValue[] value) throws Exception {
        BOBPAbilityCleanEngine.saveBatch(value);

    }
    
    public long getNewId() throws Exception {
        return BOBPAbilityCleanEngine.getNewId().longValue();
    }
    
	/**
	 * Inserts one row with DATA_STATUS and STATUS both set to "1" and DONE_DATE taken from the
	 * current time. A blank abilityCode, including null, skips the insert and raises no error.
	 */
	public void addBPAbilityClean(long abilityCleanId, String abilityCode, String cleanType)
    throws Exception
    {
    	Map parameter = new HashMap();
    	if(!StringUtils.isBlank(abilityCode)){
        	Connection conn=null;
    		PreparedStatement pstmt=null;
    		String sql = "INSERT INTO BP_ABILITY_CLEAN(ABILITY_CLEAN_ID,ABILITY_CODE,DATA_STATUS,DONE_DATE,STATUS,CLEAN_TYPE ) VALUES( ?,?,?,TO_DATE(?,'YYYY/MM/DD HH24:MI:SS'),?,? )";
    		try
    		{
    			conn = ServiceManager.getSession().getConnection();
    			pstmt = conn.prepareStatement(sql);
    			Date curDate = new Date();
    			DateFormat dateTimeformat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    			pstmt.setLong(1, abilityCleanId);
    			pstmt.setString(2, abilityCode);
    			pstmt.setString(3, "1");
    			pstmt.setString(4, dateTimeformat.format(curDate));
    			pstmt.setString(5, "1");
    			pstmt.setString(6, cleanType);
    			pstmt.execute();
    			// Commits the session transaction right after the insert and opens a new one, so
    			// the row is stored once this returns and later work in the same session runs in a
    			// fresh transaction.
    			ServiceManager.getSession().commitTransaction();
    			ServiceManager.getSession().startTransaction();
    		}catch(Exception ex)
    		{
    			// On any failure the connection is rolled back before the exception is rethrown
    			// unchanged to the caller.
    			if(conn!=null) conn.rollback();
    			throw ex;
    		}
    		finally
    		{
    			// The statement is closed before the connection, and both are closed whether the
    			// insert succeeded or failed.
    			if(pstmt!=null) pstmt.close();
    			if(conn!=null) conn.close();
    		}
        }
        
    }	
	/**
	 * Sets STATUS on every row whose ABILITY_CODE matches, so several rows sharing a code all
	 * change. No match updates nothing and raises no error, and a blank abilityCode skips the
	 * update.
	 */
	public void modBPAbilityClean(String abilityCode, String status)
    throws Exception
    {
		Map parameter = new HashMap();
		if (!StringUtils.isBlank(abilityCode))
	    {
		   
	        String sql = "UPDATE BP_ABILITY_CLEAN SET STATUS = ? WHERE ABILITY_CODE = ? ";
	        Connection conn=null;
			PreparedStatement pstmt=null;
			try
			{
				conn = ServiceManager.getSession().getConnection();
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, status);
				pstmt.setString(2, abilityCode);
				pstmt.execute();
				// Same commit-then-restart order as in addBPAbilityClean, so the status change is
				// durable once this returns.
				ServiceManager.getSession().commitTransaction();
				ServiceManager.getSession().startTransaction();
			}catch(Exception ex)
			{
				if(conn!=null) conn.rollback();
				throw ex;
			}
			finally
			{
				if(pstmt!=null) pstmt.close();
				if(conn!=null) conn.close();
			}
	    }

	}
	
}
