/*
 * Exports several domains named by DOMAIN_IDS and everything below them as up to five table
 * groups: domains, domain services, extensions, the catalog-service links of those services and
 * the service catalogs they point to. Domains are fetched in one list request; services and
 * extensions are collected while walking them and added afterwards, each kind after its own
 * start(). Services carry DOMAIN_ID and extensions DOMAIN_SERVICE_ID in customProperties for
 * getAEMap. The collected service ids drive a request for catalog links, and the catalog ids from
 * those links drive a request for the catalogs. init returns false when the id list is empty or no
 * domain is found.
 */
package com.jalnovia.bp.common.bean;

import com.ai.bmg.domain.model.Domain;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.domain.model.Extension;
import com.ai.bmg.service_catalog.model.CatalogServices;
import com.ai.bmg.service_catalog.model.ServiceCatalog;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 领域及下的所有模型数据封装类
 */
public class ManyDomainEntityImpl extends AbstractEntityWrapper {

    private Map input;

    public ManyDomainEntityImpl(Map input) {
        this.input = input;
    }

    @Override
    public Boolean init() throws Exception {
        List domainIds = (List)this.input.get("DOMAIN_IDS");
        // With no ids, no request is made and nothing is added.
        if (CollectionUtils.isEmpty(domainIds)) {
            return false;
        }
        Map map = new HashMap();
        map.put("ids", domainIds);
        List<Domain> domains = RestTemplateClient.getList(BmgControllerEnum.domain,
                "findDomainListByDomainIdIsIn", map, Domain.class);
        if (CollectionUtils.isEmpty(domains)) {
            return false;
        }
        // Children are gathered here and added after the domain loop, because rows only go to the
        // group opened by the latest start().
        List<DomainService> allDomainService = new ArrayList<>();
        List<Long> domainServiceIdList = new ArrayList<>();
        List<Extension> allExtension = new ArrayList<>();
        Map<String, Object> customProperties = null;
        super.start();
        for (Domain domain : domains) {
            super.addBean(domain);
            List<DomainService> domainServices = domain.getDomainServiceList();
            if (CollectionUtils.isNotEmpty(domainServices)) {
                for (DomainService domainService : domainServices) {
                    // 设置高级属性
                    customProperties = new HashMap<>();
                    customProperties.put("DOMAIN_ID", domain.getDomainId());
                    domainService.setCustomProperties(customProperties);
                    allDomainService.add(domainService);
                    // Service ids are kept for the catalog-link lookup below.
                    domainServiceIdList.add(domainService.getDomainServiceId());
                    List<Extension> extensions = domainService.getExtensionList();
                    if (CollectionUtils.isNotEmpty(extensions)) {
                        for (Extension extension : extensions) {
                            // 设置高级属性
                            customProperties = new HashMap<>();
                            customProperties.put("DOMAIN_SERVICE_ID",
                                    domainService.getDomainServiceId());
                            extension.setCustomProperties(customProperties);
                            // 加入待添加集合
                            allExtension.add(extension);
                        }
                    }
                }
            }
        }
        // Without any domain service, the extension and catalog steps are skipped as well.
        if (CollectionUtils.isNotEmpty(allDomainService)) {
            super.start();
            for (DomainService domainService : allDomainService) {
                super.addBean(domainService);
            }
            // If there are no extensions, the flag set here stays on and the next addBean still
            // opens a new group.
            super.start();
            for (Extension extension : allExtension) {
                super.addBean(extension);
            }
            // 获取服务目录关联
            map = new HashMap();
            map.put("ids", domainServiceIdList);
            // Finds catalog-service links for all collected domain services in one request.
            List<CatalogServices> catalogServicesList = RestTemplateClient.getList(
                    BmgControllerEnum.serviceCatalog, "findCatalogServicesByDomainServiceIds",
                    map, CatalogServices.class);
            if (CollectionUtils.isNotEmpty(catalogServicesList)) {
                List<Long> serviceCatalogIds = new ArrayList<>();
                super.start();
                for (CatalogServices catalogServices : catalogServicesList) {
                    super.addBean(catalogServices);
                    // Catalog ids may repeat across links; repeated catalogs are dropped later by
                    // addBean's key check.
                    serviceCatalogIds.add(catalogServices.getServiceCatalogId());
                }
                // 获取服务目录
                map = new HashMap();
                map.put("ids", serviceCatalogIds);
                // Fetches the catalogs referenced by the links, which become the last group.
                List<ServiceCatalog> serviceCatalogList = RestTemplateClient.getList(
                        BmgControllerEnum.serviceCatalog, "findServiceCatalogsByServiceCatalogIds",
                        map, ServiceCatalog.class);
                if (CollectionUtils.isNotEmpty(serviceCatalogList)) {
                    super.start();
                    for (ServiceCatalog serviceCatalog : serviceCatalogList) {
                        super.addBean(serviceCatalog);
                    }
                }
            }
        }
        return true;
    }
}
