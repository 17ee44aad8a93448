/*
 * Builds home-page monitoring figures by counting records fetched from the remote Bmg services
 * through RestTemplateClient for today's and yesterday's calendar-day windows, then turning the
 * two counts into a signed percentage change. Each counting query repeats the same steps: format a
 * 00:00:00 to 23:59:59 window, fetch the list, take its size with null counted as zero, then
 * compare with yesterday. abilitiyUserInfo also calls tenantJoinInfo and copies its tenant count
 * and percentage into its own result, and extentionApplyInfo delegates both of its counts to
 * getExtImplByCreateDate. No fields are kept, so each call issues fresh remote requests.
 */
package com.jalnovia.bp.components.homemgr.service.impl;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.biz_identifier.model.EnumExtImpl;
import com.ai.bmg.biz_identifier.model.ExtsionImpl;
import com.ai.bmg.biz_identifier.model.TextExtImpl;
import com.ai.bmg.domain.model.EnumExtension;
import com.ai.bmg.domain.model.EnumValue;
import com.ai.bmg.domain.model.Extension;
import com.ai.bmg.domain.model.TextExtension;
import com.ai.bmg.tenant.model.Tenant;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.homemgr.service.interfaces.IBPAbilityMonitorUnitQuerySV;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.PartTool;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <br>Title: 系统首页能力监控单元查询接口实现</br>
 * <br>Description: 系统首页能力监控单元查询接口实现</br>
 */
@SuppressWarnings("all")
public class BPAbilityMonitorUnitQuerySVImpl implements IBPAbilityMonitorUnitQuerySV {

    /**
     * <br>Title: 系统首页接入租户信息接口实现</br>
     *
     * @param input Map
     * @return Map
     */
    private Map tenantJoinInfo(Map input) throws Exception {
        // Returns TENANTCOUNT, today's tenant list, the percentage string PERCENT and a fixed
        // success code; only the two remote fetches can end the call early, by throwing.
        Map retMap = new HashMap();
        int todayCount = 0, yesterdayCount = 0;
        String percent = "0";
        PartTool.getString(input, "TENANT_ID", "");

        // The window strings span the whole day to the last second, in yyyy-MM-dd HH:mm:ss form,
        // from 00:00:00 to 23:59:59.
        String currentTime = DateUtils.getFormatDate(DateUtils.getDefaultSysDate(), "yyyy-MM-dd");

        String todayDateS = currentTime + " 00:00:00";

        String todayDateE = currentTime + " 23:59:59";

        Map<String, Object> todayParam = new HashMap<>();
        todayParam.put("dataStatus", "1");
        todayParam.put("startDate", todayDateS);
        todayParam.put("endDate", todayDateE);
        // Only tenants with dataStatus 1 created inside the window are counted; a null list from
        // the client is treated as zero tenants.
        List<Tenant> todayTenantList = RestTemplateClient.getList(BmgControllerEnum.tenant, "findByDataStatusAndCreateDateBetweenOfTenant", todayParam, Tenant.class);
        todayCount = (todayTenantList == null ? 0 : todayTenantList.size());
        // 获取昨天日期
        Calendar calendar = Calendar.getInstance();
        // Stepping the calendar back one day also rolls month and year, so the first of a month
        // yields the previous month's last day.
        calendar.add(Calendar.DATE, -1);
        Date date = calendar.getTime();
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
        String yesterdayTime = sp.format(date);

        String yesterdayS = yesterdayTime + " 00:00:00";
        String yesterdayE = yesterdayTime + " 23:59:59";
        Map<String, Object> yesterdayParam = new HashMap<>();
        yesterdayParam.put("dataStatus", "1");
        yesterdayParam.put("startDate", yesterdayS);
        yesterdayParam.put("endDate", yesterdayE);
        List<Tenant> yesterdayTenantList = RestTemplateClient.getList(BmgControllerEnum.tenant, "findByDataStatusAndCreateDateBetweenOfTenant", yesterdayParam, Tenant.class);
        yesterdayCount = (yesterdayTenantList == null ? 0 : yesterdayTenantList.size());

        // With yesterday above zero the change is relative: today 5 against yesterday 4 gives
        // (5-4)/4*100 = 25, shown as +25; today 3 against 4 gives -25, and equal counts give 0
        // with no sign, since only a positive result gets the plus.
        if (yesterdayCount > 0) {
            float num = (float) (todayCount - yesterdayCount) / (float) yesterdayCount * 100;
            // Pattern 0 prints a whole number with no decimals, rounding half-even, so today 2
            // against yesterday 3 (-33.33) becomes -33.
            DecimalFormat df = new DecimalFormat("0");
            if (num > 0) {
                percent = df.format(num);
                percent = "+" + percent;
            } else {
                percent = df.format(num);
            }
        } else {
            // With no tenants yesterday the divisor is 1, so the result is today's count times 100
            // with a leading plus: 3 today gives +300, and 0 today gives +0.
            float num = (float) (todayCount - yesterdayCount) / (float) 1 * 100;
            DecimalFormat df = new DecimalFormat("0");
            percent = df.format(num);
            percent = "+" + percent;
        }
        // TENANTINFO carries today's list itself, which may be null when the client returned none.
        retMap.put("TENANTCOUNT", todayCount);
        retMap.put("TENANTINFO", todayTenantList);
        retMap.put("PERCENT", percent);
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }

    /**
     * <br>Title: 系统首页能力使用信息接口实现</br>
     *
     * @param input Map
     * @return Map
     */
    @Override
    public Map abilitiyUserInfo(Map input) throws Exception {
        Map retMap = new HashMap();
        int todayCount = 0, yesterdayCount = 0;
        String abilityPercent = "0";
        // tenantJoinInfo makes its own two tenant fetches; only its TENANTCOUNT and PERCENT
        // entries are reused below.
        Map tenantMap = tenantJoinInfo(input);


        String currentTime = DateUtils.getFormatDate(DateUtils.getDefaultSysDate(), "yyyy-MM-dd");

        String todayDateS = currentTime + " 00:00:00";
        String todayDateE = currentTime + " 23:59:59";
        Map<String, Object> todayParam = new HashMap<>();
        todayParam.put("dataStatus", "1");
        todayParam.put("startDate", todayDateS);
        todayParam.put("endDate", todayDateE);
        // Business identifiers with dataStatus 1 created inside the window are what this method
        // reports as ABICOUNT; the same null-as-zero rule applies.
        List<BizIdentifier> todayBizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByDataStatusAndCreateDateBetweenOfBizIdentifier", todayParam, BizIdentifier.class);
        todayCount = todayBizIdentifierList == null ? 0 : todayBizIdentifierList.size();

        // 获取昨天日期
        Calendar nowTime = Calendar.getInstance();
        nowTime.add(Calendar.DATE, -1);
        Date date = nowTime.getTime();
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
        String yesterdayTime = sp.format(date);

        String yesterdayS = yesterdayTime + " 00:00:00";
        String yesterdayE = yesterdayTime + " 23:59:59";
        Map<String, Object> yesterdayParam = new HashMap<>();
        yesterdayParam.put("dataStatus", "1");
        yesterdayParam.put("startDate", yesterdayS);
        yesterdayParam.put("endDate", yesterdayE);
        List<BizIdentifier> yesterdayBizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByDataStatusAndCreateDateBetweenOfBizIdentifier", yesterdayParam, BizIdentifier.class);

        yesterdayCount = yesterdayBizIdentifierList == null ? 0 : yesterdayBizIdentifierList.size();
        // Same percentage rule as for tenants: relative to yesterday when yesterday is above zero,
        // otherwise today's count times 100 with a plus sign.
        if (yesterdayCount > 0) {
            float num = (float) (todayCount - yesterdayCount) / (float) yesterdayCount * 100;
            DecimalFormat df = new DecimalFormat("0");
            if (num > 0) {
                abilityPercent = df.format(num);
                abilityPercent = "+" + abilityPercent;
            } else {
                abilityPercent = df.format(num);
            }
        } else {
            float num = (float) (todayCount - yesterdayCount) / (float) 1 * 100;
            DecimalFormat df = new DecimalFormat("0");
            abilityPercent = df.format(num);
            abilityPercent = "+" + abilityPercent;

        }

        // DATE is rendered as yesterday~today, both in yyyy-MM-dd, from getDefaultSysDate and that
        // date moved back one day.
        Calendar cal = new GregorianCalendar();
        cal.setTime(DateUtils.getDefaultSysDate());
        cal.add(Calendar.DATE, -1);

        retMap.put("DATE", (DateUtils.getFormatDate(cal.getTime(), "yyyy-MM-dd") + "~" + DateUtils.getFormatDate(DateUtils.getDefaultSysDate(), "yyyy-MM-dd")));
        retMap.put("TENANTCOUNT", tenantMap.get("TENANTCOUNT")); //租户数
        retMap.put("TENPERCENT", tenantMap.get("PERCENT")); //较昨日增长百分比
        retMap.put("ABIPERCENT", abilityPercent); //较昨日增长百分比
        // The size check is repeated so a null list still reports 0.
        retMap.put("ABICOUNT", (todayBizIdentifierList == null ? 0 : todayBizIdentifierList.size())); //能力数
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }

    /**
     * <br>Title: 系统首页能力上线信息接口实现</br>
     *
     * @return Map
     */
    @Override
    public Map abilitiyOnlineInfo() throws Exception {
        Map retMap = new HashMap();
        int todayCount = 0, yesterdayCount = 0;
        String abiOnlinePercent = "0";

        String currentTime = DateUtils.getFormatDate(DateUtils.getDefaultSysDate(), "yyyy-MM-dd");

        String todayDateS = currentTime + " 00:00:00";
        String todayDateE = currentTime + " 23:59:59";

        Map<String, Object> todayParam = new HashMap<>();
        todayParam.put("dataStatus", "1");
        // Besides dataStatus 1, the ability must have status 1 and its done date, not its creation
        // date, must fall in the window, so this counts abilities that came online that day.
        todayParam.put("status", "1");
        todayParam.put("startDate", todayDateS);
        todayParam.put("endDate", todayDateE);
        List<Ability> todayAbilityOnlineList = RestTemplateClient.getList(BmgControllerEnum.ability, "findByDataStatusAndStatusAndDoneDateBetweenOfAbility", todayParam, Ability.class);

        todayCount = todayAbilityOnlineList == null ? 0 : todayAbilityOnlineList.size();
        // 获取昨天日期
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        Date date = calendar.getTime();
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
        String yesterdayTime = sp.format(date);

        String yesterdayS = yesterdayTime + " 00:00:00";
        String yesterdayE = yesterdayTime + " 23:59:59";

        Map<String, Object> yesterdayParam = new HashMap<>();
        yesterdayParam.put("dataStatus", "1");
        yesterdayParam.put("status", "1");
        yesterdayParam.put("startDate", yesterdayS);
        yesterdayParam.put("endDate", yesterdayE);

        List<Ability> yesterdayAbilityOnlineList = RestTemplateClient.getList(BmgControllerEnum.ability, "findByDataStatusAndStatusAndDoneDateBetweenOfAbility", yesterdayParam, Ability.class);
        yesterdayCount = yesterdayAbilityOnlineList == null ? 0 : yesterdayAbilityOnlineList.size();
        // Percentage rule matches the other queries; for example 0 online yesterday and 2 today
        // yields +200.
        if (yesterdayCount > 0) {
            float num = (float) (todayCount - yesterdayCount) / (float) yesterdayCount * 100;
            DecimalFormat df = new DecimalFormat("0");
            if (num > 0) {
                abiOnlinePercent = df.format(num);
                abiOnlinePercent = "+" + abiOnlinePercent;
            } else {
                abiOnlinePercent = df.format(num);
            }
        } else {
            float num = (float) (todayCount - yesterdayCount) / (float) 1 * 100;
            DecimalFormat df = new DecimalFormat("0");
            abiOnlinePercent = df.format(num);
            abiOnlinePercent = "+" + abiOnlinePercent;

        }

        retMap.put("ABICOUNT", todayCount); //上线能力数
        retMap.put("ABIPERCENT", abiOnlinePercent); //较昨日增长百分比
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }

    /**
     * Counts the extension implementations created in the window whose value differs from their
     * extension's default, i.e. the total minus those left at the default; an empty or null list
     * returns 0. Each implementation costs one extra remote lookup of its Extension, so a window
     * with n implementations makes n+1 calls. Implementations that are neither enum nor text, or
     * whose extension is missing or of another kind, are never subtracted and so count as
     * non-default.
     */
    public int getExtImplByCreateDate(String startDate, String endDate) throws Exception {
        int totalCount = 0;
        int enumDefault = 0;
        int textDefault = 0;
        Map<String, Object> todayParam = new HashMap<>();
        todayParam.put("dataStatus", "1");
        todayParam.put("startDate", startDate);
        todayParam.put("endDate", endDate);
        List<ExtsionImpl> extImplList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByDataStatusAndCreateDateBetweenOfExtsionImpl", todayParam, ExtsionImpl.class);
        if (extImplList != null && extImplList.size() > 0) {
            for (ExtsionImpl extImpl : extImplList) {
                //判断ExtImpl类型
                if (extImpl instanceof EnumExtImpl) {//属性值类型为枚举类型
                    // A null enum code becomes an empty string so the equals call below has a
                    // receiver.
                    String enumCode = (((EnumExtImpl) extImpl).getEnumCode() == null ? "" : ((EnumExtImpl) extImpl).getEnumCode());
                    //查询Id为extImpl.getExtensionId()的Extension
                    Extension extension = RestTemplateClient.getOne(BmgControllerEnum.domain, "findExtension/" + extImpl.getExtensionId(), null, Extension.class);
                    if (extension != null && extension instanceof EnumExtension) {
                        List<EnumValue> enumValueList = ((EnumExtension) extension).getEnumValueList();
                        // Fallback when no enum value is flagged default: the code is compared
                        // with 0, so an implementation holding code 0 then counts as default.
                        String defaultCode = "0";
                        // If several values are flagged default, the last one in the list wins.
                        for (EnumValue enumValue : enumValueList) {
                            if (enumValue.getIsDefault()) {//默认值
                                defaultCode = enumValue.getCode();
                            }
                        }
                        if (enumCode.equals(defaultCode)) {
                            enumDefault = enumDefault + 1;
                        }
                    }
                } else if (extImpl instanceof TextExtImpl) {
                    // Text content gets the same null-to-empty treatment; an extension whose
                    // default text is null never equals it, so such implementations stay counted.
                    String textContent = (((TextExtImpl) extImpl).getTextContent() == null ? "" : ((TextExtImpl) extImpl).getTextContent());
                    Extension extension = RestTemplateClient.getOne(BmgControllerEnum.domain, "findExtension/" + extImpl.getExtensionId(), null, Extension.class);
                    if (extension != null && extension instanceof TextExtension) {
                        String defaultText = (((TextExtension) extension).getDefaultText());
                        if (textContent.equals(defaultText)) {
                            textDefault = textDefault + 1;
                        }
                    }

                }
            }
            //扩展实现总数-枚举默认值-文本默认值
            totalCount = extImplList.size() - enumDefault - textDefault;
        }

        // Worked case: 10 implementations, 3 enum ones at default and 2 text ones at default give
        // 10-3-2 = 5.
        return totalCount;
    }

    /**
     * <br>Title: 系统首页扩展参申请信息接口实现</br>
     *
     * @return Map
     */
    @Override
    public Map extentionApplyInfo() throws Exception {
        Map retMap = new HashMap();
        int todayCount = 0, yesterdayCount = 0;
        String extInPercent = "0";
        //获取今天的日期
        String currentTime = DateUtils.getFormatDate(DateUtils.getDefaultSysDate(), "yyyy-MM-dd");

        String todayDateS = currentTime + " 00:00:00";
        String todayDateE = currentTime + " 23:59:59";
        // Today's and yesterday's counts both come from getExtImplByCreateDate, so each is already
        // net of default-valued implementations.
        todayCount = getExtImplByCreateDate(todayDateS, todayDateE);
        // 获取昨天日期
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        Date date = calendar.getTime();
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
        String yesterdayTime = sp.format(date);

        String yesterdayS = yesterdayTime + " 00:00:00";
        String yesterdayE = yesterdayTime + " 23:59:59";
        yesterdayCount = getExtImplByCreateDate(yesterdayS, yesterdayE);
        // Percentage follows the shared rule, here applied to non-default counts: 6 today against
        // 4 yesterday gives +50.
        if (yesterdayCount > 0) {
            float num = (float) (todayCount - yesterdayCount) / (float) yesterdayCount * 100;
            DecimalFormat df = new DecimalFormat("0");
            if (num > 0) {
                extInPercent = df.format(num);
                extInPercent = "+" + extInPercent;
            } else {
                extInPercent = df.format(num);
            }
        } else {
            float num = (float) (todayCount - yesterdayCount) / (float) 1 * 100;
            DecimalFormat df = new DecimalFormat("0");
            extInPercent = df.format(num);
            extInPercent = "+" + extInPercent;

        }

        retMap.put("EXTENTIONCOUNT", todayCount); //非默认值的扩展实现数
        retMap.put("EXTINPERSENT", extInPercent); //较昨日增长百分比
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }

    /**
     * <br>Title: 系统首页能力实时调用数据接口实现</br>
     *
     * @param input Map
     * @return Map
     */
    @Override
    public Map abilitiyRealTimeInfo(Map input) throws Exception {
        Map retMap = new HashMap();
        // One slot per hour of the day; hours with no rows returned stay 0.
        int[] todayData = new int[24];
        int[] yesterdayData = new int[24];
        // Hour labels 0 to 23 without leading zeros; a row fills a slot only when its TIME string
        // equals the label exactly.
        String[] dateTime = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
        String currentTime = DateUtils.getFormatDate(DateUtils.getDefaultSysDate(), "yyyy-MM-dd");

        String todayDateS = currentTime + " 00:00:00";
        String todayDateE = currentTime + " 23:59:59";
        Map<String, Object> todayParam = new HashMap<>();
        // No dataStatus filter is sent here, unlike the count queries; the window alone bounds the
        // grouped count.
        todayParam.put("startDate", todayDateS);
        todayParam.put("endDate", todayDateE);
//按小时分组查询当天的数量
        List<Map> todayList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findCountAndTimeGroupByHourBySql", todayParam, Map.class);

        // Each of the 24 labels is checked against every row, so the work is 24 times the row
        // count; if two rows carry the same TIME, the later one overwrites the earlier.
        if (todayList != null && todayList.size() > 0) {
            for (int i = 0; i < dateTime.length; i++) {
                for (Map map : todayList) {
                    // Each row must carry COUNT as an Integer and TIME as a non-null String, or
                    // the cast or equals call throws.
                    int count = (Integer) map.get("COUNT");
                    String time = (String) map.get("TIME");
//                  根据时间匹配  具体数值放入数组中
                    if (time.equals(dateTime[i])) {
                        todayData[i] = count;
                    }
                }
            }
        }
        // 获取昨天日期
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        Date date = calendar.getTime();
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
        String yesterdayTime = sp.format(date);

        String yesterdayS = yesterdayTime + " 00:00:00";
        String yesterdayE = yesterdayTime + " 23:59:59";

        Map<String, Object> yesterodayParam = new HashMap<>();
        yesterodayParam.put("startDate", yesterdayS);
        yesterodayParam.put("endDate", yesterdayE);

        // Yesterday's hourly counts use the same grouped query and fill a separate array in the
        // same way.
        List<Map> yesterdayList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findCountAndTimeGroupByHourBySql", yesterodayParam, Map.class);

        if (yesterdayList != null && yesterdayList.size() > 0) {
            for (int i = 0; i < dateTime.length; i++) {
                for (Map map : yesterdayList) {
                    int count = (Integer) map.get("COUNT");
                    String time = (String) map.get("TIME");
//                  根据时间匹配  具体数值放入数组中
                    if (time.equals(dateTime[i])) {
                        yesterdayData[i] = count;
                    }
                }
            }
        }

        // The int arrays go into the map as they are; index i holds the count for hour i.
        retMap.put("TODAY_DATA", todayData);
        retMap.put("YESTER_DATA", yesterdayData);
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }
}
