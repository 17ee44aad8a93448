/*
 * Drives AnalysisAction and OperationStatistics against a metadata store that each test first
 * empties through wipe() and usually fills with data(), then checks their JSON figures against
 * counts worked out by hand from those rows. Every row is written through save(), which posts a
 * map built by m() to the usageLog controller and reads back the new id; wipe() deletes rows in
 * the order of ENTITIES. Tests share the ids tenantA, tenantB, east and x that data() sets, so
 * data() must run before a test adds rows that refer to them. Dates come from daysAgo() and day(),
 * so the expected ten-day windows move with the clock.
 */
package com.jalnovia.bp.action.analysis;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.action.WebTestSupport;
import com.jalnovia.bp.action.operationStatistics.OperationStatistics;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;

/**
 * Home page analysis (AnalysisAction), operation statistics and ability monitoring (OperationStatistics) on an
 * emptied metadata store with two tenants and three abilities. The signed-in user (sso.properties: user 1, security
 * tenant 1) owns tenant A through the tenant catalog tree of security tenant 1.
 */
public class AnalysisTest extends WebTestSupport {

    /** Children before parents, so that no row goes twice. */
    private static final String[] ENTITIES = {"UsageLog", "ImplMethod", "ExtsionImpl", "BizIdentifier", "CatalogAbilities",
            "AbilityCatalog", "AbilityContent", "Activity", "Ability", "Template", "CatalogServices", "ServiceCatalog", "EnumValue",
            "Extension", "DomainService", "Domain", "CatalogTenants", "TenantCatalog", "Tenant"};
    /**
     * Every entity, whatever its kind, is saved, listed and deleted through this one controller,
     * so the method name alone (save, find or delete plus the entity) picks the entity.
     */
    private static final BmgControllerEnum BMG = BmgControllerEnum.usageLog;

    /**
     * Ids of rows made by data(), kept so that a test can add rows that point at them; they stay
     * zero until data() runs.
     */
    private long tenantA, tenantB, east, x;

    /**
     * Builds an insertion-ordered map from alternating keys and values, e.g. m("code", "a",
     * "isDefault", true) gives {code=a, isDefault=true}; an odd count of arguments throws
     * ArrayIndexOutOfBoundsException on the missing value, and a repeated key keeps its last
     * value.
     */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /**
     * Saves one entity from the pairs in kv and parses the controller's answer as the new row's
     * id; an answer that is not a number throws NumberFormatException.
     */
    private static long save(String entity, Object... kv) throws Exception {
        return Long.parseLong(RestTemplateClient.mod(BMG, "save" + entity, m(kv)));
    }

    /**
     * Gives a time in the noon hour of the local day that lies the given number of days back, so
     * the row falls well inside that calendar day whatever the time of the run; daysAgo(0) is
     * today.
     */
    private static long daysAgo(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -days);
        cal.set(Calendar.HOUR_OF_DAY, 12);
        return cal.getTimeInMillis();
    }

    /**
     * Local calendar day of a timestamp in the yyyy-MM-dd form that the DATE parameters and the
     * returned DATE arrays are compared in.
     */
    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /**
     * One call record of an ability by a tenant at the given time; isFail "Y" marks a failure, and
     * the cost is fixed at 10.
     */
    private static void usage(long tenant, long ability, long when, String isFail) throws Exception {
        save("UsageLog", "tenantId", tenant, "abilityId", ability, "doneDate", when, "isFail", isFail, "costTime", 10);
    }

    /**
     * Calls an AnalysisAction method with alternating parameter names and values and parses its
     * JSON answer; stat() does the same for OperationStatistics.
     */
    private static JSONObject home(String method, String... kv) throws Exception {
        return callJson(AnalysisAction.class, method, kv);
    }

    private static JSONObject stat(String method, String... kv) throws Exception {
        return callJson(OperationStatistics.class, method, kv);
    }

    /**
     * Runs before every test so that each starts from an empty store and the expected counts see
     * only that test's rows.
     */
    @Before
    public void emptyStore() throws Exception {
        wipe();
    }

    /** After the last test too, so that no other test meets these rows. */
    @AfterClass
    public static void wipe() throws Exception {
        baseUrl();
        for (String e : ENTITIES) {
            // Lists every row of the entity with no filter and deletes each by the id field named
            // after the entity with a lower-case first letter, e.g. "ExtsionImpl" gives
            // "extsionImplId".
            for (Map row : RestTemplateClient.<Map>getList(BMG, "find" + e, null, Map.class)) {
                RestTemplateClient.del(BMG, "delete" + e, row.get(Character.toLowerCase(e.charAt(0)) + e.substring(1) + "Id"));
            }
        }
    }

    /**
     * Tenant A (yesterday; catalog east/east-1 of security tenant 1) uses ability X, not yet released, with an enum
     * implementation off its default and a text one at its default (yesterday); tenant B (today; catalog west of
     * security tenant 2) released X and Y, Y with a class implementation (before, replace). X and Y (catalog cat1) run
     * on service S1 (tag tag1) with an enum, a text and a class extension; Z (VOB) has none; Y is offline.
     */
    private void data() throws Exception {
        // One timestamp for today's rows; the creation times of X, Y and Z below sit one second
        // apart before it, which gives getNewAbility the fixed order Z, Y, X.
        long now = System.currentTimeMillis();
        // Tenant A is dated yesterday and tenant B today; the per-day figures of abilityMonitoring
        // and perDayWindows rely on that split.
        tenantA = save("Tenant", "code", "TA", "name", "tenant A", "dataStatus", "1", "createDate", daysAgo(1));
        tenantB = save("Tenant", "code", "TB", "name", "tenant B", "dataStatus", "1", "createDate", now);
        // east belongs to security tenant 1, the signed-in user's, and east-1 hangs under it, so
        // tenant A reaches user 1 only through the catalog tree; west belongs to security tenant 2
        // and keeps tenant B away from user 1.
        east = save("TenantCatalog", "name", "east", "secTenantId", 1);
        long east1 = save("TenantCatalog", "name", "east-1", "parentCatalogId", east);
        long west = save("TenantCatalog", "name", "west", "secTenantId", 2);
        save("CatalogTenants", "tenantCatalogId", east1, "tenantId", tenantA);
        save("CatalogTenants", "tenantCatalogId", west, "tenantId", tenantB);

        // Domain D, service S1 and its three extensions are saved as one nested map; E1 has the
        // default value a and a second value b, E2 has the default text t.
        save("Domain", "code", "D", "domainServiceList", List.of(m("code", "S1", "dataStatus", "1", "extensionList", List.of(
                m("type", "EnumExtension", "code", "E1", "dataStatus", "1", "enumValueList",
                        List.of(m("code", "a", "isDefault", true), m("code", "b", "isDefault", false))),
                m("type", "TextExtension", "code", "E2", "dataStatus", "1", "defaultText", "t"),
                m("type", "ClassExtension", "code", "E3", "dataStatus", "1")))));
        // save() returns only the domain's id, so the extension ids are looked up by code; after
        // wipe() only E1, E2 and E3 exist.
        Map<String, Long> ext = new LinkedHashMap<>();
        for (Map e : RestTemplateClient.<Map>getList(BMG, "findExtension", null, Map.class)) {
            ext.put((String) e.get("code"), ((Number) e.get("extensionId")).longValue());
        }
        // After wipe() S1 is the only domain service, so the first row of the list is S1.
        long s1 = ((Number) ((Map) RestTemplateClient.getList(BMG, "findDomainService", null, Map.class).get(0)).get("domainServiceId")).longValue();
        // X and Y share this one activity list, which puts both on S1; Z gets none.
        List<Map<String, Object>> onS1 = List.of(m("@type", "FinalActivity", "code", "ACT", "domainServiceId", s1));
        // Status 1 marks X and Z online and 0 marks Y offline; source 0 for X and Y and 2 for Z
        // give getAbilityTypeCount its counts 2, 0, 1.
        x = save("Ability", "code", "X", "name", "ability X", "dataStatus", "1", "status", 1, "source", 0,
                "createDate", now - 3000, "doneDate", now, "activityList", onS1);
        long y = save("Ability", "code", "Y", "name", "ability Y", "dataStatus", "1", "status", 0, "source", 0,
                "createDate", now - 2000, "doneDate", now, "activityList", onS1);
        save("Ability", "code", "Z", "name", "ability Z", "dataStatus", "1", "status", 1, "source", 2, "createDate", now - 1000, "doneDate", now);
        long cat1 = save("AbilityCatalog", "name", "cat1", "dataStatus", "1");
        save("CatalogAbilities", "abilityCatalogId", cat1, "abilityId", x);
        save("CatalogAbilities", "abilityCatalogId", cat1, "abilityId", y);
        // The inner save makes the parent catalog svc and returns its id, so tag1 is its child;
        // only tag1 is linked to S1.
        long tag1 = save("ServiceCatalog", "name", "tag1", "parentCatalogId", save("ServiceCatalog", "name", "svc"));
        save("CatalogServices", "serviceCatalogId", tag1, "domainServiceId", s1);

        // AX is the only business identifier with status 1, the one getWaitPublished reports; its
        // enum implementation picks b instead of the default a and its text one repeats the
        // default t.
        save("BizIdentifier", "code", "AX", "bizAbilityId", x, "tenantId", tenantA, "status", 1, "dataStatus", "1", "createDate", daysAgo(1),
                "extsionImplList", List.of(
                        m("@type", "EnumExtImpl", "extensionId", ext.get("E1"), "enumCode", "b", "dataStatus", "1", "createDate", daysAgo(1)),
                        m("@type", "TextExtImpl", "extensionId", ext.get("E2"), "textContent", "t", "dataStatus", "1", "createDate", daysAgo(1))));
        // BX and BY belong to tenant B with status 2; only BY carries an implementation, a class
        // one with one Before and one Replace method.
        save("BizIdentifier", "code", "BX", "bizAbilityId", x, "tenantId", tenantB, "status", 2, "dataStatus", "1", "createDate", now);
        save("BizIdentifier", "code", "BY", "bizAbilityId", y, "tenantId", tenantB, "status", 2, "dataStatus", "1", "createDate", now,
                "extsionImplList", List.of(m("@type", "ClassExtImpl", "extensionId", ext.get("E3"), "dataStatus", "1", "createDate", now,
                        "implMethodList", List.of(m("@type", "ClassImplMethod", "name", "b", "methodImplType", "Before"),
                                m("@type", "ClassImplMethod", "name", "r", "methodImplType", "Replace")))));
        // Tenant A calls X twice today, once failing, and once nine days ago; tenant B calls Y
        // once today. Nine days ago is slot 0 and today slot 9 of the ten-day charts.
        usage(tenantA, x, now, "N");
        usage(tenantA, x, now, "Y");
        usage(tenantA, x, daysAgo(9), "N");
        usage(tenantB, y, now, "N");
    }

    /**
     * Joins one field of each row with commas in array order, e.g. COUNT of [{COUNT:2},{COUNT:0}]
     * gives "2,0"; an empty array gives an empty string.
     */
    private static String names(JSONArray rows, String key) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) {
            s.append(i == 0 ? "" : ",").append(rows.getJSONObject(i).getString(key));
        }
        return s.toString();
    }

    @Test
    public void homePageAnalysis() throws Exception {
        data();
        // 3 abilities (X, Y, Z), 1 domain service (S1), 3 extensions (E1 to E3) and 2 tenants.
        JSONObject overview = home("getAnalysisCount");
        assertEquals("3 1 3 2", overview.getString("ABILITYCOUNT") + " " + overview.getString("DOMAINSERVICECOUNT") + " "
                + overview.getString("EXTENSIONCOUNT") + " " + overview.getString("TENANTCOUNT"));
        JSONObject access = home("getTenantAbilityCount");
        // Both tenants have business identifiers, and of the abilities only X and Y are used.
        assertEquals(2, access.getIntValue("TENANTCOUNT"));
        assertEquals(2, access.getIntValue("ABILITYCOUNT"));
        JSONArray types = home("getAbilityTypeCount").getJSONArray("DATAS");
        // Counts by source in the order 0, 1, 2: X and Y have source 0, none has 1, Z has 2; the
        // TYPE filter keeps only the row of source 2.
        assertEquals("2,0,1", names(types, "COUNT"));
        assertEquals("2:1", names(home("getAbilityTypeCount", "TYPE", "2").getJSONArray("DATAS"), "ABILITY_TYPE") + ":"
                + names(home("getAbilityTypeCount", "TYPE", "2").getJSONArray("DATAS"), "COUNT"));
        // User 1 sees only tenant A: 1 tenant, 1 ability (X) and the 2 implementations of AX.
        JSONObject mine = home("getSystemUserInfo", "USER_ID", "1");
        assertEquals("1 1 2", mine.getString("TENANTCOUNT") + " " + mine.getString("ABILITYCOUNT") + " " + mine.getString("EXTIMPLCOUNT"));
        assertEquals("ability X:1", names(home("abilityUserInfo", "USER_ID", "1").getJSONArray("DATAS"), "ABILITY_NAME") + ":"
                + names(home("abilityUserInfo", "USER_ID", "1").getJSONArray("DATAS"), "TENANT_COUNT"));
        // Ten days with today last: today tenant A has two calls, one failed, and slot 0 holds its
        // call of nine days ago; tenant B's call is not counted for user 1.
        JSONObject charts = home("abilityCharts", "USER_ID", "1");
        assertEquals(day(System.currentTimeMillis()), charts.getJSONArray("DATE").getString(9));
        assertEquals("[1,0,0,0,0,0,0,0,0,2]", charts.getString("COUNT"));
        assertEquals(1, charts.getJSONArray("FAIL_COUNT").getIntValue(9));
        JSONObject tenant = home("myTenantInfos", "USER_ID", "1").getJSONArray("DATAS").getJSONObject(0);
        assertEquals("tenant A 1 2", tenant.getString("TENANT_NAME") + " " + tenant.getString("ABILITY_COUNT") + " " + tenant.getString("EXTIMPL_COUNT"));
        // Z is the only online ability that tenant A does not use: X is in use and Y is offline.
        assertEquals("ability Z", names(home("pushAbility", "USER_ID", "1").getJSONArray("DATAS"), "ABILITY_NAME"));
        assertEquals("Z,Y,X", names(home("getNewAbility").getJSONArray("DATAS"), "ABILITY_CODE"));
        // With user 1 only east's tree is seen, and east counts tenant A through its sub-catalog
        // east-1; without a user, east and west count one tenant each.
        assertEquals("1,0", names(home("tenantType", "USER_ID", "1").getJSONArray("DATAS"), "COUNT"));
        assertEquals("1,1", names(home("tenantType").getJSONArray("DATAS"), "COUNT"));
        JSONArray ranking = home("getAbilityRanking").getJSONArray("DATAS");
        // Abilities by number of tenants using them: X by A and B, Y by B, Z by none.
        assertEquals("X,Y,Z:2,1,0", names(ranking, "ABILITY_CODE") + ":" + names(ranking, "TENANT_COUNT"));
        // The first row is east, listing tenant A from east-1 below it; the second row lists no
        // tenants.
        JSONArray typed = home("typeTenantInfo", "USER_ID", "1").getJSONArray("DATAS");
        assertEquals("east:tenant A", typed.getJSONObject(0).getString("CATALOG_NAME") + ":"
                + names(typed.getJSONObject(0).getJSONArray("TENANTS"), "TENANT_NAME"));
        assertEquals(0, typed.getJSONObject(1).getJSONArray("TENANTS").size());
        // Only AX has status 1, so even without a user exactly one row waits.
        JSONObject waiting = home("getWaitPublished", "USER_ID", "1").getJSONArray("DATAS").getJSONObject(0);
        assertEquals("AX ability X tenant A", waiting.getString("BIZ_IDENTIFIER_CODE") + " " + waiting.getString("ABILITY_NAME") + " "
                + waiting.getString("TENANT_NAME"));
        assertEquals(1, home("getWaitPublished").getJSONArray("DATAS").size());
    }

    @Test
    public void operationStatistics() throws Exception {
        data();
        assertEquals("2,1,0", names(stat("getAbilitiesRelatedInfo").getJSONArray("DATAS"), "VALUE"));
        JSONArray classes = stat("getAbilitiesClassifications").getJSONArray("DATAS");
        // cat1 holds X and Y; Z, in no ability catalog, falls into the second row.
        assertEquals("cat1,其他:2,1", names(classes, "CATALOG_NAME") + ":" + names(classes, "ABILITY_COUNT"));
        JSONObject extensions = stat("getAbilitiesExtensionInfo");
        assertEquals("1,1 1,1 1,1", names(extensions.getJSONArray("ENUM"), "TOTAL") + " " + names(extensions.getJSONArray("CONTENT"), "TOTAL")
                + " " + names(extensions.getJSONArray("DOCUMENT"), "TOTAL"));
        // Tenant A has one business identifier with two implementations, tenant B two identifiers
        // with one implementation.
        JSONArray byTenant = stat("getAppExtByTenant").getJSONArray("DATAS");
        assertEquals("1,2:2,1", names(byTenant, "IDECOUNT") + ":" + names(byTenant, "EXTCOUNT"));
        // Three abilities, one domain service, and two abilities with business identifiers, X and
        // Y.
        JSONObject operation = stat("getOperationInfo");
        assertEquals("3 1 2 33", operation.getString("ABILITY_COUNT") + " " + operation.getString("DOMAIN_SERVICE_COUNT") + " "
                + operation.getString("ACCESS_ABILITY_COUNT") + " " + operation.getString("EXTIMPL_PERCENT"));
        // tag1 holds S1, the only domain service, so it carries 1 service and 100 percent.
        JSONObject tag = stat("getDomainApplyInfo").getJSONArray("DATAS").getJSONObject(0);
        assertEquals("tag1 1 100", tag.getString("CATALOG_NAME") + " " + tag.getString("COUNT") + " " + tag.getString("PERCENT"));
        // AX's enum value b differs from the default a and counts as CUSTOM; its text t equals the
        // default and counts as DEFAULT; BY's class implementation has a Replace method and no
        // After one.
        JSONObject impls = stat("getExtensionImplInfo");
        assertEquals("{\"CUSTOM\":1,\"DEFAULT\":0} {\"CUSTOM\":0,\"DEFAULT\":1} {\"CUSTOM\":1,\"DEFAULT\":6} {\"CUSTOM\":0,\"DEFAULT\":6}",
                impls.getString("ENUM") + " " + impls.getString("TEXT") + " " + impls.getString("REPLACE") + " " + impls.getString("AFTER"));
        JSONArray rel = stat("getTenantRelExtensionInfo").getJSONArray("DATAS");
        // Sorting by ability name gives the joined fields a fixed order whatever order the rows
        // come back in.
        rel.sort((a, b) -> ((Map) a).get("ABILITY_NAME").toString().compareTo(((Map) b).get("ABILITY_NAME").toString()));
        assertEquals("5,2:1,0:0,1", names(rel, "ALL_DEFAULT") + ":" + names(rel, "ENUM_CUSTOM") + ":" + names(rel, "BEFORE_CUSTOM"));
        // TOTAL per tenant counts its abilities: A uses X, B uses X and Y; cat1 is the only
        // ability catalog holding them.
        JSONObject use = stat("getTenantRelAbilityInfo", "DATE", day(System.currentTimeMillis()));
        assertEquals("tenant A,tenant B:1,2", names(use.getJSONArray("DATAS"), "TENANT_NAME") + ":" + names(use.getJSONArray("DATAS"), "TOTAL"));
        assertEquals("[\"cat1\"]", use.getString("CATALOGS"));
        JSONObject my = stat("getMyOperationInfo");
        assertEquals("3 1 1 33", my.getString("ABILITY_COUNT") + " " + my.getString("ACCESS_ABILITY_COUNT") + " "
                + my.getString("EXTIMPL_COUNT") + " " + my.getString("EXTIMPL_PERCENT"));
        // For user 1 only ability X of tenant A is listed, with its one custom enum
        // implementation.
        JSONArray myRel = stat("getMyTenantRelExtensionInfo").getJSONArray("DATAS");
        assertEquals("ability X 2 1", myRel.getJSONObject(0).getString("ABILITY_NAME") + " " + myRel.getJSONObject(0).getString("ALL_DEFAULT")
                + " " + myRel.getJSONObject(0).getString("ENUM_CUSTOM"));
    }

    @Test
    public void abilityMonitoring() throws Exception {
        data();
        // One tenant, B, was created today, as one, A, was yesterday, so the tenant change reads
        // 0.
        JSONObject users = stat("getAbilitiyUserInfo");
        assertEquals("1 0 2 +100", users.getString("TENANTCOUNT") + " " + users.getString("TENPERCENT") + " " + users.getString("ABICOUNT")
                + " " + users.getString("ABIPERCENT"));
        JSONObject online = stat("getAbilitiyOnlineInfo");
        assertEquals("2 +200", online.getString("ABICOUNT") + " " + online.getString("ABIPERCENT"));
        JSONObject applied = stat("getExtentionApplyInfo");
        assertEquals("1 0", applied.getString("EXTENTIONCOUNT") + " " + applied.getString("EXTINPERSENT"));
        // daysAgo(1) sets the noon hour, so the rows that data() dates yesterday land in slot 12
        // of YESTER_DATA.
        JSONObject realTime = stat("getAbilitiyRealTimeInfo");
        // fastjson parses small whole numbers as Integer, hence the cast when summing the slots.
        assertEquals(2, realTime.getJSONArray("TODAY_DATA").stream().mapToInt(n -> (Integer) n).sum());
        assertEquals(1, realTime.getJSONArray("YESTER_DATA").getIntValue(12));
    }

    @Test
    public void anEmptyStoreGivesZerosAndEmptyLists() throws Exception {
        // No data() here: the store is empty after emptyStore(), and every count must read 0
        // rather than fail.
        assertEquals("0 0 0 0", home("getAnalysisCount").getString("ABILITYCOUNT") + " " + home("getAnalysisCount").getString("TENANTCOUNT")
                + " " + home("getTenantAbilityCount").getString("TENANTCOUNT") + " " + home("getSystemUserInfo", "USER_ID", "1").getString("TENANTCOUNT"));
        // The chart keeps its ten daily slots even with no calls at all.
        assertEquals("[0,0,0,0,0,0,0,0,0,0]", home("abilityCharts").getString("COUNT"));
        for (String method : new String[] {"abilityUserInfo", "myTenantInfos", "pushAbility", "getNewAbility", "tenantType", "getAbilityRanking",
                "typeTenantInfo", "getWaitPublished"}) {
            // Each list method must answer an empty DATAS array, not a missing one; the method
            // name labels a failing assertion.
            assertEquals(method, 0, home(method, "USER_ID", "1").getJSONArray("DATAS").size());
        }
        // The three source rows are still present, each with count 0.
        assertEquals("0,0,0", names(home("getAbilityTypeCount").getJSONArray("DATAS"), "COUNT"));
        for (String method : new String[] {"getAbilitiesRelatedInfo", "getAbilitiesClassifications", "getAppExtByTenant", "getDomainApplyInfo",
                "getTenantRelExtensionInfo", "getTenantRelAbilityInfo", "getMyTenantRelExtensionInfo"}) {
            assertEquals(method, 0, stat(method).getJSONArray("DATAS").size());
        }
        assertEquals(0, stat("getAbilitiesExtensionInfo").getJSONArray("ENUM").size());
        // Percentages with nothing to divide come out as 0.
        assertEquals("0 0", stat("getOperationInfo").getString("EXTIMPL_PERCENT") + " " + stat("getMyOperationInfo").getString("EXTIMPL_COUNT"));
        assertEquals("{\"CUSTOM\":0,\"DEFAULT\":0}", stat("getExtensionImplInfo").getString("ENUM"));
        assertEquals("0 +0 0 +0 0", stat("getAbilitiyUserInfo").getString("TENANTCOUNT") + " " + stat("getAbilitiyUserInfo").getString("TENPERCENT")
                + " " + stat("getAbilitiyOnlineInfo").getString("ABICOUNT") + " " + stat("getExtentionApplyInfo").getString("EXTINPERSENT")
                + " " + stat("getAbilitiyRealTimeInfo").getJSONArray("TODAY_DATA").stream().mapToInt(n -> (Integer) n).sum());
    }

    @Test
    public void aTenantWithoutAbilitiesAndAUserWithoutTenants() throws Exception {
        data();
        // Tenant C has no createDate and no business identifier and is linked straight to east, so
        // user 1 now sees tenants A and C.
        long c = save("Tenant", "code", "TC", "name", "tenant C", "dataStatus", "1");
        save("CatalogTenants", "tenantCatalogId", east, "tenantId", c);
        JSONArray mine = home("myTenantInfos", "USER_ID", "1").getJSONArray("DATAS");
        assertEquals("tenant A,tenant C:1,0", names(mine, "TENANT_NAME") + ":" + names(mine, "ABILITY_COUNT"));
        JSONObject info = home("getSystemUserInfo", "USER_ID", "1");
        assertEquals("2 1", info.getString("TENANTCOUNT") + " " + info.getString("ABILITYCOUNT"));
        // east now counts A through east-1 and C directly.
        assertEquals("2,0", names(home("tenantType", "USER_ID", "1").getJSONArray("DATAS"), "COUNT"));
        // C appears as a third row with no identifiers.
        assertEquals("1,2,0", names(stat("getAppExtByTenant").getJSONArray("DATAS"), "IDECOUNT"));
        assertEquals("17", stat("getMyOperationInfo").getString("EXTIMPL_PERCENT"));
        // user 2 is not the signed-in user: no tenants, so no figures (not those of every tenant)
        assertEquals("0 0", home("getSystemUserInfo", "USER_ID", "2").getString("TENANTCOUNT") + " "
                + home("getSystemUserInfo", "USER_ID", "2").getString("ABILITYCOUNT"));
        assertEquals("[0,0,0,0,0,0,0,0,0,0]", home("abilityCharts", "USER_ID", "2").getString("COUNT"));
        // A user with no tenants uses nothing, so every online ability is pushed: X and Z, but not
        // offline Y.
        assertEquals("ability X,ability Z", names(home("pushAbility", "USER_ID", "2").getJSONArray("DATAS"), "ABILITY_NAME"));
    }

    @Test
    public void perDayWindows() throws Exception {
        data();
        // Ten days back lies one day before slot 0, so this call stays outside the chart; tenant
        // B's failed call two days ago lands in slot 7.
        usage(tenantA, x, daysAgo(10), "N");
        usage(tenantB, x, daysAgo(2), "Y");
        // Without USER_ID all tenants count: today's slot 9 holds A's two calls and B's one, slot
        // 0 A's call of nine days ago.
        JSONObject all = home("abilityCharts");
        assertEquals("[1,0,0,0,0,0,0,1,0,3]", all.getString("COUNT"));
        assertEquals("[0,0,0,0,0,0,0,1,0,1]", all.getString("FAIL_COUNT"));
        // A tenant dated two days ago must leave today's tenant count and its change as they were.
        save("Tenant", "code", "TD", "name", "tenant D", "dataStatus", "1", "createDate", daysAgo(2));
        assertEquals("1 0", stat("getAbilitiyUserInfo").getString("TENANTCOUNT") + " " + stat("getAbilitiyUserInfo").getString("TENPERCENT"));
        // Eleven days ago no tenant had been created yet; yesterday only tenant A had, since B is
        // dated today.
        assertEquals(0, stat("getTenantRelAbilityInfo", "DATE", day(daysAgo(11))).getJSONArray("DATAS").size());
        assertEquals("tenant A", names(stat("getTenantRelAbilityInfo", "DATE", day(daysAgo(1))).getJSONArray("DATAS"), "TENANT_NAME"));
    }
}
