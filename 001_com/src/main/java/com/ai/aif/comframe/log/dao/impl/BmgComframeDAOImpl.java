/*
 * Collects the previous day's workflow run records and their tasks from month-partitioned history
 * tables, and returns them as plain maps. getYesterday_VM_WF first derives a yyyyMM tail from
 * yesterday's date, then reads the queue configuration to decide whether per-queue tables are
 * used. For each workflow table it reads, it parses the XML VARS column into five system codes. It
 * then calls getYesterday_VM_TASK, which queries the matching task table in batches of up to 100
 * workflow IDs through query_VM_TASK. The task rows, grouped by workflow ID, are attached to each
 * workflow map under TASK_LIST.
 */
package com.ai.aif.comframe.log.dao.impl;

import com.ai.aif.comframe.log.dao.interfaces.IBmgComframeDAO;
import com.ai.aif.log4x.util.StringUtils;
import com.ai.appframe2.common.DataContainerInterface;
import com.jalnovia.bp.utils.ExecSqlUtils;
import com.jalnovia.bp.utils.ListUtil;
import com.jalnovia.bp.utils.XmlUtil;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Attribute;
import org.dom4j.Element;

public class BmgComframeDAOImpl implements IBmgComframeDAO{
	
	private static final Log log = LogFactory.getLog(BmgComframeDAOImpl.class);
	
	 /**
	  * The instance shares this formatter, which only produces the month tail used in history
	  * table names such as H_VM_WF_<tail>.
	  */
	 private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
	 
	/**
	 * 得到昨天日期的月份标识(yyyyMM)
	 */
	private String getYesterdayMonthTail() {
		Calendar calendar = Calendar.getInstance();
		// Stepping back one day before formatting means a run on the first day of a month yields
		// the previous month's tail, so the job reads the table that held the previous day's data.
		calendar.add(Calendar.DATE, -1);
		Date yesterday = calendar.getTime();
		String timeTail = sdf.format(yesterday);
		return timeTail;
	}
	
	/**
	 * Returns one map per active BMG queue, holding its queue_id and split_queue. When no row
	 * matches it returns null rather than an empty list, so the caller guards with
	 * CollectionUtils.isNotEmpty.
	 */
	private List<Map> getQueueSplitList() throws Exception {
		// The filter already requires split_queue = 'Y', so every returned map carries "Y" in
		// split_queue.
		StringBuffer sql = new StringBuffer("select queue_id, queue_type, datasoure, split_queue from vm_queue_config where state = 'U' and split_queue = 'Y' and queue_id like 'BMG%'");
		DataContainerInterface[] dcs = ExecSqlUtils.getQueryDCs(sql, null);
		if(null != dcs && dcs.length != 0) {
			List<Map> retMapList = new ArrayList<>();
			Map retMap = null;
			for (DataContainerInterface dc : dcs) {
				retMap = new HashMap<>();
				String queue_id = dc.getAsString("queue_id");
				String splitQueue = dc.getAsString("split_queue");
				retMap.put("queue_id", queue_id);
				retMap.put("split_queue", splitQueue);
				retMapList.add(retMap);
			}
			return retMapList;
		}
		return null;
	}
	
	/**
	 * Runs a task query and groups the rows by WORKFLOW_ID, keeping six of the selected columns
	 * for each task as a map. It returns an empty map, never null, when the query yields no rows.
	 */
	private Map<String, List> query_VM_TASK(String sql) throws Exception {
		Map<String, List> ret = new HashMap<>();
		DataContainerInterface[] dcs = ExecSqlUtils.getQueryDCs(sql, null);
		if(ListUtil.isNotEmpty(dcs)) {
			List<Map> vmTaskMapList = null;
			Map vmTaskMap = null;
			for (DataContainerInterface dc : dcs) {
				String taskId = dc.getAsString("TASK_ID");
				String workflowId = dc.getAsString("WORKFLOW_ID");
				String taskType = dc.getAsString("TASK_TYPE");
				String taskTag = dc.getAsString("TASK_TAG");
				String createDate = dc.getAsString("CREATE_DATE");
				String finishDate = dc.getAsString("FINISH_DATE");
				vmTaskMap = new HashMap<>();
				vmTaskMap.put("taskId", taskId);
				vmTaskMap.put("workflowId", workflowId);
				vmTaskMap.put("taskType", taskType);
				vmTaskMap.put("taskTag", taskTag);
				vmTaskMap.put("createDate", createDate);
				vmTaskMap.put("finishDate", finishDate);
				// Rows for the same workflow are appended to one shared list, so a workflow with
				// three tasks maps to a list of three task maps in result order.
				if(ret.containsKey(workflowId)) {
					vmTaskMapList = ret.get(workflowId);
				} else {
					vmTaskMapList = new ArrayList<>();
					ret.put(workflowId, vmTaskMapList);
				}
				vmTaskMapList.add(vmTaskMap);
			}
			return ret;
		}
		return ret;
	}
	
	/**
	 * Builds the task table name from the optional queue and the month tail, and returns task
	 * lists keyed by workflow ID. Both callers reach it only after reading at least one workflow
	 * row, so workflowIdList is non-empty.
	 */
	public Map<String, List> getYesterday_VM_TASK(List<String> workflowIdList, String queueId, String yesterdayMonthTail) throws Exception {
		String table = null;
		// With queue Q and tail T the table is H_VM_TASK_Q_T. With a null or empty queue it is
		// H_VM_TASK_T, which matches the workflow table naming in getYesterday_VM_WF.
		if(StringUtils.isNotEmpty(queueId)) {
			table = "H_VM_TASK" + "_" + queueId + "_" + yesterdayMonthTail;
		} else {
			table = "H_VM_TASK" + "_" + yesterdayMonthTail;
		}
		Map<String, List> vmTaskMap = new HashMap<>();
		String sql = "select TASK_ID, LAST_TASK_ID, WORKFLOW_ID, QUEUE_ID, TASK_TEMPLATE_ID, DEST_TASK_TEMPLATE_ID, DEST_TYPE, ENGINE_WORKFLOW_ID, ENGINE_TASK_ID, TASK_TYPE, TASK_BASE_TYPE, TASK_TAG, CHILD_WORKFLOW_COUNT, REMANENT_WORKFLOW_COUNT, "
                             + "LABEL, DURATION, DECISION_RESULT, IS_CURRENT_TASK, STATE, STATE_DATE, CREATE_DATE, EXE_FINISH_DATE, STATION_ID, TASK_STAFF_ID, LOCK_STAFF_ID, LOCK_DATE, FINISH_STAFF_ID, FINISH_DATE, ERROR_MESSAGE, DESCRIPTION, WARNING_DATE, WARNING_TIMES, REGION_ID, TRANSFER_DATE "
                             + " from " + table + " where 1 = 1 ";
        StringBuilder sqlBuilder = new StringBuilder(sql).append(" and WORKFLOW_ID in (");
        int size = workflowIdList.size();
        // A list of up to 100 IDs goes into a single IN clause. Longer lists are split so that
        // each query carries at most 100 values.
        if (size > 100) {
            // 每100个工作流ID分批查询
            for (int i = 0; i < size; i++) {
            	// The last ID closes the clause itself, and every other ID is followed by a comma.
            	if(i == size - 1) {
            		sqlBuilder.append("'").append(workflowIdList.get(i)).append("')");
            	} else {
            		sqlBuilder.append("'").append(workflowIdList.get(i)).append("',");
            	}
                // After every 100th ID (i = 99, 199, ...) the trailing comma is swapped for ")" so
                // the batch forms a complete IN list. The batch is then queried, and a fresh
                // builder starts unless the list is exhausted. For 250 IDs, two batches of 100 run
                // inside the loop; the final 50, already closed by the last-ID branch, run after
                // it.
                if (i > 0 && (i + 1) % 100 == 0) {
                	int length = sqlBuilder.length();
                	sqlBuilder = sqlBuilder.delete(length-1, length);
                	sqlBuilder.append(")");
                	Map<String, List> vm_task_map = query_VM_TASK(sqlBuilder.toString());
                	// Each ID sits in exactly one batch, so merging with putAll keeps the task
                	// lists of earlier batches, as long as the IDs are distinct.
                	vmTaskMap.putAll(vm_task_map);
                    if (i < size - 1) {
                        sqlBuilder = new StringBuilder(sql).append(" and WORKFLOW_ID in (");
                    }
                }
            }
            // Queries whatever remains after the last full batch of 100.
            Map<String, List> vm_task_map = query_VM_TASK(sqlBuilder.toString());
        	vmTaskMap.putAll(vm_task_map);
        } else {
        	for (int i = 0; i < size; i++) {
        		if(i == size - 1) {
            		sqlBuilder.append("'").append(workflowIdList.get(i)).append("')");
            	} else {
            		sqlBuilder.append("'").append(workflowIdList.get(i)).append("',");
            	}
            }
        	Map<String, List> vm_task_map = query_VM_TASK(sqlBuilder.toString());
        	vmTaskMap.putAll(vm_task_map);
        }
        return vmTaskMap;
	}

	/**
	 * Returns one map per workflow created in the 24 hours before the query, each holding its IDs,
	 * dates, error count, parsed system codes and TASK_LIST. In per-queue mode an empty list comes
	 * back when no queue has rows. In single-table mode the result is null when the table has
	 * none.
	 */
	@Override
	public List<Map> getYesterday_VM_WF() throws Exception {
		
		//1、得到昨天日期的月份标识
		String yesterdayMonthTail = this.getYesterdayMonthTail();
		//2、得到需要分队列的队列信息
		List<Map> queueMapList = this.getQueueSplitList();
		// Defaults to the single shared table. Because getQueueSplitList only returns rows with
		// split_queue 'Y', any configured BMG queue switches the method to per-queue tables.
		String splitQueue = "N";
		if(CollectionUtils.isNotEmpty(queueMapList)) {
			Map queueMap = queueMapList.get(0);
			splitQueue = (String) queueMap.get("split_queue");
		}
		
		List<Map> retList = new ArrayList<>();
		if("Y".equals(splitQueue)) {
			for (Map map : queueMapList) {
				String queueId = (String) map.get("queue_id");
				String vm_wf_table = "H_VM_WF_" + queueId + "_" + yesterdayMonthTail;
				// The table is chosen by yesterday's month, while the row filter is a rolling
				// 24-hour window that ends at the database's current time.
				String wm_wf_sql = "select WORKFLOW_ID, TEMPLATE_VERSION_ID, QUEUE_ID, ENGINE_WORKFLOW_ID, ENGINE_TYPE, WORKFLOW_TYPE, TEMPLATE_TAG, PARENT_TASK_ID, WORKFLOW_KIND,"
						+ "STATE, SUSPEND_STATE, STATE_DATE, WORKFLOW_OBJECT_ID, WORKFLOW_OBJECT_TYPE, USER_TASK_COUNT, CURRENT_TASK_ID, DURATION, CREATE_STAFF_ID, CREATE_DATE,"
						+ "START_DATE, FINISH_DATE, LABEL, DESCRIPTION, VARS, OP_STAFF_ID, ERROR_COUNT, ERROR_MESSAGE, WARNING_DATE, WARNING_TIMES, REGION_ID, TRANSFER_DATE from "
						+ vm_wf_table + " where CREATE_DATE >= sysdate - 1 and CREATE_DATE < sysdate";
				DataContainerInterface[] wm_wf_dcs = ExecSqlUtils.getQueryDCs(wm_wf_sql, null);
				// A queue without rows is logged and skipped, so the remaining queues are still
				// read.
				if (ListUtil.isEmpty(wm_wf_dcs)) {
	            	log.error("当前队列<" + queueId + ">昨日工作流运行数据为空，不记录当前队列的数据!");
	            	continue;
	            }
				List<String> workflowIdList = new ArrayList<>();
				List<Map> wfMapList = new ArrayList<>();
				Map wfMap = null;
				for (DataContainerInterface wm_wf_dc : wm_wf_dcs) {
					wfMap = new HashMap<>();
					String workflowId = wm_wf_dc.getAsString("WORKFLOW_ID");
					String createDate = wm_wf_dc.getAsString("CREATE_DATE");
					String finishDate = wm_wf_dc.getAsString("FINISH_DATE");
					String vars = wm_wf_dc.getAsString("VARS");
					Integer errorCount = wm_wf_dc.getAsInt("ERROR_COUNT");
					String workflowObjectId = wm_wf_dc.getAsString("WORKFLOW_OBJECT_ID");
					String workflowObjectType = wm_wf_dc.getAsString("WORKFLOW_OBJECT_TYPE");
					
					String abilityCode = null;
					String scenarioCode = null;
					String scenarioInsId = null;
					String tenantCode = null;
					String channelCode = null;
					
					// VARS holds an XML document, and only the direct children of its root are
					// inspected.
					InputStream inputStream = IOUtils.toInputStream(vars, "UTF-8");
					Element root = XmlUtil.parseXml(inputStream);
					List<Element> varList = root.elements();
					for (Element var : varList) {
						Attribute sysAttribute = var.attribute("sys");
						// Only variables flagged sys="Y" are read, and of those only the five
						// known names. If a name repeats, the later element's text wins, and a
						// code that is absent stays null in the map.
						if(null != sysAttribute && "Y".equals(sysAttribute.getValue())) {
							Attribute nameAttribute = var.attribute("name");
							String name = nameAttribute.getValue();
							String value = var.getText();
							if("abilityCode".equals(name)) {
								abilityCode = value;
							} else if("tenantCode".equals(name)) {
								tenantCode = value;
							} else if("scenarioCode".equals(name)) {
								scenarioCode = value;
							} else if("scenarioInsId".equals(name)) {
								scenarioInsId = value;
							} else if("channelCode".equals(name)) {
								channelCode = value;
							}
						}
					}
					wfMap.put("workflowId", workflowId);
					wfMap.put("createDate", createDate);
					wfMap.put("finishDate", finishDate);
					wfMap.put("errorCount", errorCount);
					wfMap.put("abilityCode", abilityCode);
					wfMap.put("tenantCode", tenantCode);
					wfMap.put("scenarioCode", scenarioCode);
					wfMap.put("scenarioInsId", scenarioInsId);
					wfMap.put("channelCode", channelCode);
					// Object type and ID are recorded only in per-queue mode; the single-table
					// branch leaves these keys out.
					wfMap.put("workflowObjectType", workflowObjectType);
					wfMap.put("workflowObjectId", workflowObjectId);
					
					workflowIdList.add(workflowId);
					wfMapList.add(wfMap);
				}
				//查询该队列对应的H_VM_TASK表的数据
				Map<String, List> yesterday_VM_TASK_Map = getYesterday_VM_TASK(workflowIdList, queueId, yesterdayMonthTail);
				for (Map vm_wf : wfMapList) {
					String workflowId = (String) vm_wf.get("workflowId");
					// TASK_LIST is set to null first so every workflow map has the key. It is
					// replaced only when the task query returned a non-empty list for that
					// workflow.
					vm_wf.put("TASK_LIST", null);
					List vm_task_list = yesterday_VM_TASK_Map.get(workflowId);
					if(CollectionUtils.isNotEmpty(vm_task_list)) {
						vm_wf.put("TASK_LIST", vm_task_list);
					}
				}
				// Results from all queues are concatenated in queue order into one list.
				retList.addAll(wfMapList);
			}
		} else {
			// Single-table mode reads H_VM_WF_<tail> with the same column list and 24-hour window
			// as the per-queue branch.
			String vm_wf_table = "H_VM_WF_" + yesterdayMonthTail;
			String wm_wf_sql = "select WORKFLOW_ID, TEMPLATE_VERSION_ID, QUEUE_ID, ENGINE_WORKFLOW_ID, ENGINE_TYPE, WORKFLOW_TYPE, TEMPLATE_TAG, PARENT_TASK_ID, WORKFLOW_KIND,"
					+ "STATE, SUSPEND_STATE, STATE_DATE, WORKFLOW_OBJECT_ID, WORKFLOW_OBJECT_TYPE, USER_TASK_COUNT, CURRENT_TASK_ID, DURATION, CREATE_STAFF_ID, CREATE_DATE,"
					+ "START_DATE, FINISH_DATE, LABEL, DESCRIPTION, VARS, OP_STAFF_ID, ERROR_COUNT, ERROR_MESSAGE, WARNING_DATE, WARNING_TIMES, REGION_ID, TRANSFER_DATE from "
					+ vm_wf_table + " where CREATE_DATE >= sysdate - 1 and CREATE_DATE < sysdate";
			DataContainerInterface[] wm_wf_dcs = ExecSqlUtils.getQueryDCs(wm_wf_sql, null);
			if (ListUtil.isEmpty(wm_wf_dcs)) {
            	log.error("昨日BMG相关工作流运行数据为空，直接返回!");
            	// Per-queue mode returns an empty list in this situation, but this branch returns
            	// null when no workflow rows exist, so callers must handle both.
            	return null;
            }
			List<String> workflowIdList = new ArrayList<>();
			List<Map> wfMapList = new ArrayList<>();
			Map wfMap = null;
			for (DataContainerInterface wm_wf_dc : wm_wf_dcs) {
				wfMap = new HashMap<>();
				String workflowId = wm_wf_dc.getAsString("WORKFLOW_ID");
				String createDate = wm_wf_dc.getAsString("CREATE_DATE");
				String finishDate = wm_wf_dc.getAsString("FINISH_DATE");
				String vars = wm_wf_dc.getAsString("VARS");
				Integer errorCount = wm_wf_dc.getAsInt("ERROR_COUNT");
				
				String abilityCode = null;
				String scenarioCode = null;
				String scenarioInsId = null;
				String tenantCode = null;
				String channelCode = null;
				
				InputStream inputStream = IOUtils.toInputStream(vars, "UTF-8");
				Element root = XmlUtil.parseXml(inputStream);
				List<Element> varList = root.elements();
				for (Element var : varList) {
					Attribute sysAttribute = var.attribute("sys");
					if(null != sysAttribute && "Y".equals(sysAttribute.getValue())) {
						Attribute nameAttribute = var.attribute("name");
						String name = nameAttribute.getValue();
						String value = var.getText();
						if("abilityCode".equals(name)) {
							abilityCode = value;
						} else if("tenantCode".equals(name)) {
							tenantCode = value;
						} else if("scenarioCode".equals(name)) {
							scenarioCode = value;
						} else if("scenarioInsId".equals(name)) {
							scenarioInsId = value;
						} else if("channelCode".equals(name)) {
							channelCode = value;
						}
					}
				}
				wfMap.put("workflowId", workflowId);
				wfMap.put("createDate", createDate);
				wfMap.put("finishDate", finishDate);
				wfMap.put("errorCount", errorCount);
				wfMap.put("abilityCode", abilityCode);
				wfMap.put("tenantCode", tenantCode);
				wfMap.put("scenarioCode", scenarioCode);
				wfMap.put("scenarioInsId", scenarioInsId);
				wfMap.put("channelCode", channelCode);
				workflowIdList.add(workflowId);
				wfMapList.add(wfMap);
			}
			//查询对应的H_VM_TASK表的数据
			Map<String, List> yesterday_VM_TASK_Map = getYesterday_VM_TASK(workflowIdList, null, yesterdayMonthTail);
			for (Map vm_wf : wfMapList) {
				String workflowId = (String) vm_wf.get("workflowId");
				vm_wf.put("TASK_LIST", null);
				List vm_task_list = yesterday_VM_TASK_Map.get(workflowId);
				if(CollectionUtils.isNotEmpty(vm_task_list)) {
					vm_wf.put("TASK_LIST", vm_task_list);
				}
			}
			retList.addAll(wfMapList);
		}
		return retList;
	}
    
}
