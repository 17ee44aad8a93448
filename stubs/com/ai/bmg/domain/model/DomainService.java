// Stand-in for com.ai.bmg.domain.model.DomainService of the metadata server's model: a service of a domain with its extensions.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.domain.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import com.ai.abc.jpa.model.AbstractEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;

@Entity
@Table(name = "BMG_DOMAIN_SERVICE")
public class DomainService extends AbstractEntity {

    @Id
    @Column(name = "DOMAIN_SERVICE_ID")
    private Long domainServiceId;

    @Column(name = "CODE")
    private String code;

    @Column(name = "NAME")
    private String name;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "PARAMETER_NAMES")
    private String parameterNames;

    @Column(name = "DATA_STATUS")
    private String dataStatus;

    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "DONE_DATE")
    private Date doneDate;

    @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "DOMAIN_ID")
    private Domain domain;

    private List<Extension> extensionList = new ArrayList<>();

    public Long getDomainServiceId() {
        return domainServiceId;
    }

    public void setDomainServiceId(Long domainServiceId) {
        this.domainServiceId = domainServiceId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public String getParameterNames() {
        return parameterNames;
    }

    public void setParameterNames(String parameterNames) {
        this.parameterNames = parameterNames;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getDoneDate() {
        return doneDate;
    }

    public void setDoneDate(Date doneDate) {
        this.doneDate = doneDate;
    }

    public Domain getDomain() {
        return domain;
    }

    public List<Extension> getExtensionList() {
        return extensionList;
    }
}
