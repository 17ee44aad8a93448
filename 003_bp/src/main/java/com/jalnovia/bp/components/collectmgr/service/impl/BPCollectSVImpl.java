package com.jalnovia.bp.components.collectmgr.service.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.ai.bmg.extension.scanner.api.outer.ExtensionScannerAPI;
import com.jalnovia.bp.atom.ability.bo.BOBPAbilityBean;
import com.jalnovia.bp.atom.ability.bo.BOBPAbilityProfileBean;
import com.jalnovia.bp.atom.ability.bo.BOBPAbilityRelActivityBean;
import com.jalnovia.bp.atom.ability.bo.BOBPCollectFileRecordBean;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityCleanValue;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityProfileValue;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityRelActivityValue;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityValue;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPCollectFileRecordValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityCleanOperateSV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityCleanQuerySV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityOperateSV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityProfileOperateSV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityProfileQuerySV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityQuerySV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityRelActivityOperateSV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityRelActivityQuerySV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPCollectFileRecordOperateSV;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPCollectFileRecordQuerySV;
import com.jalnovia.bp.atom.activity.bo.BOBPActivityBean;
import com.jalnovia.bp.atom.activity.bo.BOBPActivityRelExtensionBean;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityRelExtensionValue;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityValue;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityOperateSV;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityQuerySV;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityRelExtensionOperateSV;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityRelExtensionQuerySV;
import com.jalnovia.bp.atom.extension.bo.BOBPActivityExtensionBean;
import com.jalnovia.bp.atom.extension.bo.BOBPDomainBean;
import com.jalnovia.bp.atom.extension.bo.BOBPDomainExtensionBean;
import com.jalnovia.bp.atom.extension.bo.BOBPExtensionDocumentBean;
import com.jalnovia.bp.atom.extension.bo.BOBPExtensionEnumBean;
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
import com.jalnovia.bp.atom.tenant.bo.BOBPCustomPackageAttachBean;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPCustomPackageAttachValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPCustomPackageAttachOperateSV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPCustomPackageAttachQuerySV;
import com.jalnovia.bp.components.collectmgr.service.interfaces.IBPCollectSV;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.Decompress;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;
import com.jalnovia.bp.utils.ftp.FtpUtil;

import java.io.File;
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
import org.apache.commons.lang3.ArrayUtils;

/**
 * Has no fields: every method looks up the services it needs from ServiceFactory on each call, so
 * the methods can be invoked independently, and the only state passed between them is what callers
 * hand over, chiefly the pending-list map and the lists inside it.
 */
public class BPCollectSVImpl implements IBPCollectSV{
    
    @SuppressWarnings({ "unchecked" })
    @Override
    public Map collcet(Map input) throws Exception {
        DataContainerInterface[] result=null;
        // RESULT_CODE is "0" on every early rejection in this method and "1" only after the full
        // run; RESULT_MSG carries the text for the caller, and the activity-conflict rejection
        // also sets RESULT_TYPE.
        Map resultMap=new HashMap();
        List<String> fileNamesList=new ArrayList<>();
        List<String> deleteFileList=new ArrayList<>();
        // FTP_CODE selects the FtpUtil configuration that holds the ability jars; the same code is
        // reused at the end to move the collected jars into the history directory.
        String ftpPathCode=ObjectUtils.getStringByObj(input.get("FTP_CODE"));
        String listNames=ObjectUtils.getStringByObj(input.get("FILE_NAMES"));
        // A blank list returns before any FtpUtil is created, so nothing is downloaded and nothing
        // needs cleanup.
        if(StringUtils.isBlank(listNames)){
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "采集文件列表不能为空.");
            return resultMap;
        }
        
        // The list is split on commas with no trimming, so "a.jar,b.jar" gives two names, while
        // "a.jar, b.jar" gives " b.jar", which will not match the remote listing and makes the run
        // stop as a missing file.
        String [] fileNamesDir=listNames.split(","); 
        FtpUtil abiFtpUtil=new FtpUtil(ftpPathCode);
        String localPath=abiFtpUtil.getLocalPath();
        // The remote listing is taken once and used only as a membership test, so each requested
        // name must equal a listed entry exactly, including case and extension.
        String[] allFileNames=abiFtpUtil.list();
        List<String >allFileNameList=Arrays.asList(allFileNames);
        StringBuilder notExistFiles = new StringBuilder();
        // Each present file is downloaded under its own name; its local path is remembered for the
        // cleanup that every exit path performs, and its bare name is what the scanner later
        // receives.
        for(String fileName:fileNamesDir){;
            if(allFileNameList.contains(fileName)){
                abiFtpUtil.download(fileName, fileName);
                StringBuilder tmpFilePath = new StringBuilder();
                tmpFilePath.append(localPath);
                tmpFilePath.append("/");
                tmpFilePath.append(fileName);
                deleteFileList.add(tmpFilePath.toString());
                fileNamesList.add(fileName);
                continue;
            }else{
                notExistFiles.append(fileName);        
            }
        }
        // Each present name adds exactly one entry to fileNamesList, so the counts differ only
        // when some requested name was missing; in that case the copies already downloaded are
        // handed to deleteFolders and nothing is scanned or written.
        if(fileNamesList.size() != fileNamesDir.length){
            abiFtpUtil.deleteFolders(deleteFileList);        
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "采集文件列表中"+notExistFiles.toString()+"文件不存在，请确认！");
            return resultMap;
        }
        //采集领域包
        FtpUtil domainFtpUtil=new FtpUtil("DOMAIN_PATH");
        // Every file name returned for DOMAIN_PATH is processed on each ability collection, so the
        // scanner always sees the domain package files alongside the ability jars it was asked
        // for.
        List<String>  domainFileNames=domainFtpUtil.getAllFTPFileLists("DOMAIN_PATH");
        if(!CollectionUtils.isEmpty(domainFileNames)){
            // Cutting the home prefix off the current directory gives the remote base relative to
            // the FTP home; for example a home of /h and a working directory of /h/dom give /dom.
            String domainBase=domainFtpUtil.cwd.substring(domainFtpUtil.home.length());
            for(String domainFileName:domainFileNames){
                // Each listed name with its last four characters removed names a directory under
                // that base holding the package's files, so pay.jar leads to /dom/pay.
                String path=domainBase+"/"+domainFileName.substring(0,domainFileName.length()-4);                
                domainFtpUtil.changeWorkingDirectory(path);
                String [] domainFiles=domainFtpUtil.list();
                // All files of a non-empty package directory are downloaded and queued for
                // scanning and cleanup; an empty or unlisted directory aborts the whole collection
                // before any table is touched.
                if(null!=domainFiles&&domainFiles.length>0){
                    for(String fileName:domainFiles){
                        domainFtpUtil.download(fileName, fileName);
                        StringBuilder tmpFilePath = new StringBuilder();
                        tmpFilePath.append(localPath);
                        tmpFilePath.append("/");
                        tmpFilePath.append(fileName);
                        deleteFileList.add(tmpFilePath.toString());
                        fileNamesList.add(fileName);
                    }
                }else{
                    // Cleanup runs on the ability jars and any domain files already downloaded
                    // before the rejection is returned with the offending package name.
                    abiFtpUtil.deleteFolders(deleteFileList);        
                    resultMap.put("RESULT_CODE", "0");
                    resultMap.put("RESULT_MSG", "采集文件列表领域包："+domainFileName+"不能为空.");
                    return resultMap;
                }
            }
        }
        // The scanner gets the local directory and every downloaded name, ability jars first and
        // domain files after, and returns one map per ability carrying the ABI_CODE, ABI_NAME,
        // SDK_DIR_NAME, EXTENSION_LAYER, ABI_ACT_REL and ABI_EXT_IMPL_REL entries read below.
        List<Map> listMap =ExtensionScannerAPI.abilityScanner(localPath,fileNamesList);
        IBPAbilityQuerySV abilityQuery=(IBPAbilityQuerySV) ServiceFactory.getService(IBPAbilityQuerySV.class);
        IBPAbilityOperateSV abilityOperate=(IBPAbilityOperateSV) ServiceFactory.getService(IBPAbilityOperateSV.class);
        IBPAbilityRelActivityOperateSV abilityRelActivityOperate= (IBPAbilityRelActivityOperateSV) ServiceFactory.getService(IBPAbilityRelActivityOperateSV.class);
        IBPActivityOperateSV activityOperate=(IBPActivityOperateSV)ServiceFactory.getService(IBPActivityOperateSV.class);
        IBPActivityRelExtensionOperateSV activityRelExtensionOperate=(IBPActivityRelExtensionOperateSV) ServiceFactory.getService(IBPActivityRelExtensionOperateSV.class);
        IBPActivityExtensionOperateSV extensionOperate=(IBPActivityExtensionOperateSV) ServiceFactory.getService(IBPActivityExtensionOperateSV.class);
        IBPAbilityProfileQuerySV abiProfileQuery= (IBPAbilityProfileQuerySV) ServiceFactory.getService(IBPAbilityProfileQuerySV.class);
        IBPAbilityProfileOperateSV abiProfileOperate= (IBPAbilityProfileOperateSV) ServiceFactory.getService(IBPAbilityProfileOperateSV.class);
        IBPExtensionEnumOperateSV extensionEnumOperate=(IBPExtensionEnumOperateSV)ServiceFactory.getService(IBPExtensionEnumOperateSV.class);
        IBPExtensionDocumentOperateSV extensionDocumentOperate=(IBPExtensionDocumentOperateSV)ServiceFactory.getService(IBPExtensionDocumentOperateSV.class);
        IBPAbilityCleanQuerySV abilityCleanQuery = (IBPAbilityCleanQuerySV) ServiceFactory.getService(IBPAbilityCleanQuerySV.class);
        IBPAbilityCleanOperateSV abilityCleanOperate = (IBPAbilityCleanOperateSV) ServiceFactory.getService(IBPAbilityCleanOperateSV.class);
        IBPCustomPackageAttachOperateSV customPackageAttachOperateSV=(IBPCustomPackageAttachOperateSV)ServiceFactory.getService(IBPCustomPackageAttachOperateSV.class);
        IBPCollectFileRecordQuerySV collectFileRecordQuerySV = (IBPCollectFileRecordQuerySV)ServiceFactory.getService(IBPCollectFileRecordQuerySV.class);
        IBPCollectFileRecordOperateSV collectFileRecordOperateSV = (IBPCollectFileRecordOperateSV)ServiceFactory.getService(IBPCollectFileRecordOperateSV.class);
        // These pending lists are filled during one iteration of the ability loop and saved and
        // cleared at its end, so each ability's batch is written on its own.
        List<IBOBPAbilityValue> abilityValueList=new ArrayList<>();
        List<IBOBPAbilityRelActivityValue> abilityRelActivityValueList=new ArrayList<>();
        List<IBOBPActivityValue> activityValueList=new ArrayList<>();
        List<IBOBPActivityRelExtensionValue> activityRelExtensionList=new ArrayList<>();
        List<IBOBPActivityExtensionValue> extensionValueList=new ArrayList<>();
        List<IBOBPAbilityProfileValue> abiProfileValueList=new ArrayList<>();
        List<IBOBPExtensionEnumValue> extensionEnumValueList=new ArrayList<>();
        List<IBOBPExtensionDocumentValue> extensionDocumentValueList=new ArrayList<>();
        List<IBOBPCustomPackageAttachValue> customPackageAttachList=new ArrayList<>();
        StringBuilder errMgs= new StringBuilder("");
        // Filled by addDomainExtToActExt with the directory names of the domains reached through
        // activity service codes, then read and cleared by the domain attachment step of the same
        // ability iteration.
        Set<String> abiDomainFileSet = new HashSet<>();
        // Maps each ability code in lower case to the version just written, so the collect-file
        // records updated after the loop can be stamped with the matching version.
        Map allAbilityCode = new HashMap();
        // The helpers fetch their target lists from this map by key, so a key used here and in a
        // helper must match exactly; a mismatched key makes HashMap.get return null inside the
        // helper.
        Map saveListMap=new HashMap();
        saveListMap.put("ACTIVITY_LIST",activityValueList);
        saveListMap.put("ABI_REL_ACTIVITY_LIST",abilityRelActivityValueList);
        saveListMap.put("EXT_LIST",extensionValueList);
        saveListMap.put("ACTIVITY_REL_EXT_LIST",activityRelExtensionList);
        saveListMap.put("EXT_ENUM_LIST",extensionEnumValueList);
        saveListMap.put("EXT_DOC_LIST",extensionDocumentValueList);
        saveListMap.put("ABI_DOMAIN_SET",abiDomainFileSet);
        // An empty scan result skips every table write but still reaches the history move, the
        // collect-record update and the cleanup below.
        if(!listMap.isEmpty()&&listMap.size()>0){
            Map errorMap=new HashMap(); 
            // Ownership of activities is checked for every scanned ability before the first write,
            // so a conflict leaves the tables untouched; the collected conflict text from errorMap
            // becomes the message.
            if(checkAbiCollect(listMap, errorMap)){
                abiFtpUtil.deleteFolders(deleteFileList);        
                resultMap.put("RESULT_CODE", "0");
                resultMap.put("RESULT_TYPE", 0);
                resultMap.put("RESULT_MSG", ObjectUtils.getStringByObj(errorMap.get("ACTCODE_ERROR")));
                return resultMap;
            }
            Map abilityTempMap=null;
            // Everything written for one ability, including its flush to the database, happens
            // inside one iteration, so a failure in a later ability leaves the earlier abilities
            // saved.
            for(int i=0;i<listMap.size();i++){
                // Set only when the ability already exists, so the clean record is reset after
                // processing only for abilities that had a clean record created or updated below.
                Boolean isClean = false;
                abilityTempMap=listMap.get(i);
                String busiAbiCode=ObjectUtils.getStringByObj(abilityTempMap.get("ABI_CODE"));
                String busiAbiName=ObjectUtils.getStringByObj(abilityTempMap.get("ABI_NAME"));
                String sdkDirName = ObjectUtils.getStringByObj(abilityTempMap.get("SDK_DIR_NAME"));
                String dirName = ObjectUtils.getStringByObj(abilityTempMap.get("DIR_NAME"));
                String extLayer = ObjectUtils.getStringByObj(abilityTempMap.get("EXTENSION_LAYER"));
                String abiskdName = null;
                // Only layer "2" abilities that name an SDK archive get their sources unpacked and
                // uploaded; the same condition later decides whether an attachment row for the SDK
                // is queued.
                if("2".equals(extLayer) && !StringUtils.isBlank(sdkDirName)){
                    // The last four characters of the archive name are replaced by a
                    // yyyyMMddHHmmss timestamp, so ordsdk.jar becomes ordsdk followed by 14
                    // digits; this name is used both as the local output directory and, with .jar
                    // added, as the attachment file name.
                    abiskdName = sdkDirName.substring(0, sdkDirName.length()-4) + DateUtils.getFormatDate(new Date(), "yyyyMMddHHmmss");
                    String jarFileName=localPath+"/"+sdkDirName;
                    String outputPath=localPath+"/"+abiskdName;
                    // The archive is read from the local download directory, unpacked into a
                    // sibling directory, and that directory is uploaded through the FtpUtil
                    // configured for ABILITY_SRC_PATH.
                    Decompress.decompress(jarFileName,outputPath);
                    
                    File file = new File(outputPath);
                    //上传sdk到源代码ftp
                    FtpUtil srcFtpUtil=new FtpUtil("ABILITY_SRC_PATH");
                    srcFtpUtil.upload(file);
                    //删除文件夹
                    Decompress.dealError(outputPath);
                }
                
                // The first active row with this ability code decides between updating and
                // creating the ability.
                Criteria busiAbiCri=new Criteria();
                busiAbiCri.addEqual("ABILITY_CODE", busiAbiCode);
                busiAbiCri.addEqual("DATA_STATUS", "1");
                IBOBPAbilityValue[] bpAbiValues=abilityQuery.getBPAbilityByCriteria(busiAbiCri, -1, -1);
                long countVersion = 0;
                long abilityId=0;
                // An existing ability gets its clean record created or updated before any of its
                // rows are rewritten, then its version is raised by one and its name refreshed.
                if(!ArrayUtils.isEmpty(bpAbiValues)){
                    isClean = true;
                    Criteria abiCleanCri = new Criteria();
                    abiCleanCri.addEqual("ABILITY_CODE", busiAbiCode);
                    abiCleanCri.addEqual("DATA_STATUS", "1");
                    IBOBPAbilityCleanValue[] bpAbiCleanValues = abilityCleanQuery.getBPAbilityCleanByCriteria(abiCleanCri, -1, -1);
                    // A clean record is added with the new id, the ability code and "1" when none
                    // is active, otherwise the existing one is updated with "1"; after the
                    // ability's rows are built it is updated again with "0".
                    if(ArrayUtils.isEmpty(bpAbiCleanValues)){
                        abilityCleanOperate.addBPAbilityClean(abilityCleanQuery.getNewId(), busiAbiCode, "1");
                    }else{
                        abilityCleanOperate.modBPAbilityClean(busiAbiCode, "1");
                    }
                    // The stored version string is parsed and incremented, so "4" becomes 5, and
                    // every row written for this ability below carries "5"; a stored version that
                    // is not a plain integer makes parseLong throw and stops the collection at
                    // this ability.
                    countVersion=Long.parseLong(bpAbiValues[0].getVersion())+1;
                    abilityId=bpAbiValues[0].getAbilityId();
                    // A blank scanned name keeps the stored ability name, while the version and
                    // done date are always refreshed.
                    if(!StringUtils.isBlank(busiAbiName)){
                        bpAbiValues[0].setAbilityName(busiAbiName);
                    }
                    bpAbiValues[0].setVersion(countVersion+"");
                    bpAbiValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                    abilityValueList.add(bpAbiValues[0]);
                }else{
                    // A new ability starts at version 0, takes a fresh id from the query service,
                    // and that id links every activity relation, profile and attachment created in
                    // this iteration.
                    IBOBPAbilityValue  bpAbilityValue=new BOBPAbilityBean();
                    addBusiAbilityValue(bpAbilityValue,busiAbiCode,busiAbiName,extLayer,countVersion);
                    abilityId=abilityQuery.getNewId();
                    bpAbilityValue.setAbilityId(abilityId);
                    abilityValueList.add(bpAbilityValue);
                }
                
                /***
                 * 增加能力、活动、活动与能力、产品定制点、活动定制点、定制点枚举值信息
                 */
                Map activityTempMap=null;
                // addActivity must run before the domain attachment block, because for layers
                // other than "2" it is what fills abiDomainFileSet with the domains reached
                // through the activities' service codes.
                List<Map>activityListMap=(List)abilityTempMap.get("ABI_ACT_REL");
                if(CollectionUtils.isNotEmpty(activityListMap)){
                    addActivity(activityListMap,busiAbiCode,busiAbiName,abilityId,extLayer,countVersion,saveListMap);
                }   
                
                // The attachment name is the timestamped directory name plus .jar, and
                // ABILITY_PATH is stored as its FTP path.
                if("2".equals(extLayer) && !StringUtils.isBlank(sdkDirName)){
                    addBPCustomPackageAttacValue(customPackageAttachList,abilityId,abiskdName+".jar","ABILITY_PATH");
                }
                
                //领域包采集
                if(CollectionUtils.isNotEmpty(abiDomainFileSet) && "1".equals(extLayer)){
                    // For layer "1" abilities the ability's stored attachment rows are queued for
                    // deletion and one new attachment row is queued for each domain directory name
                    // collected for this ability.
                    for(String domainFile : abiDomainFileSet){
                        delBPCustomPackageDomainValue(customPackageAttachList,abilityId);
                        addBPCustomPackageDomainValue(customPackageAttachList,abilityId,domainFile,"DOMAIN_PATH");
                    }
                    // Clearing here keeps the directory names found for this ability from being
                    // attached to the next layer "1" ability.
                    abiDomainFileSet.clear();
                }
              //ABI_EXT_IMPL_REL定制点实现信息
                Map actExtTempMap=null;
                // Each ABI_EXT_IMPL_REL entry describes an extension implementation the ability
                // provides and becomes an ability profile row keyed by extension code and ability
                // code.
                List<Map>actExtListMap=(List)abilityTempMap.get("ABI_EXT_IMPL_REL");
                if(CollectionUtils.isNotEmpty(actExtListMap)){
                    for(int k=0;k<actExtListMap.size();k++){
                        actExtTempMap= new HashMap();
                        actExtTempMap=actExtListMap.get(k);
                        String extImplCode=ObjectUtils.getStringByObj(actExtTempMap.get("EXT_IMPL_CODE"));
                        String extImplClassPath=ObjectUtils.getStringByObj(actExtTempMap.get("EXT_IMPL_CLASS_PATH"));
                        int extImpltype=ObjectUtils.getIntegerByObj(actExtTempMap.get("EXT_IMPL_TYPE"));
                        
                        // The profile lookup uses both the extension code and the ability code, so
                        // the same extension code may have separate profiles for different
                        // abilities.
                        Criteria abiProfileCri=new Criteria();
                        abiProfileCri.addEqual("EXTENSION_CODE", extImplCode);
                        abiProfileCri.addEqual("ABILITY_CODE", busiAbiCode);
                        abiProfileCri.addEqual("DATA_STATUS", "1");
                        IBOBPAbilityProfileValue[] abiProfileValues=abiProfileQuery.getBPAbilityProfileByCriteria(abiProfileCri, -1, -1);
                        // An existing profile keeps its class when the scanned class path is blank
                        // and its type when the scanned type is 0, while version and done date are
                        // always restamped so the cleanup job keeps the row.
                        if(!ArrayUtils.isEmpty(abiProfileValues)){
                            //长度为0，不更新；不为0更新 
                            if(!StringUtils.isBlank(extImplClassPath)){
                                abiProfileValues[0].setExtensionImplClass(extImplClassPath);
                            }
                            if(0!=extImpltype){
                                abiProfileValues[0].setExtensionType(extImpltype);
                            }
                            abiProfileValues[0].setVersion(countVersion+"");
                            abiProfileValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                            abiProfileValueList.add(abiProfileValues[0]);
                        }else{
                            // A new profile takes every scanned value as given, including a blank
                            // class path or a type of 0, plus the current version and a fresh id.
                            IBOBPAbilityProfileValue bpAbiProfileValue=new BOBPAbilityProfileBean();
                            addAbiProfileValue(bpAbiProfileValue,extImplCode,busiAbiCode,extImplClassPath,extImpltype,countVersion);
                            long abiProfileId=abiProfileQuery.getNewId();
                            bpAbiProfileValue.setAbilityProfileId(abiProfileId);
                            abiProfileValueList.add(bpAbiProfileValue);
                        }
                    }
                }
                
                // The clean record is set back to "0" once this ability's rows have been built,
                // which happens before the duplicate check and before the batch is saved.
                if(isClean){
                    abilityCleanOperate.modBPAbilityClean(busiAbiCode, "0");
                }
                //判断是否存在重复的实现编码
                Set<String> setProfileList=new HashSet<>();
                Set<String> setExtensionList=new HashSet<String>();
                // The two sets hold the extension codes pending for this ability only, because
                // every pending list is cleared after each ability's save.
                if(CollectionUtils.isNotEmpty(abiProfileValueList)){
                    for(IBOBPAbilityProfileValue abiProValue:abiProfileValueList){
                        setProfileList.add(abiProValue.getExtensionCode());
                    }
                }
                if(CollectionUtils.isNotEmpty(extensionValueList)){
                    for(IBOBPActivityExtensionValue abiExtValue:extensionValueList){
                        setExtensionList.add(abiExtValue.getExtensionCode());
                    }
                }
                // For layer "1" abilities a code appearing both as an ability profile and as an
                // activity extension point is rejected; all overlapping codes are appended to
                // errMgs and the thrown Exception stops the run before this ability's batch is
                // saved, while earlier abilities are already saved.
                boolean flag=false;
                //如果是产品能力定制点实现编码不能与活动定制点重复
                if("1".equals(extLayer) && CollectionUtils.isNotEmpty(setProfileList) && CollectionUtils.isNotEmpty(setExtensionList)){
                    for(String extCode:setProfileList){
                        if(setExtensionList.contains(extCode)){
                            flag=true;
                            errMgs.append(busiAbiName+"能力定制点和活动定制点重复，定制点重复编码："+extCode+"; ");
                        }
                    }
                    if(flag){
                        throw new Exception(errMgs.toString());
                    }
                }
                // The version map is filled before the list is cleared, because the cleared list
                // is the only place the new versions are held in memory.
                if(CollectionUtils.isNotEmpty(abilityValueList)){
                    for(IBOBPAbilityValue abiValue:abilityValueList){
                        // Keys are lower-cased because abiJarUploadRecord stores ability codes in
                        // lower case, and the collect-record update below looks them up by that
                        // stored code.
                        allAbilityCode.put(abiValue.getAbilityCode().toLowerCase(),abiValue.getVersion());
                    }
                    // The saves run in a fixed order: abilities, ability-activity relations,
                    // activities, activity-extension relations, extension points, profiles, enum
                    // values, documents and package attachments.
                    abilityOperate.saveBatchValues(abilityValueList.toArray(new IBOBPAbilityValue[0]));
                    abilityValueList.clear();
                }
                // Each list is cleared after its save so that the pending-duplicate searches in
                // saveExtInfo and addDomainExtToActExt only see values belonging to the ability
                // currently being processed.
                if(CollectionUtils.isNotEmpty(abilityRelActivityValueList)){
                    abilityRelActivityOperate.saveBatchValues(abilityRelActivityValueList.toArray(new IBOBPAbilityRelActivityValue[0]));
                    abilityRelActivityValueList.clear();
                }
                if(CollectionUtils.isNotEmpty(activityValueList)){
                    activityOperate.saveBatchValues(activityValueList.toArray(new IBOBPActivityValue[0]));
                    activityValueList.clear();
                }
                if(CollectionUtils.isNotEmpty(activityRelExtensionList)){
                    activityRelExtensionOperate.saveBatchValues(activityRelExtensionList.toArray(new IBOBPActivityRelExtensionValue[0]));
                    activityRelExtensionList.clear();
                }
                if(CollectionUtils.isNotEmpty(extensionValueList)){
                    extensionOperate.saveBatchValues(extensionValueList.toArray(new IBOBPActivityExtensionValue[0]));
                    extensionValueList.clear();
                }
                if(CollectionUtils.isNotEmpty(abiProfileValueList)){
                    abiProfileOperate.saveBatchValues(abiProfileValueList.toArray(new IBOBPAbilityProfileValue[0]));
                    abiProfileValueList.clear();
                }
                if(CollectionUtils.isNotEmpty(extensionEnumValueList)){
                    extensionEnumOperate.saveBatchValues(extensionEnumValueList.toArray(new IBOBPExtensionEnumValue[0]));
                    extensionEnumValueList.clear();
                }
                if(CollectionUtils.isNotEmpty(extensionDocumentValueList)){
                    extensionDocumentOperate.saveBatchValues(extensionDocumentValueList.toArray(new IBOBPExtensionDocumentValue[0]));
                    extensionDocumentValueList.clear();
                }
                if(CollectionUtils.isNotEmpty(customPackageAttachList)){
                    customPackageAttachOperateSV.saveBatchValues(customPackageAttachList.toArray(new IBOBPCustomPackageAttachValue[0]));
                    customPackageAttachList.clear();
                }
                
            }
        }
        
        //备份和删除FTP jar文件
        FtpUtil abiBakFtpUtil=new FtpUtil(ftpPathCode);
        // One timestamp is taken for the whole batch so the history file names and the renamed
        // collect records below end with the same 14 digits.
        String timeStamp = DateUtils.getFormatDate(new Date(), "yyyyMMddHHmmss");
        for(String fileName:fileNamesDir){
            // The last four characters of the requested name are replaced by the timestamp and
            // .jar, so ord.jar becomes ord followed by 14 digits and .jar.
            String nFileName = fileName.substring(0, fileName.length()-4) + timeStamp + ".jar";
            // Each requested jar, not the domain files, is moved on the ability FTP configuration
            // into its history location under the timestamped name.
            abiBakFtpUtil.moveFileToRemoteHisDir(fileName, nFileName);
        }
        
        //更新采集表数据
        Criteria sql = new Criteria();
        // Only active records for the requested names whose COLLECT_STATUS is "0" are updated,
        // which are the pending records written by abiJarUploadRecord.
        sql.addIn("FILE_NAME", Arrays.asList(fileNamesDir));
        sql.addEqual("DATA_STATUS", "1");
        sql.addEqual("COLLECT_STATUS", "0");
        IBOBPCollectFileRecordValue[] collectFileRecordValues = collectFileRecordQuerySV.getBPCollectFileRecordByCriteria(sql, -1, -1);
        if(null!=collectFileRecordValues && collectFileRecordValues.length>0){
            for(IBOBPCollectFileRecordValue value : collectFileRecordValues){
                String fileName = value.getFileName();
                // The record's file name is rebuilt with the same rule and timestamp as the
                // history move, so the record names the moved file.
                String nFileName = fileName.substring(0, fileName.length()-4) + timeStamp + ".jar";
                value.setFileName(nFileName);
                value.setCollectStatus("1");
                // The record is marked collected with "1" and given the version written for its
                // ability, found through the lower-case ability code.
                value.setVersion(ObjectUtils.getStringByObj(allAbilityCode.get(value.getAbilityCode().toLowerCase())));
                value.setDoneDate(DateUtils.getDefaultSysDate());
            }
            collectFileRecordOperateSV.saveBatchValues(collectFileRecordValues);
        }
        
        // The local copies of all downloaded jars and domain files are handed to deleteFolders
        // only after every table write has finished.
        abiFtpUtil.deleteFolders(deleteFileList);
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "执行完成");
        return resultMap;
    }
    /**
     * 检查能力、活动相关信息是否存在错误编码
     * @param listMap
     */
    public boolean checkAbiCollect(List<Map> listMap,Map errorMap) throws Exception {
        // Returns true when a scanned top-level or child activity is already related to a
        // different existing ability; each conflict is also described in actCodeError, which goes
        // into errorMap under ACTCODE_ERROR.
        boolean flag=false;
        IBPAbilityQuerySV abilityQuery=(IBPAbilityQuerySV) ServiceFactory.getService(IBPAbilityQuerySV.class);
        IBPActivityQuerySV activityQuery= (IBPActivityQuerySV) ServiceFactory.getService(IBPActivityQuerySV.class);
        IBPAbilityRelActivityQuerySV abilityRelActivityQuery= (IBPAbilityRelActivityQuerySV) ServiceFactory.getService(IBPAbilityRelActivityQuerySV.class);
        StringBuilder actCodeError= new StringBuilder();
        // Each scanned ability is checked on its own against the stored relations, so two
        // abilities in the same scan claiming one activity are not compared with each other here.
        for(int i=0;i<listMap.size();i++){
            String busiAbiCode=ObjectUtils.getStringByObj(listMap.get(i).get("ABI_CODE"));
            Criteria busiAbiCri=new Criteria();
            busiAbiCri.addEqual("ABILITY_CODE", busiAbiCode);
            busiAbiCri.addEqual("DATA_STATUS", "1");
            long abilityId=0;
            String abilityCode="";
            IBOBPAbilityValue[] bpAbiValues=abilityQuery.getBPAbilityByCriteria(busiAbiCri, -1, -1);
            // An ability not yet stored gets id 0, which later selects the branch that records a
            // message without setting the flag.
            if(!ArrayUtils.isEmpty(bpAbiValues)){
                abilityId=bpAbiValues[0].getAbilityId();
                bpAbiValues[0].getAbilityCode();
            }else{
                abilityId=0;
            }
            // Top-level activities come from ABI_ACT_REL and are checked before their CHILD lists
            // are walked.
            List<Map>activityListMap=(List)listMap.get(i).get("ABI_ACT_REL");
            for(int j=0;j<activityListMap.size();j++){
                String busiActCode=ObjectUtils.getStringByObj(activityListMap.get(j).get("ACT_CODE"));
                Criteria busiActCri=new Criteria();
                busiActCri.addEqual("ACTIVITY_CODE", busiActCode);
                busiActCri.addEqual("DATA_STATUS", "1");
                IBOBPActivityValue[] bpActValues=activityQuery.getBPActivityByCriteria(busiActCri, -1, -1);
                // Only activities that already exist and have at least one active ability relation
                // can conflict; the first relation found decides the owning ability.
                if(!ArrayUtils.isEmpty(bpActValues)){
                    long activityId=bpActValues[0].getActivityId();
                    Criteria abiRelActCri=new Criteria();
                    abiRelActCri.addEqual("ACTIVITY_ID", activityId);
                    abiRelActCri.addEqual("DATA_STATUS", "1");
                    IBOBPAbilityRelActivityValue[] abiRelActValues=abilityRelActivityQuery.getBPAbilityRelActivityByCriteria(abiRelActCri, -1, -1);
                    if(!ArrayUtils.isEmpty(abiRelActValues)){
                        // For an ability that is not yet stored the conflict is written into the
                        // text but the flag stays false, so the text is only shown when some other
                        // conflict sets the flag.
                        if(abilityId==0){
                            actCodeError.append("能力编码："+abilityCode+" 活动编码："+busiActCode+";");
                        }else if(abiRelActValues[0].getAbilityId()!=abilityId){
                            actCodeError.append("能力编码："+abilityCode+" 活动编码："+busiActCode+";");
                            flag=true;
                            
                        }
                    }
                }
                // Child activities are checked against the same ability id, and any conflict
                // reported by the child walk rejects the collection.
                List<Map> childActivityListMap= (List)activityListMap.get(j).get("CHILD");
                if(CollectionUtils.isNotEmpty(childActivityListMap)){
                    boolean reflag=checkRecursionActivity(childActivityListMap,busiActCode,abilityId,actCodeError);
                    if(reflag){
                        flag=true;
                    }
                }
            }
        }
        // The text is stored whether or not the flag is set, and collcet reads it only when the
        // flag is true.
        errorMap.put("ACTCODE_ERROR", actCodeError.toString());
        return flag;
    }
    /**
     * Walks one CHILD list with the same ownership rule as checkAbiCollect; only mismatches found
     * in this list set the returned flag, while deeper levels reached through type "2" children
     * append their text to the shared builder.
     */
    public boolean checkRecursionActivity(List<Map>childActivityListMap,String pActCode,long abilityId,StringBuilder builder) throws Exception{
        //非叶子节点是容器活动信息
        boolean flag=false;
        IBPActivityQuerySV activityQuery= (IBPActivityQuerySV) ServiceFactory.getService(IBPActivityQuerySV.class);
        IBPAbilityRelActivityQuerySV abilityRelActivityQuery= (IBPAbilityRelActivityQuerySV) ServiceFactory.getService(IBPAbilityRelActivityQuerySV.class);
        Map actChildTempMap=null;
        for(int z=0;z<childActivityListMap.size();z++){
            actChildTempMap=new HashMap();
            actChildTempMap=childActivityListMap.get(z);
            String childActCode=ObjectUtils.getStringByObj(actChildTempMap.get("ACT_CODE"));
            String actType=ObjectUtils.getStringByObj(actChildTempMap.get("ACT_TYPE"));
            Criteria busiActCri=new Criteria();
            busiActCri.addEqual("ACTIVITY_CODE", childActCode);
            busiActCri.addEqual("DATA_STATUS", "1");
            IBOBPActivityValue[] bpActValues=activityQuery.getBPActivityByCriteria(busiActCri, -1, -1);
            if(!ArrayUtils.isEmpty(bpActValues)){
                long tempactivityId=bpActValues[0].getActivityId();
                Criteria abiRelActCri=new Criteria();
                abiRelActCri.addEqual("ACTIVITY_ID", tempactivityId);
                abiRelActCri.addEqual("DATA_STATUS", "1");
                IBOBPAbilityRelActivityValue[] abiRelActValues=abilityRelActivityQuery.getBPAbilityRelActivityByCriteria(abiRelActCri, -1, -1);
                if(!ArrayUtils.isEmpty(abiRelActValues)){
                    // Messages at this level name the owning ability by id rather than by code.
                    if(abilityId==0){
                        builder.append("能力："+abiRelActValues[0].getAbilityId()+"活动编码："+childActCode+";");
                    }else if(abiRelActValues[0].getAbilityId()!=abilityId){
                        builder.append("能力："+abiRelActValues[0].getAbilityId()+"活动编码："+childActCode+";");
                        flag=true;
                    }
                }
            }
            // Activity type "2" marks a container whose own CHILD list is walked with the same
            // ability id and builder.
            if("2".equals(actType)){
                List<Map> childActListMap= (List)actChildTempMap.get("CHILD");
                checkRecursionActivity(childActListMap,childActCode,abilityId,builder);
            }     
        }  
        return flag;
    }
    /**
     * Processes the top-level activities of one ability: each is upserted with its ability
     * relation by saveActInfo, and containers then pass their activity id down as the parent of
     * their children.
     */
    public void addActivity(List<Map> activityListMap,String busiAbiCode,String busiAbiName,long abilityId,String extLayer,long countVersion,Map saveListMap) throws Exception{
        Map activityTempMap=null;
        for(int j=0;j<activityListMap.size();j++){
            activityTempMap= new HashMap();
            activityTempMap=activityListMap.get(j);
            String busiActCode=ObjectUtils.getStringByObj(activityTempMap.get("ACT_CODE"));
            String busiActName=ObjectUtils.getStringByObj(activityTempMap.get("ACT_NAME"));
            String actType=ObjectUtils.getStringByObj(activityTempMap.get("ACT_TYPE"));
            String serviceCode=ObjectUtils.getStringByObj(activityTempMap.get("SERVICE_CODE"));
            //叶子节点，原子活动信息
            if("1".equals(actType)){
                // Type "1" entries are leaves, so only the activity, its ability relation and its
                // extension points are queued.
                saveActInfo(activityTempMap,busiActCode,busiActName,actType,serviceCode,abilityId,extLayer,countVersion,saveListMap);
                //非叶子节点是容器活动信息
            }else{
                // Every type other than "1" is treated as a container: the id returned by
                // saveActInfo becomes the parent id of its children, and a missing or empty CHILD
                // list just stops there.
                long activityId=saveActInfo(activityTempMap,busiActCode,busiActName,actType,serviceCode,abilityId,extLayer,countVersion,saveListMap);
                List<Map> childActivityListMap= (List)activityTempMap.get("CHILD");
                if(CollectionUtils.isNotEmpty(childActivityListMap)){
                    recursionActivity(childActivityListMap,busiActCode,busiActName,activityId,extLayer,countVersion,saveListMap);
                }
            }
            
        }
    }
    
    /**
     * Upserts each child activity, attaches its extension points, and recurses into type "2"
     * children; unlike saveActInfo it creates no ability-activity relation, so only top-level
     * activities are linked to the ability directly.
     */
    public void recursionActivity(List<Map>childActivityListMap,String pActCode,String pActName,long pActivityId,String extLayer,long countVersion,Map saveListMap) throws Exception{
        /**
         * 非叶子节点是容器活动信息
         */
        IBPActivityQuerySV activityQuery= (IBPActivityQuerySV) ServiceFactory.getService(IBPActivityQuerySV.class);
        // Children are queued in the same activity list that collcet saves after the ability, so
        // the whole tree is written in one batch.
        List<IBOBPActivityValue> activityValueList=(List)saveListMap.get("ACTIVITY_LIST");
        Map actChildTempMap=null;
        for(int z=0;z<childActivityListMap.size();z++){
            actChildTempMap= new HashMap();
            actChildTempMap=childActivityListMap.get(z);
            String childActCode=ObjectUtils.getStringByObj(actChildTempMap.get("ACT_CODE"));
            String childActName=ObjectUtils.getStringByObj(actChildTempMap.get("ACT_NAME"));
            String actType=ObjectUtils.getStringByObj(actChildTempMap.get("ACT_TYPE"));
            String serviceCode=ObjectUtils.getStringByObj(actChildTempMap.get("SERVICE_CODE"));
            List<Map> extensionListMap= (List)actChildTempMap.get("ACT_EXT_REL");
            Criteria busiActCri=new Criteria();
            busiActCri.addEqual("ACTIVITY_CODE", childActCode);
            busiActCri.addEqual("DATA_STATUS", "1");
            // A child is matched by code alone, so a code already stored anywhere is updated in
            // place rather than created again under this parent.
            IBOBPActivityValue[] bpActValues=activityQuery.getBPActivityByCriteria(busiActCri, -1, -1);            
            long tempactivityId;
            // An existing child gets its name (when non-blank), type, service code, version and
            // done date refreshed, while its stored parent id, code and name stay as they were.
            if(!ArrayUtils.isEmpty(bpActValues)){
                tempactivityId=bpActValues[0].getActivityId();
                if(!StringUtils.isBlank(childActName)){
                    bpActValues[0].setActivityName(childActName);
                }
                bpActValues[0].setActivityType(actType);
                bpActValues[0].setServiceCode(serviceCode);
                bpActValues[0].setVersion(countVersion+"");
                bpActValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                activityValueList.add(bpActValues[0]);
            }else{
                // A new child records the parent's id, code and name passed down by the caller,
                // which for the first level is the top-level activity processed in saveActInfo.
                IBOBPActivityValue bpBusiActValue=new BOBPActivityBean();
                addBusiActValue(bpBusiActValue,childActCode,childActName,actType,serviceCode,countVersion);
                tempactivityId=activityQuery.getNewId();
                bpBusiActValue.setActivityId(tempactivityId);
                bpBusiActValue.setPActivityId(pActivityId);
                bpBusiActValue.setPActivityCode(pActCode);
                bpBusiActValue.setPActivityName(pActName);
                activityValueList.add(bpBusiActValue);
            }
            /**扩展点信息*/
            if("2".equals(extLayer)){
                // Layer "2" children take their extension points from their own ACT_EXT_REL
                // entries; every other layer gets the extension points of the domain matched by
                // the child's service code instead.
                if(CollectionUtils.isNotEmpty(extensionListMap)){
                    saveExtInfo(actChildTempMap,childActCode,childActName,tempactivityId,countVersion,saveListMap);
                }
            }else{//领域包采集只插入非一因子能力 领域定制点
                addDomainExtToActExt(tempactivityId,serviceCode,countVersion,saveListMap);
            }
            // The recursion passes this child's id, code and name as the parent of its own
            // children, so each level records its direct parent.
            if("2".equals(actType)){
                List<Map> childActListMap= (List)actChildTempMap.get("CHILD");
                recursionActivity(childActListMap,childActCode,childActName,tempactivityId,extLayer,countVersion,saveListMap);
            }     
        }    
    }
 
    /**
     * Upserts one top-level activity and its relation to the ability, queues its extension points,
     * and returns the activity id, which addActivity uses as the parent id for that activity's
     * children.
     */
    public long  saveActInfo(Map activityTempMap,String busiActCode,String busiActName,String actType,String serviceCode,long abilityId,String extLayer,long countVersion,Map saveListMap) throws Exception{
        IBPAbilityRelActivityQuerySV abilityRelActivityQuery= (IBPAbilityRelActivityQuerySV) ServiceFactory.getService(IBPAbilityRelActivityQuerySV.class);
        IBPActivityQuerySV activityQuery= (IBPActivityQuerySV) ServiceFactory.getService(IBPActivityQuerySV.class);
        List<IBOBPActivityValue> activityValueList=(List)saveListMap.get("ACTIVITY_LIST");
        List<IBOBPAbilityRelActivityValue> abilityRelActivityValueList=(List)saveListMap.get("ABI_REL_ACTIVITY_LIST");
        long activityId;
        Criteria busiActCri=new Criteria();
        busiActCri.addEqual("ACTIVITY_CODE", busiActCode);
        busiActCri.addEqual("DATA_STATUS", "1");
        IBOBPActivityValue[] bpActValues=activityQuery.getBPActivityByCriteria(busiActCri, -1, -1);            
        // An existing activity keeps its id; its name is replaced only by a non-blank scanned
        // name, while type, service code, version and done date are always overwritten.
        if(!ArrayUtils.isEmpty(bpActValues)){
            activityId=bpActValues[0].getActivityId();
            if(!StringUtils.isBlank(busiActName)){
                bpActValues[0].setActivityName(busiActName);
            }
            bpActValues[0].setActivityType(actType);
            bpActValues[0].setServiceCode(serviceCode);
            bpActValues[0].setVersion(countVersion+"");
            bpActValues[0].setDoneDate(DateUtils.getDefaultSysDate());
            activityValueList.add(bpActValues[0]);
            //更新能力关联活动表
            Criteria abiRelActCri=new Criteria();
            // The relation is looked up by both ability and activity id, so an activity stored
            // under another ability gets an additional relation for this ability rather than
            // having the old one changed.
            abiRelActCri.addEqual("ABILITY_ID", abilityId);
            abiRelActCri.addEqual("ACTIVITY_ID", activityId);
            abiRelActCri.addEqual("DATA_STATUS", "1");
            IBOBPAbilityRelActivityValue[] abiRelActValues=abilityRelActivityQuery.getBPAbilityRelActivityByCriteria(abiRelActCri, -1, -1);
            // An existing relation only gets its version raised, which keeps it alive for the
            // version-based cleanup.
            if(!ArrayUtils.isEmpty(abiRelActValues)){
                abiRelActValues[0].setVersion(countVersion+"");
                abilityRelActivityValueList.add(abiRelActValues[0]);
            }else{
                IBOBPAbilityRelActivityValue bpAbilityRelActivityValue=new BOBPAbilityRelActivityBean();
                addBusiAbiRelBusiActValue(bpAbilityRelActivityValue,abilityId,activityId,countVersion);
                bpAbilityRelActivityValue.setAbilityRelActivityId(abilityRelActivityQuery.getNewId());
                abilityRelActivityValueList.add(bpAbilityRelActivityValue);
            }
        }else{
            // A new activity always gets a new relation to the ability, with ids drawn from the
            // activity and relation query services.
            IBOBPActivityValue bpBusiActValue=new BOBPActivityBean();
            addBusiActValue(bpBusiActValue,busiActCode,busiActName,actType,serviceCode,countVersion);
            activityId=activityQuery.getNewId();
            bpBusiActValue.setActivityId(activityId);
            activityValueList.add(bpBusiActValue);
            IBOBPAbilityRelActivityValue bpAbilityRelActivityValue=new BOBPAbilityRelActivityBean();
            addBusiAbiRelBusiActValue(bpAbilityRelActivityValue,abilityId,activityId,countVersion);
            bpAbilityRelActivityValue.setAbilityRelActivityId(abilityRelActivityQuery.getNewId());
            abilityRelActivityValueList.add(bpAbilityRelActivityValue);
        }
        
        /**扩展点信息*/
        Map extensionTempMap=null;
        // ACT_EXT_REL is read here only to decide whether saveExtInfo has anything to process;
        // saveExtInfo reads the list again from the same map.
        List<Map> extensionListMap= (List)activityTempMap.get("ACT_EXT_REL");
        // Layer "2" uses the scanned extension points, while every other layer copies the points
        // of the domain whose service code matches this activity.
        if("2".equals(extLayer)){
            if(CollectionUtils.isNotEmpty(extensionListMap)){
                saveExtInfo(activityTempMap,busiActCode,busiActName,activityId,countVersion,saveListMap);
            }
        }else{//领域包采集只插入非一因子能力 领域定制点
            addDomainExtToActExt(activityId,serviceCode,countVersion,saveListMap);
        }
        // The id is the stored one for existing activities and the newly drawn one otherwise.
        return activityId;
    }
    /**增加领域定制点信息到定制点表、定制点和能力活动关联表中*/
    @SuppressWarnings("unchecked")
    private void addDomainExtToActExt(long activityId,String serviceCode,long countVersion,Map saveListMap) throws Exception{
        // Copies the extension points of the domain whose service code matches an activity into
        // the activity extension table and links them to the activity, and records the domain's
        // directory name so collcet can attach the domain package to the ability.
        IBPActivityRelExtensionQuerySV activityRelExtensionQuery=(IBPActivityRelExtensionQuerySV) ServiceFactory.getService(IBPActivityRelExtensionQuerySV.class);
        IBPActivityExtensionQuerySV extensionQuery=(IBPActivityExtensionQuerySV) ServiceFactory.getService(IBPActivityExtensionQuerySV.class); 
        IBPDomainQuerySV domainQuery=(IBPDomainQuerySV) ServiceFactory.getService(IBPDomainQuerySV.class); 
        IBPDomainExtensionQuerySV domainExtensionQuery = (IBPDomainExtensionQuerySV) ServiceFactory.getService(IBPDomainExtensionQuerySV.class); 
        List<IBOBPActivityExtensionValue> extensionValueList=(List)saveListMap.get("EXT_LIST");
        List<IBOBPActivityRelExtensionValue> activityRelExtensionList=(List)saveListMap.get("ACTIVITY_REL_EXT_LIST");
        // The set comes from the caller's map and is read and cleared by collcet after addActivity
        // returns.
        Set<String> abiDomainFileSet = (Set<String>)saveListMap.get("ABI_DOMAIN_SET");
        //根据serviceCode查询领域信息
        Criteria domainCri=new Criteria();
        domainCri.addEqual("SERVICE_CODE",serviceCode);
        domainCri.addEqual("DATA_STATUS", "1");
        IBOBPDomainValue[] bpDomainValues=domainQuery.getBPDomainByCriteria(domainCri, -1, -1);
        // A service code without an active domain adds nothing, neither extension points nor a
        // directory name.
        if(!ArrayUtils.isEmpty(bpDomainValues)){
            String dirName = bpDomainValues[0].getDirName();
            long domainId = bpDomainValues[0].getDomainId();
            // Only the first matching domain is used, for the directory name as well as the
            // extension points.
            abiDomainFileSet.add(dirName);
            //根据领域id扩展点信息
            Criteria domainExtCri=new Criteria();
            domainExtCri.addEqual("DOMAIN_ID",domainId);
            domainExtCri.addEqual("DATA_STATUS", "1");
            IBOBPDomainExtensionValue[] domainExtValues = domainExtensionQuery.getBPDomainExtensionByCriteria(domainExtCri, -1, -1);
            // A domain with no active extension points still has its directory name recorded
            // before the method returns.
            if(ArrayUtils.isEmpty(domainExtValues)){
                return;
            }
            // Each domain extension point is merged into the activity extension table by extension
            // code, with the version of the ability being collected.
            for(int z=0;z<domainExtValues.length;z++){            
                long extensionId=ObjectUtils.getLongByObj(domainExtValues[z].getExtensionId());
                String busiextensionCode=ObjectUtils.getStringByObj(domainExtValues[z].getExtensionCode());
                String busiextensionName=ObjectUtils.getStringByObj(domainExtValues[z].getExtensionName());
                String group=ObjectUtils.getStringByObj(domainExtValues[z].getGroupCode());
                String need=ObjectUtils.getStringByObj(domainExtValues[z].getNeed());
                String open = ObjectUtils.getStringByObj(domainExtValues[z].getOpen());
                String busiextensionClass = ObjectUtils.getStringByObj(domainExtValues[z].getExtensionClass());
                String  implDesc=ObjectUtils.getStringByObj(domainExtValues[z].getImplDesc());
                String groupName = ObjectUtils.getStringByObj(domainExtValues[z].getGroupName());
                int type=ObjectUtils.getIntegerByObj(domainExtValues[z].getExtensionType());
                String methodName=ObjectUtils.getStringByObj(domainExtValues[z].getMethodName());
                String  defaultClasspath=ObjectUtils.getStringByObj(domainExtValues[z].getDefaultClassPath());
                String paramString=ObjectUtils.getStringByObj(domainExtValues[z].getParamString());
                //查询定制点是否存在
                Criteria extActCri=new Criteria();
                extActCri.addEqual("EXTENSION_CODE", busiextensionCode);
                extActCri.addEqual("DATA_STATUS", "1");
                // Extension points are matched across the whole table by code, so a point already
                // stored for another activity is shared and only a new relation is added.
                IBOBPActivityExtensionValue[] extValues=extensionQuery.getBPActivityExtensionByCriteria(extActCri, -1, -1); 
                //定制点为空的带添加内容
                if(!ArrayUtils.isEmpty(extValues)){
                    // For an existing point, each blank domain value leaves the stored value
                    // unchanged and the type is replaced only when greater than 0, while done date
                    // and version are always refreshed.
                    long extId=extValues[0].getExtensionId();
                    if(!StringUtils.isBlank(busiextensionName)){
                        extValues[0].setExtensionName(busiextensionName);
                    }
                    if(!StringUtils.isBlank(group)){
                        extValues[0].setGroupCode(group);
                    }
                    if(!StringUtils.isBlank(need)){
                        extValues[0].setNeed(need);
                    }
                    if(!StringUtils.isBlank(open)){
                        extValues[0].setOpen(open);
                    }
                    if(!StringUtils.isBlank(busiextensionClass)){
                        extValues[0].setExtensionClass(busiextensionClass);
                    }
                    if(!StringUtils.isBlank(implDesc)){
                        extValues[0].setImplDesc(implDesc);
                    }
                    if(!StringUtils.isBlank(groupName)){
                        extValues[0].setGroupName(groupName);
                    }
                    if(type>0){
                        extValues[0].setExtensionType(type);
                    }
                    if(!StringUtils.isBlank(methodName)){
                        extValues[0].setMethodName(methodName);
                    }
                    if(!StringUtils.isBlank(defaultClasspath)){
                        extValues[0].setDefaultClassPath(defaultClasspath);
                    }
                    if(!StringUtils.isBlank(paramString)){
                        extValues[0].setParamString(paramString);    
                    }
                    extValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                    extValues[0].setVersion(countVersion+""); 
                    extensionValueList.add(extValues[0]);
                    
                    // The point is linked to the activity unless an active relation already
                    // exists, in which case only that relation's version and done date are
                    // refreshed.
                    Criteria actRelextCri=new Criteria();
                    actRelextCri.addEqual("EXTENSION_ID", extId);
                    actRelextCri.addEqual("ACTIVITY_ID", activityId);
                    actRelextCri.addEqual("DATA_STATUS", "1");
                    IBOBPActivityRelExtensionValue[] actRrelExtValues=activityRelExtensionQuery.getBPActivityRelExtensionByCriteria(actRelextCri, -1, -1);
                    if(!ArrayUtils.isEmpty(actRrelExtValues)){
                        actRrelExtValues[0].setVersion(countVersion+"");
                        actRrelExtValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                        activityRelExtensionList.add(actRrelExtValues[0]);
                    }else{
                        IBOBPActivityRelExtensionValue bpActivityRelExtensionValue=new BOBPActivityRelExtensionBean();
                        addBusiActRelBusiExtValue(bpActivityRelExtensionValue,activityId,extId,countVersion);
                        bpActivityRelExtensionValue.setActivityRelExtensionId(activityRelExtensionQuery.getNewId());
                        activityRelExtensionList.add(bpActivityRelExtensionValue);
                    }
                }else{
                    //扩展点或者实现名称重复
                    if(CollectionUtils.isNotEmpty(extensionValueList)){
                        // A point not stored yet may already be pending from an earlier activity
                        // of this ability; the loop keeps the id of the last pending match, and
                        // the activity is linked to it without queuing the point twice.
                        boolean flag=false;
                        long extId=0l;
                        for(IBOBPActivityExtensionValue value:extensionValueList){
                            if(value.getExtensionCode().equals(busiextensionCode)){
                                extId=value.getExtensionId();
                                flag=true;
                            }   
                        }
                        if(flag){
                            IBOBPActivityRelExtensionValue bpActivityRelExtensionValue=new BOBPActivityRelExtensionBean();
                            addBusiActRelBusiExtValue(bpActivityRelExtensionValue,activityId,extId,countVersion);
                            bpActivityRelExtensionValue.setActivityRelExtensionId(activityRelExtensionQuery.getNewId());
                            activityRelExtensionList.add(bpActivityRelExtensionValue);
                        }else{
                            // A new point takes the domain extension point's own id instead of a
                            // fresh one, so the activity copy and the domain row share one id,
                            // which synchroServiceCode relies on when it compares relation ids
                            // with domain ids.
                            IBOBPActivityExtensionValue bpExtensionValue = new BOBPActivityExtensionBean();
                            addBusiExtensionValue(bpExtensionValue,busiextensionCode,busiextensionName,type,busiextensionClass,
                                    implDesc,group,need,open,groupName,methodName, defaultClasspath,countVersion,paramString);
                            bpExtensionValue.setExtensionId(extensionId);
                            extensionValueList.add(bpExtensionValue);
                              
                            IBOBPActivityRelExtensionValue bpActivityRelExtensionValue=new BOBPActivityRelExtensionBean();
                            addBusiActRelBusiExtValue(bpActivityRelExtensionValue,activityId,extensionId,countVersion);
                            bpActivityRelExtensionValue.setActivityRelExtensionId(activityRelExtensionQuery.getNewId());
                            activityRelExtensionList.add(bpActivityRelExtensionValue);  
                        }                      
                    }else{
                        // With no pending points at all the domain point is queued directly, again
                        // under the domain row's id.
                        IBOBPActivityExtensionValue bpExtensionValue = new BOBPActivityExtensionBean();
                        addBusiExtensionValue(bpExtensionValue,busiextensionCode,busiextensionName,type,busiextensionClass,
                                implDesc,group,need,open,groupName,methodName, defaultClasspath,countVersion,paramString);
                        bpExtensionValue.setExtensionId(extensionId);
                        extensionValueList.add(bpExtensionValue);
                          
                        IBOBPActivityRelExtensionValue bpActivityRelExtensionValue=new BOBPActivityRelExtensionBean();
                        addBusiActRelBusiExtValue(bpActivityRelExtensionValue,activityId,extensionId,countVersion);
                        bpActivityRelExtensionValue.setActivityRelExtensionId(activityRelExtensionQuery.getNewId());
                        activityRelExtensionList.add(bpActivityRelExtensionValue);
                    }
                }
            }
        }
    }
    
    /**
     * Queues the scanned ACT_EXT_REL entries of one activity as extension points, activity links,
     * enum values and documents, merging with stored rows by code and with rows already pending
     * for the current ability.
     */
    @SuppressWarnings("unchecked")
    public void saveExtInfo(Map activityTempMap,String busiActCode,String busiActName,long activityId,long countVersion,Map saveListMap) throws Exception{
        IBPActivityRelExtensionQuerySV activityRelExtensionQuery=(IBPActivityRelExtensionQuerySV) ServiceFactory.getService(IBPActivityRelExtensionQuerySV.class);
        IBPActivityExtensionQuerySV extensionQuery=(IBPActivityExtensionQuerySV) ServiceFactory.getService(IBPActivityExtensionQuerySV.class); 
        IBPExtensionEnumQuerySV extensionEnumQuery=(IBPExtensionEnumQuerySV) ServiceFactory.getService(IBPExtensionEnumQuerySV.class); 
        IBPExtensionDocumentQuerySV extensionDocumentQuery=(IBPExtensionDocumentQuerySV) ServiceFactory.getService(IBPExtensionDocumentQuerySV.class); 
        List<IBOBPActivityExtensionValue> extensionValueList=(List)saveListMap.get("EXT_LIST");
        List<IBOBPActivityRelExtensionValue> activityRelExtensionList=(List)saveListMap.get("ACTIVITY_REL_EXT_LIST");
        List<IBOBPExtensionEnumValue> extensionEnumValueList=(List)saveListMap.get("EXT_ENUM_LIST");
        List<IBOBPExtensionDocumentValue> extensionDocumentValueList=(List)saveListMap.get("EXT_DOC_LIST");
        
        Map extensionTempMap=null;
        // Each entry is a map with EXT_CODE, EXT_NAME, GROUP, NEED, OPEN, EXT_CLASS_PATH,
        // IMPL_DESC, GROUP_NAME, TYPE, METHOD_NAME, DEFAULT_CLASS_PATH, EXT_PARAM_STRING and, for
        // types 2 and 3, ENUM_VALUE.
        List<Map> extensionListMap= (List)activityTempMap.get("ACT_EXT_REL");
        for(int z=0;z<extensionListMap.size();z++){            
            extensionTempMap= new HashMap();
            extensionTempMap=extensionListMap.get(z);
            String busiextensionCode=ObjectUtils.getStringByObj(extensionTempMap.get("EXT_CODE"));
            String busiextensionName=ObjectUtils.getStringByObj(extensionTempMap.get("EXT_NAME"));
            String group=ObjectUtils.getStringByObj(extensionTempMap.get("GROUP"));
            String need=ObjectUtils.getStringByObj(extensionTempMap.get("NEED"));
            String open = ObjectUtils.getStringByObj(extensionTempMap.get("OPEN"));
            String busiextensionClass = ObjectUtils.getStringByObj(extensionTempMap.get("EXT_CLASS_PATH"));
            String  implDesc=ObjectUtils.getStringByObj(extensionTempMap.get("IMPL_DESC"));
            String groupName = ObjectUtils.getStringByObj(extensionTempMap.get("GROUP_NAME"));
            // TYPE selects the extra data handled after the point itself: 2 reads ENUM_VALUE as a
            // list of enum maps and 3 reads it as a list of document strings.
            int type=ObjectUtils.getIntegerByObj(extensionTempMap.get("TYPE"));
            String methodName=ObjectUtils.getStringByObj(extensionTempMap.get("METHOD_NAME"));
            String  defaultClasspath=ObjectUtils.getStringByObj(extensionTempMap.get("DEFAULT_CLASS_PATH"));
            String extParamString=ObjectUtils.getStringByObj(extensionTempMap.get("EXT_PARAM_STRING"));
            //查询定制点是否存在
            Criteria extActCri=new Criteria();
            extActCri.addEqual("EXTENSION_CODE", busiextensionCode);
            extActCri.addEqual("DATA_STATUS", "1");
            IBOBPActivityExtensionValue[] extValues=extensionQuery.getBPActivityExtensionByCriteria(extActCri, -1, -1); 
            //定制点为空的带添加内容
            if(!ArrayUtils.isEmpty(extValues)){
                // An existing point keeps its id; blank scanned values leave stored fields
                // unchanged and the type is replaced only when greater than 0, while done date and
                // version are always refreshed.
                long extId=extValues[0].getExtensionId();
                if(!StringUtils.isBlank(busiextensionName)){
                    extValues[0].setExtensionName(busiextensionName);
                }
                if(!StringUtils.isBlank(group)){
                    extValues[0].setGroupCode(group);
                }
                if(!StringUtils.isBlank(need)){
                    extValues[0].setNeed(need);
                }
                if(!StringUtils.isBlank(open)){
                    extValues[0].setOpen(open);
                }
                if(!StringUtils.isBlank(busiextensionClass)){
                    extValues[0].setExtensionClass(busiextensionClass);
                }
                if(!StringUtils.isBlank(implDesc)){
                    extValues[0].setImplDesc(implDesc);
                }
                if(!StringUtils.isBlank(groupName)){
                    extValues[0].setGroupName(groupName);
                }
                if(type>0){
                    extValues[0].setExtensionType(type);
                }
                if(!StringUtils.isBlank(methodName)){
                    extValues[0].setMethodName(methodName);
                }
                if(!StringUtils.isBlank(defaultClasspath)){
                    extValues[0].setDefaultClassPath(defaultClasspath);
                }
                if(!StringUtils.isBlank(extParamString)){
                    extValues[0].setParamString(extParamString);    
                }
                
                extValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                extValues[0].setVersion(countVersion+""); 
                extensionValueList.add(extValues[0]);
                
                // The activity link is refreshed when present and created otherwise, so repeated
                // collections do not duplicate links.
                Criteria actRelextCri=new Criteria();
                actRelextCri.addEqual("EXTENSION_ID", extId);
                actRelextCri.addEqual("ACTIVITY_ID", activityId);
                actRelextCri.addEqual("DATA_STATUS", "1");
                IBOBPActivityRelExtensionValue[] actRrelExtValues=activityRelExtensionQuery.getBPActivityRelExtensionByCriteria(actRelextCri, -1, -1);
                if(!ArrayUtils.isEmpty(actRrelExtValues)){
                    actRrelExtValues[0].setVersion(countVersion+"");
                    actRrelExtValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                    activityRelExtensionList.add(actRrelExtValues[0]);
                }else{
                    IBOBPActivityRelExtensionValue bpActivityRelExtensionValue=new BOBPActivityRelExtensionBean();
                    addBusiActRelBusiExtValue(bpActivityRelExtensionValue,activityId,extId,countVersion);
                    bpActivityRelExtensionValue.setActivityRelExtensionId(activityRelExtensionQuery.getNewId());
                    activityRelExtensionList.add(bpActivityRelExtensionValue);
                }
            }else{
                //扩展点或者实现名称重复
                if(CollectionUtils.isNotEmpty(extensionValueList)){
                    // When the code is already pending for this ability, the activity is linked to
                    // the pending point's id, the last match winning, instead of queuing a second
                    // row with the same code.
                    boolean flag=false;
                    long extId=0l;
                    for(IBOBPActivityExtensionValue value:extensionValueList){
                        if(value.getExtensionCode().equals(busiextensionCode)){
                            extId=value.getExtensionId();
                            flag=true;
                        }   
                    }
                    if(flag){
                        IBOBPActivityRelExtensionValue bpActivityRelExtensionValue=new BOBPActivityRelExtensionBean();
                        addBusiActRelBusiExtValue(bpActivityRelExtensionValue,activityId,extId,countVersion);
                        bpActivityRelExtensionValue.setActivityRelExtensionId(activityRelExtensionQuery.getNewId());
                        activityRelExtensionList.add(bpActivityRelExtensionValue);
                    }else{
                        IBOBPActivityExtensionValue bpExtensionValue = new BOBPActivityExtensionBean();
                        addBusiExtensionValue(bpExtensionValue,busiextensionCode,busiextensionName,type,busiextensionClass,
                                implDesc,group,need,open,groupName,methodName, defaultClasspath,countVersion,extParamString);
                        // Scanned points not yet stored draw a fresh id from the activity
                        // extension query service.
                        long extensionId=extensionQuery.getNewId();
                        bpExtensionValue.setExtensionId(extensionId);
                        extensionValueList.add(bpExtensionValue);
                          
                        IBOBPActivityRelExtensionValue bpActivityRelExtensionValue=new BOBPActivityRelExtensionBean();
                        addBusiActRelBusiExtValue(bpActivityRelExtensionValue,activityId,extensionId,countVersion);
                        bpActivityRelExtensionValue.setActivityRelExtensionId(activityRelExtensionQuery.getNewId());
                        activityRelExtensionList.add(bpActivityRelExtensionValue);  
                    }                      
                }else{
                    IBOBPActivityExtensionValue bpExtensionValue = new BOBPActivityExtensionBean();
                    addBusiExtensionValue(bpExtensionValue,busiextensionCode,busiextensionName,type,busiextensionClass,
                            implDesc,group,need,open,groupName,methodName, defaultClasspath,countVersion,extParamString);
                    long extensionId=extensionQuery.getNewId();
                    bpExtensionValue.setExtensionId(extensionId);
                    extensionValueList.add(bpExtensionValue);
                      
                    IBOBPActivityRelExtensionValue bpActivityRelExtensionValue=new BOBPActivityRelExtensionBean();
                    addBusiActRelBusiExtValue(bpActivityRelExtensionValue,activityId,extensionId,countVersion);
                    bpActivityRelExtensionValue.setActivityRelExtensionId(activityRelExtensionQuery.getNewId());
                    activityRelExtensionList.add(bpActivityRelExtensionValue);
                }
            }
            
            Map extensionEnumTempMap=null;
            // Enum values are processed even when the point itself was only linked to a pending
            // copy, and each is matched by extension code plus enum code.
            if(type==2){
                List<Map> extensionEnumListMap= (List)extensionTempMap.get("ENUM_VALUE");
                // ENUM_VALUE must be present for type 2, since its size is read without a null
                // check.
                for(int m=0;m<extensionEnumListMap.size();m++){
                    extensionEnumTempMap= new HashMap();
                    extensionEnumTempMap=extensionEnumListMap.get(m);
                    String extensionEnumCode=ObjectUtils.getStringByObj(extensionEnumTempMap.get("EXTENSION_ENUM_CODE"));
                    String extensionEnumFlag=ObjectUtils.getStringByObj(extensionEnumTempMap.get("EXTENSION_DEFAULT_FLAG"));
                    String extensionEnumName=ObjectUtils.getStringByObj(extensionEnumTempMap.get("EXTENSION_ENUM_NAME"));
                    Criteria extEnumCri=new Criteria();
                    extEnumCri.addEqual("EXTENSION_CODE", busiextensionCode);
                    extEnumCri.addEqual("EXTENSION_ENUM_CODE", extensionEnumCode);
                    extEnumCri.addEqual("DATA_STATUS", "1");
                    IBOBPExtensionEnumValue[] extEnumValues=extensionEnumQuery.getBPExtensionEnumByCriteria(extEnumCri, -1, -1);
                    // A stored enum value keeps its name and default flag when the scanned ones
                    // are blank, and its version is refreshed so the cleanup keeps it.
                    if(!ArrayUtils.isEmpty(extEnumValues)){
                        if(!StringUtils.isBlank(extensionEnumName)){
                            extEnumValues[0].setExtensionEnumName(extensionEnumName);
                        }
                        if(!StringUtils.isBlank(extensionEnumFlag)){
                            extEnumValues[0].setExtensionDefaultFlag(extensionEnumFlag);
                        }
                        extEnumValues[0].setVersion(countVersion+"");
                        extEnumValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                        extensionEnumValueList.add(extEnumValues[0]);
                    }else{
                        //枚举名称重复
                        if(CollectionUtils.isNotEmpty(extensionEnumValueList)){
                            // An enum value already pending for the same extension and enum code
                            // is skipped, so an extension shared by several activities of one
                            // ability yields one row per enum code.
                            boolean flag=false;
                            long extEnumId=0l;
                            for(IBOBPExtensionEnumValue value:extensionEnumValueList){
                                if(value.getExtensionCode().equals(busiextensionCode)&&value.getExtensionEnumCode().equals(extensionEnumCode)){
                                    extEnumId=value.getExtensionEnumId();
                                    flag=true;
                                }   
                            }
                            if(!flag){
                                IBOBPExtensionEnumValue bpExtensionEnumValue=new BOBPExtensionEnumBean();
                                bpExtensionEnumValue.setExtensionEnumId(extensionEnumQuery.getNewId());
                                bpExtensionEnumValue.setExtensionCode(busiextensionCode);
                                bpExtensionEnumValue.setExtensionEnumName(extensionEnumName);
                                bpExtensionEnumValue.setExtensionEnumCode(extensionEnumCode);
                                bpExtensionEnumValue.setExtensionDefaultFlag(extensionEnumFlag);
                                bpExtensionEnumValue.setDataStatus("1");
                                bpExtensionEnumValue.setVersion(countVersion+"");
                                extensionEnumValueList.add(bpExtensionEnumValue);
                            }                     
                        }else{
                            IBOBPExtensionEnumValue bpExtensionEnumValue=new BOBPExtensionEnumBean();
                            bpExtensionEnumValue.setExtensionEnumId(extensionEnumQuery.getNewId());
                            bpExtensionEnumValue.setExtensionCode(busiextensionCode);
                            bpExtensionEnumValue.setExtensionEnumName(extensionEnumName);
                            bpExtensionEnumValue.setExtensionEnumCode(extensionEnumCode);
                            bpExtensionEnumValue.setExtensionDefaultFlag(extensionEnumFlag);
                            bpExtensionEnumValue.setDataStatus("1");
                            bpExtensionEnumValue.setVersion(countVersion+"");
                            extensionEnumValueList.add(bpExtensionEnumValue);
                        }
                    }                       
                }
            }
            // For type 3 the first ENUM_VALUE element is the document content; the list must be
            // present and non-empty.
            if(type==3){
                List<String> extensionDocumentList=(List)extensionTempMap.get("ENUM_VALUE");
                String extDocumentContent=extensionDocumentList.get(0);
                //查询表中的内容
                Criteria extDocumentConetentCri=new Criteria();
                extDocumentConetentCri.addEqual("EXTENSION_CODE", busiextensionCode);
                extDocumentConetentCri.addEqual("DATA_STATUS", "1");
                //查询定制点是否存在
                IBOBPExtensionDocumentValue[] extDocumentContentValues=extensionDocumentQuery.getBPExtensionDocumentByCriteria(extDocumentConetentCri, -1, -1); 
                // One document per extension code: a missing one is created with the scanned
                // content, an existing one keeps its content when the scanned text is blank and
                // always gets the new version.
                if(ArrayUtils.isEmpty(extDocumentContentValues)){
                    IBOBPExtensionDocumentValue bpExtensionDocumentValue=new BOBPExtensionDocumentBean();
                    addExtensionDocumentValue(bpExtensionDocumentValue,busiextensionCode,extDocumentContent,countVersion);
                    long documentId=extensionDocumentQuery.getNewId();
                    bpExtensionDocumentValue.setExtensionDocumentId(documentId);
                    extensionDocumentValueList.add(bpExtensionDocumentValue);
                }else{
                    if(!StringUtils.isBlank(extDocumentContent)){
                        extDocumentContentValues[0].setExtensionDocumentContent(extDocumentContent);
                    }
                    extDocumentContentValues[0].setVersion(countVersion+"");
                    extDocumentContentValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                    extensionDocumentValueList.add(extDocumentContentValues[0]);
                }
            }    
        }
    }
    
    /** 增加自定义包关联表信息到产品能力领域关联表*/
    public void addBPCustomPackageAttacValue(List<IBOBPCustomPackageAttachValue> customPackageAttachList,long abilityId,String fileName,String ftpCode) throws Exception {
        // Upserts the attachment row of an ability: the first stored row for the ability id is
        // reused with a new file name and done time, otherwise a new row is built with a fresh
        // file id and the given FTP path code.
        IBOBPCustomPackageAttachValue newCustomAttach = null;
        IBPCustomPackageAttachQuerySV customPackageAttachQuerySV = (IBPCustomPackageAttachQuerySV)ServiceFactory.getService(IBPCustomPackageAttachQuerySV.class);
        Criteria querySql = new Criteria();
        querySql.addEqual("TENANT_REL_ABILITY_ID", abilityId);
        // The lookup has no DATA_STATUS filter and ignores the FTP path, so any stored attachment
        // for the ability, including a domain package row, can be the one reused.
        IBOBPCustomPackageAttachValue[] customAttaches = customPackageAttachQuerySV.getBPCustomPackageAttachByCriteria(querySql, -1	, -1);
        if(null != customAttaches && customAttaches.length > 0){
            // A reused row keeps its stored FTP path; only the file name and done time change.
            newCustomAttach = customAttaches[0];
            newCustomAttach.setDoneTime(DateUtils.getDefaultSysDate());
            newCustomAttach.setFileName(fileName);
        }else{
            newCustomAttach = new BOBPCustomPackageAttachBean();
            newCustomAttach.setFileId(customPackageAttachQuerySV.getNewId()+"");
            newCustomAttach.setTenantRelAbilityId(abilityId+"");
            //业务包名字
            newCustomAttach.setFileName(fileName);
            newCustomAttach.setDoneTime(DateUtils.getDefaultSysDate());
            //业务包路径
            newCustomAttach.setFtpPath(ftpCode);
        }
        customPackageAttachList.add(newCustomAttach);
    }
    
    /** 增加自定义包关联表信息到产品能力领域关联表*/
    public void addBPCustomPackageDomainValue(List<IBOBPCustomPackageAttachValue> customPackageAttachList,long abilityId,String fileName,String ftpCode) throws Exception {
        // Always builds a new attachment row, so the caller removes older domain rows through
        // delBPCustomPackageDomainValue before calling it.
        IBOBPCustomPackageAttachValue newCustomAttach = new BOBPCustomPackageAttachBean();
        IBPCustomPackageAttachQuerySV customPackageAttachQuerySV = (IBPCustomPackageAttachQuerySV)ServiceFactory.getService(IBPCustomPackageAttachQuerySV.class);
        newCustomAttach.setFileId(customPackageAttachQuerySV.getNewId()+"");
        newCustomAttach.setTenantRelAbilityId(abilityId+"");
        newCustomAttach.setFileName(fileName);
        newCustomAttach.setDoneTime(DateUtils.getDefaultSysDate());
        newCustomAttach.setFtpPath(ftpCode);
        customPackageAttachList.add(newCustomAttach);
    }
    
    /**删除自定义包关联表关联的领域包信息*/
    public void delBPCustomPackageDomainValue(List<IBOBPCustomPackageAttachValue> customPackageAttachList,long abilityId) throws Exception {
        // Queues every stored attachment row of the ability for deletion, whatever its FTP path,
        // by marking it with delete() and adding it to the same list that collcet later passes to
        // saveBatchValues.
        IBPCustomPackageAttachQuerySV customPackageAttachQuerySV = (IBPCustomPackageAttachQuerySV)ServiceFactory.getService(IBPCustomPackageAttachQuerySV.class);
        Criteria querySql = new Criteria();
        querySql.addEqual("TENANT_REL_ABILITY_ID", abilityId);
        IBOBPCustomPackageAttachValue[] customAttaches = customPackageAttachQuerySV.getBPCustomPackageAttachByCriteria(querySql, -1	, -1);
        if(null != customAttaches && customAttaches.length > 0){
            for(IBOBPCustomPackageAttachValue value : customAttaches){
                value.delete();
                customPackageAttachList.add(value);
            }
        }
    }
    
    /**
     * Fills a new ability bean with code, name, layer, the given version as a decimal string,
     * DATA_STATUS "1", current done date, blank operator and status "0".
     */
    public void addBusiAbilityValue(IBOBPAbilityValue bpAbilityValue,String busiAbiCode,String busiAbiName,String extLayer,long countVersion)throws Exception {
        bpAbilityValue.setAbilityCode(busiAbiCode);
        bpAbilityValue.setAbilityName(busiAbiName);
        bpAbilityValue.setExtensionLayer(extLayer);
        bpAbilityValue.setVersion(countVersion+"");
        bpAbilityValue.setDataStatus("1");
        bpAbilityValue.setDoneDate(DateUtils.getDefaultSysDate());
        bpAbilityValue.setOpId("");
        bpAbilityValue.setOpId("");
        //正常使用
        bpAbilityValue.setStatus("0");
    }
    /**
     * Fills a new activity bean; parent fields and the id are left for the caller, which sets them
     * only where they apply.
     */
    public void addBusiActValue(IBOBPActivityValue bpActivityValue, String busiactCode, String busiactName,String actType,String serviceCode,long countVersion)throws Exception {
        bpActivityValue.setActivityCode(busiactCode);
        bpActivityValue.setActivityName(busiactName);
        bpActivityValue.setVersion(countVersion+"");
        bpActivityValue.setActivityType(actType);
        bpActivityValue.setServiceCode(serviceCode);
        bpActivityValue.setDataStatus("1");
        bpActivityValue.setDoneDate(DateUtils.getDefaultSysDate());;
        bpActivityValue.setOpId("");
        bpActivityValue.setOpId("");
    }
    /**
     * Fills a new ability profile; unlike the update path in collcet, a blank class or a type of 0
     * is stored as given.
     */
    public void addAbiProfileValue(IBOBPAbilityProfileValue bpAbiProfileValue, String busiExtCode, String abiCode,String extImplClass,int extImpltype,long countVersion)throws Exception {
        bpAbiProfileValue.setAbilityCode(abiCode);
        bpAbiProfileValue.setExtensionCode(busiExtCode);
        bpAbiProfileValue.setExtensionImplClass(extImplClass);
        bpAbiProfileValue.setExtensionType(extImpltype);
        bpAbiProfileValue.setVersion(countVersion+"");
        bpAbiProfileValue.setDataStatus("1");
        bpAbiProfileValue.setDoneDate(DateUtils.getDefaultSysDate());
        bpAbiProfileValue.setOpId("");
        bpAbiProfileValue.setOpId("");
    }
    /**
     * Fills a new ability-activity relation; the relation id is set by the caller from the
     * relation query service.
     */
    public void addBusiAbiRelBusiActValue(IBOBPAbilityRelActivityValue bpAbilityRelActivityValue, long abilityId,long activityId,long countVersion)throws Exception {
        bpAbilityRelActivityValue.setAbilityId(abilityId);
        bpAbilityRelActivityValue.setActivityId(activityId);
        bpAbilityRelActivityValue.setVersion(countVersion+"");
        bpAbilityRelActivityValue.setDataStatus("1");
        bpAbilityRelActivityValue.setDoneDate(DateUtils.getDefaultSysDate());
        bpAbilityRelActivityValue.setOpId("");
        bpAbilityRelActivityValue.setOpId("");
    }
    /**
     * Fills a new activity extension point with every scanned value as given; the caller sets the
     * id, either fresh or copied from a domain extension point.
     */
    public void addBusiExtensionValue(IBOBPActivityExtensionValue bpExtensionValue, String extCode,String extName,int type,String busiextensionClass,
            String  implDesc,String group,String need,String open,String groupName,String methodName, String  defaultClasspath,long countVersion,String paramString)throws Exception {
        bpExtensionValue.setExtensionCode(extCode);
        bpExtensionValue.setExtensionName(extName);
        bpExtensionValue.setExtensionType(type);
        bpExtensionValue.setNeed(need);
        bpExtensionValue.setOpen(open);
        bpExtensionValue.setGroupCode(group);
        bpExtensionValue.setExtensionClass(busiextensionClass);
        bpExtensionValue.setImplDesc(implDesc);
        bpExtensionValue.setGroupName(groupName);
        bpExtensionValue.setMethodName(methodName);
        bpExtensionValue.setDefaultClassPath(defaultClasspath);
        bpExtensionValue.setVersion(countVersion+"");
        bpExtensionValue.setParamString(paramString);
        bpExtensionValue.setDataStatus("1");
        bpExtensionValue.setDoneDate(DateUtils.getDefaultSysDate());
        bpExtensionValue.setOpId("");
        bpExtensionValue.setOpId("");
    }
    
    /**
     * Fills a new extension document for an extension code; the id is set by the caller.
     */
    public void addExtensionDocumentValue(IBOBPExtensionDocumentValue bpExtensionDocumentValue,String extCode,String extDocument,long countVersion)throws Exception {
        bpExtensionDocumentValue.setExtensionCode(extCode);
        bpExtensionDocumentValue.setExtensionDocumentContent(extDocument);
        bpExtensionDocumentValue.setVersion(countVersion+"");
        bpExtensionDocumentValue.setDataStatus("1");
        bpExtensionDocumentValue.setDoneDate(DateUtils.getDefaultSysDate());
        bpExtensionDocumentValue.setOpId("");
        bpExtensionDocumentValue.setOpId("");
    } 
    
    /**
     * Fills a new activity-extension link; the caller sets its id.
     */
    public void addBusiActRelBusiExtValue(IBOBPActivityRelExtensionValue bpActivityRelExtensionValue, long activityId,long extensionId,long countVersion)throws Exception {
        bpActivityRelExtensionValue.setActivityId(activityId);
        bpActivityRelExtensionValue.setExtensionId(extensionId);
        bpActivityRelExtensionValue.setVersion(countVersion+"");
        bpActivityRelExtensionValue.setDataStatus("1");
        bpActivityRelExtensionValue.setDoneDate(DateUtils.getDefaultSysDate());
        bpActivityRelExtensionValue.setOpId("");
        bpActivityRelExtensionValue.setOpId("");
    }
    
    
    /**
     * Fills a new domain extension point; domain id and extension id are set by
     * addDomainExtension.
     */
    public void addBusiDomExtValue(IBOBPDomainExtensionValue bpDomainExtensionValue,
            String extCode,String extName,int type,String group,String groupName,String need,String open,String implDesc,String extClassPath,String methodName,String defaultClasspath,long countVersion,String extParamString) throws Exception {
        bpDomainExtensionValue.setExtensionCode(extCode);
        bpDomainExtensionValue.setExtensionName(extName);
        bpDomainExtensionValue.setGroupCode(group);
        bpDomainExtensionValue.setGroupName(groupName);
        bpDomainExtensionValue.setNeed(need);
        bpDomainExtensionValue.setOpen(open);
        bpDomainExtensionValue.setImplDesc(implDesc);
        bpDomainExtensionValue.setExtensionClass(extClassPath);
        bpDomainExtensionValue.setMethodName(methodName);
        bpDomainExtensionValue.setDefaultClassPath(defaultClasspath);
        bpDomainExtensionValue.setParamString(extParamString);
        bpDomainExtensionValue.setDataStatus("1");
        bpDomainExtensionValue.setDoneDate(DateUtils.getDefaultSysDate());
        bpDomainExtensionValue.setOpId("");
        bpDomainExtensionValue.setOpId("");
        bpDomainExtensionValue.setVersion(countVersion+"");
        bpDomainExtensionValue.setExtensionType(type);
    }
    /**
     * Fills a new domain row, including the id drawn by domainCollcet and the name of the uploaded
     * source directory.
     */
    public void addBpDomainValue(IBOBPDomainValue bpDomainValue,long domainId,String classPath ,String serviceCode,String dirName,String srcName,long countVersion)throws Exception {
        bpDomainValue.setDomainId(domainId);
        bpDomainValue.setClassPath(classPath);
        bpDomainValue.setServiceCode(serviceCode);
        bpDomainValue.setDirName(dirName);
        bpDomainValue.setSrcName(srcName);
        bpDomainValue.setDataStatus("1");
        bpDomainValue.setDoneDate(DateUtils.getDefaultSysDate());
        bpDomainValue.setOpId("");
        bpDomainValue.setOpId("");
        bpDomainValue.setVersion(countVersion+"");
    }
    
    /**
     * 
     * @param domainExtListMap 领域包定制信息
     * @param domainId 领域id
     * @param countVersion 版本号
     * @param saveListMap 保存的列表
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    private void addDomainExtension(List<Map> domainExtListMap,long domainId,long countVersion,Map saveListMap) throws Exception{
        // Upserts the extension points of one scanned domain into the domain extension table, then
        // its enum values and documents, queuing everything in the lists of the caller's map.
        IBPDomainExtensionQuerySV domainExtensionQuery = (IBPDomainExtensionQuerySV) ServiceFactory.getService(IBPDomainExtensionQuerySV.class); 
        IBPActivityExtensionQuerySV extensionQuery=(IBPActivityExtensionQuerySV) ServiceFactory.getService(IBPActivityExtensionQuerySV.class); 
        IBPExtensionEnumQuerySV extensionEnumQuery=(IBPExtensionEnumQuerySV) ServiceFactory.getService(IBPExtensionEnumQuerySV.class); 
        IBPExtensionDocumentQuerySV extensionDocumentQuery=(IBPExtensionDocumentQuerySV) ServiceFactory.getService(IBPExtensionDocumentQuerySV.class); 
        // DOMAIN_EXT_LIST is put into the map only by domainCollcet, so this method is meant for
        // that map.
        List<IBOBPDomainExtensionValue> domainExtensionValueList=(List)saveListMap.get("DOMAIN_EXT_LIST");
        List<IBOBPExtensionEnumValue> extensionEnumValueList=(List)saveListMap.get("EXT_ENUM_LIST");
        List<IBOBPExtensionDocumentValue> extensionDocumentValueList=(List)saveListMap.get("EXT_DOC_LIST");
        
        Map domainExtensionTempMap=null;
        for(int z=0;z<domainExtListMap.size();z++){            
            domainExtensionTempMap= new HashMap();
            domainExtensionTempMap=domainExtListMap.get(z);
            String busiextensionCode=ObjectUtils.getStringByObj(domainExtensionTempMap.get("EXT_CODE"));
            String busiextensionName=ObjectUtils.getStringByObj(domainExtensionTempMap.get("EXT_NAME"));
            String group=ObjectUtils.getStringByObj(domainExtensionTempMap.get("GROUP"));
            String need=ObjectUtils.getStringByObj(domainExtensionTempMap.get("NEED"));
            String open = ObjectUtils.getStringByObj(domainExtensionTempMap.get("OPEN"));
            String busiextensionClass = ObjectUtils.getStringByObj(domainExtensionTempMap.get("EXT_CLASS_PATH"));
            String  implDesc=ObjectUtils.getStringByObj(domainExtensionTempMap.get("IMPL_DESC"));
            String groupName = ObjectUtils.getStringByObj(domainExtensionTempMap.get("GROUP_NAME"));
            int type=ObjectUtils.getIntegerByObj(domainExtensionTempMap.get("TYPE"));
            String methodName=ObjectUtils.getStringByObj(domainExtensionTempMap.get("METHOD_NAME"));
            String  defaultClasspath=ObjectUtils.getStringByObj(domainExtensionTempMap.get("DEFAULT_CLASS_PATH"));
            String extParamString=ObjectUtils.getStringByObj(domainExtensionTempMap.get("EXT_PARAM_STRING"));
            //查询定制点是否存在
            Criteria extActCri=new Criteria();
            extActCri.addEqual("EXTENSION_CODE", busiextensionCode);
            extActCri.addEqual("DATA_STATUS", "1");
            // Matching by extension code alone means a point stored under another domain is moved
            // to this domain by the domain id set below.
            IBOBPDomainExtensionValue[] extValues=domainExtensionQuery.getBPDomainExtensionByCriteria(extActCri, -1, -1); 
            //定制点为空的带添加内容
            if(!ArrayUtils.isEmpty(extValues)){
                if(!StringUtils.isBlank(busiextensionName)){
                    extValues[0].setExtensionName(busiextensionName);
                }
                if(!StringUtils.isBlank(group)){
                    extValues[0].setGroupCode(group);
                }
                if(!StringUtils.isBlank(need)){
                    extValues[0].setNeed(need);
                }
                if(!StringUtils.isBlank(open)){
                    extValues[0].setOpen(open);
                }
                if(!StringUtils.isBlank(busiextensionClass)){
                    extValues[0].setExtensionClass(busiextensionClass);
                }
                if(!StringUtils.isBlank(implDesc)){
                    extValues[0].setImplDesc(implDesc);
                }
                if(!StringUtils.isBlank(groupName)){
                    extValues[0].setGroupName(groupName);
                }
                if(type>0){
                    extValues[0].setExtensionType(type);
                }
                if(!StringUtils.isBlank(methodName)){
                    extValues[0].setMethodName(methodName);
                }
                if(!StringUtils.isBlank(defaultClasspath)){
                    extValues[0].setDefaultClassPath(defaultClasspath);
                }
                if(!StringUtils.isBlank(extParamString)){
                    extValues[0].setParamString(extParamString);    
                }
                
                extValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                extValues[0].setVersion(countVersion+""); 
                // The point is re-pointed to the domain being collected, so after collecting
                // domain 7 a point previously stored under domain 3 belongs to 7.
                extValues[0].setDomainId(domainId);
                domainExtensionValueList.add(extValues[0]);
            }else{
                IBOBPDomainExtensionValue bpDomainExtensionValue=new BOBPDomainExtensionBean();
                bpDomainExtensionValue.setDomainId(domainId);
                addBusiDomExtValue(bpDomainExtensionValue,busiextensionCode,busiextensionName,type,group,groupName, need,open,implDesc,busiextensionClass,methodName,defaultClasspath, countVersion,extParamString);
                // New domain points draw their id from the activity extension sequence, so
                // addDomainExtToActExt and synchroServiceCode can reuse that id for the activity
                // copy without clashing with ids already in that table.
                long extensionId=extensionQuery.getNewId();
                bpDomainExtensionValue.setExtensionId(extensionId);
                domainExtensionValueList.add(bpDomainExtensionValue);  
            }
            
            Map extensionEnumTempMap=null;
            // Enum values follow the same rules as in saveExtInfo, keyed by extension code and
            // enum code.
            if(type==2){
                List<Map> extensionEnumListMap=(List)domainExtensionTempMap.get("ENUM_VALUE");
                for(int m=0;m<extensionEnumListMap.size();m++){
                    extensionEnumTempMap=new HashMap();
                    extensionEnumTempMap=extensionEnumListMap.get(m);
                    String extensionEnumCode=ObjectUtils.getStringByObj(extensionEnumTempMap.get("EXTENSION_ENUM_CODE"));
                    String extensionEnumFlag=ObjectUtils.getStringByObj(extensionEnumTempMap.get("EXTENSION_DEFAULT_FLAG"));
                    String extensionEnumName=ObjectUtils.getStringByObj(extensionEnumTempMap.get("EXTENSION_ENUM_NAME"));
                    Criteria extEnumCri=new Criteria();
                    extEnumCri.addEqual("EXTENSION_CODE",busiextensionCode);
                    extEnumCri.addEqual("EXTENSION_ENUM_CODE", extensionEnumCode);
                    extEnumCri.addEqual("DATA_STATUS", "1");
                    IBOBPExtensionEnumValue[] extEnumValues=extensionEnumQuery.getBPExtensionEnumByCriteria(extEnumCri, -1, -1);
                    if(!ArrayUtils.isEmpty(extEnumValues)){
                        if(!StringUtils.isBlank(extensionEnumName)){
                            extEnumValues[0].setExtensionEnumName(extensionEnumName);
                        }
                        if(!StringUtils.isBlank(extensionEnumFlag)){
                            extEnumValues[0].setExtensionDefaultFlag(extensionEnumFlag);
                        }
                        extEnumValues[0].setVersion(countVersion+"");
                        extEnumValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                        extensionEnumValueList.add(extEnumValues[0]);
                    }else{
                        //枚举名称重复
                        if(CollectionUtils.isNotEmpty(extensionEnumValueList)){
                            boolean flag=false;
                            long extEnumId=0l;
                            for(IBOBPExtensionEnumValue value:extensionEnumValueList){
                                if(value.getExtensionCode().equals(busiextensionCode)&&value.getExtensionEnumCode().equals(extensionEnumCode)){
                                    extEnumId=value.getExtensionEnumId();
                                    flag=true;
                                }   
                            }
                            if(!flag){
                                IBOBPExtensionEnumValue bpExtensionEnumValue=new BOBPExtensionEnumBean();
                                bpExtensionEnumValue.setExtensionEnumId(extensionEnumQuery.getNewId());
                                bpExtensionEnumValue.setExtensionCode(busiextensionCode);
                                bpExtensionEnumValue.setExtensionEnumName(extensionEnumName);
                                bpExtensionEnumValue.setExtensionEnumCode(extensionEnumCode);
                                bpExtensionEnumValue.setExtensionDefaultFlag(extensionEnumFlag);
                                bpExtensionEnumValue.setDataStatus("1");
                                bpExtensionEnumValue.setVersion(countVersion+"");
                                extensionEnumValueList.add(bpExtensionEnumValue);
                            }                     
                        }else{
                            IBOBPExtensionEnumValue bpExtensionEnumValue=new BOBPExtensionEnumBean();
                            bpExtensionEnumValue.setExtensionEnumId(extensionEnumQuery.getNewId());
                            bpExtensionEnumValue.setExtensionCode(busiextensionCode);
                            bpExtensionEnumValue.setExtensionEnumName(extensionEnumName);
                            bpExtensionEnumValue.setExtensionEnumCode(extensionEnumCode);
                            bpExtensionEnumValue.setExtensionDefaultFlag(extensionEnumFlag);
                            bpExtensionEnumValue.setDataStatus("1");
                            bpExtensionEnumValue.setVersion(countVersion+"");
                            extensionEnumValueList.add(bpExtensionEnumValue);
                        }
                    }                       
                }
            }
            // The document for a type 3 point is the first ENUM_VALUE string, created or refreshed
            // exactly as in saveExtInfo.
            if(type==3){
                List<String> extensionDocumentList=(List)domainExtensionTempMap.get("ENUM_VALUE");
                String extDocumentContent=extensionDocumentList.get(0);
                //查询表中的内容
                Criteria extDocumentConetentCri=new Criteria();
                extDocumentConetentCri.addEqual("EXTENSION_CODE", busiextensionCode);
                extDocumentConetentCri.addEqual("DATA_STATUS", "1");
                //查询定制点是否存在
                IBOBPExtensionDocumentValue[] extDocumentContentValues=extensionDocumentQuery.getBPExtensionDocumentByCriteria(extDocumentConetentCri, -1, -1); 
                if(ArrayUtils.isEmpty(extDocumentContentValues)){
                    IBOBPExtensionDocumentValue bpExtensionDocumentValue=new BOBPExtensionDocumentBean();
                    addExtensionDocumentValue(bpExtensionDocumentValue,busiextensionCode,extDocumentContent,countVersion);
                    long documentId=extensionDocumentQuery.getNewId();
                    bpExtensionDocumentValue.setExtensionDocumentId(documentId);
                    extensionDocumentValueList.add(bpExtensionDocumentValue);
                }else{
                    if(!StringUtils.isBlank(extDocumentContent)){
                        extDocumentContentValues[0].setExtensionDocumentContent(extDocumentContent);
                    }
                    extDocumentContentValues[0].setVersion(countVersion+"");
                    extDocumentContentValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                    extensionDocumentValueList.add(extDocumentContentValues[0]);
                }
            }    
        }
    }
    /**
     * 领域产品定制信息采集
     */
    @SuppressWarnings({ "unchecked", "unused" })
    @Override
    public Map domainCollcet(Map input) throws Exception {
        // Collects domain packages: validates and downloads the listed files, scans them, upserts
        // each domain with its extension points and saves them per domain, then synchronises the
        // matching activities and removes the local copies.
        DataContainerInterface[] result=null;
        Map resultMap=new HashMap();
        List<String>fileNamesList=new ArrayList<>();
        List<String> deleteFileList=new ArrayList<>();
        //领域采集
        String ftpPathCode = ObjectUtils.getStringByObj(input.get("FTP_CODE"));
        // FTP_FILES is a list of maps, each giving a remote directory under path and a file name
        // under fileName.
        List<Map> ftpFilesMaps = ObjectUtils.getMapsByObj(input.get("FTP_FILES"));
        // Every entry is validated before any transfer, so one bad entry rejects the whole request
        // with nothing downloaded.
        for(Map map : ftpFilesMaps){
            String path = ObjectUtils.getStringByObj(map.get("path"));
            String fileName = ObjectUtils.getStringByObj(map.get("fileName"));
            if(hasParentSegment(path) || !isPlainFileName(fileName)){
                resultMap.put("RESULT_CODE", "0");
                resultMap.put("RESULT_MSG", "采集文件路径不合法："+path+"/"+fileName);
                return resultMap;
            }
        }
        FtpUtil resFtpUtil=new FtpUtil(ftpPathCode);
        String localPath=resFtpUtil.getLocalPath();
        // The working path is changed per entry, so files may come from different directories but
        // are all stored locally under their bare names; two entries with the same file name share
        // one local file.
        for(Map map : ftpFilesMaps){
            String path = ObjectUtils.getStringByObj(map.get("path"));
            String fileName = ObjectUtils.getStringByObj(map.get("fileName"));
            resFtpUtil.changePath(path);
            resFtpUtil.download(fileName, fileName);
            StringBuilder tmpFilePath = new StringBuilder();
            tmpFilePath.append(localPath);
            tmpFilePath.append("/");
            tmpFilePath.append(fileName);
            deleteFileList.add(tmpFilePath.toString());
            fileNamesList.add(fileName);
        }
        // domainScanner returns one map per domain with CLASS_PATH, SERVICE_CODE, DIR_NAME and
        // EXT_REL.
        List<Map> listMap = ExtensionScannerAPI.domainScanner(localPath, fileNamesList);
        
        IBPAbilityCleanQuerySV abilityCleanQuery = (IBPAbilityCleanQuerySV) ServiceFactory.getService(IBPAbilityCleanQuerySV.class);
        IBPAbilityCleanOperateSV abilityCleanOperate = (IBPAbilityCleanOperateSV) ServiceFactory.getService(IBPAbilityCleanOperateSV.class);
        IBPDomainQuerySV domainQuery = (IBPDomainQuerySV)ServiceFactory.getService(IBPDomainQuerySV.class);
        IBPDomainOperateSV domainOperte = (IBPDomainOperateSV)ServiceFactory.getService(IBPDomainOperateSV.class);
        IBPDomainExtensionOperateSV domainExtensionOperate = (IBPDomainExtensionOperateSV)ServiceFactory.getService(IBPDomainExtensionOperateSV.class);
        IBPExtensionEnumOperateSV extensionEnumOperate = (IBPExtensionEnumOperateSV)ServiceFactory.getService(IBPExtensionEnumOperateSV.class);
        IBPExtensionDocumentOperateSV extensionDocumentOperate = (IBPExtensionDocumentOperateSV)ServiceFactory.getService(IBPExtensionDocumentOperateSV.class);
        
        List<IBOBPDomainValue> bpDomainValueList = new ArrayList<>();
        List<IBOBPDomainExtensionValue> busiDomExtValueList = new ArrayList<>();
        List<IBOBPExtensionEnumValue> extensionEnumValueList = new ArrayList<>();
        List<IBOBPExtensionDocumentValue> extensionDocumentValueList = new ArrayList<>();
        Map saveListMap = new HashMap();
        saveListMap.put("DOMAIN_EXT_LIST",busiDomExtValueList);
        saveListMap.put("EXT_ENUM_LIST",extensionEnumValueList);
        saveListMap.put("EXT_DOC_LIST",extensionDocumentValueList);
        
        // Collects every scanned service code so the activities using them can be synchronised
        // once all domains are saved.
        Set<String> serviceCodeSet = new HashSet();
        if(CollectionUtils.isNotEmpty(listMap)){
            for(Map doMainTempMap : listMap){
                Boolean isClean = false;
                String classPath = ObjectUtils.getStringByObj(doMainTempMap.get("CLASS_PATH"));
                String serviceCode = ObjectUtils.getStringByObj(doMainTempMap.get("SERVICE_CODE"));
                String dirName = ObjectUtils.getStringByObj(doMainTempMap.get("DIR_NAME"));
                serviceCodeSet.add(serviceCode);
                String domainsdkName = null;
                // A domain with a DIR_NAME has that archive unpacked into a timestamped local
                // directory, uploaded through DOMAIN_SRC_PATH, and the timestamped name is stored
                // as the domain's source name.
                if(!StringUtils.isBlank(dirName)){
                    // The last four characters are replaced by a yyyyMMddHHmmss timestamp, so
                    // core.jar becomes core followed by 14 digits.
                    domainsdkName = dirName.substring(0, dirName.length()-4) + DateUtils.getFormatDate(new Date(), "yyyyMMddHHmmss");
                    String jarFileName=localPath+"/"+dirName;
                    String outputPath=localPath+"/"+domainsdkName;
                    Decompress.decompress(jarFileName,outputPath);
                    
                    File file = new File(outputPath);
                    //上传sdk到源代码ftp
                    FtpUtil srcFtpUtil=new FtpUtil("DOMAIN_SRC_PATH");
                    srcFtpUtil.upload(file);
                    //删除文件夹
                    Decompress.dealError(outputPath);
                }
                
                Criteria domainCri = new Criteria();
                domainCri.addEqual("SERVICE_CODE", serviceCode);
                domainCri.addEqual("DATA_STATUS", "1");
                // Domains are matched by service code, and the first active match is updated.
                IBOBPDomainValue[] bpDomainValues = domainQuery.getBPDomainByCriteria(domainCri, -1, -1);
                long countVersion = 0;
                long domainId = 0;
                // Clean records for domains use the service code in the ability code column and
                // "2" as the CLEAN_TYPE searched here, which is what cleanDomainCollcet selects.
                if(!ArrayUtils.isEmpty(bpDomainValues)){
                    isClean = true;
                    Criteria abiCleanCri = new Criteria();
                    abiCleanCri.addEqual("ABILITY_CODE", serviceCode);
                    abiCleanCri.addEqual("DATA_STATUS", "1");
                    abiCleanCri.addEqual("CLEAN_TYPE", "2");
                    IBOBPAbilityCleanValue[] bpAbiCleanValues = abilityCleanQuery.getBPAbilityCleanByCriteria(abiCleanCri, -1, -1);
                    if(ArrayUtils.isEmpty(bpAbiCleanValues)){
                        abilityCleanOperate.addBPAbilityClean(abilityCleanQuery.getNewId(), serviceCode, "2");
                    }else{
                        abilityCleanOperate.modBPAbilityClean(serviceCode, "1");
                    }
                    // The version rises by one, so stored "2" gives 3, and every domain extension,
                    // enum and document written below carries it.
                    countVersion=Long.parseLong(bpDomainValues[0].getVersion())+1;
                    domainId=bpDomainValues[0].getDomainId();
                    // Directory and source names are replaced only by non-blank values, so a scan
                    // without an SDK archive keeps the previous ones.
                    if(!StringUtils.isBlank(dirName)){
                        bpDomainValues[0].setDirName(dirName);
                    }
                    if(!StringUtils.isBlank(domainsdkName)){
                        bpDomainValues[0].setSrcName(domainsdkName);
                    }
                    bpDomainValues[0].setVersion(countVersion+"");
                    bpDomainValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                    bpDomainValueList.add(bpDomainValues[0]);
                }else{
                    // A new domain starts at version 0 with a fresh id and the scanned class path,
                    // which synchroServiceCode and the cleanup later use to find its extension
                    // points.
                    IBOBPDomainValue  bpDomainValue = new BOBPDomainBean();
                    domainId = domainQuery.getNewId();
                    addBpDomainValue(bpDomainValue,domainId,classPath,serviceCode,dirName,domainsdkName,countVersion);
                    bpDomainValueList.add(bpDomainValue);
                }
                /**域定制点信息*/
                List<Map> domainExtListMap = (List)doMainTempMap.get("EXT_REL");
                // EXT_REL holds the domain's extension points in the same map shape saveExtInfo
                // reads.
                if(CollectionUtils.isNotEmpty(domainExtListMap)){
                    addDomainExtension(domainExtListMap,domainId,countVersion,saveListMap);
                }
                // The clean record is set back to "0" once the domain's rows are built, before
                // they are saved.
                if(isClean){
                    abilityCleanOperate.modBPAbilityClean(serviceCode, "0");
                }
                // Saving and clearing per domain keeps each domain's batch separate and limits the
                // pending enum duplicate search to the current domain.
                if(CollectionUtils.isNotEmpty(bpDomainValueList)){
                    domainOperte.saveBatchValues(bpDomainValueList.toArray(new IBOBPDomainValue[0]));
                    bpDomainValueList.clear();
                }
                if(CollectionUtils.isNotEmpty(busiDomExtValueList)){
                    domainExtensionOperate.saveBatchValues(busiDomExtValueList.toArray(new IBOBPDomainExtensionValue[0]));
                    busiDomExtValueList.clear();
                }
                if(CollectionUtils.isNotEmpty(extensionEnumValueList)){
                    extensionEnumOperate.saveBatchValues(extensionEnumValueList.toArray(new IBOBPExtensionEnumValue[0]));
                    extensionEnumValueList.clear();
                }
                if(CollectionUtils.isNotEmpty(extensionDocumentValueList)){
                    extensionDocumentOperate.saveBatchValues(extensionDocumentValueList.toArray(new IBOBPExtensionDocumentValue[0]));
                    extensionDocumentValueList.clear();
                } 
            }
            
            // Synchronisation runs after all domain saves because it reads domain extension points
            // back from the database by the new version.
            synchroServiceCode(serviceCodeSet);
            resFtpUtil.deleteFolders(deleteFileList);
            resultMap.put("RESULT_CODE", "1");
            resultMap.put("RESULT_MSG", "领域采集执行完成");
            return resultMap;
        }else{
            // An empty scan still removes the local copies before the rejection is returned.
            resFtpUtil.deleteFolders(deleteFileList);
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "领域采集信息为空");
            return resultMap;
        }
        
    }
    
    /**
     * Returns true when any segment of the path split on slash or backslash is exactly two dots;
     * a/../b gives true, a..b gives false, and null gives false.
     */
    private static boolean hasParentSegment(String path){
        if(path == null){
            return false;
        }
        // The regular expression matches either a forward slash or a backslash, so paths written
        // with either separator are split the same way.
        for(String segment : path.split("[/\\\\]")){
            if("..".equals(segment)){
                return true;
            }
        }
        return false;
    }
    
    /**
     * Accepts a name only if it is non-null, has no slash or backslash, and is not . or ..; x.jar
     * passes, d/x.jar and .. fail.
     */
    private static boolean isPlainFileName(String fileName){
        return fileName != null && fileName.indexOf('/') < 0 && fileName.indexOf('\\') < 0
                && !".".equals(fileName) && !"..".equals(fileName);
    }
    
    /**按serviceCode将领域定制点同步到活动定制点及其关联表*/
    public void synchroServiceCode(Set<String> serviceCodeSet) throws Exception{
        // For each service code, aligns the extension points of the first active activity using it
        // with the current-version extension points of the first active domain using it: links no
        // longer backed by the domain are deleted, the rest are upserted.
        IBPActivityQuerySV activityQuery= (IBPActivityQuerySV) ServiceFactory.getService(IBPActivityQuerySV.class);
        IBPActivityRelExtensionQuerySV activityRelExtensionQuery=(IBPActivityRelExtensionQuerySV) ServiceFactory.getService(IBPActivityRelExtensionQuerySV.class);
        IBPActivityExtensionQuerySV extensionQuery=(IBPActivityExtensionQuerySV) ServiceFactory.getService(IBPActivityExtensionQuerySV.class); 
        IBPDomainQuerySV domainQuery=(IBPDomainQuerySV) ServiceFactory.getService(IBPDomainQuerySV.class); 
        IBPDomainExtensionQuerySV domainExtensionQuery = (IBPDomainExtensionQuerySV) ServiceFactory.getService(IBPDomainExtensionQuerySV.class); 
        IBPActivityRelExtensionOperateSV activityRelExtensionOperate=(IBPActivityRelExtensionOperateSV) ServiceFactory.getService(IBPActivityRelExtensionOperateSV.class);
        IBPActivityExtensionOperateSV extensionOperate=(IBPActivityExtensionOperateSV) ServiceFactory.getService(IBPActivityExtensionOperateSV.class); 
        
        for(String serviceCode :  serviceCodeSet){
            // Lists are fresh per service code and saved at the end of each iteration, so every
            // service code is written as its own batch.
            List<IBOBPActivityExtensionValue> extensionValueList=new ArrayList<>();
            List<IBOBPActivityRelExtensionValue> activityRelExtensionList=new ArrayList<>();
            List<IBOBPActivityRelExtensionValue> delActivityRelExtensionList=new ArrayList<>();
            List<IBOBPActivityExtensionValue> delExtensionValueList=new ArrayList<>();
            //同步域信息
            Criteria domainCri = new Criteria();
            domainCri.addEqual("SERVICE_CODE", serviceCode);
            domainCri.addEqual("DATA_STATUS", "1");
            IBOBPDomainValue[] bpDomainValues = domainQuery.getBPDomainByCriteria(domainCri, -1, -1);
            //查询活动信息
            Criteria busiActCri = new Criteria();
            busiActCri.addEqual("SERVICE_CODE", serviceCode);
            busiActCri.addEqual("DATA_STATUS", "1");
            IBOBPActivityValue[] bpActValues = activityQuery.getBPActivityByCriteria(busiActCri, -1, -1);
            // A code with no active domain or no active activity is skipped, since there is
            // nothing to copy from or to.
            if(ArrayUtils.isEmpty(bpDomainValues)||ArrayUtils.isEmpty(bpActValues)){
                continue;
            }
            // Only the first domain and the first activity returned are used, even when several
            // activities share the service code.
            String classPath = bpDomainValues[0].getClassPath();
            String domainVersion = bpDomainValues[0].getVersion();
            // The activity's version, not the domain's, is stamped on the copied points and links,
            // so they match the ability versions the ability cleanup compares.
            long abiVersion = ObjectUtils.getLongByObj(bpActValues[0].getVersion());
            long activityId = bpActValues[0].getActivityId();
            List extIds = new ArrayList();
            Criteria domainExtCri=new Criteria();
            domainExtCri.addEqual("EXTENSION_CLASS",classPath);
            // Matching on the domain's current version restricts the copy to points written by the
            // latest domain collection.
            domainExtCri.addEqual("VERSION",domainVersion);
            domainExtCri.addEqual("DATA_STATUS", "1");
            IBOBPDomainExtensionValue[] domainExtValues = domainExtensionQuery.getBPDomainExtensionByCriteria(domainExtCri, -1, -1);
            if(!ArrayUtils.isEmpty(domainExtValues)){
                for(IBOBPDomainExtensionValue value : domainExtValues){
                    extIds.add(value.getExtensionId());
                }
                //查询是否有被删除项
                Criteria delactRelextCri=new Criteria();
                // Relations of the activity pointing to any id outside the current domain point
                // ids are treated as removed; with domain ids {11, 12} and links to 11 and 13, the
                // link to 13 and extension point 13 are queued for deletion.
                delactRelextCri.addNotIn("EXTENSION_ID",extIds);
                delactRelextCri.addEqual("ACTIVITY_ID", activityId);
                delactRelextCri.addEqual("DATA_STATUS", "1");
                IBOBPActivityRelExtensionValue[] delactRrelExtValues=activityRelExtensionQuery.getBPActivityRelExtensionByCriteria(delactRelextCri, -1, -1);
                if(!ArrayUtils.isEmpty(delactRrelExtValues)){
                    for(IBOBPActivityRelExtensionValue value : delactRrelExtValues){
                        Criteria delextActCri=new Criteria();
                        delextActCri.addEqual("EXTENSION_ID", value.getExtensionId());
                        delextActCri.addEqual("DATA_STATUS", "1");
                        // The extension point row of a removed link is deleted too, looked up by
                        // its id.
                        IBOBPActivityExtensionValue[] delextValues=extensionQuery.getBPActivityExtensionByCriteria(delextActCri, -1, -1);
                        if(!ArrayUtils.isEmpty(delextValues)){
                            delextValues[0].delete();
                            delExtensionValueList.add(delextValues[0]);
                        }
                        value.delete();
                        delActivityRelExtensionList.add(value);
                    }
                }
            }
            // The rest mirrors addDomainExtToActExt: merge by code, keep stored values when domain
            // values are blank, and give new activity points the domain point's id.
            if(!ArrayUtils.isEmpty(domainExtValues)){            
                for(int z=0;z<domainExtValues.length;z++){            
                    long extensionId=ObjectUtils.getLongByObj(domainExtValues[z].getExtensionId());
                    String busiextensionCode=ObjectUtils.getStringByObj(domainExtValues[z].getExtensionCode());
                    String busiextensionName=ObjectUtils.getStringByObj(domainExtValues[z].getExtensionName());
                    String group=ObjectUtils.getStringByObj(domainExtValues[z].getGroupCode());
                    String need=ObjectUtils.getStringByObj(domainExtValues[z].getNeed());
                    String open = ObjectUtils.getStringByObj(domainExtValues[z].getOpen());
                    String busiextensionClass = ObjectUtils.getStringByObj(domainExtValues[z].getExtensionClass());
                    String  implDesc=ObjectUtils.getStringByObj(domainExtValues[z].getImplDesc());
                    String groupName = ObjectUtils.getStringByObj(domainExtValues[z].getGroupName());
                    int type=ObjectUtils.getIntegerByObj(domainExtValues[z].getExtensionType());
                    String methodName=ObjectUtils.getStringByObj(domainExtValues[z].getMethodName());
                    String  defaultClasspath=ObjectUtils.getStringByObj(domainExtValues[z].getDefaultClassPath());
                    String paramString=ObjectUtils.getStringByObj(domainExtValues[z].getParamString());
                    //查询定制点是否存在
                    Criteria extActCri=new Criteria();
                    extActCri.addEqual("EXTENSION_CODE", busiextensionCode);
                    extActCri.addEqual("DATA_STATUS", "1");
                    IBOBPActivityExtensionValue[] extValues=extensionQuery.getBPActivityExtensionByCriteria(extActCri, -1, -1); 
                    //定制点为空的带添加内容
                    if(!ArrayUtils.isEmpty(extValues)){
                        long extId=extValues[0].getExtensionId();
                        if(!StringUtils.isBlank(busiextensionName)){
                            extValues[0].setExtensionName(busiextensionName);
                        }
                        if(!StringUtils.isBlank(group)){
                            extValues[0].setGroupCode(group);
                        }
                        if(!StringUtils.isBlank(need)){
                            extValues[0].setNeed(need);
                        }
                        if(!StringUtils.isBlank(open)){
                            extValues[0].setOpen(open);
                        }
                        if(!StringUtils.isBlank(busiextensionClass)){
                            extValues[0].setExtensionClass(busiextensionClass);
                        }
                        if(!StringUtils.isBlank(implDesc)){
                            extValues[0].setImplDesc(implDesc);
                        }
                        if(!StringUtils.isBlank(groupName)){
                            extValues[0].setGroupName(groupName);
                        }
                        if(type>0){
                            extValues[0].setExtensionType(type);
                        }
                        if(!StringUtils.isBlank(methodName)){
                            extValues[0].setMethodName(methodName);
                        }
                        if(!StringUtils.isBlank(defaultClasspath)){
                            extValues[0].setDefaultClassPath(defaultClasspath);
                        }
                        if(!StringUtils.isBlank(paramString)){
                            extValues[0].setParamString(paramString);    
                        }
                        extValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                        // Existing points are restamped with the activity version so the ability
                        // cleanup does not treat them as stale.
                        extValues[0].setVersion(abiVersion+""); 
                        extensionValueList.add(extValues[0]);
                        
                        Criteria actRelextCri=new Criteria();
                        actRelextCri.addEqual("EXTENSION_ID", extId);
                        actRelextCri.addEqual("ACTIVITY_ID", activityId);
                        actRelextCri.addEqual("DATA_STATUS", "1");
                        IBOBPActivityRelExtensionValue[] actRrelExtValues=activityRelExtensionQuery.getBPActivityRelExtensionByCriteria(actRelextCri, -1, -1);
                        if(!ArrayUtils.isEmpty(actRrelExtValues)){
                            actRrelExtValues[0].setVersion(abiVersion+"");
                            actRrelExtValues[0].setDoneDate(DateUtils.getDefaultSysDate());
                            activityRelExtensionList.add(actRrelExtValues[0]);
                        }else{
                            IBOBPActivityRelExtensionValue bpActivityRelExtensionValue=new BOBPActivityRelExtensionBean();
                            addBusiActRelBusiExtValue(bpActivityRelExtensionValue,activityId,extId,abiVersion);
                            bpActivityRelExtensionValue.setActivityRelExtensionId(activityRelExtensionQuery.getNewId());
                            activityRelExtensionList.add(bpActivityRelExtensionValue);
                        }
                    }else{
                        //扩展点或者实现名称重复
                        if(CollectionUtils.isNotEmpty(extensionValueList)){
                            boolean flag=false;
                            long extId=0l;
                            for(IBOBPActivityExtensionValue value:extensionValueList){
                                if(value.getExtensionCode().equals(busiextensionCode)){
                                    extId=value.getExtensionId();
                                    flag=true;
                                }   
                            }
                            if(flag){
                                IBOBPActivityRelExtensionValue bpActivityRelExtensionValue=new BOBPActivityRelExtensionBean();
                                addBusiActRelBusiExtValue(bpActivityRelExtensionValue,activityId,extId,abiVersion);
                                bpActivityRelExtensionValue.setActivityRelExtensionId(activityRelExtensionQuery.getNewId());
                                activityRelExtensionList.add(bpActivityRelExtensionValue);
                            }else{
                                IBOBPActivityExtensionValue bpExtensionValue = new BOBPActivityExtensionBean();
                                addBusiExtensionValue(bpExtensionValue,busiextensionCode,busiextensionName,type,busiextensionClass,
                                        implDesc,group,need,open,groupName,methodName, defaultClasspath,abiVersion,paramString);
                                // Reusing the domain point id keeps the next synchronisation's id
                                // comparison consistent for this point.
                                bpExtensionValue.setExtensionId(extensionId);
                                extensionValueList.add(bpExtensionValue);
                                  
                                IBOBPActivityRelExtensionValue bpActivityRelExtensionValue=new BOBPActivityRelExtensionBean();
                                addBusiActRelBusiExtValue(bpActivityRelExtensionValue,activityId,extensionId,abiVersion);
                                bpActivityRelExtensionValue.setActivityRelExtensionId(activityRelExtensionQuery.getNewId());
                                activityRelExtensionList.add(bpActivityRelExtensionValue);  
                            }                      
                        }else{
                            IBOBPActivityExtensionValue bpExtensionValue = new BOBPActivityExtensionBean();
                            addBusiExtensionValue(bpExtensionValue,busiextensionCode,busiextensionName,type,busiextensionClass,
                                    implDesc,group,need,open,groupName,methodName, defaultClasspath,abiVersion,paramString);
                            bpExtensionValue.setExtensionId(extensionId);
                            extensionValueList.add(bpExtensionValue);
                              
                            IBOBPActivityRelExtensionValue bpActivityRelExtensionValue=new BOBPActivityRelExtensionBean();
                            addBusiActRelBusiExtValue(bpActivityRelExtensionValue,activityId,extensionId,abiVersion);
                            bpActivityRelExtensionValue.setActivityRelExtensionId(activityRelExtensionQuery.getNewId());
                            activityRelExtensionList.add(bpActivityRelExtensionValue);
                        }
                    }   
                }
            }
            
            
            // Deletes run before saves for each table, points before links.
            if(CollectionUtils.isNotEmpty(delExtensionValueList)){
                extensionOperate.deleteBatchValues(delExtensionValueList.toArray(new IBOBPActivityExtensionValue[0]));            
            }
            if(CollectionUtils.isNotEmpty(extensionValueList)){
                extensionOperate.saveBatchValues(extensionValueList.toArray(new IBOBPActivityExtensionValue[0]));
            }
            if(CollectionUtils.isNotEmpty(delActivityRelExtensionList)){
                activityRelExtensionOperate.deleteBatchValues(delActivityRelExtensionList.toArray(new IBOBPActivityRelExtensionValue[0]));
            }
            if(CollectionUtils.isNotEmpty(activityRelExtensionList)){
                activityRelExtensionOperate.saveBatchValues(activityRelExtensionList.toArray(new IBOBPActivityRelExtensionValue[0]));
            }
        }
    }
    
    /**
     * 能力定制点定时清理功能
     */
    @SuppressWarnings({ "unchecked", "unused" })
    @Override
    public Map cleanAbilityCollcet() throws Exception {
        // Processes active clean records of type "1" with STATUS "0": for each, deletes the
        // ability's activities, extension points, enum values, documents and profiles whose
        // version differs from the ability's current version, then deletes the clean record
        // itself.
        Map resultMap=new HashMap();
        
        IBPAbilityCleanQuerySV abilityCleanQuery = (IBPAbilityCleanQuerySV) ServiceFactory.getService(IBPAbilityCleanQuerySV.class);
        IBPAbilityCleanOperateSV abilityCleanOperate = (IBPAbilityCleanOperateSV) ServiceFactory.getService(IBPAbilityCleanOperateSV.class);
        IBPAbilityQuerySV abilityQuery = (IBPAbilityQuerySV) ServiceFactory.getService(IBPAbilityQuerySV.class);
        IBPAbilityRelActivityQuerySV abilityRelActivityQuery = (IBPAbilityRelActivityQuerySV) ServiceFactory.getService(IBPAbilityRelActivityQuerySV.class);
        IBPAbilityRelActivityOperateSV abilityRelActivityOperate= (IBPAbilityRelActivityOperateSV) ServiceFactory.getService(IBPAbilityRelActivityOperateSV.class);
        IBPActivityQuerySV activityQuery= (IBPActivityQuerySV) ServiceFactory.getService(IBPActivityQuerySV.class);
        IBPActivityOperateSV activityOperate=(IBPActivityOperateSV)ServiceFactory.getService(IBPActivityOperateSV.class);
        IBPActivityRelExtensionQuerySV activityRelExtensionQuery=(IBPActivityRelExtensionQuerySV) ServiceFactory.getService(IBPActivityRelExtensionQuerySV.class);
        IBPActivityRelExtensionOperateSV activityRelExtensionOperate=(IBPActivityRelExtensionOperateSV) ServiceFactory.getService(IBPActivityRelExtensionOperateSV.class);
        IBPActivityExtensionQuerySV extensionQuery=(IBPActivityExtensionQuerySV) ServiceFactory.getService(IBPActivityExtensionQuerySV.class); 
        IBPActivityExtensionOperateSV extensionOperate=(IBPActivityExtensionOperateSV) ServiceFactory.getService(IBPActivityExtensionOperateSV.class); 
        IBPAbilityProfileQuerySV abiProfileQuery= (IBPAbilityProfileQuerySV) ServiceFactory.getService(IBPAbilityProfileQuerySV.class);
        IBPAbilityProfileOperateSV abiProfileOperate= (IBPAbilityProfileOperateSV) ServiceFactory.getService(IBPAbilityProfileOperateSV.class);
        IBPExtensionEnumQuerySV extensionEnumQuery=(IBPExtensionEnumQuerySV) ServiceFactory.getService(IBPExtensionEnumQuerySV.class); 
        IBPExtensionEnumOperateSV extensionEnumOperate=(IBPExtensionEnumOperateSV) ServiceFactory.getService(IBPExtensionEnumOperateSV.class); 
        IBPExtensionDocumentQuerySV extensionDocumentQuery=(IBPExtensionDocumentQuerySV) ServiceFactory.getService(IBPExtensionDocumentQuerySV.class); 
        IBPExtensionDocumentOperateSV extensionDocumentOperate=(IBPExtensionDocumentOperateSV) ServiceFactory.getService(IBPExtensionDocumentOperateSV.class); 
        
        List<IBOBPAbilityCleanValue> abilityCleanValueList = new ArrayList<>();
        List<IBOBPAbilityRelActivityValue> abilityRelActivityValueList=new ArrayList<>();
        List<IBOBPActivityValue> activityValueList=new ArrayList<>();
        List<IBOBPActivityRelExtensionValue> activityRelExtensionList=new ArrayList<>();
        List<IBOBPActivityExtensionValue> extensionValueList=new ArrayList<>();
        List<IBOBPAbilityProfileValue> abiProfileValueList=new ArrayList<>();
        List<IBOBPExtensionEnumValue> extensionEnumValueList=new ArrayList<>();
        List<IBOBPExtensionDocumentValue> extensionDocumentValueList=new ArrayList<>();
        
        Criteria abiCleanCri = new Criteria();
        abiCleanCri.addEqual("DATA_STATUS", "1");
        abiCleanCri.addEqual("STATUS", "0");
        abiCleanCri.addEqual("CLEAN_TYPE", "1");
        // This query passes 0 and 3 as its last two arguments where the other queries in this
        // class pass -1 and -1.
        IBOBPAbilityCleanValue[] bpAbiCleanValues = abilityCleanQuery.getBPAbilityCleanByCriteria(abiCleanCri, 0, 3);
        if(!ArrayUtils.isEmpty(bpAbiCleanValues)){
            // These id and code lists are shared across clean records and cleared after each one.
            List actIdlist=new ArrayList<>();
            List extIdlist=new ArrayList<>();
            List extCodelist=new ArrayList<>();
            List<IBOBPActivityValue> allActivityList=new ArrayList<IBOBPActivityValue>();
            for(IBOBPAbilityCleanValue cleanValue : bpAbiCleanValues){
                String abiCode = cleanValue.getAbilityCode();
                // The clean record is queued for deletion even if no active ability is found for
                // its code.
                cleanValue.delete();
                abilityCleanValueList.add(cleanValue);
                Criteria busiAbiCri = new Criteria();
                busiAbiCri.addEqual("ABILITY_CODE", abiCode);
                busiAbiCri.addEqual("DATA_STATUS", "1");
                IBOBPAbilityValue[] bpAbiValues = abilityQuery.getBPAbilityByCriteria(busiAbiCri, -1, -1);
                // The ability's current version is the reference: anything related to it with
                // another version string is queued for deletion.
                if(!ArrayUtils.isEmpty(bpAbiValues)){
                    String version=bpAbiValues[0].getVersion();
                    long abilityId = bpAbiValues[0].getAbilityId();
                    String extensionLayer=bpAbiValues[0].getExtensionLayer();
                    Criteria busiAbiRelActCri = new Criteria();
                    busiAbiRelActCri.addEqual("ABILITY_ID", abilityId);
                    busiAbiRelActCri.addEqual("DATA_STATUS", "1");
                    IBOBPAbilityRelActivityValue[] bpAbilityRelActivityValues = abilityRelActivityQuery.getBPAbilityRelActivityByCriteria(busiAbiRelActCri, -1, -1);
                    if(!ArrayUtils.isEmpty(bpAbilityRelActivityValues)){
                        //能力关联的活动
                        for(IBOBPAbilityRelActivityValue value : bpAbilityRelActivityValues){
                            // Activity ids start with the directly related activities and are
                            // extended below with every descendant of each container.
                            actIdlist.add(value.getActivityId());
                        }
                        //查询活动信息
                        Criteria activityCri = new Criteria();
                        activityCri.addIn("ACTIVITY_ID", actIdlist);
                        activityCri.addEqual("DATA_STATUS", "1");
                        IBOBPActivityValue[] bPActivityValues = activityQuery.getBPActivityByCriteria(activityCri, -1, -1);
                        if(!ArrayUtils.isEmpty(bPActivityValues)){
                            for(IBOBPActivityValue activityValue : bPActivityValues){
                                // Containers are expanded through getAllSubActivitys so
                                // descendants, which have no ability relation of their own, are
                                // checked against the ability version too.
                                if("2".equals(activityValue.getActivityType())){
                                    IBOBPActivityValue[] allSubActivitys = activityQuery.getAllSubActivitys(activityValue.getActivityId());
                                    if(!ArrayUtils.isEmpty(allSubActivitys)){
                                        for(IBOBPActivityValue subActivityValue : allSubActivitys){
                                            allActivityList.add(subActivityValue);
                                            actIdlist.add(subActivityValue.getActivityId());
                                        }
                                    }
                                }
                                allActivityList.add(activityValue);
                            }
                        }
                        if(CollectionUtils.isNotEmpty(allActivityList)){
                            for(IBOBPActivityValue activityValue : allActivityList){
                                // With ability version "5", an activity still at "4" because the
                                // last scan no longer listed it is queued for deletion, along with
                                // its direct relation to the ability if it has one.
                                if(!version.equals(activityValue.getVersion())){
                                    long tempActivityId=activityValue.getActivityId();
                                    for(IBOBPAbilityRelActivityValue abiRelActvalue : bpAbilityRelActivityValues){
                                        if(tempActivityId==abiRelActvalue.getActivityId()){
                                            abiRelActvalue.delete();
                                            abilityRelActivityValueList.add(abiRelActvalue);
                                        }
                                    }
                                    activityValue.delete();
                                    activityValueList.add(activityValue);
                                }
                            }
                        }
                        // Activity-extension links are fetched for every collected activity id,
                        // stale or not, so the extension points can be checked by their own
                        // version.
                        Criteria actRelExtCri = new Criteria();
                        actRelExtCri.addIn("ACTIVITY_ID", actIdlist);
                        actRelExtCri.addEqual("DATA_STATUS", "1");
                        IBOBPActivityRelExtensionValue[] bPActivityRelExtensionValues = activityRelExtensionQuery.getBPActivityRelExtensionByCriteria(actRelExtCri, -1, -1);
                        if(!ArrayUtils.isEmpty(bPActivityRelExtensionValues)){
                            for(IBOBPActivityRelExtensionValue actRelExt : bPActivityRelExtensionValues){
                                extIdlist.add(actRelExt.getExtensionId());
                            }
                            Criteria extCri = new Criteria();
                            extCri.addIn("EXTENSION_ID", extIdlist);
                            extCri.addEqual("DATA_STATUS", "1");
                            IBOBPActivityExtensionValue[] bPActivityExtensionValues = extensionQuery.getBPActivityExtensionByCriteria(extCri, -1, -1);
                            if(!ArrayUtils.isEmpty(bPActivityExtensionValues)){
                                for(IBOBPActivityExtensionValue ExtensionValue : bPActivityExtensionValues){
                                    extCodelist.add(ExtensionValue.getExtensionCode());
                                    // A point whose version differs from the ability's is deleted
                                    // together with every fetched link that points to it.
                                    if(!version.equals(ExtensionValue.getVersion())){
                                        long tempExtensionId=ExtensionValue.getExtensionId();
                                        for(IBOBPActivityRelExtensionValue activityRelExtensionvalue : bPActivityRelExtensionValues){
                                            if(tempExtensionId==activityRelExtensionvalue.getExtensionId()){
                                                activityRelExtensionvalue.delete();
                                                activityRelExtensionList.add(activityRelExtensionvalue);
                                            }
                                        }
                                        ExtensionValue.delete();
                                        extensionValueList.add(ExtensionValue);
                                    }
                                }
                                //产品定制点情况
                                if(!"1".equals(extensionLayer)){
                                    // Enum values and documents are pruned only for abilities
                                    // whose layer is not "1", by the codes of every extension
                                    // point found, whatever their version.
                                    Criteria enumCri = new Criteria();
                                    enumCri.addIn("EXTENSION_CODE", extCodelist);
                                    enumCri.addEqual("DATA_STATUS", "1");
                                    IBOBPExtensionEnumValue[] extensionEnumValues = extensionEnumQuery.getBPExtensionEnumByCriteria(enumCri, -1, -1);
                                    if(!ArrayUtils.isEmpty(extensionEnumValues)){
                                        for(IBOBPExtensionEnumValue enumValue : extensionEnumValues){
                                            if(!version.equals(enumValue.getVersion())){
                                                enumValue.delete();
                                                extensionEnumValueList.add(enumValue);
                                            }
                                        }
                                    }
                                    Criteria documentCri = new Criteria();
                                    documentCri.addIn("EXTENSION_CODE", extCodelist);
                                    documentCri.addEqual("DATA_STATUS", "1");
                                    IBOBPExtensionDocumentValue[] extensiondocumentValues = extensionDocumentQuery.getBPExtensionDocumentByCriteria(documentCri, -1, -1);
                                    if(!ArrayUtils.isEmpty(extensiondocumentValues)){
                                        for(IBOBPExtensionDocumentValue documentValue : extensiondocumentValues){
                                            if(!version.equals(documentValue.getVersion())){
                                                documentValue.delete();
                                                extensionDocumentValueList.add(documentValue);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //查询能力实现编码
                    Criteria abiProfileCri = new Criteria();
                    abiProfileCri.addEqual("ABILITY_CODE", abiCode);
                    abiProfileCri.addEqual("DATA_STATUS", "1");
                    // Profiles are looked up by ability code and pruned by the same version rule.
                    IBOBPAbilityProfileValue[] abiProfileValues = abiProfileQuery.getBPAbilityProfileByCriteria(abiProfileCri, -1, -1);
                    if(!ArrayUtils.isEmpty(abiProfileValues)){
                        for(IBOBPAbilityProfileValue abiProFileValue : abiProfileValues){
                            if(!version.equals(abiProFileValue.getVersion())){
                                abiProFileValue.delete();
                                abiProfileValueList.add(abiProFileValue);
                            }
                        }
                    }
                }
                // Clearing here keeps one ability's ids from being used in the queries for the
                // next clean record.
                actIdlist.clear();
                extIdlist.clear();
                extCodelist.clear();
                allActivityList.clear();
            }
        }
        // All deletions are issued after every clean record is processed, links before the rows
        // they reference, and the clean records last.
        if(CollectionUtils.isNotEmpty(abilityRelActivityValueList)){
            abilityRelActivityOperate.deleteBatchValues(abilityRelActivityValueList.toArray(new IBOBPAbilityRelActivityValue[0]));
        }
        if(CollectionUtils.isNotEmpty(activityValueList)){
            activityOperate.deleteBatchValues(activityValueList.toArray(new IBOBPActivityValue[0]));
        }
        if(CollectionUtils.isNotEmpty(activityRelExtensionList)){
            activityRelExtensionOperate.deleteBatchValues(activityRelExtensionList.toArray(new IBOBPActivityRelExtensionValue[0]));
        }
        if(CollectionUtils.isNotEmpty(extensionValueList)){
            extensionOperate.deleteBatchValues(extensionValueList.toArray(new IBOBPActivityExtensionValue[0]));
        }
        if(CollectionUtils.isNotEmpty(extensionEnumValueList)){
            extensionEnumOperate.deleteBatchValues(extensionEnumValueList.toArray(new IBOBPExtensionEnumValue[0]));
        }
        if(CollectionUtils.isNotEmpty(extensionDocumentValueList)){
            extensionDocumentOperate.deleteBatchValues(extensionDocumentValueList.toArray(new IBOBPExtensionDocumentValue[0]));
        }
        if(CollectionUtils.isNotEmpty(abiProfileValueList)){
            abiProfileOperate.deleteBatchValues(abiProfileValueList.toArray(new IBOBPAbilityProfileValue[0]));
        }
        if(CollectionUtils.isNotEmpty(abilityCleanValueList)){
            abilityCleanOperate.deleteBatchValues(abilityCleanValueList.toArray(new IBOBPAbilityCleanValue[0]));
        }
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "执行完成");
        return resultMap;
    }
    
    /**
     * 领域定制点定时清理功能
     */
    @SuppressWarnings("unused")
    @Override
    public Map cleanDomainCollcet() throws Exception {
        // Same pattern as cleanAbilityCollcet for domains: picks clean records of type "2" with
        // STATUS "0", deletes the domain's extension points, enum values and documents whose
        // version differs from the domain's version, then deletes the clean records.
        Map resultMap=new HashMap();
        
        IBPAbilityCleanQuerySV abilityCleanQuery = (IBPAbilityCleanQuerySV) ServiceFactory.getService(IBPAbilityCleanQuerySV.class);
        IBPAbilityCleanOperateSV abilityCleanOperate = (IBPAbilityCleanOperateSV) ServiceFactory.getService(IBPAbilityCleanOperateSV.class);
        IBPDomainQuerySV domainQuery = (IBPDomainQuerySV)ServiceFactory.getService(IBPDomainQuerySV.class);
        IBPDomainExtensionQuerySV domainExtensionQuery = (IBPDomainExtensionQuerySV) ServiceFactory.getService(IBPDomainExtensionQuerySV.class); 
        IBPDomainExtensionOperateSV domainExtensionOperateSV = (IBPDomainExtensionOperateSV) ServiceFactory.getService(IBPDomainExtensionOperateSV.class); 
        IBPExtensionEnumQuerySV extensionEnumQuery=(IBPExtensionEnumQuerySV) ServiceFactory.getService(IBPExtensionEnumQuerySV.class); 
        IBPExtensionEnumOperateSV extensionEnumOperate=(IBPExtensionEnumOperateSV) ServiceFactory.getService(IBPExtensionEnumOperateSV.class); 
        IBPExtensionDocumentQuerySV extensionDocumentQuery=(IBPExtensionDocumentQuerySV) ServiceFactory.getService(IBPExtensionDocumentQuerySV.class); 
        IBPExtensionDocumentOperateSV extensionDocumentOperate=(IBPExtensionDocumentOperateSV) ServiceFactory.getService(IBPExtensionDocumentOperateSV.class); 
        
        List<IBOBPAbilityCleanValue> abilityCleanValueList = new ArrayList<>();
        List<IBOBPDomainExtensionValue> domainExtensionValueList=new ArrayList<>();
        List<IBOBPExtensionEnumValue> extensionEnumValueList=new ArrayList<>();
        List<IBOBPExtensionDocumentValue> extensionDocumentValueList=new ArrayList<>();
        
        Criteria abiCleanCri = new Criteria();
        abiCleanCri.addEqual("DATA_STATUS", "1");
        abiCleanCri.addEqual("STATUS", "0");
        abiCleanCri.addEqual("CLEAN_TYPE", "2");
        IBOBPAbilityCleanValue[] bpAbiCleanValues = abilityCleanQuery.getBPAbilityCleanByCriteria(abiCleanCri, 0, 3);
        if(!ArrayUtils.isEmpty(bpAbiCleanValues)){
            List extCodelist=new ArrayList<>();
            for(IBOBPAbilityCleanValue cleanValue : bpAbiCleanValues){
                // For type "2" records the ability code column holds the domain's service code, as
                // written by domainCollcet.
                String serviceCode = cleanValue.getAbilityCode();
                cleanValue.delete();
                abilityCleanValueList.add(cleanValue);
                Criteria busiDomainCri = new Criteria();
                busiDomainCri.addEqual("SERVICE_CODE", serviceCode);
                busiDomainCri.addEqual("DATA_STATUS", "1");
                IBOBPDomainValue[] bpDomainValues = domainQuery.getBPDomainByCriteria(busiDomainCri, -1, -1);
                if(!ArrayUtils.isEmpty(bpDomainValues)){
                    String version=bpDomainValues[0].getVersion();
                    String classPath = bpDomainValues[0].getClassPath(); 
                    Criteria extDomainCri = new Criteria();
                    // Domain extension points are found by extension class equal to the domain's
                    // class path, without a domain id filter.
                    extDomainCri.addEqual("EXTENSION_CLASS", classPath);
                    extDomainCri.addEqual("DATA_STATUS", "1");
                    IBOBPDomainExtensionValue[] bpDomainExtensionValues = domainExtensionQuery.getBPDomainExtensionByCriteria(extDomainCri, -1, -1);
                    if(!ArrayUtils.isEmpty(bpDomainExtensionValues)){
                        for(IBOBPDomainExtensionValue domainExtensionValue : bpDomainExtensionValues){
                            extCodelist.add(domainExtensionValue.getExtensionCode());
                            // Codes of all found points are collected whatever their version, so
                            // their enum values and documents are checked by their own version.
                            if(!version.equals(domainExtensionValue.getVersion())){
                                domainExtensionValue.delete();
                                domainExtensionValueList.add(domainExtensionValue);
                            }
                        }
                        Criteria enumCri = new Criteria();
                        enumCri.addIn("EXTENSION_CODE", extCodelist);
                        enumCri.addEqual("DATA_STATUS", "1");
                        IBOBPExtensionEnumValue[] extensionEnumValues = extensionEnumQuery.getBPExtensionEnumByCriteria(enumCri, -1, -1);
                        if(!ArrayUtils.isEmpty(extensionEnumValues)){
                            for(IBOBPExtensionEnumValue enumValue : extensionEnumValues){
                                if(!version.equals(enumValue.getVersion())){
                                    enumValue.delete();
                                    extensionEnumValueList.add(enumValue);
                                }
                            }
                        }
                        Criteria documentCri = new Criteria();
                        documentCri.addIn("EXTENSION_CODE", extCodelist);
                        documentCri.addEqual("DATA_STATUS", "1");
                        IBOBPExtensionDocumentValue[] extensiondocumentValues = extensionDocumentQuery.getBPExtensionDocumentByCriteria(documentCri, -1, -1);
                        if(!ArrayUtils.isEmpty(extensiondocumentValues)){
                            for(IBOBPExtensionDocumentValue documentValue : extensiondocumentValues){
                                if(!version.equals(documentValue.getVersion())){
                                    documentValue.delete();
                                    extensionDocumentValueList.add(documentValue);
                                }
                            }
                        }
                    }
                }
                // Clearing here keeps codes from one domain out of the next domain's queries.
                extCodelist.clear();
            }
        }
        // Deletions are issued once, after every clean record is handled.
        if(CollectionUtils.isNotEmpty(domainExtensionValueList)){
            domainExtensionOperateSV.deleteBatchValues(domainExtensionValueList.toArray(new IBOBPDomainExtensionValue[0]));
        }
        if(CollectionUtils.isNotEmpty(extensionEnumValueList)){
            extensionEnumOperate.deleteBatchValues(extensionEnumValueList.toArray(new IBOBPExtensionEnumValue[0]));
        }
        if(CollectionUtils.isNotEmpty(extensionDocumentValueList)){
            extensionDocumentOperate.deleteBatchValues(extensionDocumentValueList.toArray(new IBOBPExtensionDocumentValue[0]));
        }
        if(CollectionUtils.isNotEmpty(abilityCleanValueList)){
            abilityCleanOperate.deleteBatchValues(abilityCleanValueList.toArray(new IBOBPAbilityCleanValue[0]));
        }
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "执行完成");
        return resultMap;
    }
    
    /*
     * 能力定制点采集记录表数据处理 
     */
    @SuppressWarnings({ "unchecked" })
    @Override
    public Map abiJarUploadRecord(Map input) throws Exception {
        // Registers uploaded jars as pending collect records, replacing any pending record with
        // the same file name; the records are what waitForCollectQry lists and collcet marks as
        // collected.
        IBPCollectFileRecordQuerySV collectFileRecordQuerySV = (IBPCollectFileRecordQuerySV)ServiceFactory.getService(IBPCollectFileRecordQuerySV.class);
        Map resultMap = new HashMap();
        String fileNames = ObjectUtils.getStringByObj(input.get("FILE_NAMES"));
        String extention_layer = ObjectUtils.getStringByObj(input.get("EXTENTION_LAYER"));
        String userId = ObjectUtils.getStringByObj(input.get("USER_ID"));
        // FILE_NAMES is split on commas with no trimming, and one record is built per name.
        String [] files=fileNames.split(","); 
        IBOBPCollectFileRecordValue[] recordValues = new IBOBPCollectFileRecordValue[files.length];
        int index = 0;
        //插入数据
        for(String fileName : files){
            String abilityCode = "";
            // The ability code is the text before the first hyphen when there is one, so
            // ord-core.jar gives ord.
            if(-1 != fileName.indexOf("-")){
                abilityCode = fileName.substring(0, fileName.indexOf("-"));
            }else if(fileName.toLowerCase().indexOf("sdk")!=-1){
                // Otherwise a name containing sdk in any case loses its last seven characters, so
                // ordsdk.jar gives ord.
                abilityCode = fileName.substring(0, fileName.length()-7);
            }else{
                // Any other name loses its last four characters, so ord.jar gives ord; the code is
                // stored in lower case.
                abilityCode = fileName.substring(0, fileName.length()-4);
            }
            
            IBOBPCollectFileRecordValue value = new BOBPCollectFileRecordBean();
            value.setRecordId(collectFileRecordQuerySV.getNewId());
            value.setAbilityCode(abilityCode.toLowerCase());
            value.setCollectStatus("0");
            value.setDataStatus("1");
            value.setExtensionLayer(extention_layer);
            value.setFileDir(".");
            value.setFileName(fileName);
            // The type is SDK when the name contains sdk in any case, otherwise ABI.
            value.setFileType(fileName.toLowerCase().contains("sdk")?"SDK":"ABI");
            value.setOpId(userId);
            value.setDoneDate(DateUtils.getDefaultSysDate());
            recordValues[index++] = value;
        }
        
        IBPCollectFileRecordOperateSV collectFileRecordOperateSV = (IBPCollectFileRecordOperateSV)ServiceFactory.getService(IBPCollectFileRecordOperateSV.class);
        //删除同名的未采集记录
        Criteria sql = new Criteria();
        // Only same-name records not yet collected are removed, so a re-upload replaces a pending
        // entry while collected records stay as history.
        sql.addIn("FILE_NAME", Arrays.asList(files));
        sql.addEqual("DATA_STATUS", "1");
        sql.addNotEqual("COLLECT_STATUS", "1");
        IBOBPCollectFileRecordValue[] collectFileRecordValues = collectFileRecordQuerySV.getBPCollectFileRecordByCriteria(sql, -1, -1);
        for(IBOBPCollectFileRecordValue value : collectFileRecordValues){
            value.delete();
        }
        
        // Deletion runs before saving so the old pending record and its replacement never coexist.
        collectFileRecordOperateSV.deleteBatchValues(collectFileRecordValues);
        collectFileRecordOperateSV.saveBatchValues(recordValues);
        
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "执行完成");
        return resultMap;
    }
    
    /*
     * 查询待采集的记录
     */
    @SuppressWarnings({ "unchecked" })
    @Override
    public Map waitForCollectQry(Map input) throws Exception {
        // Lists the pending collect records of one extension layer and operator, converted to maps
        // by PartTool.getMapsByContainers.
        Map resultMap = new HashMap();
        String extention_layer = ObjectUtils.getStringByObj(input.get("EXTENTION_LAYER"));
        String op_id = ObjectUtils.getStringByObj(input.get("OP_ID"));
        
        IBPCollectFileRecordQuerySV collectFileRecordQuerySV = (IBPCollectFileRecordQuerySV)ServiceFactory.getService(IBPCollectFileRecordQuerySV.class);
        Criteria sql = new Criteria();
        sql.addEqual("EXTENSION_LAYER", extention_layer);
        sql.addEqual("OP_ID", op_id);
        sql.addEqual("DATA_STATUS", "1");
        // A record counts as pending when its COLLECT_STATUS is anything other than "1".
        sql.addNotEqual("COLLECT_STATUS", "1");
        IBOBPCollectFileRecordValue[] collectFileRecordValues = collectFileRecordQuerySV.getBPCollectFileRecordByCriteria(sql, -1, -1);
        
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("DATAS", PartTool.getMapsByContainers(collectFileRecordValues));
        resultMap.put("RESULT_MSG", "执行完成");
        return resultMap;
    }
    
    /*
     * 取消待采集文件
     */
    @SuppressWarnings({ "unchecked" })
    @Override
    public Map removeWaitForCollRecords(Map input) throws Exception {
        // Cancels one pending upload by removing its pending record and, when present, the
        // uploaded file with the same name on the ABILITY_PATH FTP configuration.
        Map resultMap = new HashMap();
        String file_name = ObjectUtils.getStringByObj(input.get("FILE_NAME"));
        
        IBPCollectFileRecordOperateSV collectFileRecordOperateSV = (IBPCollectFileRecordOperateSV)ServiceFactory.getService(IBPCollectFileRecordOperateSV.class);
        
        IBPCollectFileRecordQuerySV collectFileRecordQuerySV = (IBPCollectFileRecordQuerySV)ServiceFactory.getService(IBPCollectFileRecordQuerySV.class);
        Criteria sql = new Criteria();
        sql.addEqual("FILE_NAME", file_name);
        sql.addEqual("DATA_STATUS", "1");
        sql.addNotEqual("COLLECT_STATUS", "1");
        IBOBPCollectFileRecordValue[] collectFileRecordValues = collectFileRecordQuerySV.getBPCollectFileRecordByCriteria(sql, -1, -1);
        // The record is deleted only when exactly one pending record matches; with none or
        // several, the records are left as they are.
        if(null!= collectFileRecordValues && collectFileRecordValues.length == 1){
            collectFileRecordValues[0].delete();
            collectFileRecordOperateSV.deleteValue(collectFileRecordValues[0]);
        }
        
        // The remote file is deleted whether or not a record was removed, matched by exact name
        // against the ABILITY_PATH listing.
        FtpUtil resFtpUtil =new FtpUtil("ABILITY_PATH");
        String[] collectJarArr = resFtpUtil.getFileLists("ABILITY_PATH");
        List<String> collectJarList=Arrays.asList(collectJarArr);
        for(String collectJarFile : collectJarList){
            if(file_name.equals(collectJarFile)){
                resFtpUtil.delete(file_name);
            }
        }
        
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "执行完成");
        return resultMap;
    }

}
