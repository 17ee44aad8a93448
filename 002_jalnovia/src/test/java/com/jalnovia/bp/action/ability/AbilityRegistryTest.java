/*
 * Exercises AbilityAction's ability registry and template calls against the metadata server. A
 * one-time setup saves catalog REG, named registry, and keeps its id for the add() and list()
 * helpers. Tests add abilities and then list, rename, switch status, delete, tag and template
 * them. Success is checked as RESULT_CODE "1" or by row counts. Refusals (duplicate code, unknown
 * status, unknown id, an ability still referenced by a business identifier) are checked as "0".
 */
package com.jalnovia.bp.action.ability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ai.bmg.ability_catalog.model.AbilityCatalog;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.domain.model.Domain;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.service_catalog.model.CatalogServices;
import com.ai.bmg.service_catalog.model.ServiceCatalog;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.action.WebTestSupport;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;

/** The ability registry and the ability templates (AbilityAction), on the metadata server stand-in. */
public class AbilityRegistryTest extends WebTestSupport {

    /**
     * Id string from saveAbilityCatalog; add() files every ability under it, and list() is given
     * it in the first test.
     */
    private static String catalogId;

    @BeforeClass
    public static void catalog() throws Exception {
        baseUrl();
        AbilityCatalog catalog = new AbilityCatalog();
        catalog.setCode("REG");
        catalog.setName("registry");
        catalogId = RestTemplateClient.mod(BmgControllerEnum.abilityCatalog, "saveAbilityCatalog", catalog);
    }

    /**
     * Adds an ability in the shared catalog with basic information "<process/>". It returns the
     * whole answer so callers can read either addAbilityId or RESULT_CODE.
     */
    private static JSONObject add(String code, String name) throws Exception {
        return callJson(AbilityAction.class, "saveAbility", "operType", "ADD", "abilityCode", code, "abilityName", name,
                "catalogId", catalogId, "templateId", "0", "abilityType", "0", "abilityBasicInfo", "<process/>");
    }

    /**
     * Lists page 1 with ten rows, isDisplay "1", a search text and a status filter, which is "all"
     * or a status value such as "1".
     */
    private static JSONObject list(String catalog, String search, String status) throws Exception {
        return callJson(AbilityAction.class, "getAbilityInfos", "catalogId", catalog, "search", search, "status", status,
                "isDisplay", "1", "page", "1", "pageSize", "10");
    }

    /**
     * Adds LIST_A and LIST_B, then lists, renames and brings online A. It reads A's catalog,
     * tenant links and quick-config entry, deletes B, and lists again across catalogs.
     */
    @Test
    public void abilitiesAreAddedListedChangedAndDeleted() throws Exception {
        String a = add("LIST_A", "first").getString("addAbilityId");
        String b = add("LIST_B", "second").getString("addAbilityId");
        // The search "LIST_" matches both codes. Rows come in the order added, so row 1 is
        // "second" and each row carries the catalog name.
        JSONObject all = list(catalogId, "LIST_", "all");
        assertEquals(2, all.getIntValue("TOTAL"));
        assertEquals("second", all.getJSONArray("DATAS").getJSONObject(1).getString("ABILITY_NAME"));
        assertEquals("registry", all.getJSONArray("DATAS").getJSONObject(0).getString("CATALOG_NAME"));

        // With abilityId given and no operType, saveAbility edits the existing ability instead of
        // adding one.
        assertEquals("1", callJson(AbilityAction.class, "saveAbility", "abilityId", a, "abilityName", "renamed",
                "templateId", "0").getString("RESULT_CODE"));
        assertEquals("1", callJson(AbilityAction.class, "updateAbilityStatus", "abilityId", a, "abilityStatus", "1")
                .getString("RESULT_CODE"));
        // A is now found by its new name "renamed" under status "1", and its row reports STATUS 1.
        JSONObject online = list(catalogId, "renamed", "1");
        assertEquals(1, online.getIntValue("TOTAL"));
        assertEquals(1, online.getJSONArray("DATAS").getJSONObject(0).getIntValue("STATUS"));
        JSONObject catalogOfA = callJson(AbilityAction.class, "getAbilityCatalog", "abilityId", a);
        assertEquals("registry", catalogOfA.getString("CATALOG_NAME"));
        assertEquals("<process/>", catalogOfA.getString("CONTENT")); // the basic information given with ADD
        // No business identifier references A, so it has no tenant rows.
        assertEquals(0, callJson(AbilityAction.class, "getRelTenantAbiInfosByAbilityId", "abilityId", a).getIntValue("TOTAL"));
        assertTrue(call(AbilityAction.class, "getAbilityInfosForQuickCfg").contains("\"ABILITY_CODE\":\"LIST_A\""));

        // After B is deleted, A still matches "LIST_" through its code LIST_A even though its name
        // changed. With catalog "-1" the list still reports the registry catalog name.
        assertEquals("1", callJson(AbilityAction.class, "deleteAbility", "abilityId", b).getString("RESULT_CODE"));
        JSONObject left = list("-1", "LIST_", "all");
        assertEquals(1, left.getIntValue("TOTAL"));
        assertEquals("registry", left.getJSONArray("DATAS").getJSONObject(0).getString("CATALOG_NAME"));
    }

    /**
     * Saves service REG_SVC with done date now, a root service catalog, a tag under it and a link
     * from the tag to the service. getSysAbilityInfoOfToday then finds one row, and delSysAbility
     * removes it.
     */
    @Test
    public void systemAbilitiesOfTodayAreListedTaggedAndDeleted() throws Exception {
        Domain domain = new Domain();
        DomainService service = new DomainService();
        service.setCode("REG_SVC");
        service.setName("service");
        service.setDoneDate(new Date());
        String domainId = RestTemplateClient.mod(BmgControllerEnum.domain, "saveDomain", domain);
        RestTemplateClient.mod(BmgControllerEnum.domain, "addDomainService/" + domainId, service);
        ServiceCatalog root = new ServiceCatalog();
        root.setName("root");
        ServiceCatalog tag = new ServiceCatalog();
        tag.setName("REG tag");
        tag.setParentCatalogId(Long.valueOf(RestTemplateClient.mod(BmgControllerEnum.serviceCatalog, "saveServiceCatalog", root)));
        CatalogServices link = new CatalogServices();
        link.setServiceCatalogId(Long.valueOf(RestTemplateClient.mod(BmgControllerEnum.serviceCatalog, "saveServiceCatalog", tag)));
        // The service id is read back by code, since addDomainService's result is not used.
        link.setDomainServiceId(((DomainService) RestTemplateClient.getList(BmgControllerEnum.domain, "findByCodeOfDomainService",
                Map.of("code", "REG_SVC"), DomainService.class).get(0)).getDomainServiceId());
        RestTemplateClient.mod(BmgControllerEnum.serviceCatalog, "saveCatalogService", link);

        assertEquals(1, callJson(AbilityAction.class, "getSysAbilityInfoOfToday", "serviceCode", "REG_SVC").getIntValue("TOTAL"));
        assertTrue(call(AbilityAction.class, "getSysAbiTagForAssignment").contains("\"NAME\":\"REG tag\""));
        assertEquals("1", callJson(AbilityAction.class, "delSysAbility", "domainId", domainId, "code", "REG_SVC").getString("RESULT_CODE"));
        assertEquals(0, callJson(AbilityAction.class, "getSysAbilityInfoOfToday", "serviceCode", "REG_SVC").getIntValue("TOTAL"));
    }

    @Test
    public void templatesAreAddedFoundChangedAndDeleted() throws Exception {
        // Each add answers the new template id inside DATAS.
        String one = callJson(AbilityAction.class, "addTemplate", "templateName", "tpl one", "content", "c1", "actList", "[]")
                .getJSONObject("DATAS").getString("templateId");
        String two = callJson(AbilityAction.class, "addTemplate", "templateName", "tpl two", "content", "c2", "actList", "[]")
                .getJSONObject("DATAS").getString("templateId");
        // The name search "tpl " matches both templates.
        assertEquals(2, callJson(AbilityAction.class, "findTemplateByName", "templateName", "tpl ", "page", "1", "pageSize", "10")
                .getIntValue("TOTAL"));

        assertEquals("1", callJson(AbilityAction.class, "editTemplate", "templateId", one, "templateName", "tpl one+",
                "content", "c3").getString("RESULT_CODE"));
        JSONObject found = callJson(AbilityAction.class, "findTemplateById", "templateId", one).getJSONObject("DATAS");
        assertEquals("tpl one+", found.getString("templateName"));
        assertEquals("c3", found.getString("content"));
        // createDate is expected to be filled even though the test never sends it.
        assertNotNull(found.get("createDate"));

        assertEquals("1", callJson(AbilityAction.class, "deleteTemplate", "templateId", two).getString("RESULT_CODE"));
        // Only "tpl one+" still matches after "tpl two" is deleted.
        assertEquals(1, callJson(AbilityAction.class, "findTemplateByName", "templateName", "tpl ", "page", "1", "pageSize", "10")
                .getIntValue("TOTAL"));
    }

    /**
     * A second ADD with an existing code, and a status outside the values the other tests use
     * ("0", "1"), both answer "0".
     */
    @Test
    public void anExistingCodeOrAnUnknownStatusIsRefused() throws Exception {
        String id = add("REG_DUP", "once").getString("addAbilityId");
        assertEquals("0", add("REG_DUP", "twice").getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "updateAbilityStatus", "abilityId", id, "abilityStatus", "7")
                .getString("RESULT_CODE"));
    }

    /**
     * Every id here (999999) and the service code NO_SUCH_SVC are expected not to exist, so each
     * call answers "0".
     */
    @Test
    public void aMissingIdAnswersResultCodeZero() throws Exception {
        assertEquals("0", callJson(AbilityAction.class, "saveAbility", "abilityId", "999999", "templateId", "0").getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "updateAbilityStatus", "abilityId", "999999", "abilityStatus", "1")
                .getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "deleteAbility", "abilityId", "999999").getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "deleteTemplate", "templateId", "999999").getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "editTemplate", "templateId", "999999", "templateName", "x")
                .getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "delSysAbility", "domainId", "1", "code", "NO_SUCH_SVC").getString("RESULT_CODE"));
    }

    /**
     * A business identifier with data status "1" references the ability. Taking it offline (status
     * "0") and deleting it are both refused, and the tenant link remains.
     */
    @Test
    public void anAbilityInUseIsNeitherTakenOfflineNorDeleted() throws Exception {
        String used = add("REG_USED", "used by a tenant").getString("addAbilityId");
        BizIdentifier app = new BizIdentifier();
        app.setBizAbilityId(Long.valueOf(used));
        app.setDataStatus("1");
        RestTemplateClient.mod(BmgControllerEnum.bizIdentifier, "saveBizIdentifier", app);
        assertEquals("0", callJson(AbilityAction.class, "updateAbilityStatus", "abilityId", used, "abilityStatus", "0")
                .getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "deleteAbility", "abilityId", used).getString("RESULT_CODE"));
        assertEquals(1, callJson(AbilityAction.class, "getRelTenantAbiInfosByAbilityId", "abilityId", used).getIntValue("TOTAL"));
    }
}
