/*
 * Plain data holder for one rule input: a code, a type name and an untyped list of values, with
 * setters that store each reference as given, without checks.
 */
package com.jalnovia.bp.common.bean;

import java.util.List;

public class DmnInputBean {

	//规则代码
	private String inputCode;
	
	//规则数据类型
	private String inputType;
	
	//规则数据值域
	private List valList;
	
	public String getInputCode(){
		return inputCode;
	}
	
	public String getInputType(){
		return inputType;
	}
	
	public List getValList(){
		return valList;
	}
	
	public void setInputCode(String inputCode){
		this.inputCode = inputCode;
	}
	
	public void setInputType(String inputType){
		this.inputType = inputType;
	}
	
	public void setValList(List valList){
		this.valList = valList;
	}
}
