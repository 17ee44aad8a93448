/*
 * Tests UnifyFromVOBAction end to end. A class-level setup first creates a domain and a tenant.
 * Each test then sends ability or application JSON through the action with callJson and reads the
 * stored result back through RestTemplateClient. The helpers unify and app build the request
 * bodies from the setup's codes (VOB_SVC, VOB_EXT, VOB_T), so every test depends on that setup.
 * Each test uses its own ability and application codes, so no test needs another to run first.
 */
package com.jalnovia.bp.action.unifyfromvob;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability.model.FlowActivity;
import com.ai.bmg.ability_catalog.model.CatalogAbilities;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.biz_identifier.model.TextExtImpl;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.action.WebTestSupport;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;

/** Abilities and applications taken from the capability catalogue and synced back to it (UnifyFromVOBAction). */
public class UnifyFromVOBTest extends WebTestSupport {

    /**
     * Runs once before all tests, in this order: base URL first, then the domain, whose service
     * VOB_SVC carries text extension VOB_EXT, then tenant VOB_T.
     */
    @BeforeClass
    public static void domainAndTenant() throws Exception {
        baseUrl();
        // The extension's default text 't' is what the sync test later reads back as
        // extensionDocumentContent.
        RestTemplateClient.mod(BmgControllerEnum.domain, "saveDomain", JSON.parseObject("{'code':'VOB_D','domainServiceList':"
                + "[{'code':'VOB_SVC','extensionList':[{'type':'TextExtension','code':'VOB_EXT','name':'text','defaultText':'t'}]}]}"));
        // VOB_T is the tenantCode every app() call sends; the unknown-tenant case uses a code that
        // is never created here.
        RestTemplateClient.mod(BmgControllerEnum.tenant, "saveTenant", JSON.parseObject("{'code':'VOB_T','name':'tenant'}"));
    }

    /** An ability {code, name} with a plain activity {code}1 on service VOB_SVC and the given further activities. */
    private static JSONObject unify(String code, String name, String moreActivities) throws Exception {
        // The plain activity's code is the ability code plus "1", e.g. VOB_S gives VOB_S1.
        // moreActivities is pasted after that first activity inside the list, so it must start
        // with a comma, or be "" for none.
        return callJson(UnifyFromVOBAction.class, "getAbilityInfos", "abilityInfo", "{'code':'" + code + "','name':'" + name
                + "','activityList':[{'code':'" + code + "1','name':'step','type':'1','serviceCode':'VOB_SVC'}" + moreActivities + "]}");
    }

    /**
     * Links application appCode to the ability for tenant VOB_T with one VOB_EXT implementation.
     * Its extDocumentContent 'hello' is what reads back as stored text, not the 'content' value
     * 'why'.
     */
    private static JSONObject app(String abilityCode, String appCode) throws Exception {
        return callJson(UnifyFromVOBAction.class, "insertOrUpdateAppInfo", "appInfoList", "[{'abilityCode':'" + abilityCode
                + "','tenantCode':'VOB_T','busiIdeCode':'" + appCode + "','tenantExtInfoList':[{'extCode':'VOB_EXT',"
                + "'extType':'TextExtImpl','extDocumentContent':'hello','content':'why'}]}]");
    }

    /**
     * Reads the stored ability back by code through the ability controller, with no query
     * parameters.
     */
    private static Ability ability(String code) throws Exception {
        return RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbilityByCode/" + code, null, Ability.class);
    }

    @Test
    public void getAbilityInfosAddsAnAbilityWithItsSubFlowAbilityThenUpdatesIt() throws Exception {
        // A type '2' activity with its own activityList is stored as a separate ability VOB_B,
        // which a flow activity in the parent points to.
        String flow = ",{'code':'VOB_B','name':'child','type':'2','activityList':[{'code':'VOB_B2','name':'sub','type':'1'}]}";
        // getAbilityInfos reports under upper-case RESULT_CODE; the other actions in this test
        // answer resultCode.
        assertEquals("000000", unify("VOB_A", "parent", flow).getString("RESULT_CODE"));
        Ability a = ability("VOB_A");
        Ability b = ability("VOB_B");
        assertEquals(2, a.getActivityList().size());
        // Index 1 because the plain activity VOB_A1 is first. The flow activity's code joins
        // parent and child codes: VOB_A + VOB_B = VOB_AVOB_B.
        FlowActivity toB = (FlowActivity) a.getActivityList().get(1);
        assertEquals("VOB_AVOB_B", toB.getCode());
        assertEquals(b.getAbilityId(), toB.getChildAbilityId());
        assertEquals("VOB_B2", b.getActivityList().get(0).getCode());
        // The new ability is filed in a catalogue, looked up through its link row, and that
        // catalogue's code must be "vob".
        CatalogAbilities link = RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog, "findCatalogAbility",
                Map.of("abilityId", a.getAbilityId()), CatalogAbilities.class);
        assertEquals("vob", JSON.parseObject(RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog,
                "findAbilityCatalog/" + link.getAbilityCatalogId(), null, String.class)).getString("code"));

        // Sending the same code again updates in place: the name changes, the version stays "1",
        // and there are still 2 activities, not 4.
        assertEquals("000000", unify("VOB_A", "renamed", flow).getString("RESULT_CODE"));
        a = ability("VOB_A");
        assertEquals("renamed", a.getName());
        assertEquals("1", a.getVersion());
        assertEquals(2, a.getActivityList().size());
    }

    @Test
    public void syncAbilityInfoFromBmgPostsTheAbilityWithItsActivitiesAndExtensions() throws Exception {
        unify("VOB_S", "synced", "");
        // Returns the stored ability under abilityInfo, with each activity carrying its
        // serviceCode and the extensions inherited from the domain's service.
        JSONObject kept = callJson(UnifyFromVOBAction.class, "syncAbilityInfoFromBmg", "abilityCode", "VOB_S");
        assertEquals("000000", kept.getString("resultCode"));
        JSONObject act = kept.getJSONObject("abilityInfo").getJSONArray("activityList").getJSONObject(0);
        assertEquals("VOB_S1", act.getString("code"));
        assertEquals("VOB_SVC", act.getString("serviceCode"));
        assertEquals("t", act.getJSONArray("extensionList").getJSONObject(0).getString("extensionDocumentContent"));
    }

    @Test
    public void insertOrUpdateAppInfoAddsTheApplicationOnce() throws Exception {
        unify("VOB_P", "used", "");
        // The new application must point at the ability's id, and its first implementation must be
        // a TextExtImpl holding the sent document content.
        assertEquals("000000", app("VOB_P", "VOB_APP").getString("resultCode"));
        List<BizIdentifier> apps = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByCode",
                Map.of("code", "VOB_APP"), BizIdentifier.class);
        assertEquals(ability("VOB_P").getAbilityId(), apps.get(0).getBizAbilityId());
        assertEquals("hello", ((TextExtImpl) apps.get(0).getExtsionImplList().get(0)).getTextContent());
        JSONObject again = app("VOB_P", "VOB_APP"); // sent again: the tenant already has an app of the ability
        assertEquals("000000", again.getString("resultCode"));
        // A duplicate still answers the success code 000000; only resultMessage shows that nothing
        // new was added.
        assertEquals("该租户已经关联该商业能力信息已存在！", again.getString("resultMessage"));
        // An unknown tenant is reported in resultMessage, with the missing tenant code in the
        // text.
        assertEquals("租户:NO_T不存在", callJson(UnifyFromVOBAction.class, "insertOrUpdateAppInfo", "appInfoList",
                "[{'abilityCode':'VOB_P','tenantCode':'NO_T','busiIdeCode':'VOB_APP3'}]").getString("resultMessage"));
    }

    @Test
    public void syncAppInfoFromBmgPostsTheApplicationWithItsImplementations() throws Exception {
        unify("VOB_Q", "app ability", "");
        app("VOB_Q", "VOB_QAPP");
        // Returns the application under appInfo, with its ability code, tenant code and the tenant
        // extension list saved by app().
        JSONObject kept = callJson(UnifyFromVOBAction.class, "syncAppInfoFromBmg", "appCode", "VOB_QAPP");
        assertEquals("000000", kept.getString("resultCode"));
        JSONObject info = kept.getJSONObject("appInfo");
        assertEquals("VOB_Q", info.getString("abilityCode"));
        assertEquals("VOB_T", info.getString("tenantCode"));
        JSONObject ext = info.getJSONArray("tenantExtInfoList").getJSONObject(0);
        assertEquals("VOB_EXT", ext.getString("extCode"));
        assertEquals("hello", ext.getString("extDocumentContent"));
    }

    @Test
    public void anUnknownOrMissingCodeAnswersTheFailureResult() throws Exception {
        // Unknown codes, and an empty ability code, give 000001 under resultCode. getAbilityInfos
        // instead answers "0" under RESULT_CODE when the ability has no code.
        assertEquals("000001", callJson(UnifyFromVOBAction.class, "syncAbilityInfoFromBmg", "abilityCode", "NO_SUCH").getString("resultCode"));
        assertEquals("000001", callJson(UnifyFromVOBAction.class, "syncAppInfoFromBmg", "appCode", "NO_SUCH").getString("resultCode"));
        assertEquals("000001", app("NO_SUCH", "VOB_X").getString("resultCode"));
        assertEquals("000001", app("", "VOB_X").getString("resultCode"));
        assertEquals("0", callJson(UnifyFromVOBAction.class, "getAbilityInfos", "abilityInfo", "{'name':'no code'}")
                .getString("RESULT_CODE"));
    }
}
