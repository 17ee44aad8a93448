/*
 * Writes a small log history once in logs() and checks UsageLogAction's per-day, per-ability and
 * failure views and AnalysisAction's administrator statistics against it. Rows are saved as model
 * objects or maps through RestTemplateClient and never deleted here, so every test reads the same
 * static ids. Calls scoped to tenants go through asTenant81(), which runs the action in a session
 * of security tenant 81. Each log is dated relative to the current time, so today is slot 9 of
 * each ten-day array.
 */
package com.jalnovia.bp.action.operationStatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability_catalog.model.AbilityCatalog;
import com.ai.bmg.ability_catalog.model.CatalogAbilities;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.tenant.model.Tenant;
import com.ai.bmg.tenant_catalog.model.CatalogTenants;
import com.ai.bmg.tenant_catalog.model.TenantCatalog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.action.WebTestSupport;
import com.jalnovia.bp.action.analysis.AnalysisAction;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The usage logs (UsageLogAction) and the administrator's usage statistics (AnalysisAction) over logs that the
 * metadata server's callers wrote: abilities "ul pay" (tenants A and B) and "ul ship" (tenant A) of catalog "ul cat";
 * A and B are in the tenant tree of security tenant 81.
 */
public class UsageStatisticsTest extends WebTestSupport {

    /**
     * Milliseconds in a day; log() and day() step back whole days with it, and as a long it keeps
     * daysAgo * DAY from overflowing int.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Ids as the controllers return them, set once by logs() and read by every test.
     */
    private static String pay;
    private static String ship;
    private static String tenantA;
    private static String tenantB;

    /**
     * Posts an entity to a controller method and returns the answer, the new row's id, as a
     * string.
     */
    private static String save(BmgControllerEnum controller, String method, Object entity) throws Exception {
        return RestTemplateClient.mod(controller, method, entity);
    }

    /**
     * Saves a tenant and links it to the given tenant catalog, which puts it in that catalog's
     * security tenant tree; returns the tenant id.
     */
    private static String tenant(String name, String catalogId) throws Exception {
        Tenant tenant = new Tenant();
        tenant.setName(name);
        String id = save(BmgControllerEnum.tenant, "saveTenant", tenant);
        CatalogTenants link = new CatalogTenants();
        link.setTenantCatalogId(Long.valueOf(catalogId));
        link.setTenantId(Long.valueOf(id));
        save(BmgControllerEnum.tenantCatalog, "saveCatalogTenants", link);
        return id;
    }

    /**
     * Saves an active ability of source Create, puts it in the ability catalog and gives each
     * listed tenant a business identifier for it; with no tenant ids the ability has none, as ship
     * has none for tenant B.
     */
    private static String ability(String name, String catalogId, String... tenantIds) throws Exception {
        Ability ability = new Ability();
        ability.setName(name);
        ability.setStatus(Ability.Status.Active);
        ability.setSource(Ability.Source.Create);
        String id = save(BmgControllerEnum.ability, "saveAbility", ability);
        CatalogAbilities link = new CatalogAbilities();
        link.setAbilityCatalogId(Long.valueOf(catalogId));
        link.setAbilityId(Long.valueOf(id));
        save(BmgControllerEnum.abilityCatalog, "saveCatalogAbilities", link);
        for (String tenantId : tenantIds) {
            BizIdentifier biz = new BizIdentifier();
            biz.setBizAbilityId(Long.valueOf(id));
            biz.setTenantId(Long.valueOf(tenantId));
            save(BmgControllerEnum.bizIdentifier, "saveBizIdentifier", biz);
        }
        return id;
    }

    /** {@code n} calls of ability by tenant {@code daysAgo} days ago; failures (at extension E1) if a message is given. */
    private static void log(String abilityId, String tenantId, int daysAgo, int n, String failure) throws Exception {
        // Call i costs 100 + 10 * i, so three calls cost 100, 110 and 120; doneDate keeps the
        // current time of day and only moves the date back.
        for (int i = 0; i < n; i++) {
            save(BmgControllerEnum.usageLog, "saveUsageLog", Map.of("abilityId", Long.valueOf(abilityId),
                    "tenantId", Long.valueOf(tenantId), "bizIdentifierCode", "B1", "extensionCode", "E1",
                    "doneDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - daysAgo * DAY)),
                    "isFail", failure == null ? "N" : "Y", "costTime", 100 + 10 * i, "message", failure == null ? "" : failure));
        }
    }

    /**
     * Same date shift as log(), as yyyy-MM-dd, to name a day in DATE and compare date arrays.
     */
    private static String day(int daysAgo) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * DAY));
    }

    @BeforeClass
    public static void logs() throws Exception {
        baseUrl();
        // Root and sub catalog both belong to security tenant 81; the sub catalog is saved inside
        // the call that makes tenant B, so A sits in the root and B one level down.
        TenantCatalog root = new TenantCatalog();
        root.setName("tenant 81");
        root.setSecTenantId(81L);
        String rootId = save(BmgControllerEnum.tenantCatalog, "saveTenantCatalog", root);
        TenantCatalog sub = new TenantCatalog();
        sub.setName("tenant 81 sub");
        sub.setSecTenantId(81L);
        sub.setParentCatalogId(Long.valueOf(rootId));
        tenantA = tenant("ul A", rootId);
        tenantB = tenant("ul B", save(BmgControllerEnum.tenantCatalog, "saveTenantCatalog", sub));
        AbilityCatalog catalog = new AbilityCatalog();
        catalog.setName("ul cat");
        String catalogId = save(BmgControllerEnum.abilityCatalog, "saveAbilityCatalog", catalog);
        pay = ability("ul pay", catalogId, tenantA, tenantB);
        ship = ability("ul ship", catalogId, tenantA);
        // pay by A: today 3 successes and 1 timeout, one success 2 days ago and one 12 days ago,
        // outside any ten-day window; pay by B: one refusal today; ship by A: one success and one
        // timeout yesterday.
        log(pay, tenantA, 0, 3, null);
        log(pay, tenantA, 0, 1, "timeout");
        log(pay, tenantA, 2, 1, null);
        log(pay, tenantA, 12, 1, null);
        log(pay, tenantB, 0, 1, "refused");
        log(ship, tenantA, 1, 1, null);
        log(ship, tenantA, 1, 1, "timeout");
    }

    /**
     * Calls scoped to tenants need a session of security tenant 81, whose tree holds tenants A and
     * B.
     */
    private static JSONObject asTenant81(String method, String... kv) throws Exception {
        return as("81", "N", () -> callJson(UsageLogAction.class, method, kv));
    }

    @Test
    public void usageOfAnAbilityByATenantPerDay() throws Exception {
        // pay by A: today 3 successes over 4 calls gives 75.00%, two days ago is slot 7, twelve
        // days ago falls out, and yesterday, with no calls, has a null ratio rather than 0.
        JSONObject days = callJson(UsageLogAction.class, "getUsageInfoAnalyzeByAbilityIdAndTenantId", "ABILITY_ID", pay,
                "TENANT_ID", tenantA).getJSONObject("DATAS");
        assertEquals(day(0), days.getJSONArray("doneDate").getString(9));
        assertEquals("[0,0,0,0,0,0,0,0,0,1]", days.getString("failCountByDate"));
        assertEquals("[0,0,0,0,0,0,0,1,0,3]", days.getString("successCountByDate"));
        assertEquals("75.00%", days.getJSONArray("successRatio").getString(9));
        assertNull(days.getJSONArray("successRatio").get(8));
    }

    @Test
    public void usageOfTheAbilitiesOfTheSessionsTenants() throws Exception {
        JSONObject all = asTenant81("getAbilityUsageByTenantIdAndCondition", "page", "1", "pageSize", "10");
        assertEquals(2, all.getIntValue("TOTAL"));
        JSONObject first = all.getJSONArray("DATAS").getJSONObject(0);
        assertEquals("ul cat", first.getString("CATALOG_NAME"));
        assertEquals(pay, first.getString("ABILITY_ID"));
        // Today's failures of pay come from both tenants: A's timeout and B's refusal.
        assertEquals(2, first.getJSONArray("FAIL_COUNT").getIntValue(9));
        assertEquals("2", first.getString("HEALTHY_LEVEL"));
        // Filtering on health level 1 keeps only ship.
        JSONArray level1 = asTenant81("getAbilityUsageByTenantIdAndCondition", "HEALTHY_LEVEL", "1", "page", "1", "pageSize", "10")
                .getJSONArray("DATAS");
        assertEquals(1, level1.size());
        assertEquals("ul ship", level1.getJSONObject(0).getString("ABILITY_NAME"));
    }

    @Test
    public void failuresOfADayPerTenantAndExtension() throws Exception {
        // Today's pay failures group by tenant and extension: A's timeout and B's refusal, both at
        // E1, make two groups with B second.
        JSONArray groups = asTenant81("getAbilityUsageFailInfos", "ABILITY_ID", pay, "DONE_DATE", day(0)).getJSONArray("DATAS");
        assertEquals(2, groups.size());
        assertEquals("ul B", groups.getJSONObject(1).getString("TENANT_NAME"));
        // Both of today's failing calls at E1 are listed, timeout first.
        JSONArray calls = asTenant81("findUsageFailLogByAbilityIdAndDoneDateAndExtensionCode", "ABILITY_ID", pay,
                "DONE_DATE", day(0), "EXTENSION_CODE", "E1").getJSONArray("DATAS");
        assertEquals(2, calls.size());
        assertEquals("timeout", calls.getJSONObject(0).getString("MESSAGE"));
    }

    @Test
    public void administratorsStatisticsOfTenDays() throws Exception {
        // pay ran 6 times in the ten days up to today, 5 by A (3 + 1 today, 1 two days ago) and 1
        // by B, the call of 12 days ago not counted; with ship's 2 calls yesterday, catalog ul cat
        // has 8.
        JSONObject stats = callJson(AnalysisAction.class, "adminAbilityStatistics", "DATE", day(0));
        assertEquals("ul pay", stats.getJSONArray("ABILITY_EXE_COUNT_LIST").getJSONObject(0).getString("ABILITY_NAME"));
        assertEquals(6, stats.getJSONArray("ABILITY_EXE_COUNT_LIST").getJSONObject(0).getIntValue("COUNT"));
        assertEquals(8, stats.getJSONArray("ABILITY_EXE_CATALOG_LIST").getJSONObject(0).getIntValue("COUNT"));
        assertEquals(2, stats.getJSONArray("ABILITY_TENANT_EXE_INFO_LIST").size());
        assertEquals(3, stats.getIntValue("TOTAL_COUNT"));

        // ABILITY_NAME matches part of a name, so "pay" finds ul pay; ordered by COUNT descending,
        // tenant A with 5 calls comes before B with 1.
        JSONObject detail = callJson(AnalysisAction.class, "adminAbilityStatisticsDetail", "DATE", day(0), "ABILITY_NAME", "pay",
                "ORDER_COL", "COUNT", "ORDER_BY", "DESC", "page", "1", "pageSize", "10");
        assertEquals(2, detail.getIntValue("TOTAL_COUNT"));
        assertEquals("ul A", detail.getJSONArray("ABILITY_TENANT_EXE_DEFAIL_LIST").getJSONObject(0).getString("TENANT_NAME"));
        assertEquals(5, detail.getJSONArray("ABILITY_TENANT_EXE_DEFAIL_LIST").getJSONObject(0).getIntValue("COUNT"));
    }

    @Test
    public void windowsWithoutLogsAndTenantsWithoutBusinessTenants() throws Exception {
        // A date long before any log gives an empty list and a zero total.
        JSONObject old = callJson(AnalysisAction.class, "adminAbilityStatistics", "DATE", "2000-01-10");
        assertEquals(0, old.getJSONArray("ABILITY_EXE_COUNT_LIST").size());
        assertEquals(0, old.getIntValue("TOTAL_COUNT"));
        // ship has no identifier and no calls for tenant B: the ten dates still end today and
        // every ratio is null rather than a number.
        JSONObject none = callJson(UsageLogAction.class, "getUsageInfoAnalyzeByAbilityIdAndTenantId", "ABILITY_ID", ship,
                "TENANT_ID", tenantB).getJSONObject("DATAS");
        assertEquals(day(0), none.getJSONArray("doneDate").getString(9));
        assertEquals("[null,null,null,null,null,null,null,null,null,null]", none.getString("successRatio"));
        // No catalog of this class belongs to security tenant 82, so the answer carries no DATAS
        // at all, not an empty list.
        assertNull(as("82", "N", () -> callJson(UsageLogAction.class, "getAbilityUsageFailInfos", "ABILITY_ID", pay,
                "DONE_DATE", day(0))).get("DATAS"));
    }
}
