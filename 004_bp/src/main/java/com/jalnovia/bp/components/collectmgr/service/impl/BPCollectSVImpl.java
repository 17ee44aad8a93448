/*
 * Pulls domain and ability jars from an FTP location, scans them with ExtensionScannerAPI and
 * merges what it finds into models held by remote services reached through RestTemplateClient.
 * Domain collection runs domainCollcet, then saveScanToDomain, then addDomainExtension: scanned
 * extensions are matched to domain services by code, services found under another domain are moved
 * into the scanned one, and the activities bound to a moved service are pointed at its new id.
 * Ability collection runs collcet, then addNewActivity, then saveNewAbilityActivityInfo. It then
 * links new abilities to a catalog and marks the upload records made by abiJarUploadRecord as
 * collected. The public methods taking an input map answer with a map whose RESULT_CODE is "1" on
 * success or "0" with a RESULT_MSG on failure.
 */
package com.jalnovia.bp.components.collectmgr.service.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability.model.Activity;
import com.ai.bmg.ability.model.FinalActivity;
import com.ai.bmg.ability.model.FlowActivity;
import com.ai.bmg.ability_catalog.model.AbilityCatalog;
import com.ai.bmg.ability_catalog.model.CatalogAbilities;
import com.ai.bmg.common.exception.AIExtensionExceptionUtils;
import com.ai.bmg.domain.model.ClassExtension;
import com.ai.bmg.domain.model.Domain;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.domain.model.EnumExtension;
import com.ai.bmg.domain.model.EnumValue;
import com.ai.bmg.domain.model.Extension;
import com.ai.bmg.domain.model.TextExtension;
import com.ai.bmg.extension.scanner.api.ExtensionScannerAPI;
import com.ai.bmg.extension.scanner.bean.AbilityBean;
import com.ai.bmg.extension.scanner.bean.ActivityBean;
import com.ai.bmg.extension.scanner.bean.DomainBean;
import com.ai.bmg.extension.scanner.bean.ExtensionBean;
import com.ai.bmg.extension.scanner.bean.ExtensionEnumBean;
import com.ai.bmg.service_catalog.model.CatalogServices;
import com.ai.bmg.service_catalog.model.ServiceCatalog;
import com.jalnovia.bp.atom.ability.bo.BOBPCollectFileRecordBean;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPCollectFileRecordValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPCollectFileRecordOperateSV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPCollectFileRecordQuerySV;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.collectmgr.service.interfaces.IBPCollectSV;
import com.jalnovia.bp.components.filemgr.service.impl.BPFileSVImpl;
import com.jalnovia.bp.exception.ActionServiceException;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.Decompress;
import com.jalnovia.bp.utils.MapUtil;
import com.jalnovia.bp.utils.NumberUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;
import com.jalnovia.bp.utils.ftp.FtpUtil;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no per-call state apart from its logger, so the public methods can be called
 * independently. The static helpers saveScanToDomain and addDomainExtension can also be used
 * without an instance.
 */
public class BPCollectSVImpl implements IBPCollectSV {

    private static final Logger log = LoggerFactory.getLogger(BPCollectSVImpl.class);

    /**
     * Reads FILE_NAMES (comma-separated jar names), PATH (the remote base folder) and FTP_CODE
     * (which FtpUtil setting to use). Every name is checked against the local download folder
     * before anything is fetched, so one bad name returns "0" without any download. On success
     * DATAS lists, for each saved domain, its DirName, its number of domain services and its
     * number of extensions.
     */
    @Override
    public Map domainCollcet(final Map input) throws Exception {
        Map resultMap = new HashMap();
        String listNames = ObjectUtils.getStringByObj(input.get("FILE_NAMES"));
        String paths = ObjectUtils.getStringByObj(input.get("PATH"));
        if (!StringUtils.isBlank(listNames)) {
            String fileNamesDir[] = listNames.split(",");
            List<String> fileNamesList = new ArrayList<String>();
            List<String> deleteFileList = new ArrayList<String>();
            String ftpPathCode = ObjectUtils.getStringByObj(input.get("FTP_CODE"));
            FtpUtil resFtpUtil = new FtpUtil(ftpPathCode);
            String localPath = resFtpUtil.getLocalPath();
            for (String fileName : fileNamesDir) {
                if (!isInsideFolder(localPath, fileName)) {
                    resultMap.put("RESULT_CODE", "0");
                    resultMap.put("RESULT_MSG", "采集文件名不合法：" + fileName);
                    return resultMap;
                }
            }
            String path;
            for (String fileName : fileNamesDir) {
                // Each jar lives in its own remote folder, named after the jar without its last
                // four characters: PATH "/dom" and "order.jar" give "/dom/order". Names are
                // expected to end in a four-character suffix such as ".jar"; a name shorter than
                // four characters makes substring throw.
                path = paths + "/" + fileName.substring(0, fileName.length() - 4);
                resFtpUtil.changePath(path);
                resFtpUtil.download(fileName, fileName);
                StringBuilder tmpFilePath = new StringBuilder();
                tmpFilePath.append(localPath);
                tmpFilePath.append("/");
                tmpFilePath.append(fileName);
                // The local copy's path is recorded so each of the three returns below can remove
                // the downloaded files. The remote folder is switched for every file, so
                // changePath must come before download.
                deleteFileList.add(tmpFilePath.toString());
                fileNamesList.add(fileName);
            }
            // The scanner reads the just-downloaded files from localPath, which is why every
            // download must finish first and the cleanup must wait until the scan and the save are
            // done.
            List<DomainBean> domainBeanList = ExtensionScannerAPI.domainScanner(localPath, fileNamesList);

            if (null != domainBeanList && !domainBeanList.isEmpty()) {
                try {
                    //保存领域服务信息
                    List<Long> domainIds = saveScanToDomain(domainBeanList);
                    // domainIds holds only domains whose save returned a numeric id. An empty list
                    // leaves DATAS out of the result, while RESULT_CODE still becomes "1".
                    if (CollectionUtils.isNotEmpty(domainIds)) {
                        Map map = new HashMap();
                        map.put("ids", domainIds);
                        // The saved domains are fetched again so the counts show what the remote
                        // side stored, including services moved in from other domains.
                        List<Domain> domainList = RestTemplateClient.getList(BmgControllerEnum.domain, "findDomainListByDomainIdIsIn", map, Domain.class);
                        List domainServiceData = new ArrayList();
                        if (CollectionUtils.isNotEmpty(domainList)) {
                            for (Domain domain : domainList) {
                                Map<String, Object> bean = new HashMap<String, Object>();
                                bean.put("DirName", domain.getDirName());
                                List<DomainService> domainServiceList = domain.getDomainServiceList();
                                bean.put("domainServiceCount", domainServiceList.size());
                                Long domainId = domain.getDomainId();
                                // The same request map is reused for every domain; clearing it
                                // leaves only domainId in the per-domain extension query.
                                map.clear();
                                map.put("domainId", domainId);
                                List<Extension> extensionList = RestTemplateClient.getList(BmgControllerEnum.domain, "findExtensionsByDomainId", map, Extension.class);
                                bean.put("extCount", extensionList.size());
                                domainServiceData.add(bean);
                            }
                        }
                        resultMap.put("DATAS", domainServiceData);
                    }
                } catch (Exception e) {
                    // Any failure while saving lands here, and the message of the cause is logged
                    // when there is one. Remote saves that saveScanToDomain already completed for
                    // earlier domains stay as they are.
                    log.error(null != e.getCause() ? e.getCause().getMessage() : e.getMessage());
                    FtpUtil.deleteFolders(deleteFileList);
                    resultMap.put("RESULT_CODE", "0");
                    resultMap.put("RESULT_MSG", "保存采集信息失败！");
                    return resultMap;
                }
                FtpUtil.deleteFolders(deleteFileList);
                resultMap.put("RESULT_CODE", "1");
                resultMap.put("RESULT_MSG", "领域采集执行完成");
                return resultMap;
            } else {
                // Reached when the scanner returns null or an empty list; the downloads are still
                // removed.
                FtpUtil.deleteFolders(deleteFileList);
                resultMap.put("RESULT_CODE", "0");
                resultMap.put("RESULT_MSG", "领域采集信息为空");
                return resultMap;
            }
        } else {
            // A blank FILE_NAMES returns before any FtpUtil is built.
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "采集文件列表不能为空.");
            return resultMap;
        }
    }

    /**
     * Saves each scanned domain in list order and returns the ids of the domains the remote save
     * accepted, then asks BPFileSVImpl to produce a SQL file for them. Each bean is merged into
     * the stored domain with the same code, or into a new domain. Services that addDomainExtension
     * moved from other domains get their activities rebound to the new service ids after the save.
     */
    public static List<Long> saveScanToDomain(List<DomainBean> domainBeanList) throws Exception {
        //保存成功后，所有领域的id
        List<Long> domainIds = new ArrayList<Long>();


        boolean isNewDomain = false;
        ServiceCatalog getServiceCatalog = null;
        Long serviceCatalogId = 0L;
        Long _version = 0L;
        List<CatalogServices> catalogServicesList = new ArrayList<CatalogServices>();

        for (DomainBean aDomainBean : domainBeanList) {

            String dirName = aDomainBean.getDirName();
            // The domain code is the directory name with every ".jar" removed, so "order.jar"
            // gives the code, name and source name "order".
            String domainsdkName = StringUtils.replace(dirName, ".jar", "");
            String domainName = domainsdkName;
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("code", domainName);
            Domain domain = (Domain) RestTemplateClient.getOne(BmgControllerEnum.domain, "findByCodeOfDomain", param, Domain.class);
            // An existing domain goes up one version on each collection: a blank stored version
            // counts as 0 and becomes "1", and "3" becomes "4". A non-numeric value makes parseInt
            // throw. A new domain starts at "0".
            int version = 0;
            if (null != domain) {
                String sVersion = domain.getVersion();
                if (StringUtils.isBlank(sVersion)) {
                    version = 0;
                } else {
                    version = Integer.parseInt(sVersion);
                }
                version++;
                domain.setVersion(String.valueOf(version));
                domain.setDoneDate(new Timestamp(System.currentTimeMillis()));
                domain.setDirName(dirName);
                domain.setSrcName(domainsdkName);
                domain.setDataStatus("1");
            } else {
                domain = new Domain();
                domain.setName(domainName);
                domain.setCode(domainName);
                domain.setCreateDate(new Timestamp(System.currentTimeMillis()));
                domain.setVersion(String.valueOf(version));
                domain.setDoneDate(new Timestamp(System.currentTimeMillis()));
                domain.setDirName(dirName);
                domain.setSrcName(domainsdkName);
                domain.setDataStatus("1");
                isNewDomain = true;
            }

            List<ExtensionBean> domainExtList = aDomainBean.getExtensionList();

            // needChangeDomainMap stays null when the bean has no extensions; in that case no
            // services are moved and no activities need rebinding below.
            Map<Long, DomainService> needChangeDomainMap = null;
            if (null != domainExtList && !domainExtList.isEmpty()) {
                needChangeDomainMap = addDomainExtension(domainExtList, domain);
            }
            //保存新增后的domain
            String ret = RestTemplateClient.mod(BmgControllerEnum.domain, "saveDomain", domain);
            // saveDomain answers with the domain id as text. Any non-integer reply skips the rest
            // of this domain, so it is neither returned nor used for activity rebinding.
            if (NumberUtil.isInteger(ret)) {
                domainIds.add(Long.valueOf(ret));
                // The domain is read back because services moved in from other domains had their
                // ids cleared, and only this save gives them new ids.
                Domain newDomain = (Domain) RestTemplateClient.getOne(BmgControllerEnum.domain, "findDomain/" + ret, null, Domain.class);
                List<DomainService> domainServiceList = newDomain.getDomainServiceList();
                if (CollectionUtils.isNotEmpty(domainServiceList)) {
                    Map _param = null;
                    //遍历取得当前保存领域的领域服务信息，再去和存储的变动领域服务信息对比后重新复制活动id
                    Map<String,Long> codeIdMap = new HashMap<String, Long>();
                    if (null != needChangeDomainMap) {
                        // Inverts the map to code → old service id, because the saved services
                        // carry new ids and can only be matched by code.
                        for(Long key : needChangeDomainMap.keySet()){
                            codeIdMap.put(needChangeDomainMap.get(key).getCode(),key);
                        }
                    }

                    // Shared by all services of this domain, so an ability touched by several
                    // moved services is saved once with every change.
                    Map<Long, Ability> changeAbilityMap = new HashMap<Long, Ability>();
                    for (DomainService domainService : domainServiceList) {
                        String code = domainService.getCode();
                        // Only services moved from another domain need their activities rebound;
                        // the domain's own services and newly created ones skip this step.
                        if (codeIdMap.containsKey(code)) {
                            Long oldDomainServiceId = codeIdMap.get(code);

                            //根据领域服务id查询活动信息
                            List<Activity> activities = RestTemplateClient.getList(BmgControllerEnum.ability,"findActivityByDomainServiceId/"+oldDomainServiceId, null, Activity.class);

                            // Caches abilities per service, so several activities of one ability
                            // cost a single fetch. An ability already changed for an earlier
                            // service is taken from changeAbilityMap, so its updates are kept.
                            Map<Long, Ability> tempAbilityMap = new HashMap<Long, Ability>();
                            Long activityId;
                            Long abilityId;
                            Ability ability;
                            for (Activity activity : activities) {
                                activityId = activity.getActivityId();
                                abilityId = activity.getAbilityId();
                                ability = null;
                                if (tempAbilityMap.containsKey(abilityId)) {
                                    ability = tempAbilityMap.get(abilityId);
                                } else {
                                    ability = changeAbilityMap.get(abilityId);
                                    if (null == ability) {
                                        ability = (Ability) RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId, null, Ability.class);
                                    }
                                    tempAbilityMap.put(abilityId, ability);
                                }
                                // The activity is changed inside the ability's own activity list,
                                // because the ability object is what saveBatchAbility stores. The
                                // new version is the fetched activity's version plus one ("2"
                                // becomes "3"), and the service id becomes the id assigned by the
                                // save.
                                List<Activity> getActivities = ability.getActivityList();
                                for (Activity _activity : getActivities) {
                                    if (activityId.longValue() == _activity.getActivityId().longValue()) {
                                        Long ver = Long.valueOf(activity.getVersion()) + 1L;
                                        _activity.setDomainServiceId(domainService.getDomainServiceId());
                                        _activity.setVersion(ver + "");
                                        _activity.setDoneDate(new Timestamp(System.currentTimeMillis()));
                                        // An ability is recorded only once one of its activities
                                        // has actually changed. An activity missing from its
                                        // ability's list leaves the ability unrecorded.
                                        changeAbilityMap.put(abilityId, ability);
                                        break;
                                    }
                                }
                            }
                        }
                        //查询领域服务关联的目录服务
                        _param = new HashMap();
                        _param.put("domainServiceId", domainService.getDomainServiceId());
                        RestTemplateClient.getList(BmgControllerEnum.serviceCatalog,"findCatalogServiceByDomainServiceId", _param, CatalogServices.class);
                    }
                    //保存变动能力
                    if (MapUtil.isNotEmpty(changeAbilityMap)) {
                        // Each changed ability appears once because the map is keyed by ability
                        // id; they go out in one batch per domain.
                        List<Ability> changeAbilityList = new ArrayList<Ability>();
                        for (Long id : changeAbilityMap.keySet()) {
                            changeAbilityList.add(changeAbilityMap.get(id));
                        }
                        RestTemplateClient.mod(BmgControllerEnum.ability,"saveBatchAbility", changeAbilityList);
                    }
                }
            }
        }
        if (CollectionUtils.isNotEmpty(catalogServicesList)) {
            RestTemplateClient.mod(BmgControllerEnum.serviceCatalog,"saveBatchCatalogService", catalogServicesList);
        }
        // The SQL file is produced once for all domains saved in this call, under the key
        // MANY_DOMAIN with the full id list.
        if (CollectionUtils.isNotEmpty(domainIds)) {
            //领域保存成功生产sql文件
            Map newInput = new HashMap();
            newInput.put("FILE_NAME", "domainSQL");
            newInput.put("WRAPPER_IMPL_KEY", "MANY_DOMAIN");
            newInput.put("DOMAIN_IDS", domainIds);
            BPFileSVImpl.produceSQLFile(newInput);
        }
        return domainIds;
    }

    /**
     * 添加领域扩展点.
     *
     * @param domainExtList
     * @param domain
     * @throws Exception
     */
    public static Map<Long, DomainService> addDomainExtension(List<ExtensionBean> domainExtList, Domain domain)
            throws Exception {

        // Merges the scanned extensions of one domain into the given Domain object in memory,
        // matching services and extensions by code. It returns the services taken over from other
        // domains, keyed by their old ids. One timestamp is shared by every service created or
        // touched in this call. The domain itself is not saved here; the only remote writes are
        // the deletions of the old copies of moved services, at the end.
        Date nowTime = new Date();

        //保存领域信息时，方便给变动的领域服务的id赋值
        List<DomainService> needChangeDomainList = new ArrayList<DomainService>();

        // Keys are the ids the moved services had before the final loop clears them;
        // saveScanToDomain later uses these ids to find the activities still bound to the old
        // services.
        Map<Long, DomainService> needChangeDomainMap = new HashMap<Long, DomainService>();

        //当前版本扫描到的扩展点，方法删除原始数据用(如果你写业务能力的时候写个扩展点的编码啥的，那么A版本的你导入后过段时间你把扩展点的编码更新了，那么A版本的扩展点就没人删除了)
        Map<String, ExtensionBean> scanedMap = new HashMap<String, ExtensionBean>();

        // Filled with every scanned code up front. With duplicate codes the last bean wins, which
        // does not change which codes count as scanned.
        for (ExtensionBean scanedBean : domainExtList) {
            scanedMap.put(scanedBean.getExtensionCode(), scanedBean);
        }

        boolean selfHasDomain = false;
        for (ExtensionBean domainExtensionBean : domainExtList) {

            domainExtensionBean.getIsMainServiceExtension();
            String serviceCode = domainExtensionBean.getServiceCode();


            String extParamString = domainExtensionBean.getParamString();
            DomainService aDomainService = null;
            selfHasDomain = false;
            // A service is resolved in three steps: by code among this domain's own services, then
            // among services already taken from other domains earlier in this call, then by a
            // remote lookup whose first match is taken. A new service is created only when all
            // three fail.
            for (DomainService domainService : domain.getDomainServiceList()) {
                if (domainService.getCode().equals(serviceCode)) {
                    aDomainService = domainService;
                    selfHasDomain = true;
                    break;
                }
            }

            //非该领域更新扩展点中的领域服务
            if (!selfHasDomain) {
                // Checking the services already taken over keeps a second extension of the same
                // foreign service from fetching and moving that service twice.
                for (DomainService changedService : needChangeDomainList) {
                    if (changedService.getCode().equals(serviceCode)) {
                        aDomainService = changedService;
                        break;
                    }
                }
            }
            if (!selfHasDomain && null == aDomainService) {
                Map params = new HashMap();
                params.put("code", serviceCode);
                List<DomainService> domainServices = RestTemplateClient.getList(BmgControllerEnum.domain,"findByCodeOfDomainService", params,DomainService.class);
                if (org.apache.commons.collections.CollectionUtils.isNotEmpty(domainServices)) {
                    aDomainService = domainServices.get(0);
                    // A taken-over service goes into both the list and the map. It is appended to
                    // this domain's service list only at the end, after its old copy is deleted.
                    needChangeDomainList.add(aDomainService);
                    needChangeDomainMap.put(aDomainService.getDomainServiceId(), aDomainService);
                }
            }


            // A brand-new service is added to the domain at once and is saved with it; its id
            // stays unset until then.
            if (null == aDomainService) {
                aDomainService = new DomainService();
                aDomainService.setCreateDate(nowTime);
                //新增领域服务时记得同时给领域添加
                domain.getDomainServiceList().add(aDomainService);
            }
            // Code, name, parameter names and status are overwritten from the scan, however the
            // service was found.
            aDomainService.setCode(serviceCode);
            aDomainService.setName(domainExtensionBean.getServiceName());
            aDomainService.setParameterNames(extParamString);
            aDomainService.setDataStatus("1");
            aDomainService.setDoneDate(nowTime);


            //--------------扩展点开始
            String busiextensionCode = domainExtensionBean.getExtensionCode();
            scanedMap.put(busiextensionCode, domainExtensionBean);
            String busiextensionName = domainExtensionBean.getExtensionName();
            String methodName = domainExtensionBean.getMethodName();
            String description = domainExtensionBean.getImplDesc();
            Object extensionObj = null;
            boolean isNewExtension = false;
            // An extension is reused when the service already has one with the scanned code;
            // otherwise one of the class chosen by type is created.
            for (Extension extension : aDomainService.getExtensionList()) {
                if (extension.getCode().equals(busiextensionCode)) {
                    extensionObj = extension;
                    break;
                }
            }
            // Type 1 is a class extension with a default class and method, type 2 an enum
            // extension, and type 3 a text extension with default text. An existing extension is
            // cast to the class of the scanned type.
            int type = ObjectUtils.getIntegerByObj(domainExtensionBean.getType());
            switch (type) {
                case 1:
                    if (null == extensionObj) {
                        extensionObj = new ClassExtension();
                        isNewExtension = true;
                    }
                    ((ClassExtension) extensionObj).setDefaultImplClass(domainExtensionBean.getDefaultClassPath());
                    ((ClassExtension) extensionObj).setDefaultImplMethodName(methodName);
                    break;
                case 2:
                    if (null == extensionObj) {
                        extensionObj = new EnumExtension();
                        isNewExtension = true;
                    }
                    List<ExtensionEnumBean> enumList = domainExtensionBean.getExtensionEnumList();
                    ((EnumExtension) extensionObj).setEnumValueList(new ArrayList<EnumValue>());
                    if (null != enumList && !enumList.isEmpty()) {
                        for (ExtensionEnumBean eNumValue : enumList) {
                            String eNumCode = eNumValue.getEnumCode();
                            String eNumName = eNumValue.getEnumName();
                            String defaultFlag = eNumValue.getDefaultFlag();
                            EnumValue enumValue = new EnumValue();
                            enumValue.setName(eNumName);
                            enumValue.setCode(eNumCode);
                            if (null == defaultFlag || defaultFlag.isEmpty() || !defaultFlag.trim().equals("1")) {
                                enumValue.setIsDefault(false);
                            } else {
                                enumValue.setIsDefault(true);
                            }
                            ((EnumExtension) extensionObj).getEnumValueList().add(enumValue);
                        }
                    }
                    break;
                case 3:
                    String text = domainExtensionBean.getTextValue();
                    if (null == extensionObj) {
                        extensionObj = new TextExtension();
                        isNewExtension = true;
                    }
                    ((TextExtension) extensionObj).setDefaultText(text);
                    break;
            }

            // Name, code and creation date are set only on new extensions, so an existing
            // extension keeps its stored name. Description, done date and status are refreshed on
            // both.
            if (isNewExtension) {
                ((Extension) extensionObj).setName(busiextensionName);
                ((Extension) extensionObj).setCode(busiextensionCode);
                ((Extension) extensionObj).setCreateDate(new Timestamp(System.currentTimeMillis()));
                aDomainService.getExtensionList().add((Extension) extensionObj);
            }
            ((Extension) extensionObj).setDescription(description);
            ((Extension) extensionObj).setDoneDate(new Timestamp(System.currentTimeMillis()));
            ((Extension) extensionObj).setDataStatus("1");
            List<Extension> extensionList = aDomainService.getExtensionList();
            // Walking the list from the end lets entries be removed without skipping the one
            // after. The pruning covers only the service of the current bean, so a service that no
            // scanned extension points to is left untouched.
            for (int i = extensionList.size() - 1; i >= 0; i--) {
                Extension extension = extensionList.get(i);
                String code = extension.getCode();
                // scanedMap holds every scanned code before the loop starts, so an extension whose
                // bean comes later in the list is kept.
                if (null == scanedMap.get(code)) {
                    // 请注意：
                    // 由于扩展点会被实现类模块所关联，所以在这里会有可能被关联，那么这里移除(只要该扩展点被关联过，就不删除)
                    // 这样会来在一定概率下导致扩展点所属的领域服务信息更新了，但该离职该扩展点还被其他的不就的A版本依赖，那么你下次扫A版本这个扩展点会是新的领域服务。


                    int count = (Integer)RestTemplateClient.getOne(BmgControllerEnum.bizIdentifier, "countExtensionImpl/" + extension.getExtensionId(), null, int.class);
                    // countExtensionImpl counts the implementations bound to the extension. Only
                    // an extension with none is dropped, and the removal takes effect when the
                    // domain is saved.
                    if (count <= 0) {
                        extensionList.remove(extension);
                    }
                }
            }
            //--------------扩展点结束
        }

        //删除老的领域服务，但记住该此存放领域服务的
        if (CollectionUtils.isNotEmpty(needChangeDomainList)) {
            // Each taken-over service is deleted remotely under its old id. Its id is then
            // cleared, so saving the domain stores it as a new service of this domain, and it is
            // appended to the domain's list. The extensions and fields edited above go with it.
            for (DomainService domainService : needChangeDomainList) {
                RestTemplateClient.del(BmgControllerEnum.domain, "deleteDomainServiceByDomainServiceId/" + domainService.getDomainServiceId());
                domainService.setDomainServiceId(null);
                domain.getDomainServiceList().add(domainService);
            }
        }

        return needChangeDomainMap;

    }

    /**
     * Reads FTP_CODE, FILE_NAMES and an optional CATALOG_ID. Every listed jar must exist on the
     * server and resolve inside the local folder, or nothing is scanned. Abilities are updated or
     * created from the scan and saved in one batch, and new abilities are linked to a catalog. The
     * jars are then moved to the server's history folder and their pending upload records are
     * marked collected.
     */
    @Override
    public Map collcet(final Map input) throws Exception {

        DataContainerInterface[] result = null;
        Map resultMap = new HashMap();
        List<String> fileNamesList = new ArrayList<String>();
        List<String> deleteFileList = new ArrayList<String>();
        String ftpPathCode = ObjectUtils.getStringByObj(input.get("FTP_CODE"));
        String listNames = ObjectUtils.getStringByObj(input.get("FILE_NAMES"));
        Long abilityCatalogId = ObjectUtils.getLongByObj(input.get("CATALOG_ID"));
        if (!StringUtils.isBlank(listNames)) {
            String fileNamesDir[] = listNames.split(",");
            FtpUtil abiFtpUtil = new FtpUtil(ftpPathCode);
            String localPath = abiFtpUtil.getLocalPath();

            // The remote listing is taken once; a name must appear in it exactly, with the same
            // case and no path.
            String allFileNames[] = abiFtpUtil.list();
            List allFileNameList = Arrays.asList(allFileNames);
            StringBuilder notExistFiles = new StringBuilder();
            for (String fileName : fileNamesDir) {
                if (allFileNameList.contains(fileName) && isInsideFolder(localPath, fileName)) {
                    abiFtpUtil.download(fileName, fileName);
                    StringBuilder tmpFilePath = new StringBuilder();
                    tmpFilePath.append(localPath);
                    tmpFilePath.append("/");
                    tmpFilePath.append(fileName);
                    deleteFileList.add(tmpFilePath.toString());
                    fileNamesList.add(fileName);
                } else {
                    // Missing names are appended with no separator, so "a.jar" and "b.jar" appear
                    // in the message as "a.jarb.jar".
                    notExistFiles.append(fileName);
                }

            }

            //判断页面选择采集的jar是否有未找到文件
            if (fileNamesList.size() != fileNamesDir.length) {
                FtpUtil.deleteFolders(deleteFileList);
                resultMap.put("RESULT_CODE", "0");
                resultMap.put("RESULT_MSG", "采集文件列表中" + notExistFiles.toString() + "文件不存在，请确认！");
                return resultMap;
            }

            //取得采集的业务能力信息
            List<AbilityBean> abilityBeanList = ExtensionScannerAPI.abilityScanner(localPath, fileNamesList);
            String retCode = "";
            List<Ability> abilities = new ArrayList<Ability>();
            List<Activity> activities = new ArrayList<Activity>();
            StringBuilder activityCodeFromOtherAbi = new StringBuilder("");
            Set<Activity> setActivity = new HashSet<Activity>();
            Map<String, String> exMap = new HashMap<String, String>();
            Date nowTime = new Date();
            // With no scanned abilities the saving is skipped, but the jars are still moved to
            // history and their records still marked collected below.
            if (null != abilityBeanList && !abilityBeanList.isEmpty()) {
                List<String> codes = new ArrayList<String>();
                for (int i = 0; i < abilityBeanList.size(); i++) {
                    Ability newAbi = null;
                    Boolean flag = false;
                    AbilityBean abilityTempMap = abilityBeanList.get(i);
                    String busiAbiCode = abilityTempMap.getAbilityCode();
                    String busiAbiName = abilityTempMap.getAbilityName();
                    String sdkDirName = abilityTempMap.getClassPath();
                    String dirName = abilityTempMap.getDirName();
                    String extLayer = abilityTempMap.getExtensionLayer();
                    String abiskdName = null;
                    //记录商业能力的jar
                    if ("2".equals(extLayer) && !StringUtils.isBlank(sdkDirName)) {
                        abiskdName = sdkDirName.substring(0, sdkDirName.length() - 4) + DateUtils.getFormatDate(new Date(), "yyyyMMddHHmmss");
                        //业务能力jar也放到本地
                        String jarFileName = localPath + "/" + sdkDirName;
                        String outputPath = localPath + "/" + abiskdName;
                        Decompress.decompress(jarFileName, outputPath);
                        File file = new File(outputPath);
                        FtpUtil srcFtpUtil = new FtpUtil("ABILITY_SRC_PATH");
                        srcFtpUtil.upload(file);
                        //删除本地的解压目录
                        Decompress.dealError(outputPath);
                    }
                    //根据业务能力编码查询方法
                    Ability ability = (Ability) RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbilityByCode/" + busiAbiCode, null, Ability.class);
                    long countVersion = 0L;
                    Long abilityId = null;
                    if (null != ability) {
                        countVersion = Long.parseLong(ability.getVersion()) + 1;
                        abilityId = ability.getAbilityId();
                        if (!StringUtils.isBlank(busiAbiName)) {
                            ability.setName(busiAbiName);
                        }
                        ability.setVersion(countVersion + "");
                        ability.setDoneDate(new Date());
                        abilities.add(ability);


                        List<ActivityBean> activityList = abilityTempMap.getActivityList();
                        if (null != activityList && !activityList.isEmpty()) {
                            try {
                                List<Activity> getActivities = addNewActivity(activityList, busiAbiCode, busiAbiName, ability, extLayer, countVersion);
                                // Only activities with no id are new. Those found by code were
                                // already updated in place inside the ability's activity list by
                                // saveNewAbilityActivityInfo.
                                for (Activity newActivity : getActivities) {
                                    if (null == newActivity.getActivityId()) {
                                        if (null == ability.getActivityList()) {
                                            ability.setActivityList(new ArrayList<Activity>());
                                        }
                                        ability.getActivityList().add(newActivity);
                                    }
                                }
                            } catch (Exception e) {
                                // A duplicate activity code or any other failure ends the call
                                // here. The batch save comes after the loop, so none of this run's
                                // abilities is saved yet. Downloaded files stay in the local
                                // folder, and any source folder already uploaded stays on the
                                // server.
                                resultMap.put("RESULT_CODE", "0");
                                resultMap.put("RESULT_MSG", e.getMessage());
                                return resultMap;
                            }
                        }
                    } else {
                        // A new ability starts at version "0" with status Active and source Scan.
                        // Its code is remembered so it can be linked to a catalog once the save
                        // has given it an id.
                        ability = new Ability();
                        ability.setCode(busiAbiCode);
                        ability.setName(busiAbiName);
                        ability.setVersion("0");
                        ability.setStatus(Ability.Status.Active);
                        ability.setDataStatus("1");
                        ability.setCreateDate(nowTime);
                        ability.setDoneDate(nowTime);
                        ability.setSource(Ability.Source.Scan);
                        abilities.add(ability);
                        codes.add(busiAbiCode);
                        List<ActivityBean> activityListMap = abilityTempMap.getActivityList();
                        if (null != activityListMap && !activityListMap.isEmpty()) {
                            try {
                                List<Activity> getActivities = addNewActivity(activityListMap, busiAbiCode, busiAbiName, null, extLayer, countVersion);
                                ability.setActivityList(getActivities);
                            } catch (Exception e) {
                                resultMap.put("RESULT_CODE", "0");
                                resultMap.put("RESULT_MSG", e.getMessage());
                                return resultMap;
                            }
                        }
                    }
                }

                // All abilities of the run, updated and new, go out in one call. Any reply other
                // than "ok" fails the run before the jars are moved.
                retCode = RestTemplateClient.mod(BmgControllerEnum.ability,"saveBatchAbility", abilities);

                if (!"ok".equals(retCode)) {
                    resultMap.put("RESULT_CODE", "0");
                    resultMap.put("RESULT_MSG", "批量保存商业能力失败>" + retCode);
                    return resultMap;
                }

                if (CollectionUtils.isNotEmpty(codes)) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("codes", codes);
                    // Abilities are read back by code because the batch save answers only with
                    // "ok", not with ids.
                    List<Ability> retAbilities = RestTemplateClient.getList(BmgControllerEnum.ability, "findAbilitiesByCodeIn", params, Ability.class);
                    if (CollectionUtils.isNotEmpty(retAbilities)) {

                        Long catalogId = null;
                        // A CATALOG_ID of null or 0 means no catalog was chosen. Then the catalog
                        // with code "other" is used, and it is created when missing; the reply to
                        // that save must be the new numeric id.
                        if (null != abilityCatalogId && 0L != abilityCatalogId) {
                            catalogId = abilityCatalogId;
                        } else {
                            params = new HashMap<String, Object>();
                            params.put("code", "other");
                            AbilityCatalog dftAbilityCatalog = (AbilityCatalog) RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog, "findAbilityCatalogByCode", params, AbilityCatalog.class);
                            if (null == dftAbilityCatalog) {
                                //需要创建默认目录-其他
                                dftAbilityCatalog = new AbilityCatalog();
                                dftAbilityCatalog.setDataStatus("1");
                                dftAbilityCatalog.setCreateDate(nowTime);
                                dftAbilityCatalog.setDoneDate(nowTime);
                                dftAbilityCatalog.setCode("other");
                                dftAbilityCatalog.setIcon("other");
                                dftAbilityCatalog.setName("其他");
                                retCode = RestTemplateClient.mod(BmgControllerEnum.abilityCatalog,"saveAbilityCatalog", dftAbilityCatalog);
                                if (!NumberUtil.isInteger(retCode)) {
                                    resultMap.put("RESULT_CODE", "0");
                                    resultMap.put("RESULT_MSG", "保存默认能力目录失败>" + retCode);
                                    return resultMap;
                                }
                                catalogId = Long.valueOf(retCode);
                            } else {
                                catalogId = dftAbilityCatalog.getAbilityCatalogId();
                            }
                        }

                        // Only abilities created in this run get a catalog link; updated ones keep
                        // whatever links they had.
                        List<CatalogAbilities> catalogAbilitiesList = new ArrayList<CatalogAbilities>();
                        CatalogAbilities _catalogAbilities = null;
                        for (Ability ability : retAbilities) {
                            _catalogAbilities = new CatalogAbilities();
                            _catalogAbilities.setCreateDate(nowTime);
                            _catalogAbilities.setDoneDate(nowTime);
                            _catalogAbilities.setDataStatus("1");
                            _catalogAbilities.setAbilityId(ability.getAbilityId());
                            _catalogAbilities.setAbilityCatalogId(catalogId);
                            _catalogAbilities.setStatus(CatalogAbilities.Status.Active);
                            catalogAbilitiesList.add(_catalogAbilities);
                        }
                        retCode = RestTemplateClient.mod(BmgControllerEnum.abilityCatalog, "saveBatchCatalogAbilities", catalogAbilitiesList);

                        if (!"ok".equals(retCode)) {
                            resultMap.put("RESULT_CODE", "0");
                            resultMap.put("RESULT_MSG", "批量保存商业能力目录失败>" + retCode);
                            return resultMap;
                        }
                    }
                }

            }
            // Each jar is moved on the server to the history folder under its name with the run's
            // stamp before ".jar", so "order.jar" becomes "order" + stamp + ".jar". The same stamp
            // is used for the records below, so record names and file names match.
            FtpUtil abiBakFtpUtil = new FtpUtil(ftpPathCode);
            String timeStamp = DateUtils.getFormatDate(new Date(), "yyyyMMddHHmmss");
            for (String fileName : fileNamesDir) {
                String nFileName = fileName.substring(0, fileName.length() - 4) + timeStamp + ".jar";
                abiBakFtpUtil.moveFileToRemoteHisDir(fileName, nFileName);
            }
            //更新采集表数据: the records of these files take the history name, the collected state and
            // the version of the ability saved in this run whose lower-cased code matches theirs.
            Map<String, String> allAbilityCode = new HashMap<String, String>();
            // Codes are lower-cased because abiJarUploadRecord stores lower-cased ability codes in
            // the records.
            for (Ability ability : abilities) {
                allAbilityCode.put(ability.getCode().toLowerCase(), ability.getVersion());
            }
            // Only active records still in status "0" for the listed names are picked up.
            Criteria sql = new Criteria();
            sql.addIn("FILE_NAME", Arrays.asList(fileNamesDir));
            sql.addEqual("DATA_STATUS", "1");
            sql.addEqual("COLLECT_STATUS", "0");
            IBOBPCollectFileRecordValue[] collectFileRecordValues = ServiceFactory.getService(IBPCollectFileRecordQuerySV.class).getBPCollectFileRecordByCriteria(sql, -1, -1);
            for (IBOBPCollectFileRecordValue value : collectFileRecordValues) {
                value.setFileName(value.getFileName().substring(0, value.getFileName().length() - 4) + timeStamp + ".jar");
                value.setCollectStatus("1");
                value.setVersion(ObjectUtils.getStringByObj(allAbilityCode.get(value.getAbilityCode().toLowerCase())));
                value.setDoneDate(DateUtils.getDefaultSysDate());
            }
            ServiceFactory.getService(IBPCollectFileRecordOperateSV.class).saveBatchValues(collectFileRecordValues);
            // Local copies are removed only at the end of a successful run.
            FtpUtil.deleteFolders(deleteFileList);
            resultMap.put("RESULT_CODE", "1");
            resultMap.put("RESULT_MSG", "执行完成");
            return resultMap;
        } else {
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "采集文件列表不能为空.");
            return resultMap;
        }
    }

    /**
     * Only beans with type "1" become activities; the others are skipped. An empty description is
     * passed down, and it becomes the description of any newly created activity.
     */
    private List<Activity> addNewActivity(List<ActivityBean> activityList, String busiAbiCode, String busiAbiName, Ability ability, String extLayer, long countVersion) throws Exception {
        List<Activity> activities = new ArrayList<Activity>();
        ActivityBean activityTempMap = null;
        for (int j = 0; j < activityList.size(); j++) {
            activityTempMap = activityList.get(j);
            String busiActCode = activityTempMap.getActivityCode();
            String busiActName = activityTempMap.getActivityName();
            String actType = activityTempMap.getActType();
            String serviceCode = activityTempMap.getServiceCode();
            if ("1".equals(actType)) {
                Activity getActivity = saveNewAbilityActivityInfo(activityTempMap, busiActCode, busiActName, actType, serviceCode, ability, extLayer, countVersion, "");
                activities.add(getActivity);
            }
        }
        return activities;
    }

    /**
     * 保存新进的活动信息.
     *
     * @param activityTempMap
     * @param busiActCode
     * @throws Exception
     */
    public Activity saveNewAbilityActivityInfo(ActivityBean activityTempMap, String busiActCode, String busiActName,
                                               String actType, String serviceCode, Ability ability, String extLayer,
                                               long countVersion, String actDesc) throws Exception {

        // Activity codes are unique across all abilities. A stored activity with this code is an
        // error when the ability is new (ability is null) or when it belongs to another ability;
        // both cases report AbilityAlreadyExist with the code under ACTIVITY_CODE. When it belongs
        // to this ability, the entry with the same code in the ability's list is updated in place.
        // The fetched activity, which has an id, is returned so callers do not add it again.
        Activity activity = (Activity) RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/" + busiActCode, null, Activity.class);
        if (null != activity) {
            if (null == ability) {
                //重复的活动编码抛出异常并提示
                Map<String, String> exMap = new HashMap<String, String>();
                exMap.put("ACTIVITY_CODE", busiActCode);
                AIExtensionExceptionUtils.throwException(ActionServiceException.AbilityAlreadyExist, exMap);
            } else {
                Long abilityId = ability.getAbilityId();
                if (abilityId.longValue() != activity.getAbilityId().longValue()) {
                    //活动编码应保持唯一性,抛出异常
                    Map<String, String> exMap = new HashMap<String, String>();
                    exMap.put("ACTIVITY_CODE", busiActCode);
                    AIExtensionExceptionUtils.throwException(ActionServiceException.AbilityAlreadyExist, exMap);
                } else {
                    List<Activity> activities = ability.getActivityList();

                    if (CollectionUtils.isNotEmpty(activities)) {
                        String qryActivityCode = activity.getCode();
                        for (Activity _activity : activities) {
                            if (qryActivityCode.equals(_activity.getCode())) {
                                // An entry not yet bound to a domain service is bound now when the
                                // bean names a service code that resolves. In every branch the
                                // version goes up by one, so "1" becomes "2".
                                if (null == _activity.getDomainServiceId()) {
                                    //解释当activityTempMap没有值的时候默认为是领域服务
                                    if (StringUtils.isEmpty(activityTempMap.getServiceCode())) {
                                        _activity.setDoneDate(new Date());
                                        Long versionLong = Long
                                                .valueOf(_activity.getVersion()) + 1L;
                                        _activity.setVersion(versionLong + "");

                                    } else {
                                        Map param = new HashMap();
                                        param.put("code", activityTempMap.getServiceCode());
                                        List<DomainService> domainServices = RestTemplateClient.getList(BmgControllerEnum.domain,
                                                "findByCodeOfDomainService", param, DomainService.class);
                                        if (CollectionUtils.isEmpty(domainServices)) {
                                            _activity.setDoneDate(new Date());
                                            Long versionLong = Long
                                                    .valueOf(_activity.getVersion()) + 1L;
                                            _activity.setVersion(versionLong + "");
                                        } else {
                                            DomainService domainService = domainServices.get(0);
                                            _activity.setDomainServiceId(domainService.getDomainServiceId());
                                            _activity.setDoneDate(new Date());
                                            Long versionLong = Long.valueOf(_activity.getVersion()) + 1L;
                                            _activity.setVersion(versionLong + "");
                                        }
                                    }

                                }
                                //非第一次复制领域服务
                                else {
                                    _activity.setDoneDate(new Date());
                                    Long versionLong = Long.valueOf(_activity.getVersion()) + 1L;
                                    _activity.setVersion(versionLong + "");
                                }
                                break;
                            }
                        }
                    }

                }
            }
        } else {
            //新增
            Date nowTime = new Date();

            // A new activity is always a FinalActivity carrying the version passed in. The second
            // description assignment wins, so the description ends as actDesc.
            activity = new FinalActivity();
            activity.setCode(busiActCode);
            activity.setName(busiActName);
            activity.setDescription(busiActName);
            activity.setVersion(countVersion + "");
            activity.setDataStatus("1");
            activity.setCreateDate(nowTime);
            activity.setDoneDate(nowTime);
            activity.setDescription(actDesc);
        }
        //商业能力和领域扩展
        //增加领域扩展到活动扩展.(需要从domain模块的cm_domain_service中读取),放在具体的方法中去执行
        if ("1".equals(extLayer)) {
            Long domainServiceId = addDomainExtToActExt(serviceCode);
            if (domainServiceId > 0) {
                activity.setDomainServiceId(domainServiceId);
            }
        }

        return activity;

    }


    /**
     * 领域扩展绑定到活动扩展.
     *
     * @param serviceCode
     */
    private Long addDomainExtToActExt(String serviceCode)
            throws Exception {
        // Takes the id of the first domain service with this code, or 0 as a marker for none,
        // which the caller tests with > 0.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", serviceCode);
        List<DomainService> domainServices = RestTemplateClient.getList(BmgControllerEnum.domain, "findByCodeOfDomainService", params, DomainService.class);
        if (CollectionUtils.isNotEmpty(domainServices)) {
            return domainServices.get(0).getDomainServiceId();
        }
        return 0L;
    }


    /**
     * Records each uploaded jar as a pending collection entry for user USER_ID and layer
     * EXTENTION_LAYER, replacing any pending record with the same file name. Nothing is read from
     * FTP here; the record only names the file for a later collcet.
     */
    @Override
    public Map abiJarUploadRecord(final Map input) throws Exception {
        IBPCollectFileRecordQuerySV collectFileRecordQuerySV = ServiceFactory.getService(IBPCollectFileRecordQuerySV.class);
        Map resultMap = new HashMap();
        String fileNames = ObjectUtils.getStringByObj(input.get("FILE_NAMES"));
        String extentionLayer = ObjectUtils.getStringByObj(input.get("EXTENTION_LAYER"));
        String userId = ObjectUtils.getStringByObj(input.get("USER_ID"));
        String files[] = fileNames.split(",");
        IBOBPCollectFileRecordValue[] recordValues = new IBOBPCollectFileRecordValue[files.length];
        int index = 0;
        for (String fileName : files) {
            // The ability code comes from the file name: "order-1.2.jar" gives "order", "ordersdk.jar"
            // drops 7 characters and gives "order", "order.jar" gives "order".
            String abilityCode;
            // The dash test comes first, so "order-sdk.jar" gives "order". The code is lower-cased
            // before it is stored, so "OrderSDK.jar" gives "Order" and then "order".
            if (-1 != fileName.indexOf("-")) {
                abilityCode = fileName.substring(0, fileName.indexOf("-"));
            } else if (fileName.toLowerCase().indexOf("sdk") != -1) {
                abilityCode = fileName.substring(0, fileName.length() - 7);
            } else {
                abilityCode = fileName.substring(0, fileName.length() - 4);
            }
            IBOBPCollectFileRecordValue value = new BOBPCollectFileRecordBean();
            // Each record gets a fresh id from the query service, and status "0" is the status
            // collcet selects. The file type is SDK when the name contains "sdk" in any case,
            // otherwise ABI.
            value.setRecordId(collectFileRecordQuerySV.getNewId());
            value.setAbilityCode(abilityCode.toLowerCase());
            value.setCollectStatus("0");
            value.setDataStatus("1");
            value.setExtensionLayer(extentionLayer);
            value.setFileDir(".");
            value.setFileName(fileName);
            value.setFileType(fileName.toLowerCase().contains("sdk") ? "SDK" : "ABI");
            value.setOpId(userId);
            value.setDoneDate(DateUtils.getDefaultSysDate());
            recordValues[index++] = value;
        }
        //删除同名的未采集记录
        Criteria sql = waitingRecords();
        sql.addIn("FILE_NAME", Arrays.asList(files));
        IBOBPCollectFileRecordValue[] oldValues = collectFileRecordQuerySV.getBPCollectFileRecordByCriteria(sql, -1, -1);
        for (IBOBPCollectFileRecordValue value : oldValues) {
            value.delete();
        }
        IBPCollectFileRecordOperateSV collectFileRecordOperateSV = ServiceFactory.getService(IBPCollectFileRecordOperateSV.class);
        collectFileRecordOperateSV.deleteBatchValues(oldValues);
        collectFileRecordOperateSV.saveBatchValues(recordValues);
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "执行完成");
        return resultMap;
    }

    /** The conditions of the upload records still waiting for collection. */
    private static Criteria waitingRecords() {
        // Each call builds a new Criteria, so one caller's extra conditions never reach another
        // caller. Any status other than "1" counts as waiting, while collcet picks only records in
        // status "0".
        Criteria sql = new Criteria();
        sql.addEqual("DATA_STATUS", "1");
        sql.addNotEqual("COLLECT_STATUS", "1");
        return sql;
    }

    @Override
    public Map waitForCollectQry(final Map input) throws Exception {
        // Lists only the pending records of one extension layer and one operator, returned under
        // DATAS as maps.
        Criteria sql = waitingRecords();
        sql.addEqual("EXTENSION_LAYER", ObjectUtils.getStringByObj(input.get("EXTENTION_LAYER")));
        sql.addEqual("OP_ID", ObjectUtils.getStringByObj(input.get("OP_ID")));
        Map resultMap = new HashMap();
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("DATAS", PartTool.getMapsByContainers(ServiceFactory.getService(IBPCollectFileRecordQuerySV.class).getBPCollectFileRecordByCriteria(sql, -1, -1)));
        resultMap.put("RESULT_MSG", "执行完成");
        return resultMap;
    }

    /**
     * Removes one pending record and the uploaded jar of that name. The two steps are independent:
     * the file on the server is removed even when no record matched, and the record is removed
     * even when the file is gone.
     */
    @Override
    public Map removeWaitForCollRecords(final Map input) throws Exception {
        String fileName = ObjectUtils.getStringByObj(input.get("FILE_NAME"));
        Criteria sql = waitingRecords();
        sql.addEqual("FILE_NAME", fileName);
        IBOBPCollectFileRecordValue[] values = ServiceFactory.getService(IBPCollectFileRecordQuerySV.class).getBPCollectFileRecordByCriteria(sql, -1, -1);
        // Only a single pending record is deleted.
        if (null != values && values.length == 1) {
            values[0].delete();
            ServiceFactory.getService(IBPCollectFileRecordOperateSV.class).deleteValue(values[0]);
        }
        // The FTP setting is fixed to ABILITY_PATH here, while collcet takes its setting from
        // FTP_CODE.
        FtpUtil resFtpUtil = new FtpUtil("ABILITY_PATH");
        // Only an exact name listed in the ability folder is deleted from the server.
        if (Arrays.asList(resFtpUtil.list()).contains(fileName)) {
            resFtpUtil.deleteFtpFile("", fileName, "0");
        }
        Map resultMap = new HashMap();
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "执行完成");
        return resultMap;
    }

    /**
     * Adds hand-entered activities from ACT_LIST to the ability ABILITY_ID and saves the ability.
     * ACT_LIST may be a single map or a list of maps; an empty list returns "1" without saving
     * anything. ABILITY_ID must parse as a long, or the call throws.
     */
    @Override
    public Map saveForwardAbilityInfos(final Map input) throws Exception {
        Ability ability;
        Map retMap = new HashMap();
        List<Activity> activities;
        long abilityId = Long.parseLong(ObjectUtils.getStringByObj(input.get("ABILITY_ID")));
        Object Obj = (Object) input.get("ACT_LIST");
        List<Map> actList;
        if (Obj instanceof Map) {
            actList = new ArrayList<Map>();
            actList.add((Map) Obj);
        } else {
            actList = (List<Map>) input.get("ACT_LIST");
        }
        List<Ability> abilities = new ArrayList<Ability>();
        ability = (Ability) RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId, null, Ability.class);
        if (null != ability) {
            if (CollectionUtils.isNotEmpty(actList)) {
                abilities.add(ability);
                String busiAbiCode = ability.getCode();
                String busiAbiName = ability.getName();
                // Layer "1" makes each new activity bind to the domain service named by its
                // SERVICE_CODE. The version passed is the ability's current one, not incremented,
                // so new activities take it and the ability keeps its version.
                String extLayer = "1";
                long countVersion = Long.parseLong(ability.getVersion());
                try {
                    // addForwardActivity returns only activities that are new to the store. Codes
                    // already in this ability were updated in place inside oldAct, and those
                    // updated entries are the ones copied below.
                    activities = addForwardActivity(actList, busiAbiCode, busiAbiName, ability, extLayer, countVersion);

                    List<Activity> oldAct = ability.getActivityList();
                    if (CollectionUtils.isNotEmpty(oldAct)) {
                        // Existing activities are copied into fresh FlowActivity or FinalActivity
                        // objects of the same kind and appended after the new ones, so saving the
                        // list keeps them. Fields that are not copied, such as doneDate, are not
                        // carried over; a flow keeps its child ability.
                        for (Activity activity : oldAct) {
                            if ((Object) activity instanceof FlowActivity) {
                                FlowActivity flowActivity = new FlowActivity();
                                flowActivity.setChildAbilityId(((FlowActivity) (Object) activity).getChildAbilityId());
                                flowActivity.setAbilityId(activity.getAbilityId());
                                flowActivity.setCode(activity.getCode());
                                flowActivity.setName(activity.getName());
                                flowActivity.setActivityId(activity.getActivityId());
                                flowActivity.setDescription(activity.getDescription());
                                flowActivity.setDomainServiceId(activity.getDomainServiceId());
                                flowActivity.setRoleName(activity.getRoleName());
                                flowActivity.setVersion(activity.getVersion());
                                flowActivity.setCreateDate(activity.getCreateDate());
                                flowActivity.setDataStatus(activity.getDataStatus());
                                ((List) activities).add((Object) flowActivity);
                            } else {
                                FinalActivity finalActivity = new FinalActivity();
                                finalActivity.setAbilityId(activity.getAbilityId());
                                finalActivity.setCode(activity.getCode());
                                finalActivity.setName(activity.getName());
                                finalActivity.setActivityId(activity.getActivityId());
                                finalActivity.setDescription(activity.getDescription());
                                finalActivity.setDomainServiceId(activity.getDomainServiceId());
                                finalActivity.setRoleName(activity.getRoleName());
                                finalActivity.setVersion(activity.getVersion());
                                finalActivity.setCreateDate(activity.getCreateDate());
                                finalActivity.setDataStatus(activity.getDataStatus());
                                activities.add(finalActivity);
                            }
                        }
                    }

                    if (CollectionUtils.isNotEmpty(activities)) {
                        ability.setActivityList(activities);
                    }
                } catch (Exception e) {
                    retMap.put("RESULT_CODE", "0");
                    retMap.put("RESULT_MSG", e.getMessage());
                    return retMap;
                }
                // The ability is saved through the batch endpoint as a one-element list, and the
                // reply must be "ok".
                String retCode = RestTemplateClient.mod(BmgControllerEnum.ability,"saveBatchAbility", abilities);
                if (!"ok".equals(retCode)) {
                    retMap.put("RESULT_CODE", "0");
                    retMap.put("RESULT_MSG", "批量保存业务活动失败>" + retCode);
                    return retMap;
                }
            }
        } else {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "商业能力不存在,请重新选择");
            return retMap;
        }
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行成功");
        return retMap;
    }

    /**
     * Both paths are made canonical, which resolves "." and ".." parts, and the target must start
     * with the base plus a separator. With base "/data/ftp", "a.jar" gives "/data/ftp/a.jar" and
     * passes, while "../etc/a.jar" gives "/data/etc/a.jar" and fails. "../ftp2/a.jar" also fails,
     * because of the trailing separator. A blank name fails, and so does a name resolving to the
     * base itself. A null base is taken as the current directory.
     */
    private static boolean isInsideFolder(String baseDir, String fileName) throws IOException {
        if (StringUtils.isBlank(fileName)) {
            return false;
        }
        File base = new File(baseDir == null ? "" : baseDir).getCanonicalFile();
        File target = new File(base, fileName).getCanonicalFile();
        String basePath = base.getPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return target.getPath().startsWith(prefix);
    }

    /**
     * Turns each input map (ACT_CODE, ACT_NAME, ACT_TYPE, SERVICE_CODE, ACT_DESC) into a bean
     * carrying only the code and name, so the service code and description reach
     * saveNewAbilityActivityInfo as separate arguments. Only type "1" rows are handled. Only
     * activities without an id, meaning codes not yet stored, are returned.
     */
    private List<Activity> addForwardActivity(List<Map> activityList, String busiAbiCode, String busiAbiName, Ability ability, String extLayer, long countVersion) throws Exception {
        List<Activity> activities = new ArrayList<Activity>();
        Map activityTempMap = null;
        for (int j = 0; j < activityList.size(); j++) {
            activityTempMap = new HashMap();
            activityTempMap = activityList.get(j);
            String busiActCode = ObjectUtils.getStringByObj(activityTempMap.get("ACT_CODE"));
            String busiActName = ObjectUtils.getStringByObj(activityTempMap.get("ACT_NAME"));
            String actType = ObjectUtils.getStringByObj(activityTempMap.get("ACT_TYPE"));
            String serviceCode = ObjectUtils.getStringByObj(activityTempMap.get("SERVICE_CODE"));
            String actDesc = ObjectUtils.getStringByObj(activityTempMap.get("ACT_DESC"));
            ActivityBean activity = new ActivityBean();
            activity.setActivityCode(busiActCode);
            activity.setActivityName(busiActName);
            if ("1".equals(actType)) {
                Activity getActivity = saveNewAbilityActivityInfo(activity, busiActCode, busiActName, actType, serviceCode, ability, extLayer, countVersion, actDesc);
                if (null == getActivity.getActivityId()) {
                    activities.add(getActivity);
                }
            }
        }
        return activities;
    }


}
