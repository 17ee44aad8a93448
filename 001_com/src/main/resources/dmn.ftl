<?xml version="1.0" encoding="UTF-8"?>
<definitions xmlns="https://www.omg.org/spec/DMN/20191111/MODEL/" id="definitions" name="definitions" namespace="http://camunda.org/schema/1.0/dmn">
  <decision id="decision" name="decision">
    <decisionTable id="decisionTable" hitPolicy="FIRST">
<#list inputList as input>
      <input id="input_${input?index}" label="${input.inputCode}">
        <inputExpression id="inputExpression_${input?index}" typeRef="${input.inputExpType!"string"}">
          <text>${input.inputCode}</text>
        </inputExpression>
      </input>
</#list>
      <output id="output" name="result" typeRef="string"/>
<#list ruleList as rule>
      <rule id="rule_${rule?index}">
        <description>${rule.ruleAnno!}</description>
<#list rule.inputEntryList as entry>
        <inputEntry id="inputEntry_${rule?index}_${entry?index}">
          <text><#list entry.inValList?filter(v -> v != "-") as val>${val}<#sep>,</#sep></#list></text>
        </inputEntry>
</#list>
        <outputEntry id="outputEntry_${rule?index}">
          <text>"${rule.outputStr!}"</text>
        </outputEntry>
      </rule>
</#list>
    </decisionTable>
  </decision>
</definitions>
