/*
 * Exports one domain, found by DOMAIN_ID in the input map, together with its domain services and
 * their extensions as three separate table groups. Each service gets DOMAIN_ID and each extension
 * gets DOMAIN_SERVICE_ID in its customProperties, which getAEMap reads for columns whose getter
 * returns an entity. init returns false, with nothing added, when the domain is not found.
 */
package com.jalnovia.bp.common.bean;

import com.ai.bmg.domain.model.Domain;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.domain.model.Extension;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 领域及下的所有模型数据封装类
 */
public class DomainEntityImpl extends AbstractEntityWrapper {

    private Map input;

    public DomainEntityImpl(Map input) {
        this.input = input;
    }

    @Override
    public Boolean init() throws Exception {
        String domainId = ObjectUtils.getStringByObj(this.input.get("DOMAIN_ID"));
        // The domain is fetched with its service list and each service's extension list, which are
        // walked below.
        Domain domain = (Domain) RestTemplateClient.getOne(BmgControllerEnum.domain, "findDomain/" + domainId,
                null, Domain.class);
        if (null == domain) {
            // Nothing has been added yet, so the caller should not go on to mappingData.
            return false;
        }
        // 开始新的Bean
        super.start();
        super.addBean(domain);
        List<DomainService> domainServices = domain.getDomainServiceList();
        if (CollectionUtils.isNotEmpty(domainServices)) {
            List<Extension> extensions = new ArrayList<>();
            Map<String, Object> customProperties = null;
            // One start before the loop puts all domain services into a single group.
            super.start();
            for (DomainService domainService : domainServices) {
                // 设置高级属性
                customProperties = new HashMap<>();
                // DOMAIN_ID links each service row to its parent domain.
                customProperties.put("DOMAIN_ID", domain.getDomainId());
                domainService.setCustomProperties(customProperties);
                // 添加Bean
                super.addBean(domainService);
                List<Extension> serviceExtensions = domainService.getExtensionList();
                if (CollectionUtils.isNotEmpty(serviceExtensions)) {
                    for (Extension extension : serviceExtensions) {
                        // 设置高级属性
                        customProperties = new HashMap<>();
                        customProperties.put("DOMAIN_SERVICE_ID",
                                domainService.getDomainServiceId());
                        extension.setCustomProperties(customProperties);
                        // 加入待添加集合
                        extensions.add(extension);
                    }
                }
            }
            // Extensions are gathered during the loop and added only now, so they form their own
            // group instead of being mixed into the services' group.
            if (CollectionUtils.isNotEmpty(extensions)) {
                super.start();
                for (Extension extension : extensions) {
                    super.addBean(extension);
                }
            }
        }
        return true;
    }
}
