/*
 * Plain data holder for a rule: a list of DmnInputBean conditions, an output code value and a note
 * text, with getters and setters that store each value as given, without checks.
 */
package com.jalnovia.bp.common.bean;

import java.util.List;

public class DmnBean {
	
	//多组规则
	private List<DmnInputBean> dmnInputBeans;
	
	//输出代码值
	private String outputValue;
	
	//规则说明
	private String ruleAnno;
	
	public List<DmnInputBean> getDmnInputBeans(){
		return dmnInputBeans;
	}
	
	public String getOutputValue(){
		return outputValue;
	}
	
	public String getRuleAnno(){
		return ruleAnno;
	}
	
	public void setDmnInputBeans(List<DmnInputBean> dmnInputBeans){
		this.dmnInputBeans = dmnInputBeans;
	}
	
	public void setOutputValue(String outputValue){
		this.outputValue = outputValue;
	}
	
	public void setRuleAnno(String ruleAnno){
		this.ruleAnno = ruleAnno;
	}
}
