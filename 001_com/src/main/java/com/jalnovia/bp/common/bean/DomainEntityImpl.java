/*
 * Fetches one Domain through the REST client by DOMAIN_ID from the input map and adds it as the
 * only entity of a new group, so that the mapping methods produce its SQL.
 */
package com.jalnovia.bp.common.bean;

import com.ai.bmg.domain.model.Domain;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.utils.ObjectUtils;

import java.util.Map;

/**
 * 通过数据模型ID获取数据模型对象，并根据数据对象组装生成的SQL文件
 */

public class DomainEntityImpl extends AbstractEntityWrapper{
	
    private Map input;

    public DomainEntityImpl(Map input){
    	this.input = input;
	}

    /**
	 * <p>初始化数据，完成对AbstractEntity对象的组装</p>
	 */
	@Override
	public Boolean init() throws Exception{
		String domainId = ObjectUtils.getStringByObj(this.input.get("DOMAIN_ID"));
		Domain domain = (Domain) RestTemplateClient.getOne(BmgControllerEnum.domain, "findDomain/"+domainId, null, Domain.class);
		// With no domain, nothing is added and getBeans stays null.
		if(null == domain){
			return false;
		}
		// start must come first so that the domain opens its own group. If Domain lacks the needed
		// annotations, addBean adds nothing, yet init still returns true.
		super.start();
		super.addBean(domain);
		return true;
	}

}
