/*
 * Maintains factor categories, their parameters, and the bindings of parameters to business
 * identity codes through four request handlers. Each handler reads its fields by key from a
 * loosely typed input Map and looks up query and operate services from ServiceFactory on every
 * call. It then checks existing rows, builds or loads a value bean (or, in bindFactor, a list of
 * beans), applies the change, and persists it with one final save or savaBatch call. Results come
 * back as a Map with RESULT_CODE "1" on success, or "0" with a RESULT_MSG explaining the refusal;
 * the unbind path is the only place here that raises its own exception. Parameters point at
 * factors by FACTOR_ID and bindings point at parameters by PARM_ID, and deletes are refused while
 * dependents exist, so removal must go bindings first, then parameters, then factors.
 */
package com.jalnovia.bp.components.busfactormgr.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.bo.BOBPBusFactorBean;
import com.jalnovia.bp.atom.busfactor.bo.BOBPBusFactorParmBean;
import com.jalnovia.bp.atom.busfactor.bo.BOBPBusIdentityFactorRelBean;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorParmValue;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorValue;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusIdentityFactorRelValue;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusFactorOperateSV;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusFactorParmOperateSV;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusFactorParmQuerySV;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusFactorQuerySV;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusIdentityFactorRelOperateSV;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusIdentityFactorRelQuerySV;
import com.jalnovia.bp.components.busfactormgr.service.interfaces.IBPBusFactorUnitOperateSV;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * The class keeps no fields, so calls share no state beyond the database rows they read and write.
 */
public class BPBusFactorUnitOperateSVImpl implements IBPBusFactorUnitOperateSV {
    /**
     * 根据用户入参满足条件的BP_BUS_FACTOR（业务因子分类编码）表记录
     * 新增：新增BP_BUS_FACTOR（业务因子分类编码）表记录
     * 修改：根据查询条件查询需要修改的数据。然后确认修改
     * 删除：不存在因子参数配置时删除BP_BUS_FACTOR（业务因子分类编码）表记录
     */
    @Override
    public Map operateBusFactorInfos(Map input) throws Exception {
        // Every early return leaves RESULT_CODE "0" with a text RESULT_MSG; on success RESULT_MSG
        // holds an Integer (0 or 1) rather than text, so callers must not assume a String.
        Map retMap = new HashMap();
        String factorCode = ObjectUtils.getStringByObj(input.get("FACTOR_CODE"));
        String factorName = ObjectUtils.getStringByObj(input.get("FACTOR_NAME"));
        String remarks = ObjectUtils.getStringByObj(input.get("REMARKS"));
        String operType = ObjectUtils.getStringByObj(input.get("OPER_TYPE"));
        long factorId = ObjectUtils.getLongByObj(input.get("FACTOR_ID"));
        String dataStatus = ObjectUtils.getStringByObj(input.get("DATA_STATUS"));

        // The parameter query service is needed only by DEL, to look for parameters still attached
        // to the factor.
        IBPBusFactorQuerySV busFactorQuerySV = (IBPBusFactorQuerySV) ServiceFactory.getService(IBPBusFactorQuerySV.class);
        IBPBusFactorOperateSV busFactorOperateSV = (IBPBusFactorOperateSV) ServiceFactory.getService(IBPBusFactorOperateSV.class);
        IBPBusFactorParmQuerySV busFactorParmQuerySV = (IBPBusFactorParmQuerySV) ServiceFactory.getService(IBPBusFactorParmQuerySV.class);

        // The same variable serves all three branches: ADD fills a fresh bean, while MOD and DEL
        // replace it with the first row fetched from the database, so the single save call at the
        // end persists whichever object the branch left here.
        IBOBPBusFactorValue busFactorValue;
        busFactorValue = new BOBPBusFactorBean();
        // ADD refuses a second row with the same FACTOR_CODE; for example, adding code "A1" when a
        // row with "A1" exists returns code "0" before any id is drawn.
        if ("ADD".equals(operType)) {
            // 查询条件对象
            Criteria busCri = new Criteria();
            busCri.addEqual("FACTOR_CODE", factorCode);
            // 根据查询条件查询数据
            IBOBPBusFactorValue[] busFactorValues = busFactorQuerySV.getBPBusFactorByCriteria(busCri, -1, -1);
            if (ArrayUtils.isNotEmpty(busFactorValues)) {
                int total = busFactorValues.length;
                if (0 != total) {
                    retMap.put("RESULT_CODE", "0");
                    retMap.put("RESULT_MSG", "此因子分类已存在，不予新增！");
                    return retMap;
                }
                busFactorValue.setFactorId(busFactorQuerySV.getNewId());
                if (StringUtils.isNotEmpty(factorCode)) {
                    busFactorValue.setFactorCode(factorCode);
                }
                if (StringUtils.isNotEmpty(factorName)) {
                    busFactorValue.setFactorName(factorName);
                }
                if (StringUtils.isNotEmpty(remarks)) {
                    busFactorValue.setRemarks(remarks);
                }
                busFactorValue.setDataStatus(dataStatus);
                busFactorValue.setDoneDate(DateUtils.getDefaultSysDate());
            } else {
                // A fresh FACTOR_ID comes from the query service's getNewId; an empty code, name
                // or remarks leaves that field unset, while DATA_STATUS is written even when empty
                // and DONE_DATE is stamped with the system date.
                busFactorValue.setFactorId(busFactorQuerySV.getNewId());
                if (StringUtils.isNotEmpty(factorCode)) {
                    busFactorValue.setFactorCode(factorCode);
                }
                if (StringUtils.isNotEmpty(factorName)) {
                    busFactorValue.setFactorName(factorName);
                }
                if (StringUtils.isNotEmpty(remarks)) {
                    busFactorValue.setRemarks(remarks);
                }
                busFactorValue.setDataStatus(dataStatus);
                busFactorValue.setDoneDate(DateUtils.getDefaultSysDate());
            }
        } else if ("MOD".equals(operType)) {
            Criteria busiAbiCri = new Criteria();
            busiAbiCri.addEqual("FACTOR_CODE", factorCode);
            IBOBPBusFactorValue[] busFactorValues = busFactorQuerySV.getBPBusFactorByCriteria(busiAbiCri, -1, -1);
            if (ArrayUtils.isNotEmpty(busFactorValues)) {
                busFactorValue.setStsToOld();
                busFactorValue = busFactorValues[0];
                if (StringUtils.isNotEmpty(factorName)) {
                    busFactorValue.setFactorName(factorName);
                }
                if (StringUtils.isNotEmpty(remarks)) {
                    busFactorValue.setRemarks(remarks);
                }
                if (StringUtils.isNotEmpty(dataStatus)) {
                    busFactorValue.setDataStatus(dataStatus);
                }
                busFactorValue.setDoneDate(DateUtils.getDefaultSysDate());
            } else {
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "未找到对应的业务因子数据！");
                return retMap;
            }
        } else if ("DEL".equals(operType)) {
            Criteria busiAbiCri = new Criteria();
            busiAbiCri.addEqual("FACTOR_ID", factorId);
            IBOBPBusFactorParmValue[] busFactorParmValues = busFactorParmQuerySV.getBPBusFactorParmInfosByCriteria(busiAbiCri, -1, -1);
            // Any parameter row carrying this FACTOR_ID, whatever its DATA_STATUS, blocks the
            // delete.
            if (!ArrayUtils.isEmpty(busFactorParmValues)) {
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "此业务因子下存在因子参数配置，不予删除！");
                return retMap;
            } else {
                Criteria busi = new Criteria();
                busi.addEqual("FACTOR_CODE", factorCode);
                IBOBPBusFactorValue[] busFactorValues = busFactorQuerySV.getBPBusFactorByCriteria(busi, -1, -1);
                if (ArrayUtils.isNotEmpty(busFactorValues)) {
                    busFactorValue.setStsToOld();
                    busFactorValue = busFactorValues[0];
                    // The input FACTOR_ID is copied onto the fetched row before delete() is
                    // called, and the same bean then goes through the shared save call below.
                    busFactorValue.setFactorId(factorId);
                    // 根据条件删除数据
                    busFactorValue.delete();
                } else {
                    retMap.put("RESULT_CODE", "0");
                    retMap.put("RESULT_MSG", "未找到对应的业务因子数据！");
                    return retMap;
                }
            }
        } else {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "操作类型不能为空，请检查 {OPER_TYPE} 字段！");
            return retMap;
        }
        // 根据条件新增或修改对象的数据，保存到数据库
        busFactorOperateSV.save(busFactorValue);

        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", busFactorValue == null ? 0 : 1);
        return retMap;
    }

    /**
     * 根据用户入参满足条件的BP_BUS_FACTOR_PARM（因子参数）表记录
     * 新增：新增BP_BUS_FACTOR_PARM（因子参数）表记录
     * 修改：根据查询条件查询需要修改的数据。然后确认修改
     * 删除：未被业务身份绑定时删除BP_BUS_FACTOR_PARM（因子参数）表记录
     */
    @Override
    public Map operateFactorParamInfos(Map input) throws Exception {
        Map retMap = new HashMap();
        // FACTOR_ID defaults to 0 when absent and is used only by DEL, where it is written onto
        // the row being deleted; ADD and MOD never set the factor link.
        long factorId = PartTool.getLong(input, "FACTOR_ID", 0L);  // 业务因子分类编码Id
        String parmKey = ObjectUtils.getStringByObj(input.get("PARM_KEY"));
        String parmDesc = ObjectUtils.getStringByObj(input.get("PARM_DESC"));
        String remarks = ObjectUtils.getStringByObj(input.get("REMARKS"));
        String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));
        String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));
        String parmClass = ObjectUtils.getStringByObj(input.get("PARM_CLASS"));
        long parmId = ObjectUtils.getLongByObj(input.get("PARM_ID")); // 参数编码
        String operType = ObjectUtils.getStringByObj(input.get("OPER_TYPE"));
        String dataStatus = ObjectUtils.getStringByObj(input.get("DATA_STATUS"));

        IBPBusFactorParmQuerySV busFactorParmQuerySV = (IBPBusFactorParmQuerySV) ServiceFactory.getService(IBPBusFactorParmQuerySV.class);
        IBPBusFactorParmOperateSV busFactorParmOperateSV = (IBPBusFactorParmOperateSV) ServiceFactory.getService(IBPBusFactorParmOperateSV.class);
        // The binding query service is needed only by DEL, to see whether an identity still uses
        // the parameter.
        IBPBusIdentityFactorRelQuerySV busIdentityFactorRelQuerySV = (IBPBusIdentityFactorRelQuerySV) ServiceFactory.getService(IBPBusIdentityFactorRelQuerySV.class);


        IBOBPBusFactorParmValue busFactorParmValue = new BOBPBusFactorParmBean();
        // ADD rejects any existing row with the same PARM_KEY and then draws a new PARM_ID;
        // optional text fields stay unset when empty, while DATA_STATUS is written as given.
        if ("ADD".equals(operType)) {
            // 查询条件对象
            Criteria criteria = new Criteria();
            criteria.addEqual("PARM_KEY", parmKey);
            // 根据查询条件查询数据
            IBOBPBusFactorParmValue[] parmValues = busFactorParmQuerySV.getBPBusFactorParmInfosByCriteria(criteria, -1, -1);
            if (ArrayUtils.isNotEmpty(parmValues)) {
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "此因子参数已存在，不予新增！");
                return retMap;
            }
            busFactorParmValue.setParmId(busFactorParmQuerySV.getNewId());
            if (StringUtils.isNotEmpty(parmKey)) {
                busFactorParmValue.setParmKey(parmKey);
            }
            if (StringUtils.isNotEmpty(parmDesc)) {
                busFactorParmValue.setParmDesc(parmDesc);
            }
            if (StringUtils.isNotEmpty(remarks)) {
                busFactorParmValue.setRemarks(remarks);
            }
            if (StringUtils.isNotEmpty(opId)) {
                busFactorParmValue.setOpId(opId);
            }
            if (StringUtils.isNotEmpty(orgId)) {
                busFactorParmValue.setOrgId(orgId);
            }
            if (StringUtils.isNotEmpty(parmClass)) {
                busFactorParmValue.setParmClass(parmClass);
            }
            busFactorParmValue.setDataStatus(dataStatus);
            busFactorParmValue.setDoneDate(DateUtils.getDefaultSysDate());
        } else if ("MOD".equals(operType)) {
            // The condition uses named binds filled from the parm map; after the next line it
            // reads " 1 = 1  AND PARM_KEY =:PARM_KEY", with PARM_KEY bound to the requested key.
            StringBuilder condition = new StringBuilder(" 1 = 1 ");
            Map parm = new HashMap();

            condition.append(" AND ").append("PARM_KEY").append(" =:").append("PARM_KEY");
            parm.put("PARM_KEY",parmKey);
            IBOBPBusFactorParmValue[] parmValues = busFactorParmQuerySV.getBPBusFactorParmInfos(null, condition.toString(), parm, -1, -1);
            // The key must stay unique across parameters: more than one holder always refuses, and
            // a single holder refuses only when it has a different PARM_ID. Example: editing
            // PARM_ID 10 to key "X" passes when no row holds "X" or row 10 itself does, and fails
            // when row 12 holds it.
            if (parmValues.length > 1) {
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "此因子参数KEY已存在，不予修改！");
                return retMap;
            }
            if (parmValues.length == 1 && parmValues[0].getParmId() != parmId) {
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "此因子参数KEY已存在，不予修改！");
                return retMap;
            }

            // The builder and map are reset and reused for the second lookup, which finds the row
            // to edit by PARM_ID.
            condition.delete(0, condition.length());
            parm.clear();
            condition.append(" 1 = 1 ");
            // With PARM_ID 0 no filter is added, so the query reads the whole table and the edit
            // goes ahead only if that returns exactly one row.
            if (parmId != 0) {
                condition.append(" AND ").append("PARM_ID").append(" =:").append("PARM_ID");
                parm.put("PARM_ID",parmId);
            }
            parmValues = busFactorParmQuerySV.getBPBusFactorParmInfos(null, condition.toString(), parm, -1, -1);
            // Exactly one row is required; MOD updates key, description and DATA_STATUS (each only
            // when non-empty) plus DONE_DATE, and leaves remarks, operator, org and class as they
            // were.
            if (parmValues.length == 1) {
                busFactorParmValue.setStsToOld();
                busFactorParmValue = parmValues[0];
                if (StringUtils.isNotEmpty(parmKey)) {
                    busFactorParmValue.setParmKey(parmKey);
                }
                if (StringUtils.isNotEmpty(parmDesc)) {
                    busFactorParmValue.setParmDesc(parmDesc);
                }
                if (StringUtils.isNotEmpty(dataStatus)) {
                    busFactorParmValue.setDataStatus(dataStatus);
                }
                busFactorParmValue.setDoneDate(DateUtils.getDefaultSysDate());
            } else {
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "未找到对应的因子参数信息数据！");
                return retMap;
            }
        } else if ("DEL".equals(operType)) {
            // Only bindings with DATA_STATUS "1" block the delete; inactive bindings do not.
            Criteria criteria = new Criteria();
            criteria.addEqual("PARM_ID", parmId);
            criteria.addEqual("DATA_STATUS", "1");
            /* 判断当前因子参数是否已被某业务身份绑定 */
            IBOBPBusIdentityFactorRelValue[] busIdentityFactorRelValues = busIdentityFactorRelQuerySV.getBPBusIdentityFactorRelInfosByCriteria(criteria, -1, -1);
            if (!ArrayUtils.isEmpty(busIdentityFactorRelValues)) {
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "此因子参数已被业务身份绑定，不予删除！");
                return retMap;
            } else {
                Criteria busiAbiCri = new Criteria();
                busiAbiCri.addEqual("PARM_ID", parmId);
                // The row is fetched again by PARM_ID alone, so its own DATA_STATUS is not
                // checked; PARM_ID and the input FACTOR_ID are written onto the first match before
                // it is deleted.
                IBOBPBusFactorParmValue[] busFactorParmValues = busFactorParmQuerySV.getBPBusFactorParmInfosByCriteria(busiAbiCri, -1, -1);
                if (ArrayUtils.isNotEmpty(busFactorParmValues)) {
                    busFactorParmValue.setStsToOld();
                    busFactorParmValue = busFactorParmValues[0];
                    busFactorParmValue.setParmId(parmId);
                    busFactorParmValue.setFactorId(factorId);
                    // 根据条件删除数据
                    busFactorParmValue.delete();
                } else {
                    retMap.put("RESULT_CODE", "0");
                    retMap.put("RESULT_MSG", "未找到对应的因子参数信息数据！");
                    return retMap;
                }
            }
        } else {
            // As in the factor handler, any unrecognised OPER_TYPE is reported as an empty field.
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "操作类型不能为空，请检查 {OPER_TYPE} 字段！");
            return retMap;
        }

        // 根据条件新增或修改对象的数据，保存到数据库
        busFactorParmOperateSV.save(busFactorParmValue);

        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", busFactorParmValue == null ? 0 : 1);
        return retMap;
    }


    /**
     * 修改BP_BUS_IDENTITY_FACTOR_REL（业务身份因子关联）表记录
     * 同一业务身份、参数编码下参数值已存在时不予修改
     */
    @Override
    public Map operateIdentityInfo(Map input) throws Exception {
        // Update-only handler with no OPER_TYPE: it edits the single binding identified by
        // BUSINESS_IDENTITY_CODE and PARM_ID, changing PARM_VALUE and/or DATA_STATUS.
        Map retMap = new HashMap();
        String businessIdentityCode = ObjectUtils.getStringByObj(input.get("BUSINESS_IDENTITY_CODE"));
        String parmValue = ObjectUtils.getStringByObj(input.get("PARM_VALUE"));
        long parmId = ObjectUtils.getLongByObj(input.get("PARM_ID")); // 参数编码
        String dataStatus = ObjectUtils.getStringByObj(input.get("DATA_STATUS"));

        IBPBusIdentityFactorRelQuerySV busIdentityFactorRelQuerySV = (IBPBusIdentityFactorRelQuerySV) ServiceFactory.getService(IBPBusIdentityFactorRelQuerySV.class);
        IBPBusIdentityFactorRelOperateSV busIdentityFactorRelOperateSV = (IBPBusIdentityFactorRelOperateSV) ServiceFactory.getService(IBPBusIdentityFactorRelOperateSV.class);

        IBOBPBusIdentityFactorRelValue busIdentityFactorRelValue = new BOBPBusIdentityFactorRelBean();

        StringBuilder condition = new StringBuilder(" 1 = 1 ");
        Map parm = new HashMap();

        /*
        * 查询当前业务身份下的因子ID是否存在
        * */
        condition.append(" AND ").append("BUSINESS_IDENTITY_CODE").append(" =:").append("BUSINESS_IDENTITY_CODE");
        parm.put("BUSINESS_IDENTITY_CODE",businessIdentityCode);

        condition.append(" AND ").append("PARM_ID").append(" =:").append("PARM_ID");
        parm.put("PARM_ID",parmId);

        // The duplicate check applies only to a new PARM_VALUE. Without one, only DATA_STATUS
        // changes and nothing can clash.
        IBOBPBusIdentityFactorRelValue[] busIdentityFactorRelValues = new IBOBPBusIdentityFactorRelValue[0];
        // When a value is given, the condition becomes identity AND parameter AND value; for
        // example, identity "B1", PARM_ID 5 and value "v" find any stored binding that already
        // carries "v" for that pair.
        if (StringUtils.isNotEmpty(parmValue)) {
            condition.append(" AND ").append("PARM_VALUE").append(" =:").append("PARM_VALUE");
            parm.put("PARM_VALUE",parmValue);
            busIdentityFactorRelValues = busIdentityFactorRelQuerySV.getBPBusIdentityFactorRelInfos(null, condition.toString(), parm, -1, -1);
        }
        if (busIdentityFactorRelValues.length > 1) {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "此因子参数VALUE已存在，不予修改！");
            return retMap;
        }
        // The query already filters on this PARM_ID, so any single match carries it; one existing
        // binding with the same identity, parameter and value therefore refuses the edit, just as
        // two do.
        if(busIdentityFactorRelValues.length == 1){
            if(busIdentityFactorRelValues[0].getParmId() == parmId){
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "此因子参数VALUE已存在，不予修改！");
                return retMap;
            }
        }

        // The second lookup drops the value filter and finds the binding to edit by identity and
        // parameter; with PARM_ID 0 no filter at all is added, so it succeeds only if the table
        // holds exactly one row.
        condition.delete(0, condition.length());
        parm.clear();
        condition.append(" 1 = 1 ");
        if (parmId != 0) {
            condition.append(" AND ").append("BUSINESS_IDENTITY_CODE").append(" =:").append("BUSINESS_IDENTITY_CODE");
            parm.put("BUSINESS_IDENTITY_CODE",businessIdentityCode);

            condition.append(" AND ").append("PARM_ID").append(" =:").append("PARM_ID");
            parm.put("PARM_ID",parmId);
        }

        busIdentityFactorRelValues = busIdentityFactorRelQuerySV.getBPBusIdentityFactorRelInfos(null, condition.toString(), parm, -1, -1);
        // Zero or several matching bindings both return the not-found message; with exactly one,
        // only non-empty fields are overwritten and DONE_DATE is refreshed.
        if (busIdentityFactorRelValues.length == 1) {
            busIdentityFactorRelValue.setStsToOld();
            busIdentityFactorRelValue = busIdentityFactorRelValues[0];
            if (StringUtils.isNotEmpty(parmValue)) {
                busIdentityFactorRelValue.setParmValue(parmValue);
            }
            if (StringUtils.isNotEmpty(dataStatus)) {
                busIdentityFactorRelValue.setDataStatus(dataStatus);
            }
            busIdentityFactorRelValue.setDoneDate(DateUtils.getDefaultSysDate());
        } else {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "未找到对应的因子参数信息数据！");
            return retMap;
        }
        // 根据条件新增或修改对象的数据，保存到数据库
        busIdentityFactorRelOperateSV.save(busIdentityFactorRelValue);

        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", busIdentityFactorRelValue == null ? 0 : 1);
        return retMap;
    }

    /**
     * 非空校验
     *     如果PARM_VALUE为空，绑定失败
     * 业务身份因子关联BIND:
     *     根据 CODE、PARM_ID、value生成记录
     * 解除关联UNBIND:
     *     删除 CODE、PARM_ID 对应的有效记录
     */
    @Override
    public Map bindFactor(Map input) throws Exception {
        // The list collects every bean to persist so that all entries reach savaBatch together
        // after the loop; an early return or exception part-way leaves the earlier entries unsaved
        // by this method.
        List<IBOBPBusIdentityFactorRelValue> busIdentityFactorRelValueArrayList;
        IBOBPBusIdentityFactorRelValue busIdentityFactorRelValue;
        Map retMap = new HashMap();
        String busIdentityCode  = ObjectUtils.getStringByObj(input.get("BUSINESS_IDENTITY_CODE")); //业务身份编码
        // Unlike the other handlers, the operation type is read from "operType" and the entries
        // from "parmIdData", a list of maps that each carry PARM_ID and, for BIND, PARM_VALUE.
        String operType  = ObjectUtils.getStringByObj(input.get("operType")); //操作类型：BIND UNBIND
        List<Map> parmIdList = (List<Map>)input.get("parmIdData"); // 业务身份因子关联 [{PARM_ID，PARM_VALUE}]
        long relIdL;

        IBPBusIdentityFactorRelQuerySV busIdentityFactorRelQuerySV = (IBPBusIdentityFactorRelQuerySV) ServiceFactory.getService(IBPBusIdentityFactorRelQuerySV.class);
        IBPBusIdentityFactorRelOperateSV busIdentityFactorRelOperateSV = (IBPBusIdentityFactorRelOperateSV) ServiceFactory.getService(IBPBusIdentityFactorRelOperateSV.class);

        busIdentityFactorRelValueArrayList = new ArrayList<>();
        // UNBIND handles each entry by fetching the active (DATA_STATUS "1") bindings for this
        // identity and PARM_ID.
        if("UNBIND".equals(operType)){
            for(int i= 0; i < parmIdList.size(); i++){
                String parmId = parmIdList.get(i).get("PARM_ID").toString();

                Criteria busiAbiCri = new Criteria();
                busiAbiCri.addEqual("BUSINESS_IDENTITY_CODE", busIdentityCode);
                busiAbiCri.addEqual("PARM_ID", parmId);
                busiAbiCri.addEqual("DATA_STATUS","1");
                IBOBPBusIdentityFactorRelValue[] busIdentityFactorRelValues = busIdentityFactorRelQuerySV.getBPBusIdentityFactorRelInfosByCriteria(busiAbiCri, -1, -1);
                // An entry with no active binding throws, which aborts the whole request instead
                // of returning code "0"; otherwise only the first match is deleted and queued for
                // the batch save.
                if (!ArrayUtils.isNotEmpty(busIdentityFactorRelValues)) {
                    throw new Exception("待解绑的数据不存在");
                }
                busIdentityFactorRelValues[0].delete();
                busIdentityFactorRelValueArrayList.add(busIdentityFactorRelValues[0]);
            }
        }else if("BIND".equals(operType)){
            /*
            * 查询业务身份因子关联
            * */
            for(int i= 0; i < parmIdList.size(); i++){
                String parmId = parmIdList.get(i).get("PARM_ID").toString();
                String parmValue = parmIdList.get(i).get("PARM_VALUE").toString();

                // BIND needs a non-empty PARM_VALUE in every entry; one blank value returns code
                // "0", and nothing in the request is saved.
                if(StringUtils.isEmpty(parmValue)){
                    retMap.put("RESULT_CODE", "0");
                    retMap.put("RESULT_MSG", "绑定失败，请输入PARM_KEY!");
                    return retMap;
                }

                Criteria busiAbiCri = new Criteria();
                busiAbiCri.addEqual("BUSINESS_IDENTITY_CODE", busIdentityCode);
                busiAbiCri.addEqual("PARM_ID", parmId);
                busiAbiCri.addEqual("PARM_VALUE", parmValue);
                busiAbiCri.addEqual("DATA_STATUS","1");
                IBOBPBusIdentityFactorRelValue[] busIdentityFactorRelValues = busIdentityFactorRelQuerySV.getBPBusIdentityFactorRelInfosByCriteria(busiAbiCri, -1, -1);
                // An active binding with the same identity, parameter and value already stored
                // refuses the whole request.
                if (ArrayUtils.isNotEmpty(busIdentityFactorRelValues)) {
                    retMap.put("RESULT_CODE", "0");
                    retMap.put("RESULT_MSG", "绑定失败，"+parmValue+"已存在！");
                    return retMap;
                }else {
                    // Each new binding gets a fresh REL_ID, is active ("1") and is stamped with
                    // the system date; PARM_ID is parsed with Long.parseLong, so a non-numeric
                    // value throws NumberFormatException.
                    busIdentityFactorRelValue = new BOBPBusIdentityFactorRelBean();
                    relIdL = busIdentityFactorRelQuerySV.getNewId();
                    busIdentityFactorRelValue.setRelId(relIdL);
                    busIdentityFactorRelValue.setBusinessIdentityCode(busIdentityCode);
                    busIdentityFactorRelValue.setParmId(Long.parseLong(parmId));
                    busIdentityFactorRelValue.setParmValue(parmValue);
                    busIdentityFactorRelValue.setDataStatus("1");
                    busIdentityFactorRelValue.setDoneDate(DateUtils.getDefaultSysDate());
                    busIdentityFactorRelValueArrayList.add(busIdentityFactorRelValue);
                }
            }
        }else{
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "操作类型不能为空，请检查 {OPER_TYPE} 字段！");
            return retMap;
        }
        // An empty parmIdData list skips the save but still reports success.
        if(CollectionUtils.isNotEmpty(busIdentityFactorRelValueArrayList)){
            busIdentityFactorRelOperateSV.savaBatch(busIdentityFactorRelValueArrayList.toArray(new IBOBPBusIdentityFactorRelValue[0]));
        }

        retMap.put("RESULT_CODE", "1");
        // BIND and UNBIND report success with the text "SUCCESS" rather than the Integer used by
        // the other handlers.
        retMap.put("RESULT_MSG", "SUCCESS");
        return retMap;
    }

}
