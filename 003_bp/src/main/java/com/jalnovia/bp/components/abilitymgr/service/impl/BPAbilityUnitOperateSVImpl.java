/*
 * Maintains business abilities and their tenant bindings. It creates, edits and changes the status
 * of abilities along with their catalog links and content, releases a tenant's ability binding,
 * uploads custom jar packages, stores ability maps and flow content, sets role names on activity
 * links, and removes apps, abilities and domains. Each public method reads a request map, fetches
 * the data services it needs from ServiceFactory on that call, and returns a map whose RESULT_CODE
 * is "1" on success or "0" with a RESULT_MSG on rejection; deleteApp throws instead. The class
 * keeps no fields, so calls share no state beyond the database and the FTP areas. The upload step
 * fills in the implementation classes that the release step requires before it will proceed.
 */
package com.jalnovia.bp.components.abilitymgr.service.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.ai.bmg.extension.scanner.api.outer.ExtensionScannerAPI;
import com.jalnovia.bp.atom.ability.bo.BOBPAbilityBean;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityProfileValue;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityRelActivityValue;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityOperateSV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityProfileOperateSV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityProfileQuerySV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityQuerySV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityRelActivityOperateSV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityRelActivityQuerySV;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityRelExtensionValue;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityValue;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityOperateSV;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityQuerySV;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityRelExtensionOperateSV;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityRelExtensionQuerySV;
import com.jalnovia.bp.atom.catalog.bo.BOBPCatlogRelAbilityBean;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatlogRelAbilityValue;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatlogRelAbilityOperateSV;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatlogRelAbilityQuerySV;
import com.jalnovia.bp.atom.content.bo.BOBPAbilityRelContentBean;
import com.jalnovia.bp.atom.content.bo.BOBPContentBean;
import com.jalnovia.bp.atom.content.ivalues.IBOBPAbilityRelContentValue;
import com.jalnovia.bp.atom.content.ivalues.IBOBPContentValue;
import com.jalnovia.bp.atom.content.ivalues.IBOBPTenantExtensionContentValue;
import com.jalnovia.bp.atom.content.service.interfaces.IBPAbilityRelContentOperateSV;
import com.jalnovia.bp.atom.content.service.interfaces.IBPAbilityRelContentQuerySV;
import com.jalnovia.bp.atom.content.service.interfaces.IBPContentOperateSV;
import com.jalnovia.bp.atom.content.service.interfaces.IBPContentQuerySV;
import com.jalnovia.bp.atom.content.service.interfaces.IBPTenantExtensionContentOperateSV;
import com.jalnovia.bp.atom.content.service.interfaces.IBPTenantExtensionContentQuerySV;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPActivityExtensionValue;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainExtensionValue;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainValue;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionDocumentValue;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionEnumValue;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPActivityExtensionOperateSV;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPActivityExtensionQuerySV;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPDomainExtensionOperateSV;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPDomainExtensionQuerySV;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPDomainOperateSV;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPDomainQuerySV;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPExtensionDocumentOperateSV;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPExtensionDocumentQuerySV;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPExtensionEnumOperateSV;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPExtensionEnumQuerySV;
import com.jalnovia.bp.atom.tenant.bo.BOBPTenantProfileBean;
import com.jalnovia.bp.atom.tenant.bo.BOBPTenantProfilePublishBean;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPCustomPackageAttachValue;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfilePublishValue;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileValue;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantRelAbilityValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPCustomPackageAttachQuerySV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfileOperateSV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfilePublishOperateSV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfilePublishQuerySV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfileQuerySV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantRelAbilityOperateSV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantRelAbilityQuerySV;
import com.jalnovia.bp.common.service.interfaces.ISqlExecSV;
import com.jalnovia.bp.components.abilitymgr.service.interfaces.IBPAbilityUnitOperateSV;
import com.jalnovia.bp.utils.DateUtil;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.Decompress;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;
import com.jalnovia.bp.utils.ftp.FtpUtil;
import com.jalnovia.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * Holds no fields and creates its service handles inside each method, so nothing is carried over
 * from one call to the next.
 */
public class BPAbilityUnitOperateSVImpl
  implements IBPAbilityUnitOperateSV
{
  /**
   * Creates, edits or changes the status of one ability, chosen by OPER_TYPE: "ADD", "MOD" or
   * "DEL". Any other value is rejected before any write. Each branch only fills the ability bean
   * and the three pending lists. The writes happen after the branch in a fixed order: ability,
   * catalog links, content rows, then ability-content links.
   */
  public Map operateBusiAbiInfos(Map input)
    throws Exception
  {
    Map retMap = new HashMap();

    // OP_ID and ORG_ID are stamped on the ability in ADD and MOD; DEL leaves the stored operator
    // and org as they were.
    String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));
    String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));

    String operType = ObjectUtils.getStringByObj(input.get("OPER_TYPE"));
    String status = ObjectUtils.getStringByObj(input.get("STATUS"));
    // CATALOG_ID is used only by ADD. NEW_CATALOG_ID is used only by MOD, where a value of 0 or
    // less leaves the catalog link alone.
    long catalogId = ObjectUtils.getLongByObj(input.get("CATALOG_ID"));
    long newCatalogId = ObjectUtils.getLongByObj(input.get("NEW_CATALOG_ID"));
    String abilityCode = ObjectUtils.getStringByObj(input.get("ABILITY_CODE"));
    String abilityName = ObjectUtils.getStringByObj(input.get("ABILITY_NAME"));
    long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
    String abilityDec = ObjectUtils.getStringByObj(input.get("ABILITY_DESCRIPTION"));
    String remarks = ObjectUtils.getStringByObj(input.get("REMARKS"));
    // CONTENT is the basic-info text stored under relation type "1". Only the MOD branch writes
    // it; ADD ignores it.
    String abilityBasicInfo = ObjectUtils.getStringByObj(input.get("CONTENT"));

    // Handles are looked up from ServiceFactory on every call rather than kept in fields.
    IBPAbilityQuerySV abilityQuery = (IBPAbilityQuerySV)ServiceFactory.getService(IBPAbilityQuerySV.class);
    IBPAbilityOperateSV abilityOperate = (IBPAbilityOperateSV)ServiceFactory.getService(IBPAbilityOperateSV.class);
    IBPCatlogRelAbilityQuerySV catlogRelAbilityQuery = (IBPCatlogRelAbilityQuerySV)ServiceFactory.getService(IBPCatlogRelAbilityQuerySV.class);
    IBPCatlogRelAbilityOperateSV catlogRelAbilityOperate = (IBPCatlogRelAbilityOperateSV)ServiceFactory.getService(IBPCatlogRelAbilityOperateSV.class);
    IBPTenantRelAbilityQuerySV tenantRelAbilityQuery = (IBPTenantRelAbilityQuerySV)ServiceFactory.getService(IBPTenantRelAbilityQuerySV.class);
    IBPContentQuerySV contentQuery = (IBPContentQuerySV)ServiceFactory.getService(IBPContentQuerySV.class);
    IBPContentOperateSV contentOperate = (IBPContentOperateSV)ServiceFactory.getService(IBPContentOperateSV.class);
    IBPAbilityRelContentQuerySV abilityRelContentQuery = (IBPAbilityRelContentQuerySV)ServiceFactory.getService(IBPAbilityRelContentQuerySV.class);
    IBPAbilityRelContentOperateSV abilityRelContentOperate = (IBPAbilityRelContentOperateSV)ServiceFactory.getService(IBPAbilityRelContentOperateSV.class);

    // Pending rows filled by the branches below. Each list is written in one batch after the
    // branch, and an empty list skips its write.
    List bpcatlogRelAbilityValuesList = new ArrayList();
    List bpContentValueList = new ArrayList();
    List bpAbilityRelContentList = new ArrayList();

    // Starts as a fresh bean; MOD and DEL replace it with the stored record when the lookup finds
    // one.
    IBOBPAbilityValue bpBusiAbiValue = new BOBPAbilityBean();

    if ("ADD".equals(operType))
    {
      // The duplicate check filters on ABILITY_CODE and DATA_STATUS "1" only, with no catalog
      // filter, so a code that is active anywhere blocks the add.
      Criteria busiAbiCri = new Criteria();
      busiAbiCri.addEqual("ABILITY_CODE", abilityCode);
      busiAbiCri.addEqual("DATA_STATUS", "1");
      IBOBPAbilityValue[] bpBusiAbiValues = abilityQuery.getBPAbilityByCriteria(busiAbiCri, -1, -1);
      if (!(ArrayUtils.isEmpty(bpBusiAbiValues))) {
        retMap.put("RESULT_CODE", "0");
        retMap.put("RESULT_MSG", "此分类下businessCode已存在，不予新增！");
        return retMap;
      }

      // The new id is fetched first because the catalog link built below must carry the same
      // value.
      long abiId = abilityQuery.getNewId();
      bpBusiAbiValue.setAbilityId(abiId);
      bpBusiAbiValue.setAbilityCode(abilityCode);
      bpBusiAbiValue.setAbilityName(abilityName);
      bpBusiAbiValue.setAbilityDescription(abilityDec);
      bpBusiAbiValue.setRemarks(remarks);
      bpBusiAbiValue.setDataStatus("1");
      bpBusiAbiValue.setDoneDate(DateUtils.getDefaultSysDate());
      bpBusiAbiValue.setOpId(opId);
      bpBusiAbiValue.setOrgId(orgId);

      // Each added ability gets exactly one catalog link to CATALOG_ID, written by the batch after
      // the branch.
      IBOBPCatlogRelAbilityValue bpCatlogRelAbilityValue = new BOBPCatlogRelAbilityBean();
      bpCatlogRelAbilityValue.setCatalogRelAbilityId(catlogRelAbilityQuery.getNewId());
      bpCatlogRelAbilityValue.setAbilityId(abiId);
      bpCatlogRelAbilityValue.setCatalogId(catalogId);
      bpCatlogRelAbilityValue.setDataStatus("1");
      bpcatlogRelAbilityValuesList.add(bpCatlogRelAbilityValue);
    }
    else if ("MOD".equals(operType))
    {
      // MOD looks the ability up by ABILITY_ID alone, with no DATA_STATUS filter, and works on the
      // first row returned.
      Criteria busiAbiCri = new Criteria();
      busiAbiCri.addEqual("ABILITY_ID", Long.valueOf(abilityId));
      IBOBPAbilityValue[] bpBusiAbiValues = abilityQuery.getBPAbilityByCriteria(busiAbiCri, -1, -1);

      if (!(ArrayUtils.isEmpty(bpBusiAbiValues))) {
        bpBusiAbiValue.setStsToOld();
        bpBusiAbiValue = bpBusiAbiValues[0];

        // Blank inputs keep the stored values, so a request edits only the fields it carries. For
        // example, ABILITY_NAME " " leaves the name unchanged, while a non-blank REMARKS replaces
        // the remarks. The done date, operator and org are always overwritten.
        if (!(StringUtils.isBlank(abilityCode))) bpBusiAbiValue.setAbilityCode(abilityCode);
        if (!(StringUtils.isBlank(abilityName))) bpBusiAbiValue.setAbilityName(abilityName);
        if (!(StringUtils.isBlank(abilityDec))) bpBusiAbiValue.setAbilityDescription(abilityDec);
        if (!(StringUtils.isBlank(remarks))) bpBusiAbiValue.setRemarks(remarks);
        bpBusiAbiValue.setDoneDate(DateUtils.getDefaultSysDate());
        bpBusiAbiValue.setOpId(opId);
        bpBusiAbiValue.setOrgId(orgId);

        // When NEW_CATALOG_ID is positive, the first existing catalog link of the ability (any
        // DATA_STATUS) is re-pointed to it. If the ability has no link, a new active link is
        // created instead.
        if (newCatalogId > 0L) {
          Criteria abiCatalogCri = new Criteria();
          abiCatalogCri.addEqual("ABILITY_ID", Long.valueOf(abilityId));
          // Only the first link is moved; any further links of the same ability keep their old
          // catalog.
          IBOBPCatlogRelAbilityValue[] bpBusiCatRelBusiAbiValues = catlogRelAbilityQuery.getBPCatlogRelAbilityByCriteria(abiCatalogCri, -1, -1);

          if (!(ArrayUtils.isEmpty(bpBusiCatRelBusiAbiValues)))
          {
            bpBusiCatRelBusiAbiValues[0].setCatalogId(newCatalogId);
            bpcatlogRelAbilityValuesList.add(bpBusiCatRelBusiAbiValues[0]);
          }
          else {
            IBOBPCatlogRelAbilityValue abiCatlogValue = new BOBPCatlogRelAbilityBean();
            abiCatlogValue.setCatalogRelAbilityId(catlogRelAbilityQuery.getNewId());
            abiCatlogValue.setAbilityId(abilityId);
            abiCatlogValue.setCatalogId(newCatalogId);
            abiCatlogValue.setDataStatus("1");
            bpcatlogRelAbilityValuesList.add(abiCatlogValue);
          }
        }

        // Any non-null CONTENT is stored, including an empty string. There are three cases: no
        // active type "1" link gives a new content row and a new link; a link whose content row is
        // gone gives a new row and the link is re-pointed to it; otherwise the existing row's text
        // is replaced.
        if (null != abilityBasicInfo) {
          Criteria abiContentCri = new Criteria();
          abiContentCri.addEqual("ABILITY_ID", Long.valueOf(abilityId));
          abiContentCri.addEqual("REL_TYPE", "1");
          abiContentCri.addEqual("DATA_STATUS", "1");
          // The lookup is limited to active links of relation type "1", so map content (type "2")
          // and flow content (type "3") of the same id are not touched.
          IBOBPAbilityRelContentValue[] bpAbilityRelContentValues = abilityRelContentQuery.getBPAbilityRelContentByCriteria(abiContentCri, -1, -1);
          if (ArrayUtils.isEmpty(bpAbilityRelContentValues))
          {
            IBOBPContentValue contentValue = new BOBPContentBean();
            // The same content id goes on both the content row and its link, so both lists must be
            // saved for the pair to point at each other.
            Long contentId = contentQuery.getNewId();
            contentValue.setContentId(contentId.longValue());
            contentValue.setContent(abilityBasicInfo);
            contentValue.setDataStatus("1");
            bpContentValueList.add(contentValue);

            IBOBPAbilityRelContentValue AbilityRelContentValue = new BOBPAbilityRelContentBean();
            AbilityRelContentValue.setAbilityRelContentId(abilityRelContentQuery.getNewId());
            AbilityRelContentValue.setAbilityId(abilityId);
            AbilityRelContentValue.setContentId(contentId.longValue());
            AbilityRelContentValue.setRelType("1");
            AbilityRelContentValue.setDataStatus("1");
            bpAbilityRelContentList.add(AbilityRelContentValue);
          }
          else
          {
            Criteria contentCri = new Criteria();
            // Only the first active link is followed; further links with the same ability and type
            // stay as they are.
            contentCri.addEqual("CONTENT_ID", Long.valueOf(bpAbilityRelContentValues[0].getContentId()));
            IBOBPContentValue[] contentValues = contentQuery.getBPContentByCriteria(contentCri, -1, -1);
            if (ArrayUtils.isEmpty(contentValues))
            {
              IBOBPContentValue contentValue = new BOBPContentBean();
              Long contentId = contentQuery.getNewId();
              contentValue.setContentId(contentId.longValue());
              contentValue.setContent(abilityBasicInfo);
              contentValue.setDataStatus("1");
              bpContentValueList.add(contentValue);
              // The existing link is re-pointed to the new content id and saved again, rather than
              // a second link being added.
              bpAbilityRelContentValues[0].setContentId(contentId.longValue());
              bpAbilityRelContentList.add(bpAbilityRelContentValues[0]);
            } else {
              // The existing content row keeps its id and DATA_STATUS; only its text changes, so
              // the link needs no update.
              contentValues[0].setContent(abilityBasicInfo);
              bpContentValueList.add(contentValues[0]);
            }
          }
        }
      }
    }
    else if ("DEL".equals(operType)) {
      // DEL removes no rows. It sets STATUS on the stored ability to the STATUS input and leaves
      // DATA_STATUS as it was.
      Criteria busiAbiCri = new Criteria();
      busiAbiCri.addEqual("ABILITY_ID", Long.valueOf(abilityId));
      IBOBPAbilityValue[] bpBusiAbiValues = abilityQuery.getBPAbilityByCriteria(busiAbiCri, -1, -1);

      if (!(ArrayUtils.isEmpty(bpBusiAbiValues))) {
        bpBusiAbiValue.setStsToOld();
        bpBusiAbiValue = bpBusiAbiValues[0];
        bpBusiAbiValue.setStatus(status);
      }
    } else {
      // A missing or unknown OPER_TYPE returns here, before any service write.
      retMap.put("RESULT_CODE", "0");
      retMap.put("RESULT_MSG", "操作类型不能为空，请检查 {OPER_TYPE} 字段！");
      return retMap;
    }

    // The ability bean is saved in every branch that reaches this line. In ADD it carries the new
    // id; in MOD and DEL it is the looked-up record when one was found.
    abilityOperate.saveValue(bpBusiAbiValue);

    // Batches run only for non-empty lists. For example, a MOD with NEW_CATALOG_ID 0 and null
    // CONTENT writes only the ability.
    if (CollectionUtils.isNotEmpty(bpcatlogRelAbilityValuesList)) {
      catlogRelAbilityOperate.saveBatchValues((IBOBPCatlogRelAbilityValue[])bpcatlogRelAbilityValuesList.toArray(new IBOBPCatlogRelAbilityValue[0]));
    }

    if (CollectionUtils.isNotEmpty(bpContentValueList)) {
      // Content rows are written before the links that reference their ids.
      contentOperate.saveBatchValues((IBOBPContentValue[])bpContentValueList.toArray(new IBOBPContentValue[0]));
    }

    if (CollectionUtils.isNotEmpty(bpAbilityRelContentList)) {
      abilityRelContentOperate.saveBatchValues((IBOBPAbilityRelContentValue[])bpAbilityRelContentList.toArray(new IBOBPAbilityRelContentValue[0]));
    }

    retMap.put("RESULT_CODE", "1");
    retMap.put("RESULT_MSG", "执行成功");
    return retMap;
  }

  /**
   * Publishes one tenant-ability binding. It checks, in order, that the binding exists and is
   * active, that its ability has STATUS "1", that each extension code in the ability's active
   * profiles is covered by active domain extensions, and that no type-1 tenant profile of the
   * identity lacks an implementation class. It then sets the binding to STATUS "2", replaces the
   * identity's published profiles with copies of the current ones, and moves the uploaded package
   * into DeployPackage.
   */
  public Map releareTenantRelAbiInfo(Map input)
    throws Exception
  {
    Map retMap = new HashMap();
    String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));
    String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));
    // A TENANT_REL_ABILITY_ID of 0 or less gets the last rejection message. A positive id that
    // matches no active binding gets the "no data" message.
    long tenantRelAbiId = ObjectUtils.getLongByObj(input.get("TENANT_REL_ABILITY_ID"));
    String remarks = ObjectUtils.getStringByObj(input.get("REMARKS"));

    IBPTenantRelAbilityQuerySV tenantRelAbilityQuery = (IBPTenantRelAbilityQuerySV)ServiceFactory.getService(IBPTenantRelAbilityQuerySV.class);
    IBPTenantRelAbilityOperateSV tenantRelAbilityOperate = (IBPTenantRelAbilityOperateSV)ServiceFactory.getService(IBPTenantRelAbilityOperateSV.class);
    IBPAbilityQuerySV abilityQuery = (IBPAbilityQuerySV)ServiceFactory.getService(IBPAbilityQuerySV.class);
    IBPTenantProfileQuerySV tenantProfileQuery = (IBPTenantProfileQuerySV)ServiceFactory.getService(IBPTenantProfileQuerySV.class);
    IBPTenantProfilePublishQuerySV tenantPublishQuery = (IBPTenantProfilePublishQuerySV)ServiceFactory.getService(IBPTenantProfilePublishQuerySV.class);
    IBPTenantProfilePublishOperateSV tenantPublishOperate = (IBPTenantProfilePublishOperateSV)ServiceFactory.getService(IBPTenantProfilePublishOperateSV.class);

    if (tenantRelAbiId > 0L) {
      Criteria busiRelAbiCri = new Criteria();
      busiRelAbiCri.addEqual("TENANT_REL_ABILITY_ID", Long.valueOf(tenantRelAbiId));
      busiRelAbiCri.addEqual("DATA_STATUS", "1");
      // Only active bindings qualify, and the first one returned is the one released.
      IBOBPTenantRelAbilityValue[] bpTenantRelAbilityValues = tenantRelAbilityQuery.getBPTenantRelAbilityByCriteria(busiRelAbiCri, -1, -1);

      if (!(ArrayUtils.isEmpty(bpTenantRelAbilityValues))) {
        long abilityId = bpTenantRelAbilityValues[0].getAbilityId();
        Criteria busiAbiCri = new Criteria();
        busiAbiCri.addEqual("ABILITY_ID", Long.valueOf(abilityId));
        IBOBPAbilityValue[] bpBusiAbiValues = abilityQuery.getBPAbilityByCriteria(busiAbiCri, -1, -1);
        // Only the first ability row is checked. Any STATUS other than "1" stops the release
        // before anything is written.
        if (!("1".equals(bpBusiAbiValues[0].getStatus()))) {
          retMap.put("RESULT_CODE", "0");
          retMap.put("RESULT_MSG", "商业能力不是上线状态，不能做发布！");
          return retMap;
        }
        String abilityCode = bpBusiAbiValues[0].getAbilityCode();
        IBPAbilityProfileQuerySV abilityProfileQuerySV = (IBPAbilityProfileQuerySV)ServiceFactory.getService(IBPAbilityProfileQuerySV.class);
        Criteria abiprofileSql = new Criteria();
        abiprofileSql.addEqual("ABILITY_CODE", abilityCode);
        abiprofileSql.addEqual("DATA_STATUS", "1");
        // Profiles are matched to the ability by its code, not its id.
        IBOBPAbilityProfileValue[] abilityProfileValues = abilityProfileQuerySV.getBPAbilityProfileByCriteria(abiprofileSql, -1, -1);
        ArrayList extentionCodes;
        // An ability with no active profiles skips the domain check entirely.
        if ((abilityProfileValues != null) && (abilityProfileValues.length > 0)) {
          extentionCodes = new ArrayList();
          for (IBOBPAbilityProfileValue abilityProfileValue : abilityProfileValues) {
            extentionCodes.add(abilityProfileValue.getExtensionCode());
          }
          // every extension point used by the ability must already be collected in a domain
          IBPDomainExtensionQuerySV domainExtensionQuerySV = (IBPDomainExtensionQuerySV)ServiceFactory.getService(IBPDomainExtensionQuerySV.class);
          abiprofileSql.clear();
          abiprofileSql.addEqual("DATA_STATUS", "1");
          abiprofileSql.addIn("EXTENSION_CODE", extentionCodes);
          IBOBPDomainExtensionValue[] domainExtensionValues = domainExtensionQuerySV.getBPDomainExtensionByCriteria(abiprofileSql, -1, -1);
          // The check compares counts rather than matching codes one by one. With profile codes A,
          // B and C and only two active domain-extension rows among them, 2 < 3 rejects the
          // release. Repeated codes in the profiles each count toward the required total.
          if ((domainExtensionValues == null) || (domainExtensionValues.length < extentionCodes.size())) {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "并非所有领域的定制点都已经采集，请确认！");
            return retMap;
          }
        }

        // Everything after this point is keyed by the binding's business identity code, not by the
        // tenant or ability id.
        String busiIdeCode = bpTenantRelAbilityValues[0].getBusinessIdentityCode();
        Criteria tenantProfileCri = new Criteria();
        tenantProfileCri.addEqual("BUSINESS_IDENTITY_CODE", busiIdeCode);
        tenantProfileCri.addEqual("DATA_STATUS", "1");
        tenantProfileCri.addEqual("EXTENSION_TYPE", Integer.valueOf(1));
        // Selects active type-1 profiles of this identity whose EXTENSION_IMPL_CLASS is null. Any
        // such row means an extension point has no uploaded implementation, so the release is
        // refused.
        tenantProfileCri.addIsNull("EXTENSION_IMPL_CLASS");
        IBOBPTenantProfileValue[] bpTenantProfileValues = tenantProfileQuery.getBPTenantProfileByCriteria(tenantProfileCri, -1, -1);
        if ((!(ArrayUtils.isEmpty(bpTenantProfileValues))) && (bpTenantProfileValues.length > 0)) {
          retMap.put("RESULT_CODE", "0");
          retMap.put("RESULT_MSG", "未实现所有定制点，请先上传定制包再发布！");
          return retMap;
        }

        // Blank REMARKS keep the stored remarks.
        if (!(StringUtils.isBlank(remarks))) {
          bpTenantRelAbilityValues[0].setRemarks(remarks);
        }

        // STATUS "2" is set and saved before the published profiles are replaced and the package
        // is moved.
        bpTenantRelAbilityValues[0].setStatus("2");
        bpTenantRelAbilityValues[0].setDoneDate(DateUtils.getDefaultSysDate());
        bpTenantRelAbilityValues[0].setOpId(opId);
        bpTenantRelAbilityValues[0].setOrgId(orgId);
        // The done date, operator and org are overwritten on every release.
        tenantRelAbilityOperate.saveValue(bpTenantRelAbilityValues[0]);

        // replace the published profiles with the current ones
        Criteria tenantPublishCri = new Criteria();
        tenantPublishCri.addEqual("BUSINESS_IDENTITY_CODE", busiIdeCode);
        tenantPublishCri.addEqual("DATA_STATUS", "1");
        // All active published rows of the identity are removed first. Each copy keeps its source
        // TENANT_PROFILE_ID, so removing the old rows before saving leaves only the current set.
        IBOBPTenantProfilePublishValue[] bpTenantPublishValues = tenantPublishQuery.getBPTenantProfilePublishByCriteria(tenantPublishCri, -1, -1);
        if (!(ArrayUtils.isEmpty(bpTenantPublishValues))) {
          for (IBOBPTenantProfilePublishValue value : bpTenantPublishValues) {
            value.delete();
          }
          // The rows go through delete() before being handed to the batch delete, the same pattern
          // used for every removal in this class.
          tenantPublishOperate.deleteBatchValues(bpTenantPublishValues);
        }
        Criteria profileCri = new Criteria();
        profileCri.addEqual("BUSINESS_IDENTITY_CODE", busiIdeCode);
        profileCri.addEqual("DATA_STATUS", "1");
        // Copies every active profile of the identity into the published table, not only the
        // type-1 ones checked above.
        IBOBPTenantProfileValue[] profileValues = tenantProfileQuery.getBPTenantProfileByCriteria(profileCri, -1, -1);
        if (!(ArrayUtils.isEmpty(profileValues))) {
          ArrayList tenantProfilePublishList = new ArrayList();
          for (IBOBPTenantProfileValue profileValue : profileValues) {
            IBOBPTenantProfilePublishValue publishValue = new BOBPTenantProfilePublishBean();
            // Published rows get the profile's fields as they stand now, including DATA_STATUS and
            // the operator of the last change.
            copyProfileValue(profileValue, publishValue);
            tenantProfilePublishList.add(publishValue);
          }
          if (CollectionUtils.isNotEmpty(tenantProfilePublishList)) {
            tenantPublishOperate.saveBatchValues((IBOBPTenantProfilePublishValue[])tenantProfilePublishList.toArray(new IBOBPTenantProfilePublishValue[0]));
          }

        }

        // move the uploaded custom package into the deploy directory
        IBPCustomPackageAttachQuerySV customPackageAttachQuerySV = (IBPCustomPackageAttachQuerySV)ServiceFactory.getService(IBPCustomPackageAttachQuerySV.class);
        Criteria querySql = new Criteria();
        querySql.addEqual("TENANT_REL_ABILITY_ID", Long.valueOf(tenantRelAbiId));
        // Only the first attachment row of the binding is moved. A binding with no attachment
        // skips the move.
        IBOBPCustomPackageAttachValue[] customAttaches = customPackageAttachQuerySV.getBPCustomPackageAttachByCriteria(querySql, -1, -1);
        if ((customAttaches != null) && (customAttaches.length > 0)) {
          String fileName = customAttaches[0].getFileName();
          // The FtpUtil instance is built from the CUSTOM_PACKAGE_PATH setting, the same area
          // customPackageUpload moves jars into.
          FtpUtil resFtpUtil = new FtpUtil("CUSTOM_PACKAGE_PATH");
          // dirExist returns an empty value when DeployPackage is missing; the directory is then
          // created before the rename targets it.
          String deployPath = resFtpUtil.dirExist("DeployPackage");
          if (StringUtils.isEmpty(deployPath)) {
            resFtpUtil.mkdir("DeployPackage");
          }
          // The source is the bare file name, resolved against the FTP working directory, and the
          // target is cwd/DeployPackage/<name>. With cwd "/pkg" and file "a.jar", the target is
          // "/pkg/DeployPackage/a.jar".
          resFtpUtil.rename(fileName, new StringBuilder().append(resFtpUtil.cwd).append("/").append("DeployPackage").append("/").append(fileName).toString());
        }
      } else {
        retMap.put("RESULT_CODE", "0");
        retMap.put("RESULT_MSG", "根据入参查询数据为空，不予操作！");
        return retMap;
      }
    } else {
      retMap.put("RESULT_CODE", "0");
      retMap.put("RESULT_MSG", "入参不能为空，请检查 {BUSI_REL_BUSI_ABI_ID} 字段！");
      return retMap;
    }

    retMap.put("RESULT_CODE", "1");
    retMap.put("RESULT_MSG", "执行成功");

    return retMap;
  }

  /**
   * Accepts a name only if it is non-null, contains neither '/' nor '\' and is not "." or "..".
   * For example, "a.jar" passes, while "x/a.jar" and ".." fail. Each name from FILE_NAMES must
   * pass before it is used in FTP and local paths.
   */
  private static boolean isPlainFileName(String name)
  {
    return (name != null) && (name.indexOf('/') < 0) && (name.indexOf('\\') < 0)
      && (!(".".equals(name))) && (!("..".equals(name)));
  }

  /**
   * Copies eighteen fields from a tenant profile into a published-profile bean. TENANT_PROFILE_ID
   * is among them, so each published row keeps the id of the profile it came from. CUSTOM_PACKAGE
   * is not among the copied fields.
   */
  private void copyProfileValue(IBOBPTenantProfileValue profileValue, IBOBPTenantProfilePublishValue publishValue)
    throws Exception
  {
    publishValue.setTenantProfileId(profileValue.getTenantProfileId());
    publishValue.setBusinessIdentityCode(profileValue.getBusinessIdentityCode());
    publishValue.setExtensionCode(profileValue.getExtensionCode());
    publishValue.setExtensionType(profileValue.getExtensionType());
    publishValue.setExtensionImplCode(profileValue.getExtensionImplCode());
    publishValue.setExtensionImplClass(profileValue.getExtensionImplClass());
    publishValue.setExtensionEnumCode(profileValue.getExtensionEnumCode());
    publishValue.setVersion(profileValue.getVersion());
    publishValue.setDataStatus(profileValue.getDataStatus());
    publishValue.setDoneCode(profileValue.getDoneCode());
    publishValue.setDoneDate(profileValue.getDoneDate());
    publishValue.setOpId(profileValue.getOpId());
    publishValue.setOrgId(profileValue.getOrgId());
    publishValue.setRemarks(profileValue.getRemarks());
    publishValue.setExtensionDocumentContent(profileValue.getExtensionDocumentContent());
    publishValue.setBeforeMethodName(profileValue.getBeforeMethodName());
    publishValue.setAfterMethodName(profileValue.getAfterMethodName());
    publishValue.setReplaceMethodName(profileValue.getReplaceMethodName());
  }

  /**
   * Takes a comma-separated FILE_NAMES list of jars placed in the FTP tmp directory and moves them
   * into the package directory. It scans the jars for extension implementations and records them
   * on the binding's tenant profiles, then unpacks each jar and uploads its sources to a second
   * FTP area. Finally it saves the profiles and sets the binding's STATUS to "0";
   * releareTenantRelAbiInfo later sets it to "2".
   */
  public Map customPackageUpload(Map input) throws Exception {
    Map retMap = new HashMap();

    IBPTenantRelAbilityQuerySV tenantRelAbilityQuery = (IBPTenantRelAbilityQuerySV)ServiceFactory.getService(IBPTenantRelAbilityQuerySV.class);
    IBPTenantRelAbilityOperateSV tenantRelAbilityOperate = (IBPTenantRelAbilityOperateSV)ServiceFactory.getService(IBPTenantRelAbilityOperateSV.class);
    IBPTenantProfileQuerySV tenantProfileQuery = (IBPTenantProfileQuerySV)ServiceFactory.getService(IBPTenantProfileQuerySV.class);
    IBPTenantProfileOperateSV tenantProfileOperateSV = (IBPTenantProfileOperateSV)ServiceFactory.getService(IBPTenantProfileOperateSV.class);

    // The names are split on commas twice below, once for the validation and download loops and
    // again for unpacking; both splits see the same list.
    String fileNames = ObjectUtils.getStringByObj(input.get("FILE_NAMES"));

    String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));
    String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));

    long tenantRelAbiId = ObjectUtils.getLongByObj(input.get("TENANT_REL_ABILITY_ID"));
    String busiIdeCode = null;

    List fileNamesList = new ArrayList();
    // Local copies of downloaded jars, collected so they can be deleted at the end. The list is
    // still empty at the early returns below.
    List deleteFileList = new ArrayList();
    FtpUtil customFtpUtil = new FtpUtil("CUSTOM_PACKAGE_PATH");
    // localPath is the local directory that receives downloads and unpacked sources, and the
    // scanner reads jars from it.
    String localPath = customFtpUtil.getLocalPath();

    Criteria tenRelAbiCri = new Criteria();
    tenRelAbiCri.addEqual("TENANT_REL_ABILITY_ID", Long.valueOf(tenantRelAbiId));
    tenRelAbiCri.addEqual("DATA_STATUS", "1");
    // The binding is looked up among active rows, and the first one found supplies the identity
    // code and later receives the new status.
    IBOBPTenantRelAbilityValue[] bpValues = tenantRelAbilityQuery.getBPTenantRelAbilityByCriteria(tenRelAbiCri, -1, -1);

    busiIdeCode = bpValues[0].getBusinessIdentityCode();

    // A blank FILE_NAMES is rejected before any FTP transfer.
    if (StringUtils.isBlank(fileNames)) {
      FtpUtil.deleteFolders(deleteFileList);
      retMap.put("RESULT_CODE", "0");
      retMap.put("RESULT_MSG", "文件名不能为空！");
      return retMap;
    }

    // Every name is checked before any download, so one bad entry such as "a.jar,x/b.jar" rejects
    // the whole request with nothing fetched.
    for (String file : fileNames.split(",")) {
      if (!isPlainFileName(file)) {
        FtpUtil.deleteFolders(deleteFileList);
        retMap.put("RESULT_CODE", "0");
        retMap.put("RESULT_MSG", "文件名不合法！");
        return retMap;
      }
    }

    // download each uploaded package from the tmp directory and move it to the base directory
    String[] files = fileNames.split(",");
    // base keeps the working directory from before the change, as the destination of the rename
    // below.
    String base = customFtpUtil.cwd;
    // The working directory becomes cwd with the home prefix removed, plus "/tmp". With home
    // "/data" and cwd "/data/pkg", that is "/pkg/tmp".
    customFtpUtil.changeWorkingDirectory(new StringBuilder().append(customFtpUtil.cwd.substring(customFtpUtil.home.length())).append("/tmp").toString());
    for (String file : files) {
      // Each jar is first downloaded under its own name into localPath, because the scanner and
      // decompression below read the local copy.
      customFtpUtil.download(file, file);

      // cwd is read after the directory change, so the jar moves on the server from the tmp
      // directory into base.
      customFtpUtil.rename(customFtpUtil.cwd + "/" + file, base + "/" + file);

      StringBuilder tmpFilePath = new StringBuilder();
      tmpFilePath.append(localPath);
      tmpFilePath.append("/");
      tmpFilePath.append(file);
      // The local path of each jar, e.g. localPath + "/a.jar", is queued for deletion once
      // scanning and unpacking are done.
      deleteFileList.add(tmpFilePath.toString());

      fileNamesList.add(file);
    }

    // The scanner reads the local jars and returns a list of maps. The loop below reads each map
    // by EXT_CODE, BUSI_IMPL_CLASS_PATH, BUSI_IDE_CODE, the three method-name keys and
    // CUSTOM_PACKAGE.
    List listMap = ExtensionScannerAPI.tenantScanner(localPath, fileNamesList);

    List tenantProfileList = new ArrayList();

    StringBuilder notExistExt = new StringBuilder("");

    if (!(ArrayUtils.isEmpty(bpValues))) {
      // Existing profiles are matched by the identity code in both BUSINESS_IDENTITY_CODE and
      // EXTENSION_IMPL_CODE, limited to active rows of type 1. This is how new profiles are
      // created below, so repeat uploads find them.
      Criteria tenantProfileCri = new Criteria();
      tenantProfileCri.addEqual("BUSINESS_IDENTITY_CODE", busiIdeCode);
      tenantProfileCri.addEqual("EXTENSION_IMPL_CODE", busiIdeCode);
      tenantProfileCri.addEqual("DATA_STATUS", "1");
      tenantProfileCri.addEqual("EXTENSION_TYPE", Integer.valueOf(1));
      // The profiles are fetched once and reused for every scanned entry.
      IBOBPTenantProfileValue[] bpTenantProfileValues = tenantProfileQuery.getBPTenantProfileByCriteria(tenantProfileCri, -1, -1);

      if ((!(listMap.isEmpty())) && (listMap.size() > 0))
      {
        for (int i = 0; i < listMap.size(); ++i) {
          Boolean flag = Boolean.valueOf(false); Boolean sign = Boolean.valueOf(false);
          // A null entry in the scan result is read as an empty map.
          Map abilityTempMap = (Map)listMap.get(i) != null ? (Map)listMap.get(i) : new HashMap();
          String extCode = ObjectUtils.getStringByObj(abilityTempMap.get("EXT_CODE"));
          String extImplClass = ObjectUtils.getStringByObj(abilityTempMap.get("BUSI_IMPL_CLASS_PATH"));
          String ideCode = ObjectUtils.getStringByObj(abilityTempMap.get("BUSI_IDE_CODE"));
          String beforeMethodName = ObjectUtils.getStringByObj(abilityTempMap.get("BEFORE_METHOD_NAME"));
          String afterMethodName = ObjectUtils.getStringByObj(abilityTempMap.get("AFTER_METHOD_NAME"));
          String replaceMethodName = ObjectUtils.getStringByObj(abilityTempMap.get("REPLACE_METHOD_NAME"));
          String customPackage = ObjectUtils.getStringByObj(abilityTempMap.get("CUSTOM_PACKAGE"));
          if ((!(ArrayUtils.isEmpty(bpTenantProfileValues))))
          {
            // The first profile whose extension code equals the scanned EXT_CODE gets the scanned
            // class, method names and package, and the loop stops. The identity test compares the
            // scanned BUSI_IDE_CODE with the binding's code, so entries for another identity never
            // match.
            for (IBOBPTenantProfileValue value : bpTenantProfileValues) {
              if ((extCode.equals(value.getExtensionCode())) && (ideCode.equals(busiIdeCode))) {
                value.setExtensionImplClass(extImplClass);
                value.setBeforeMethodName(beforeMethodName);
                value.setAfterMethodName(afterMethodName);
                value.setReplaceMethodName(replaceMethodName);
                value.setCustomPackage(customPackage);
                value.setDoneDate(DateUtils.getDefaultSysDate());
                tenantProfileList.add(value);
                flag = Boolean.valueOf(true);
                sign = Boolean.valueOf(true);
                break;
              }
              if (flag.booleanValue())
                continue;
              // Each profile checked before a match, or every profile when none matches, adds its
              // extension code and a ';' to notExistExt.
              notExistExt.append(new StringBuilder().append(value.getExtensionCode()).append(";").toString());
            }

          }

          // no existing profile matched: create a new one for this extension point
          if ((!(sign.booleanValue())) && (ideCode.equals(busiIdeCode))) {
            IBOBPTenantProfileValue ibobpTenantProfileValue = new BOBPTenantProfileBean();
            // New profiles get version "0", type 1 and the identity code as EXTENSION_IMPL_CODE. A
            // later upload therefore finds them through the query above and updates them instead
            // of adding another row.
            long id = tenantProfileQuery.getNewId();
            ibobpTenantProfileValue.setTenantProfileId(id);
            ibobpTenantProfileValue.setBusinessIdentityCode(ideCode);
            ibobpTenantProfileValue.setExtensionCode(extCode);
            ibobpTenantProfileValue.setExtensionType(1);
            ibobpTenantProfileValue.setExtensionImplCode(ideCode);
            ibobpTenantProfileValue.setExtensionImplClass(extImplClass);
            ibobpTenantProfileValue.setVersion("0");
            ibobpTenantProfileValue.setDataStatus("1");
            ibobpTenantProfileValue.setDoneDate(DateUtils.getDefaultSysDate());
            ibobpTenantProfileValue.setBeforeMethodName(beforeMethodName);
            ibobpTenantProfileValue.setAfterMethodName(afterMethodName);
            ibobpTenantProfileValue.setReplaceMethodName(replaceMethodName);
            ibobpTenantProfileValue.setOpId(opId);
            ibobpTenantProfileValue.setOrgId(orgId);
            ibobpTenantProfileValue.setCustomPackage(customPackage);
            // The same extension code scanned twice without an existing profile yields two new
            // rows, since tenantProfileList is not checked for duplicates.
            tenantProfileList.add(ibobpTenantProfileValue);
          }
        }

      }

    }

    // unpack each jar and upload its sources, archiving any previous version under his/
    String[] files1 = fileNames.split(",");
    for (String fileName : files1) {
      // Drops the last four characters, taken as the ".jar" suffix: "custom.jar" becomes "custom".
      // A name shorter than four characters throws StringIndexOutOfBoundsException here, after the
      // jars have already been moved on the server.
      String packageName = fileName.substring(0, fileName.length() - 4);
      String jarFileName = new StringBuilder().append(localPath).append("/").append(fileName).toString();
      String outputPath = new StringBuilder().append(localPath).append("/").append(packageName).toString();
      // Unpacks into localPath/<package>; that directory is what gets uploaded to the source area.
      Decompress.decompress(jarFileName, outputPath);

      File file = new File(outputPath);
      // Sources go to the area configured as CUSTOM_PACKAGE_SRC_PATH, separate from where the jars
      // themselves sit.
      FtpUtil srcFtpUtil = new FtpUtil("CUSTOM_PACKAGE_SRC_PATH");
      // An existing source directory of the same name is first renamed to his/<package> followed
      // by a yyyyMMddHHmmss timestamp, so each upload keeps the previous sources.
      String tmp = srcFtpUtil.dirExist(packageName);
      if (StringUtils.isNotEmpty(tmp)) {
        srcFtpUtil.rename(new StringBuilder().append(srcFtpUtil.cwd).append("/").append(packageName).toString(), new StringBuilder().append(srcFtpUtil.cwd).append("/his/").append(packageName).append(DateUtil.getDefaultSys("yyyyMMddHHmmss")).toString());
      }

      // The whole unpacked directory is uploaded after any older copy has been moved aside.
      srcFtpUtil.upload(file);
      Decompress.dealError(outputPath);
    }

    // Local jar copies are removed before the database writes. Profile rows are saved only when
    // the scan produced updates or new entries.
    FtpUtil.deleteFolders(deleteFileList);
    if (CollectionUtils.isNotEmpty(tenantProfileList)) {
      tenantProfileOperateSV.saveBatchValues((IBOBPTenantProfileValue[])tenantProfileList.toArray(new IBOBPTenantProfileValue[0]));
    }

    // The binding is set to STATUS "0" even when no profile changed.
    bpValues[0].setStatus("0");
    tenantRelAbilityOperate.saveValue(bpValues[0]);

    retMap.put("RESULT_CODE", "1");
    retMap.put("RESULT_MSG", "执行成功");
    return retMap;
  }

  /**
   * Stores a content text (CONTENT) for an ability map or, when type is "flow", for an activity
   * flow. ABILITY_ID and CONTENT are both required even for flow, where ABILITY_ID is not used for
   * the lookup. The upsert follows the same three cases as the basic-info content in
   * operateBusiAbiInfos.
   */
  public Map operateAbilityMap(Map input)
    throws Exception
  {
    Map retMap = new HashMap();

    IBPContentQuerySV contentQuery = (IBPContentQuerySV)ServiceFactory.getService(IBPContentQuerySV.class);
    IBPContentOperateSV contentOperate = (IBPContentOperateSV)ServiceFactory.getService(IBPContentOperateSV.class);
    IBPAbilityRelContentQuerySV abilityRelContentQuery = (IBPAbilityRelContentQuerySV)ServiceFactory.getService(IBPAbilityRelContentQuerySV.class);
    IBPAbilityRelContentOperateSV abilityRelContentOperate = (IBPAbilityRelContentOperateSV)ServiceFactory.getService(IBPAbilityRelContentOperateSV.class);

    // A missing ABILITY_ID defaults to 0 and is rejected just below, as is an empty CONTENT.
    Long abilityId = Long.valueOf(PartTool.getLong(input, "ABILITY_ID", 0L));
    String abilityXml = ObjectUtils.getStringByObj(input.get("CONTENT"));
    String activityId = ObjectUtils.getStringByObj(input.get("activityId"));
    String type = ObjectUtils.getStringByObj(input.get("type"));
    if ((0L == abilityId.longValue()) || (!(StringUtil.isNotEmpty(abilityXml)))) {
      retMap.put("RESULT_CODE", "0");
      retMap.put("RESULT_MSG", "入参参数为空");
      return retMap;
    }

    List bpContentValueList = new ArrayList();
    List bpAbilityRelContentList = new ArrayList();

    // flow content is keyed by the activity id with rel type 3, ability maps by the ability id with rel type 2
    Criteria abiContentCri = new Criteria();
    if ("flow".equals(type)) {
      abiContentCri.addEqual("ABILITY_ID", activityId);
      abiContentCri.addEqual("REL_TYPE", "3");
    } else {
      abiContentCri.addEqual("ABILITY_ID", abilityId.longValue());
      abiContentCri.addEqual("REL_TYPE", "2");
    }
    abiContentCri.addEqual("DATA_STATUS", "1");
    // Only active links of the chosen relation type are considered, so a map and a flow for the
    // same id stay separate.
    IBOBPAbilityRelContentValue[] bpAbilityRelContentValues = abilityRelContentQuery.getBPAbilityRelContentByCriteria(abiContentCri, -1, -1);
    if (ArrayUtils.isEmpty(bpAbilityRelContentValues))
    {
      IBOBPContentValue contentValue = new BOBPContentBean();
      // The new content id is shared by the content row and the link built next.
      Long contentId = contentQuery.getNewId();
      contentValue.setContentId(contentId.longValue());
      contentValue.setContent(abilityXml);
      contentValue.setDataStatus("1");
      bpContentValueList.add(contentValue);

      IBOBPAbilityRelContentValue AbilityRelContentValue = new BOBPAbilityRelContentBean();
      AbilityRelContentValue.setAbilityRelContentId(abilityRelContentQuery.getNewId());
      if ("flow".equals(type)) {
        // Long.parseLong throws NumberFormatException if activityId is missing or not numeric,
        // before anything is saved.
        AbilityRelContentValue.setAbilityId(Long.parseLong(activityId));
        AbilityRelContentValue.setRelType("3");
      } else {
        AbilityRelContentValue.setAbilityId(abilityId);
        AbilityRelContentValue.setRelType("2");
      }
      AbilityRelContentValue.setContentId(contentId.longValue());
      AbilityRelContentValue.setDataStatus("1");
      bpAbilityRelContentList.add(AbilityRelContentValue);
    }
    else
    {
      // Only the first matching link is followed.
      Criteria contentCri = new Criteria();
      contentCri.addEqual("CONTENT_ID", Long.valueOf(bpAbilityRelContentValues[0].getContentId()));
      IBOBPContentValue[] contentValues = contentQuery.getBPContentByCriteria(contentCri, -1, -1);
      if (ArrayUtils.isEmpty(contentValues))
      {
        IBOBPContentValue contentValue = new BOBPContentBean();
        Long contentId = contentQuery.getNewId();
        contentValue.setContentId(contentId.longValue());
        contentValue.setContent(abilityXml);
        contentValue.setDataStatus("1");
        bpContentValueList.add(contentValue);
        // A link whose content row no longer exists is re-pointed to the new row instead of a
        // second link being created.
        bpAbilityRelContentValues[0].setContentId(contentId.longValue());
        bpAbilityRelContentList.add(bpAbilityRelContentValues[0]);
      } else {
        // An existing content row only has its text replaced; its link is already correct and is
        // not saved again.
        contentValues[0].setContent(abilityXml);
        bpContentValueList.add(contentValues[0]);
      }
    }

    // Content rows are written before links that reference their ids.
    if (CollectionUtils.isNotEmpty(bpContentValueList)) {
      contentOperate.saveBatchValues((IBOBPContentValue[])bpContentValueList.toArray(new IBOBPContentValue[0]));
    }

    if (CollectionUtils.isNotEmpty(bpAbilityRelContentList)) {
      abilityRelContentOperate.saveBatchValues((IBOBPAbilityRelContentValue[])bpAbilityRelContentList.toArray(new IBOBPAbilityRelContentValue[0]));
    }
    retMap.put("RESULT_CODE", "1");
    retMap.put("RESULT_MSG", "执行成功");

    return retMap;
  }

  /**
   * Sets roleName on existing ability-activity links listed in roleRel, a list of maps with
   * activityId, abilityId and roleName entries. Only active links of ABILITY_ID are candidates. An
   * entry is applied to each candidate whose activity id and ability id both equal the entry's
   * values.
   */
  public Map operateAbilityActivity(Map input)
    throws Exception
  {
    Map retMap = new HashMap();

    IBPAbilityRelActivityQuerySV abilityRelActivityQuery = (IBPAbilityRelActivityQuerySV)ServiceFactory.getService(IBPAbilityRelActivityQuerySV.class);
    IBPAbilityRelActivityOperateSV abilityRelActivityOperate = (IBPAbilityRelActivityOperateSV)ServiceFactory.getService(IBPAbilityRelActivityOperateSV.class);

    List<Map> roleRel = (List)input.get("roleRel");

    // An empty ABILITY_ID is rejected. With an empty roleRel list, the method returns an empty map
    // with no RESULT_CODE.
    String abilityId = PartTool.getString(input, "ABILITY_ID", "");
    if (!(StringUtil.isNotEmpty(abilityId))) {
      retMap.put("RESULT_CODE", "0");
      retMap.put("RESULT_MSG", "入参参数为空");
      return retMap;
    }
    if (roleRel.size() > 0) {
      List valueList = new ArrayList();
      Criteria busiAbiRelActCri = new Criteria();
      busiAbiRelActCri.addEqual("ABILITY_ID", abilityId);
      busiAbiRelActCri.addEqual("DATA_STATUS", "1");
      // Links are loaded once and then compared against every roleRel entry.
      IBOBPAbilityRelActivityValue[] bpAbilityRelActivityValues = abilityRelActivityQuery.getBPAbilityRelActivityByCriteria(busiAbiRelActCri, -1, -1);
      for (Map rel : roleRel) {
        for (IBOBPAbilityRelActivityValue value : bpAbilityRelActivityValues) {
          // The entry's ids are parsed from their string form, so an activityId of "12" matches a
          // link with activity id 12. A link matched by two entries is added twice, and the later
          // roleName stays on it.
          if ((value.getActivityId() == Long.parseLong(rel.get("activityId").toString())) && (value.getAbilityId() == Long.parseLong(rel.get("abilityId").toString())))
          {
            value.setRoleName(rel.get("roleName").toString());
            valueList.add(value);
          }
        }

      }

      // Nothing is written when no entry matches, but success is still reported.
      if (valueList.size() > 0) {
        abilityRelActivityOperate.saveBatchValues((IBOBPAbilityRelActivityValue[])valueList.toArray(new IBOBPAbilityRelActivityValue[0]));
      }
      retMap.put("RESULT_CODE", "1");
      retMap.put("RESULT_MSG", "执行成功");
    }

    return retMap;
  }

  /**
   * Removes one tenant-ability binding. It also removes every tenant profile and published profile
   * of the binding's business identity (any DATA_STATUS) and the tenant extension content of that
   * tenant and ability. Unlike the other methods, it reports bad input by throwing an Exception
   * rather than returning RESULT_CODE "0".
   */
  public Map deleteApp(Map input) throws Exception {
    String relId = ObjectUtils.getStringByObj(input.get("TENANT_REL_ABILITY_ID"));
    if (StringUtil.isEmpty(relId)) {
      // An empty id throws before any service is fetched.
      throw new Exception("租户能力关系编号不能为空！");
    }
    IBPTenantRelAbilityQuerySV tenantRelAbilityQuerySV = (IBPTenantRelAbilityQuerySV)ServiceFactory.getService(IBPTenantRelAbilityQuerySV.class);
    IBPTenantRelAbilityOperateSV tenantRelAbilityOperateSV = (IBPTenantRelAbilityOperateSV)ServiceFactory.getService(IBPTenantRelAbilityOperateSV.class);
    Criteria qrySql = new Criteria();
    qrySql.addEqual("TENANT_REL_ABILITY_ID", relId);
    IBOBPTenantRelAbilityValue[] rels = tenantRelAbilityQuerySV.getBPTenantRelAbilityByCriteria(qrySql, -1, -1);
    // The lookup has no DATA_STATUS filter, and only the first matching binding is removed.
    if ((rels == null) || (rels.length < 1)) {
      throw new Exception(new StringBuilder().append("输入的关系编号").append(relId).append("的关联关系信息在数据库不存在，请确认！").toString());
    }
    // The identity, tenant and ability ids are read before the binding is deleted, because the
    // cleanup queries below use them.
    String idCode = rels[0].getBusinessIdentityCode();
    String tenantId = ObjectUtils.getStringByObj(rels[0].getTenantId());
    String abilityId = ObjectUtils.getStringByObj(rels[0].getAbilityId());
    rels[0].delete();
    tenantRelAbilityOperateSV.saveValue(rels[0]);

    IBPTenantProfileQuerySV tenantProfileQuerySV = (IBPTenantProfileQuerySV)ServiceFactory.getService(IBPTenantProfileQuerySV.class);
    IBPTenantProfileOperateSV tenantProfileOperateSV = (IBPTenantProfileOperateSV)ServiceFactory.getService(IBPTenantProfileOperateSV.class);
    IBPTenantProfilePublishQuerySV profilePublishQuerySV = (IBPTenantProfilePublishQuerySV)ServiceFactory.getService(IBPTenantProfilePublishQuerySV.class);
    IBPTenantProfilePublishOperateSV profilePublishOperateSV = (IBPTenantProfilePublishOperateSV)ServiceFactory.getService(IBPTenantProfilePublishOperateSV.class);
    IBPTenantExtensionContentQuerySV extensionContentQuerySV = (IBPTenantExtensionContentQuerySV)ServiceFactory.getService(IBPTenantExtensionContentQuerySV.class);
    IBPTenantExtensionContentOperateSV extensionContentOperateSV = (IBPTenantExtensionContentOperateSV)ServiceFactory.getService(IBPTenantExtensionContentOperateSV.class);

    Criteria profileSql = new Criteria();
    profileSql.addEqual("BUSINESS_IDENTITY_CODE", idCode);
    // The same criteria filters both the profile and published-profile queries by identity code,
    // so every binding sharing this identity loses its profiles.
    IBOBPTenantProfileValue[] profileValues = tenantProfileQuerySV.getBPTenantProfileByCriteria(profileSql, -1, -1);
    if ((profileValues != null) && (profileValues.length > 0)) {
      for (IBOBPTenantProfileValue value : profileValues) {
        value.delete();
      }
      // Each row passes through delete() before the batch call.
      tenantProfileOperateSV.deleteBatchValues(profileValues);
    }
    IBOBPTenantProfilePublishValue[] profilePublishValues = profilePublishQuerySV.getBPTenantProfilePublishByCriteria(profileSql, -1, -1);
    if ((profilePublishValues != null) && (profilePublishValues.length > 0)) {
      for (IBOBPTenantProfilePublishValue value : profilePublishValues) {
        value.delete();
      }
      profilePublishOperateSV.deleteBatchValues(profilePublishValues);
    }

    Criteria extContentSql = new Criteria();
    extContentSql.addEqual("TENANT_ID", tenantId);
    extContentSql.addEqual("ABILITY_ID", abilityId);
    // Extension content is selected by both tenant and ability, so other abilities of the same
    // tenant keep theirs.
    IBOBPTenantExtensionContentValue[] extensionContentValues = extensionContentQuerySV.getBPTenantExtensionContentByCriteria(extContentSql, -1, -1);
    if ((null != extensionContentValues) && (extensionContentValues.length > 0)) {
      for (IBOBPTenantExtensionContentValue value : extensionContentValues) {
        value.delete();
      }
      extensionContentOperateSV.deleteBatchValues(extensionContentValues);
    }

    Map retMap = new HashMap();
    retMap.put("RESULT_CODE", "1");
    retMap.put("RESULT_MSG", "执行成功");
    return retMap;
  }

  /**
   * Removes an ability and everything reachable from it, but refuses while any active tenant
   * binding uses it. The cascade removes: ability rows with their catalog links and, by ability
   * code, their profiles; content links and activity links of the ability; the linked activities
   * and all their sub-activities; flow content linked to those activities; the collected content
   * rows; and the activities' extension links, the extensions themselves and, by extension code,
   * their enums and documents.
   */
  public Map deleteAbility(Map input) throws Exception
  {
    Map retMap = new HashMap();
    Long abilityId = Long.valueOf(PartTool.getLong(input, "ABILITY_ID", 0L));
    IBPTenantRelAbilityQuerySV tenantRelAbilityQuerySV = (IBPTenantRelAbilityQuerySV)ServiceFactory.getService(IBPTenantRelAbilityQuerySV.class);
    IBPAbilityQuerySV abilityQuerySV = (IBPAbilityQuerySV)ServiceFactory.getService(IBPAbilityQuerySV.class);
    IBPAbilityOperateSV abilityOperateSV = (IBPAbilityOperateSV)ServiceFactory.getService(IBPAbilityOperateSV.class);
    IBPAbilityRelContentQuerySV abilityRelContentQuerySV = (IBPAbilityRelContentQuerySV)ServiceFactory.getService(IBPAbilityRelContentQuerySV.class);
    IBPAbilityRelContentOperateSV abilityRelContentOperateSV = (IBPAbilityRelContentOperateSV)ServiceFactory.getService(IBPAbilityRelContentOperateSV.class);
    IBPAbilityRelActivityQuerySV abilityRelActivityQuerySV = (IBPAbilityRelActivityQuerySV)ServiceFactory.getService(IBPAbilityRelActivityQuerySV.class);
    IBPAbilityRelActivityOperateSV abilityRelActivityOperateSV = (IBPAbilityRelActivityOperateSV)ServiceFactory.getService(IBPAbilityRelActivityOperateSV.class);
    IBPCatlogRelAbilityQuerySV ibpCatlogRelAbilityQuerySV = (IBPCatlogRelAbilityQuerySV)ServiceFactory.getService(IBPCatlogRelAbilityQuerySV.class);
    IBPCatlogRelAbilityOperateSV ibpCatlogRelAbilityOperateSV = (IBPCatlogRelAbilityOperateSV)ServiceFactory.getService(IBPCatlogRelAbilityOperateSV.class);
    IBPContentOperateSV contentOperateSV = (IBPContentOperateSV)ServiceFactory.getService(IBPContentOperateSV.class);
    IBPContentQuerySV contentQuerySV = (IBPContentQuerySV)ServiceFactory.getService(IBPContentQuerySV.class);
    IBPActivityQuerySV activityQuerySV = (IBPActivityQuerySV)ServiceFactory.getService(IBPActivityQuerySV.class);
    IBPActivityOperateSV activityOperateSV = (IBPActivityOperateSV)ServiceFactory.getService(IBPActivityOperateSV.class);
    IBPActivityRelExtensionOperateSV activityRelExtensionOperateSV = (IBPActivityRelExtensionOperateSV)ServiceFactory.getService(IBPActivityRelExtensionOperateSV.class);
    IBPActivityRelExtensionQuerySV activityRelExtensionQuerySV = (IBPActivityRelExtensionQuerySV)ServiceFactory.getService(IBPActivityRelExtensionQuerySV.class);
    IBPActivityExtensionOperateSV activityExtensionOperateSV = (IBPActivityExtensionOperateSV)ServiceFactory.getService(IBPActivityExtensionOperateSV.class);
    IBPActivityExtensionQuerySV activityExtensionQuerySV = (IBPActivityExtensionQuerySV)ServiceFactory.getService(IBPActivityExtensionQuerySV.class);
    IBPExtensionEnumQuerySV extensionEnumQuerySV = (IBPExtensionEnumQuerySV)ServiceFactory.getService(IBPExtensionEnumQuerySV.class);
    IBPExtensionEnumOperateSV extensionEnumOperateSV = (IBPExtensionEnumOperateSV)ServiceFactory.getService(IBPExtensionEnumOperateSV.class);
    IBPExtensionDocumentQuerySV extensionDocumentQuerySV = (IBPExtensionDocumentQuerySV)ServiceFactory.getService(IBPExtensionDocumentQuerySV.class);
    IBPExtensionDocumentOperateSV extensionDocumentOperateSV = (IBPExtensionDocumentOperateSV)ServiceFactory.getService(IBPExtensionDocumentOperateSV.class);
    IBPAbilityProfileQuerySV abilityProfileQuerySV = (IBPAbilityProfileQuerySV)ServiceFactory.getService(IBPAbilityProfileQuerySV.class);
    IBPAbilityProfileOperateSV abilityProfileOperateSV = (IBPAbilityProfileOperateSV)ServiceFactory.getService(IBPAbilityProfileOperateSV.class);

    if (abilityId.longValue() > 0L) {
      Map param = new HashMap();
      param.put("ABILITY_ID", abilityId);
      // The filter reads "ABILITY_ID=:ABILITY_ID AND DATA_STATUS=1", with ABILITY_ID bound from
      // param. It is reused for the binding, ability, catalog-link, content-link and activity-link
      // queries.
      StringBuilder sql = new StringBuilder("ABILITY_ID");
      sql.append("=:").append("ABILITY_ID");
      sql.append(" AND ").append("DATA_STATUS").append("=").append("1");
      IBOBPTenantRelAbilityValue[] bpTenantRelAbilityValue = tenantRelAbilityQuerySV.getBPTenantRelAbilityInfos(null, sql.toString(), param, -1, -1);
      IBOBPAbilityValue[] AbilityValue;
      // Any active binding stops the delete before any record is touched.
      if (bpTenantRelAbilityValue.length > 0) {
        retMap.put("RESULT_CODE", "0");
        retMap.put("RESULT_MSG", "该商业能力正在使用不能被删除");
        return retMap;
      }if ((AbilityValue = abilityQuerySV.getBPAbilityInfos(null, sql.toString(), param, -1, -1)).length > 0) {
        for (int i = 0; i < AbilityValue.length; ++i) {
          // Each ability row is passed through delete() and saved in one batch after the loop.
          AbilityValue[i].delete();

          // Catalog links are fetched with the same ability filter on each pass, so they are
          // looked up once per matching ability row.
          IBOBPCatlogRelAbilityValue[] ibobpCatlogRelAbilityValue = ibpCatlogRelAbilityQuerySV.getBPCatlogRelAbilityInfos(null, sql.toString(), param, -1, -1);
          if (ibobpCatlogRelAbilityValue.length > 0) {
            for (int m = 0; m < ibobpCatlogRelAbilityValue.length; ++m) {
              ibobpCatlogRelAbilityValue[m].delete();
            }
            ibpCatlogRelAbilityOperateSV.saveBatchValues(ibobpCatlogRelAbilityValue);
          }
        }
        abilityOperateSV.saveBatchValues(AbilityValue);
        StringBuilder sqlcon = new StringBuilder(); Map con = new HashMap();
        sqlcon.append("DATA_STATUS").append("=").append("1");
        sqlcon.append(" AND ").append("ABILITY_CODE").append(" =:").append("ABILITY_CODE");
        // Profiles are found through the ability code of the first ability row, not through its
        // id.
        con.put("ABILITY_CODE", AbilityValue[0].getAbilityCode());
        IBOBPAbilityProfileValue[] abilityProfileValue = abilityProfileQuerySV.getBPAbilityProfileInfos(null, sqlcon.toString(), con, -1, -1);
        if (abilityProfileValue.length > 0) {
          for (int j = 0; j < abilityProfileValue.length; ++j) {
            abilityProfileValue[j].delete();
          }
          abilityProfileOperateSV.saveBatchValues(abilityProfileValue);
        }

      }

      // contentList collects content ids from the ability's links and, later, from the activities'
      // flow links, so all content rows are removed by one query.
      List contentList = new ArrayList();
      IBOBPAbilityRelContentValue[] abilityRelContentValue = abilityRelContentQuerySV.getBPAbilityRelContentInfos(null, sql.toString(), param, -1, -1);
      if (abilityRelContentValue.length > 0) {
        for (int i = 0; i < abilityRelContentValue.length; ++i) {
          abilityRelContentValue[i].delete();
          // The content id is recorded before the link is saved, so the content row can be found
          // after the link is gone.
          contentList.add(Long.valueOf(abilityRelContentValue[i].getContentId()));
        }
        abilityRelContentOperateSV.saveBatchValues(abilityRelContentValue);
      }

      IBOBPAbilityRelActivityValue[] abilityRelActivityValue = abilityRelActivityQuerySV.getBPAbilityRelActivityInfos(null, sql.toString(), param, -1, -1);
      List activityList = new ArrayList();
      if (abilityRelActivityValue.length > 0) {
        for (int i = 0; i < abilityRelActivityValue.length; ++i) {
          abilityRelActivityValue[i].delete();
          // Activity ids from the links seed activityList, which the queries below extend and
          // reuse.
          activityList.add(Long.valueOf(abilityRelActivityValue[i].getActivityId()));
        }
        abilityRelActivityOperateSV.saveBatchValues(abilityRelActivityValue);
      }

      // The builder is cleared and rebuilt for each later query. Ids are written into the text
      // directly, using IN for several ids and = for one: activity ids 5 and 7 give "DATA_STATUS=1
      // AND ACTIVITY_ID IN (5,7)", and a single id 5 gives "DATA_STATUS=1 AND ACTIVITY_ID=5".
      sql.delete(0, sql.length());
      sql.append("DATA_STATUS").append("=").append("1");
      if (activityList.size() > 0) {
        String activityIds = StringUtils.join(activityList, ",");
        if (activityList.size() > 1)
          sql.append(" AND ").append("ACTIVITY_ID").append(" IN (").append(activityIds).append(")");
        else {
          sql.append(" AND ").append("ACTIVITY_ID").append("=").append(activityIds);
        }
        // No parameters are bound because the ids are already in the text.
        IBOBPActivityValue[] activityValue = activityQuerySV.getBPActivityInfos(null, sql.toString(), null, -1, -1);
        if (activityValue.length > 0) {
          for (int i = 0; i < activityValue.length; ++i) {
            // Sub-activity ids are appended to activityList while the loop runs over the
            // activityValue array. The later content and extension queries therefore cover them,
            // without changing this loop.
            IBOBPActivityValue[] ibobpActivityValue = activityQuerySV.getAllSubActivitys(activityValue[i].getActivityId());
            for (int j = 0; j < ibobpActivityValue.length; ++j) {
              activityList.add(Long.valueOf(ibobpActivityValue[j].getActivityId()));
              ibobpActivityValue[j].delete();
            }
            activityOperateSV.saveBatchValues(ibobpActivityValue);
            activityValue[i].delete();
          }
          // The top-level activities are saved as a batch after all their sub-activities.
          activityOperateSV.saveBatchValues(activityValue);
        }

        // flow contents are linked through ABILITY_ID holding the activity id
        if (activityList.size() > 0) {
          sql.delete(0, sql.length());
          sql.append("DATA_STATUS").append("=").append("1");
          // activityIds is rebuilt here so it includes the sub-activity ids; the extension-link
          // query below reuses this value.
          activityIds = StringUtils.join(activityList, ",");
          if (activityList.size() > 1)
            sql.append(" AND ").append("ABILITY_ID").append(" IN (").append(activityIds).append(")");
          else {
            sql.append(" AND ").append("ABILITY_ID").append("=").append(activityIds);
          }

          IBOBPAbilityRelContentValue[] activityRelContentValue = abilityRelContentQuerySV.getBPAbilityRelContentInfos(null, sql.toString(), null, -1, -1);
          if (activityRelContentValue.length > 0) {
            for (int i = 0; i < activityRelContentValue.length; ++i) {
              contentList.add(Long.valueOf(activityRelContentValue[i].getContentId()));
              // Flow content ids join contentList so the next step removes those content rows too.
              activityRelContentValue[i].delete();
            }
            abilityRelContentOperateSV.saveBatchValues(activityRelContentValue);
          }
        }

        if (contentList.size() > 0) {
          sql.delete(0, sql.length());
          sql.append("DATA_STATUS").append("=").append("1");
          String contentIds = StringUtils.join(contentList, ",");
          if (contentList.size() > 1)
            sql.append(" AND ").append("CONTENT_ID").append(" IN (").append(contentIds).append(")");
          else {
            sql.append(" AND ").append("CONTENT_ID").append("=").append(contentIds);
          }

          // Content rows are removed only after all links to them have been collected.
          IBOBPContentValue[] bpContentValue = contentQuerySV.getBPContentInfos(null, sql.toString(), null, -1, -1);
          if (bpContentValue.length > 0) {
            for (int i = 0; i < bpContentValue.length; ++i) {
              bpContentValue[i].delete();
            }
            contentOperateSV.saveBatchValues(bpContentValue);
          }

        }

        List extensionList = new ArrayList();
        if (activityList.size() > 0) {
          sql.delete(0, sql.length());
          sql.append("DATA_STATUS").append("=").append("1");

          // Reuses activityIds from the flow-content step, which already holds the sub-activity
          // ids.
          if (activityList.size() > 1)
            sql.append(" AND ").append("ACTIVITY_ID").append(" IN (").append(activityIds).append(")");
          else {
            sql.append(" AND ").append("ACTIVITY_ID").append("=").append(activityIds);
          }

          IBOBPActivityRelExtensionValue[] activityRelExtensionValue = activityRelExtensionQuerySV.getBPActivityRelExtensionInfos(null, sql.toString(), null, -1, -1);
          if (activityRelExtensionValue.length > 0) {
            for (int i = 0; i < activityRelExtensionValue.length; ++i) {
              // Extension ids are taken from the links before the links are removed.
              extensionList.add(Long.valueOf(activityRelExtensionValue[i].getExtensionId()));
              activityRelExtensionValue[i].delete();
            }
            activityRelExtensionOperateSV.saveBatchValues(activityRelExtensionValue);
          }
        }

        List extensionCodeList = new ArrayList();
        if (extensionList.size() > 0) {
          sql.delete(0, sql.length());
          sql.append("DATA_STATUS").append("=").append("1");
          String extensionIds = StringUtils.join(extensionList, ",");
          if (extensionList.size() > 1)
            sql.append(" AND ").append("EXTENSION_ID").append(" IN (").append(extensionIds).append(")");
          else {
            sql.append(" AND ").append("EXTENSION_ID").append("=").append(extensionIds);
          }

          // Removes the extensions themselves and collects their codes for the enum and document
          // queries.
          IBOBPActivityExtensionValue[] activityExtensionValue = activityExtensionQuerySV.getBPActivityExtensionInfos(null, sql.toString(), null, -1, -1);
          if (activityExtensionValue.length > 0) {
            for (int i = 0; i < activityExtensionValue.length; ++i) {
              // Extension codes are strings, so each is wrapped in single quotes before joining.
              // Codes A and B give "EXTENSION_CODE IN ('A','B')".
              extensionCodeList.add(new StringBuilder().append("'").append(activityExtensionValue[i].getExtensionCode()).append("'").toString());
              activityExtensionValue[i].delete();
            }
            activityExtensionOperateSV.saveBatchValues(activityExtensionValue);
          }
        }

        if (extensionCodeList.size() > 0) {
          sql.delete(0, sql.length());
          sql.append("DATA_STATUS").append("=").append("1");
          String extensionCodes = StringUtils.join(extensionCodeList, ",");
          if (extensionCodeList.size() > 1)
            sql.append(" AND ").append("EXTENSION_CODE").append(" IN (").append(extensionCodes).append(")");
          else {
            sql.append(" AND ").append("EXTENSION_CODE").append("=").append(extensionCodes);
          }

          // The same filter text first removes matching enum rows, then matching document rows.
          IBOBPExtensionEnumValue[] extensionEnumValue = extensionEnumQuerySV.getBPExtensionEnumInfos(null, sql.toString(), null, -1, -1);
          if (extensionEnumValue.length > 0) {
            for (int i = 0; i < extensionEnumValue.length; ++i) {
              extensionEnumValue[i].delete();
            }
            extensionEnumOperateSV.saveBatchValues(extensionEnumValue);
          }

          IBOBPExtensionDocumentValue[] extensionDocumentValue = extensionDocumentQuerySV.getBPExtensionDocumentInfos(null, sql.toString(), null, -1, -1);
          if (extensionDocumentValue.length > 0) {
            for (int i = 0; i < extensionDocumentValue.length; ++i) {
              extensionDocumentValue[i].delete();
            }
            extensionDocumentOperateSV.saveBatchValues(extensionDocumentValue);
          }

        }

      }

      retMap.put("RESULT_CODE", "1");
      retMap.put("RESULT_MSG", "执行成功");
    } else {
      // An ABILITY_ID of 0 or missing is rejected without any query.
      retMap.put("RESULT_CODE", "0");
      retMap.put("RESULT_MSG", "入参参数为空");
      return retMap;
    }
    return retMap;
  }

  /**
   * Deletes a domain and its domain-extension rows, but only if none of the domain's active
   * extension codes is used by an active ability profile or an active activity extension. If
   * activity extensions use them, the refusal names the abilities reached through them, or names
   * the codes when no ability is found. The checks run as hand-written joins through ISqlExecSV;
   * the deletes use Criteria on DOMAIN_ID with no DATA_STATUS filter.
   */
  public Map delDomainService(Map input)
    throws Exception
  {
    Map retMap = new HashMap();

    ISqlExecSV sqlExecSV = (ISqlExecSV)ServiceFactory.getService(ISqlExecSV.class);
    String domainIdStr = ObjectUtils.getStringByObj(input.get("DOMAIN_ID"));
    if (StringUtils.isEmpty(domainIdStr)) {
      retMap.put("RESULT_CODE", "0");
      retMap.put("RESULT_MSG", "请选择删除的领域服务，请确认！");
      return retMap;
    }
    // Long.parseLong throws NumberFormatException for a non-numeric DOMAIN_ID; the empty case is
    // answered above.
    long domainId = Long.parseLong(domainIdStr);

    // refuse deletion while abilities still use the domain's extension points
    Map para1 = new HashMap();
    StringBuffer sql1 = new StringBuffer("select distinct p.ABILITY_CODE ");
    sql1.append("from BP_DOMAIN_EXTENSION e, BP_ABILITY_PROFILE p ");
    sql1.append("where e.EXTENSION_CODE = p.EXTENSION_CODE ");
    // The single DATA_STATUS parameter is bound on both sides of the join, so both tables must
    // have DATA_STATUS "1".
    sql1.append("and e.DATA_STATUS =:").append("DATA_STATUS").append(" ");
    sql1.append("and p.DATA_STATUS =:").append("DATA_STATUS").append(" ");
    sql1.append("and e.DOMAIN_ID =:").append("DOMAIN_ID");

    para1.put("DOMAIN_ID", Long.valueOf(domainId));
    para1.put("DATA_STATUS", "1");
    // distinct keeps each ability code once, even when it uses several of the domain's extensions.
    DataContainerInterface[] result1 = sqlExecSV.queryByCond(sql1, para1);
    if ((result1 != null) && (result1.length > 0)) {
      StringBuffer abi1 = new StringBuffer();
      for (DataContainerInterface item : result1) {
        abi1.append(",").append(item.getAsString("ABILITY_CODE"));
      }
      retMap.put("RESULT_CODE", "0");
      // Each code is appended with a leading comma, and substring(1) drops the first comma, so
      // codes A and B read "A,B" in the message.
      retMap.put("RESULT_MSG", new StringBuilder().append(domainId).append("领域服务已经被能力").append(abi1.toString().substring(1)).append("使用，不能删除！").toString());
      return retMap;
    }

    // The same parameter map serves this second join because it binds the same DOMAIN_ID and
    // DATA_STATUS names.
    sql1.setLength(0);
    sql1.append("select e.EXTENSION_CODE, a.EXTENSION_ID ");
    sql1.append("from BP_DOMAIN_EXTENSION e, BP_ACTIVITY_EXTENSION a ");
    sql1.append("where e.EXTENSION_CODE = a.EXTENSION_CODE ");
    sql1.append("and e.DATA_STATUS =:").append("DATA_STATUS").append(" ");
    sql1.append("and a.DATA_STATUS =:").append("DATA_STATUS").append(" ");
    sql1.append("and e.DOMAIN_ID =:").append("DOMAIN_ID");
    // Any active activity extension sharing a code with the domain blocks the delete, whichever
    // message follows.
    DataContainerInterface[] result2 = sqlExecSV.queryByCond(sql1, para1);
    if ((result2 != null) && (result2.length > 0)) {
      StringBuffer abi2 = new StringBuffer();
      StringBuffer extCodes = new StringBuffer();
      for (DataContainerInterface item : result2) {
        abi2.append(",").append(item.getAsString("EXTENSION_ID"));
        extCodes.append(",").append(item.getAsString("EXTENSION_CODE"));
      }
      sql1.setLength(0);
      sql1.append("select distinct abi.ABILITY_ID,abi.ABILITY_CODE ");
      sql1.append("from BP_ACTIVITY_REL_EXTENSION aer,BP_ABILITY_REL_ACTIVITY aar, BP_ABILITY abi ");
      // Extension ids from the previous result are written into the IN list. The joins lead from
      // each extension through its activity link to the ability that owns that activity.
      sql1.append("where aer.EXTENSION_ID in (").append(abi2.toString().substring(1)).append(")").append(" ");
      sql1.append("and aer.DATA_STATUS = '1' and aar.DATA_STATUS = '1' and abi.DATA_STATUS = '1' ");
      sql1.append("and aer.ACTIVITY_ID = aar.ACTIVITY_ID and aar.ABILITY_ID = abi.ABILITY_ID ");
      // No parameters are bound, so null is passed as the parameter map.
      DataContainerInterface[] result3 = sqlExecSV.queryByCond(sql1, null);
      if ((result3 != null) && (result3.length > 0)) {
        // abi2 is cleared and reused to hold ability codes for the message.
        abi2.setLength(0);
        for (DataContainerInterface data : result3) {
          abi2.append(",").append(data.getAsString("ABILITY_CODE"));
        }
        retMap.put("RESULT_CODE", "0");
        retMap.put("RESULT_MSG", new StringBuilder().append(domainId).append("领域服务已经被能力").append(abi2.toString().substring(1)).append("使用，不能删除！").toString());
        return retMap;
      }
      // Activity extensions exist but reach no active ability. The delete is still refused, and
      // the message lists the codes instead.
      retMap.put("RESULT_CODE", "0");
      retMap.put("RESULT_MSG", new StringBuilder().append(domainId).append("领域服务的定制点").append(extCodes.toString().substring(1)).append("已被使用，但没找到对应的能力，请确认！").toString());
      return retMap;
    }

    IBPDomainQuerySV domainQuerySV = (IBPDomainQuerySV)ServiceFactory.getService(IBPDomainQuerySV.class);
    IBPDomainOperateSV domainOperateSV = (IBPDomainOperateSV)ServiceFactory.getService(IBPDomainOperateSV.class);
    IBPDomainExtensionQuerySV domainExtensionQuerySV = (IBPDomainExtensionQuerySV)ServiceFactory.getService(IBPDomainExtensionQuerySV.class);
    IBPDomainExtensionOperateSV domainExtensionOperateSV = (IBPDomainExtensionOperateSV)ServiceFactory.getService(IBPDomainExtensionOperateSV.class);

    // Reached only when every check passes. Domain rows, then domain-extension rows, for the id
    // are removed whatever their DATA_STATUS.
    Criteria sql = new Criteria();
    sql.addEqual("DOMAIN_ID", Long.valueOf(domainId));
    IBOBPDomainValue[] domainValues = domainQuerySV.getBPDomainByCriteria(sql, -1, -1);
    if ((domainValues != null) && (domainValues.length > 0)) {
      for (IBOBPDomainValue data : domainValues) {
        data.delete();
      }
      domainOperateSV.saveBatchValues(domainValues);
    }

    // The criteria is cleared and rebuilt with the same DOMAIN_ID for the second table.
    sql.clear();
    sql.addEqual("DOMAIN_ID", Long.valueOf(domainId));
    IBOBPDomainExtensionValue[] domainExtensionValues = domainExtensionQuerySV.getBPDomainExtensionByCriteria(sql, -1, -1);
    if ((domainExtensionValues != null) && (domainExtensionValues.length > 0)) {
      for (IBOBPDomainExtensionValue data : domainExtensionValues) {
        data.delete();
      }
      domainExtensionOperateSV.saveBatchValues(domainExtensionValues);
    }

    retMap.put("RESULT_CODE", "1");
    retMap.put("RESULT_MSG", "执行成功");
    return retMap;
  }
}
