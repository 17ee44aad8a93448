/*
 * Exports the business identifiers listed in BIZ_IDS together with their ExtsionImpl children as
 * two table groups. The identifiers come from one list request to the bizIdentifier controller,
 * and each child gets BIZ_IDENTIFIER_ID in its customProperties so getAEMap can fill the link
 * column. init returns false when no identifier is found.
 */
package com.jalnovia.bp.common.bean;

import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.biz_identifier.model.ExtsionImpl;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 模型业务标识及下的所有模型数据封装类
 */
public class ManyBizEntityImpl extends AbstractEntityWrapper {

    private Map input;

    public ManyBizEntityImpl(Map input) {
        this.input = input;
    }

    @Override
    public Boolean init() throws Exception {
        // The id list is sent as "ids" in the request map.
        List bizIds = (List) this.input.get("BIZ_IDS");
        Map map = new HashMap();
        map.put("ids", bizIds);
        List<BizIdentifier> bizIdentifiers = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,
                "findBizIdentifierByBizIdentifierIds", map, BizIdentifier.class);
        if (CollectionUtils.isEmpty(bizIdentifiers)) {
            return false;
        }
        List<ExtsionImpl> extsionImplList = new ArrayList<>();
        Map<String, Object> customProperties = null;
        // One group holds all identifiers; addBean drops any whose key repeats.
        super.start();
        for (BizIdentifier bizIdentifier : bizIdentifiers) {
            super.addBean(bizIdentifier);
            List<ExtsionImpl> bizExtsionImplList = bizIdentifier.getExtsionImplList();
            if (CollectionUtils.isEmpty(bizExtsionImplList)) {
                continue;
            }
            for (ExtsionImpl extsionImpl : bizExtsionImplList) {
                // 设置高级属性
                customProperties = new HashMap<>();
                // BIZ_IDENTIFIER_ID links each child row to its identifier.
                customProperties.put("BIZ_IDENTIFIER_ID", bizIdentifier.getBizIdentifierId());
                extsionImpl.setCustomProperties(customProperties);
                // 增加至最终集合中
                extsionImplList.add(extsionImpl);
            }
        }
        // Children are added after all identifiers so they form a second group instead of joining
        // the identifiers' group.
        if (CollectionUtils.isNotEmpty(extsionImplList)) {
            super.start();
            for (ExtsionImpl extsionImpl : extsionImplList) {
                super.addBean(extsionImpl);
            }
        }
        return true;
    }
}
