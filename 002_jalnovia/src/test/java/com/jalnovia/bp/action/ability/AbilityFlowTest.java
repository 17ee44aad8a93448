/*
 * Drives AbilityAction end to end against the metadata server through ability flows. A one-time
 * setup step saves an ability catalog, a domain with service FLOW_SVC and one class extension
 * FLOW_EXT, and keeps the catalog id and service id in static fields. The ability() and activity()
 * helpers and every test read those fields. Abilities are created through the action and
 * activities through the REST client. Each test then saves maps, forwarded activities or tenant
 * links and checks the JSON answer (RESULT_CODE, TOTAL, DATAS) or reads the stored model back by
 * code. No two tests share an ability or activity code, since lookups such as findActivityByCode
 * go by code alone.
 */
package com.jalnovia.bp.action.ability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability.model.Activity;
import com.ai.bmg.ability.model.FinalActivity;
import com.ai.bmg.ability.model.FlowActivity;
import com.ai.bmg.ability_catalog.model.AbilityCatalog;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.biz_identifier.model.ClassExtImpl;
import com.ai.bmg.domain.model.ClassExtension;
import com.ai.bmg.domain.model.Domain;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.tenant.model.Tenant;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.action.WebTestSupport;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.abilitymgr.service.interfaces.IBPAbilityUnitOperateSV;
import com.jalnovia.bp.components.collectmgr.service.interfaces.IBPCollectSV;

/** Ability flow maps, their activities and topology, and forwarded abilities (AbilityAction), on the metadata stand-in. */
public class AbilityFlowTest extends WebTestSupport {

    /**
     * Id string returned by saveAbilityCatalog; ability() passes it as catalogId, so it must be
     * set before any test creates an ability.
     */
    private static String catalogId;
    /**
     * Id of FLOW_SVC. Final activities point at it, and the tenant step reads the service's
     * extensions through it.
     */
    private static long serviceId;

    /**
     * Runs once before the tests and fills both static fields; the catalog must exist before
     * ability() is called.
     */
    @BeforeClass
    public static void catalogAndService() throws Exception {
        baseUrl();
        AbilityCatalog catalog = new AbilityCatalog();
        catalog.setName("flows");
        catalogId = RestTemplateClient.mod(BmgControllerEnum.abilityCatalog, "saveAbilityCatalog", catalog);
        DomainService service = new DomainService();
        service.setCode("FLOW_SVC");
        // The domain is saved with no fields set, and the service is attached afterwards under the
        // id string that saveDomain returns.
        String domainId = RestTemplateClient.mod(BmgControllerEnum.domain, "saveDomain", new Domain());
        RestTemplateClient.mod(BmgControllerEnum.domain, "addDomainService/" + domainId, service);
        // The result of addDomainService is not used, so the service id is looked up by code;
        // get(0) throws IndexOutOfBoundsException if the lookup finds nothing.
        serviceId = ((DomainService) RestTemplateClient.getList(BmgControllerEnum.domain, "findByCodeOfDomainService",
                Map.of("code", "FLOW_SVC"), DomainService.class).get(0)).getDomainServiceId();
        ClassExtension ext = new ClassExtension();
        ext.setCode("FLOW_EXT");
        ext.setName("flow extension");
        // FLOW_EXT is the only extension on the service, so activity rows on FLOW_SVC are expected
        // to carry EXTENSION_CODE FLOW_EXT, and the tenant step takes it as extension 0.
        RestTemplateClient.mod(BmgControllerEnum.domain, "addExtension/" + serviceId, ext);
    }

    /**
     * Adds an ability with operType ADD, both code and name set to code, the shared catalog,
     * template 0 and type 0. Returns addAbilityId as a string, which fastjson's getString gives as
     * null when the key is absent.
     */
    private static String ability(String code) throws Exception {
        return callJson(AbilityAction.class, "saveAbility", "operType", "ADD", "abilityCode", code, "abilityName", code,
                "catalogId", catalogId, "templateId", "0", "abilityType", "0").getString("addAbilityId");
    }

    /**
     * Mutates the given activity (owner id, code and name both set to code, version "0", data
     * status "1") and saves it. It then reads the activity back by code to get its id, because
     * saveActivity's answer is not used. Long.valueOf throws on a null or non-numeric ability id.
     */
    private static String activity(Activity a, String abilityId, String code) throws Exception {
        a.setAbilityId(Long.valueOf(abilityId));
        a.setCode(code);
        a.setName(code);
        a.setVersion("0");
        a.setDataStatus("1");
        RestTemplateClient.mod(BmgControllerEnum.ability, "saveActivity", a);
        return String.valueOf(((Activity) RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/" + code,
                null, Activity.class)).getActivityId());
    }

    /**
     * One long scenario: a child ability with one final activity, a parent with a flow activity
     * pointing at the child and a final activity on FLOW_SVC, role names, tenant links, both
     * topology views, and a forwarded add to the parent.
     */
    @Test
    public void aFlowWithTwoActivitiesIsSavedAndReadBack() throws Exception {
        String child = ability("FLOW_CHILD");
        activity(new FinalActivity(), child, "FLOW_C1");
        // Two maps are saved in turn; getFlowCatalog later answers "<child2/>", so the map read
        // back is the one saved last.
        for (String map : new String[] {"<child/>", "<child2/>"}) {
            assertEquals("1", callJson(AbilityAction.class, "saveAbilityMap", "abilityId", child, "abilityXml", map)
                    .getString("RESULT_CODE"));
        }
        String parent = ability("FLOW_PARENT");
        // F is the flow activity whose child is the ability FLOW_CHILD; X is a final activity
        // bound to FLOW_SVC.
        FlowActivity flow = new FlowActivity();
        flow.setChildAbilityId(Long.valueOf(child));
        String f = activity(flow, parent, "FLOW_F");
        FinalActivity fin = new FinalActivity();
        fin.setDomainServiceId(serviceId);
        String x = activity(fin, parent, "FLOW_X");
        // fastjson parses this lenient text with unquoted keys and single-quoted strings; it ties
        // role buyer to F and role seller to X, both on the parent ability.
        String roles = "[{activityId:" + f + ",abilityId:" + parent + ",roleName:'buyer'},{activityId:" + x + ",abilityId:"
                + parent + ",roleName:'seller'}]";
        assertEquals("1", callJson(AbilityAction.class, "saveAbilityMap", "abilityId", parent, "abilityXml", "<flow/>",
                "roleRel", roles).getString("RESULT_CODE"));

        // TOTAL 2 counts the parent's two activities, F and X; the child's FLOW_C1 is not
        // included.
        JSONObject info = callJson(AbilityAction.class, "getAbilityActivityInfo", "abilityId", parent);
        assertEquals(2, info.getIntValue("TOTAL"));
        String groups = info.getString("DATAS");
        // The raw DATAS text is passed as the failure message, so a failing check prints what came
        // back.
        assertTrue(groups, groups.contains("\"ROLE_NAME\":\"buyer\"") && groups.contains("\"ROLE_NAME\":\"seller\""));
        assertTrue(groups, groups.contains("\"SERVICE_CODE\":\"FLOW_SVC\"") && groups.contains("\"EXTENSION_CODE\":\"FLOW_EXT\""));

        // Asked with the flow activity's id, getFlowCatalog answers for its child ability: the
        // child's latest map and its code.
        JSONObject catalog = callJson(AbilityAction.class, "getFlowCatalog", "activityId", f);
        assertEquals("<child2/>", catalog.getString("ABILITY_CONTENT_MAP"));
        assertEquals("FLOW_CHILD", catalog.getJSONObject("DATAS").getString("code"));
        // Lists the child ability's activities reached through F: one row, FLOW_C1.
        JSONObject sub = callJson(AbilityAction.class, "getFlowActivityInfo", "activityId", f);
        assertEquals(1, sub.getIntValue("TOTAL"));
        assertTrue(sub.getString("DATAS").contains("\"ACTIVITY_NAME\":\"FLOW_C1\""));
        // editing the child's basic information keeps its map
        assertEquals("1", callJson(AbilityAction.class, "saveAbility", "abilityId", child, "abilityBasicInfo", "<basic/>",
                "templateId", "0").getString("RESULT_CODE"));
        // CONTENT carries the basic information saved just before, while ABILITY_CONTENT_MAP still
        // holds the map "<child2/>".
        JSONObject childContent = callJson(AbilityAction.class, "getAbilityCatalog", "abilityId", child);
        assertEquals("<basic/>", childContent.getString("CONTENT"));
        assertEquals("<child2/>", childContent.getString("ABILITY_CONTENT_MAP"));

        // Tenant setup: a tenant, an implementation of the service's first extension (FLOW_EXT),
        // and a business identifier binding that tenant to the parent ability with data status
        // "1".
        Tenant tenant = new Tenant();
        tenant.setName("tenant one");
        ClassExtImpl impl = new ClassExtImpl();
        impl.setExtensionId(((DomainService) RestTemplateClient.getOne(BmgControllerEnum.domain, "findDomainService/" + serviceId,
                null, DomainService.class)).getExtensionList().get(0).getExtensionId());
        impl.setImplDesc("tenant impl");
        BizIdentifier app = new BizIdentifier();
        app.setBizAbilityId(Long.valueOf(parent));
        // saveTenant's returned id string becomes the tenant id; Long.valueOf throws if it is not
        // numeric.
        app.setTenantId(Long.valueOf(RestTemplateClient.mod(BmgControllerEnum.tenant, "saveTenant", tenant)));
        app.setDataStatus("1");
        app.setExtsionImplList(List.of(impl));
        RestTemplateClient.mod(BmgControllerEnum.bizIdentifier, "saveBizIdentifier", app);
        activity(fin, parent, "FLOW_X2"); // a second activity on the same domain service
        // Show type 1 groups by tenant: children[0] is tenant one, and its children are the
        // activities F, X and X2 in that order.
        JSONObject byTenant = topology(parent, "1").getJSONArray("children").getJSONObject(0);
        assertEquals("tenant one", byTenant.getString("topic"));
        JSONArray acts = byTenant.getJSONArray("children");
        // Under F, the first child is the child ability's activity FLOW_C1.
        assertEquals("FLOW_C1", acts.getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("topic"));
        // Indexes 1 and 2 are X and X2, both on FLOW_SVC, and each has the tenant's implementation
        // two levels down.
        for (int i = 1; i <= 2; i++) {
            assertEquals("tenant impl", acts.getJSONObject(i).getJSONArray("children").getJSONObject(0).getJSONArray("children")
                    .getJSONObject(0).getString("topic"));
        }
        // Show type 2 puts the ability at the root with id "ability_" plus its id. Index 1 is X,
        // and the tenant appears three levels below it.
        JSONObject byActivity = topology(parent, "2");
        assertEquals("ability_" + parent, byActivity.getString("id"));
        assertEquals("tenant one", byActivity.getJSONArray("children").getJSONObject(1).getJSONArray("children").getJSONObject(0)
                .getJSONArray("children").getJSONObject(0).getString("topic"));

        // a forwarded activity added to the flow keeps the flow activity's child ability
        assertEquals("1", callJson(AbilityAction.class, "saveForwardAbilityInfos", "abilityId", parent,
                "act_list", "[{ACT_CODE:'FLOW_Y',ACT_TYPE:'1'}]").getString("RESULT_CODE"));
        // After the forwarded add, F still resolves to FLOW_CHILD.
        assertEquals("FLOW_CHILD", callJson(AbilityAction.class, "getFlowCatalog", "activityId", f).getJSONObject("DATAS")
                .getString("code"));
    }

    /**
     * Calls getAbilityToPo with a fixed ABILITY_NAME "parent" and the given SHOW_TYPE, and returns
     * the DATAS object.
     */
    private static JSONObject topology(String abilityId, String showType) throws Exception {
        return callJson(AbilityAction.class, "getAbilityToPo", "ABILITY_ID", abilityId, "ABILITY_NAME", "parent", "SHOW_TYPE",
                showType).getJSONObject("DATAS");
    }

    /**
     * Creates forwarded ability FWD with activity FWD_A on FLOW_SVC and adds FWD_B on an unknown
     * service code NO_SVC. It then, in one call, renames FWD_A to FWD_A2 (ACT_ID plus modFlag
     * marks it as an edit) and adds FWD_C.
     */
    @Test
    public void aForwardedAbilityIsCreatedExtendedAndChanged() throws Exception {
        JSONObject made = callJson(AbilityAction.class, "saveForwardAbility", "catalogId", catalogId, "abilityCode", "FWD",
                "abilityName", "forwarded", "templateId", "0", "abilityXml", "<fwd/>",
                "act_list", "[{ACT_CODE:'FWD_A',ACT_NAME:'first',SERVICE_CODE:'FLOW_SVC',ACT_DESC:'d'}]");
        assertEquals(made.toString(), "1", made.getString("RESULT_CODE"));
        // saveForwardAbility is only checked for RESULT_CODE, so the new ability's id is read back
        // by code.
        String id = String.valueOf(((Ability) RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbilityByCode/FWD",
                null, Ability.class)).getAbilityId());
        assertEquals("1", callJson(AbilityAction.class, "saveForwardAbilityInfos", "abilityId", id,
                "act_list", "[{ACT_CODE:'FWD_B',ACT_NAME:'second',ACT_TYPE:'1',SERVICE_CODE:'NO_SVC'}]").getString("RESULT_CODE"));
        String a = String.valueOf(((Activity) RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/FWD_A",
                null, Activity.class)).getActivityId());
        assertEquals("1", callJson(AbilityAction.class, "saveForwardAbilityMap", "abilityId", id, "abilityXml", "<fwd2/>",
                "act_list", "[{ACT_ID:" + a + ",ACT_CODE:'FWD_A2',ACT_NAME:'renamed',SERVICE_CODE:'FLOW_SVC',modFlag:'true'},"
                        + "{ACT_CODE:'FWD_C',ACT_NAME:'third',SERVICE_CODE:'NO_SVC'}]").getString("RESULT_CODE"));

        // Expected state after the three calls: activities A2, B and C in order, the edited one
        // still on FLOW_SVC, and a single content entry holding the newest map "<fwd2/>".
        Ability fwd = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + id, null, Ability.class);
        List<Activity> acts = fwd.getActivityList();
        assertEquals(3, acts.size());
        assertEquals("FWD_A2", acts.get(0).getCode());
        assertEquals("renamed", acts.get(0).getName()); // the edit outlives the add in the same call
        assertEquals(Long.valueOf(serviceId), acts.get(0).getDomainServiceId());
        assertEquals("second", acts.get(1).getName());
        assertEquals("third", acts.get(2).getName());
        assertEquals(1, fwd.getAbilityContentList().size());
        assertEquals("<fwd2/>", fwd.getAbilityContentList().get(0).getContent());
    }

    /**
     * Calls that lack abilityId or abilityXml, name an ability id that does not exist (999999), or
     * name no activity answer RESULT_CODE "0". Drawing a flow whose child ability has no
     * activities still answers "1".
     */
    @Test
    public void aMissingAbilityOrAnEmptyProcessAnswersZeroAndAnEmptyFlowIsDrawn() throws Exception {
        String id = ability("FLOW_RULES");
        assertEquals("0", callJson(AbilityAction.class, "saveAbilityMap", "abilityXml", "<p/>").getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "saveAbilityMap", "abilityId", id).getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "saveAbilityMap", "abilityId", "999999", "abilityXml", "<p/>")
                .getString("RESULT_CODE"));
        // abilityXml is missing here, so the empty act_list is not the only gap in the request.
        assertEquals("0", callJson(AbilityAction.class, "saveForwardAbilityMap", "abilityId", id, "act_list", "[]")
                .getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "saveForwardAbilityMap", "abilityId", "999999", "abilityXml", "<p/>",
                "act_list", "[]").getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "saveForwardAbilityInfos", "abilityId", "999999", "act_list", "[]")
                .getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "getAbilityActivityInfo", "abilityId", "999999").getString("RESULT_CODE"));
        // No activityId at all.
        assertEquals("0", callJson(AbilityAction.class, "getFlowCatalog").getString("RESULT_CODE"));
        // FLOW_EMPTY has no activities, so the topology holds a flow activity with nothing beneath
        // it; no SHOW_TYPE is sent.
        FlowActivity toEmpty = new FlowActivity();
        toEmpty.setChildAbilityId(Long.valueOf(ability("FLOW_EMPTY")));
        activity(toEmpty, id, "FLOW_TO_EMPTY");
        assertEquals("1", callJson(AbilityAction.class, "getAbilityToPo", "ABILITY_ID", id).getString("RESULT_CODE"));
    }

    /**
     * Calls the services directly with ACT_LIST given as a single Map instead of a list. Both
     * forms of call add one activity each. An activity code already used by one ability is refused
     * for another.
     */
    @Test
    public void actListIsOneMapOrAListAndItsCodesAreTheAbilitysOwn() throws Exception {
        String id = ability("FLOW_ONE");
        // Wrapped in HashMap because Map.of is immutable and the test later replaces ACT_LIST and
        // adds CONTENT.
        Map<String, Object> one = new HashMap<>(Map.of("ABILITY_ID", id, "ACT_LIST", Map.of("ACT_CODE", "ONE_A", "ACT_TYPE", "1")));
        assertEquals("1", ((IBPCollectSV) ServiceFactory.getService(IBPCollectSV.class)).saveForwardAbilityInfos(one).get("RESULT_CODE"));
        one.put("ACT_LIST", Map.of("ACT_CODE", "ONE_B", "ACT_NAME", "b"));
        one.put("CONTENT", "<one/>");
        assertEquals("1", ((IBPAbilityUnitOperateSV) ServiceFactory.getService(IBPAbilityUnitOperateSV.class))
                .operateForwardAbilityMap(one).get("RESULT_CODE"));
        // Two activities: ONE_A from the first call and ONE_B from the map operation.
        assertEquals(2, ((Ability) RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + id, null, Ability.class))
                .getActivityList().size());
        // ONE_B was sent without SERVICE_CODE, so its domain service id is expected to be null.
        assertNull(((Activity) RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/ONE_B", null,
                Activity.class)).getDomainServiceId());

        // A second ability tries to reuse ONE_A; the answer is "0" and RESULT_MSG names the code.
        JSONObject taken = callJson(AbilityAction.class, "saveForwardAbilityInfos", "abilityId", ability("FLOW_OTHER"),
                "act_list", "[{ACT_CODE:'ONE_A',ACT_TYPE:'1'}]");
        assertEquals("0", taken.getString("RESULT_CODE"));
        assertTrue(taken.getString("RESULT_MSG"), taken.getString("RESULT_MSG").contains("ONE_A"));
    }
}
