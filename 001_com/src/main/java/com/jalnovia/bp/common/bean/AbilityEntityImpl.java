/*
 * Builds, for one ability id read from the input map, an ordered set of beans fetched through
 * RestTemplateClient. The order is the ability, its sub-abilities and used services, then the
 * domain services those services point to, and finally the domains, domain classes and class
 * interfaces reached from them. Each kind of bean is added after its own start() call, in that
 * fixed order. Child beans get customProperties naming their parent id (ABILITY_ID, DOMAIN_ID or
 * DOMAIN_CLASS_ID). init returns false, adding nothing, when the ability is not found, and
 * otherwise returns true.
 */
package com.jalnovia.bp.common.bean;

import com.ai.aif.csf.zookeeper.client.utils.CollectionUtils;
import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability.model.AbilityUsedService;
import com.ai.bmg.ability.model.SubAbility;
import com.ai.bmg.domain.model.ClassInterface;
import com.ai.bmg.domain.model.Domain;
import com.ai.bmg.domain.model.DomainClass;
import com.ai.bmg.domain.model.DomainService;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: AbilityEntityImpl
 * @Description: 能力
 */
public class AbilityEntityImpl extends AbstractEntityWrapper {

    /**
     * Request data; init reads only its ABILITY_ID entry.
     */
    private Map input;
    
    public AbilityEntityImpl(Map input) {
        this.input = input;
    }
    
    @Override
    public Boolean init() throws Exception {
        Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
        Ability ability = RestTemplateClient.getOne(BmgControllerEnum.abilityController, "findAbility/" + abilityId, null, Ability.class);
        // A missing ability ends init with false before any start() or addBean call.
        if(null == ability) {
            return false;
        }
        
        super.start();
        super.addBean(ability);
        
        Map<String, Object> customProperties = null;
        
        // 子能力
        List<SubAbility> usedSubAbilityList = ability.getUsedSubAbilityList();
        // When the list is empty, neither start() nor addBean runs for sub-abilities.
        if(CollectionUtils.isNotEmpty(usedSubAbilityList)) {
            super.start();
            for(SubAbility ao : usedSubAbilityList) {
                customProperties = new HashMap<>();
                customProperties.put("ABILITY_ID", ability.getAbilityId());
                ao.setCustomProperties(customProperties);
                super.addBean(ao);
            }
        }
        
        // Domain service ids of the used services, in list order; duplicates are kept and sent on
        // as they are.
        List<Long> domainServiceIds = new ArrayList<>();
        List<AbilityUsedService> autilityUsedServiceList = ability.getAbilityUsedServiceList();
        if(CollectionUtils.isNotEmpty(autilityUsedServiceList)) {
            super.start();
            for(AbilityUsedService ao : autilityUsedServiceList) {
                domainServiceIds.add(ao.getDomainServiceId());
                customProperties = new HashMap<>();
                customProperties.put("ABILITY_ID", ability.getAbilityId());
                ao.setCustomProperties(customProperties);
                super.addBean(ao);
            }
        }
        
        // Domain services are looked up only when at least one used service exists.
        if(CollectionUtils.isNotEmpty(domainServiceIds)) {
            Map<String, Object> param = new HashMap<>();
            param.put("domainServiceIds", domainServiceIds);
            // 原子能力涉及的领域
            List<DomainService> domainList = RestTemplateClient.getList(BmgControllerEnum.domainController, "getDomainServiceList", param, DomainService.class);
            if(CollectionUtils.isNotEmpty(domainList)) {
                // Domains, classes and interfaces are collected while the domain services are
                // added, and are added only after the loop, so every domain-service bean comes
                // before them.
                List<Domain> domains = new ArrayList<>();
                List<Object> domainIds = new ArrayList<>();
                List<DomainClass> domainClasses = new ArrayList<>();
                List<ClassInterface> classInterfaces = new ArrayList<>();
                super.start();
                for(DomainService ao : domainList) {
                    // 领域与服务的关系
                    customProperties = new HashMap<>();
                	customProperties.put("DOMAIN_ID", ao.getDomainId());
                    ao.setCustomProperties(customProperties);
                    super.addBean(ao);
                    Domain domain = null;
                    DomainClass domainClass = null;
                    ClassInterface classInterface = null;
                    if (ao.getDomainId() != null && !domainIds.contains(ao.getDomainId())) {
						// Fetched once per domain, so services sharing a domain add it only once.
						domainIds.add(ao.getDomainId());
						domain = RestTemplateClient.getOne(BmgControllerEnum.domainController, "findDomainById/"+ao.getDomainId(), null, Domain.class);
						if(domain != null) {
							domains.add(domain);
						}
					}
					// Interfaces are not deduplicated: two services with the same interface id
					// fetch and add it twice.
					if (ao.getDomainClassInterfaceId() != null) {
						classInterface = RestTemplateClient.getOne(BmgControllerEnum.domainController, "findClassInterface/"+ao.getDomainClassInterfaceId(), null, ClassInterface.class);
						if(classInterface != null) {
							// param is reused here; clearing it drops the domainServiceIds entry,
							// which the getList call above has already consumed.
							param.clear();
							param.put("domainClassId", classInterface.getDomainClassId());
							domainClass = RestTemplateClient.getOne(BmgControllerEnum.domainController, "queryDomainClassById", param, DomainClass.class);
							if(domainClass != null) {
								customProperties = new HashMap<>();
								// The class takes the domain id of the service that reached it,
								// not a value read from the class itself.
								customProperties.put("DOMAIN_ID", ao.getDomainId());
								domainClass.setCustomProperties(customProperties);
								domainClasses.add(domainClass);
							}
							customProperties = new HashMap<>();
							// If the class lookup returned null, the interface is still kept, with
							// an empty string as its DOMAIN_CLASS_ID.
							customProperties.put("DOMAIN_CLASS_ID", domainClass == null ? "" : domainClass.getDomainClassId());
							classInterface.setCustomProperties(customProperties);
							classInterfaces.add(classInterface);
						}
					}
                    
                }
              //领域
				if (CollectionUtils.isNotEmpty(domains)) {
					super.start();
					for (Domain domain : domains) {
						super.addBean(domain);
					}
				}
				//实体
				if (CollectionUtils.isNotEmpty(domainClasses)) {
					super.start();
					for (DomainClass domainClass : domainClasses) {
						super.addBean(domainClass);
					}
				}
				//服务
				if (CollectionUtils.isNotEmpty(classInterfaces)) {
					super.start();
					for (ClassInterface classInterface : classInterfaces) {
						super.addBean(classInterface);
					}
				}
            }
        }
        // Also reached when no domain services were found; only a missing ability gives false.
        return true;
    }

}
