/*
 * Exercises CatalogAction on tenant catalogs (type 0) and ability catalogs (type 1). root() saves
 * a security tenant's root catalog through RestTemplateClient, add() creates children through the
 * action and returns the new CATALOG_ID, tree() fetches a type's forest, and named() picks a node
 * by catalogName. The tests check unique sibling names, renaming, that only leaves can be deleted
 * and that an ability catalog linked to an ability is kept. The last test calls
 * IBPTenantUnitQuerySV, obtained from ServiceFactory, directly.
 */
package com.jalnovia.bp.action.tenant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.bmg.ability_catalog.model.CatalogAbilities;
import com.ai.bmg.tenant_catalog.model.TenantCatalog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.action.WebTestSupport;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.tenantmgr.service.interfaces.IBPTenantUnitQuerySV;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The tenant and ability catalogs (CatalogAction), on the metadata server stand-in. */
public class CatalogActionTest extends WebTestSupport {

    /** The root catalog of a security tenant, as the security layer (outside this tree) creates it. */
    private static String root(long secTenantId, String name) throws Exception {
        // Called here too, because a test may call root() before anything else.
        baseUrl();
        TenantCatalog root = new TenantCatalog();
        root.setName(name);
        root.setSecTenantId(secTenantId);
        return RestTemplateClient.mod(BmgControllerEnum.tenantCatalog, "saveTenantCatalog", root);
    }

    private static String add(String type, String parent, String name) throws Exception {
        // secTenantId is always 71, and any result code other than 1 fails the test at once.
        JSONObject added = callJson(CatalogAction.class, "addCatalog", "catalogType", type, "pCatalogId", parent,
                "catalogName", name, "secTenantId", "71");
        assertEquals("1", added.getString("RESULT_CODE"));
        return added.getJSONArray("DATAS").getJSONObject(0).getString("CATALOG_ID");
    }

    /** The tree of a catalog type: the roots with their children. */
    private static JSONArray tree(String type, String... kv) throws Exception {
        // Puts the catalogType pair before the extra name, value pairs, e.g. tree("1",
        // "catalogName", "cat top") sends catalogType=1 then catalogName=cat top.
        String[] args = new String[kv.length + 2];
        args[0] = "catalogType";
        args[1] = type;
        System.arraycopy(kv, 0, args, 2, kv.length);
        return callJson(CatalogAction.class, "getCatalog", args).getJSONArray("DATAS");
    }

    private static JSONObject named(JSONArray menus, String name) {
        // A null list, as a node without children gives, returns null instead of failing.
        for (int i = 0; menus != null && i < menus.size(); i++) {
            if (name.equals(menus.getJSONObject(i).getString("catalogName"))) {
                return menus.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void tenantCatalogTreeIsAddedRenamedAndDeleted() throws Exception {
        String root = root(71, "tenant 71");
        String east = add("0", root, "east");
        String city = add("0", east, "city");
        // A second sibling named "east" under the same parent is refused with code 0.
        assertEquals("0", callJson(CatalogAction.class, "addCatalog", "catalogType", "0", "pCatalogId", root,
                "catalogName", "east", "secTenantId", "71").getString("RESULT_CODE"));
        JSONObject top = named(tree("0"), "tenant 71");
        assertEquals(city, named(named(top.getJSONArray("children"), "east").getJSONArray("children"), "city").getString("catalogId"));

        assertEquals("1", callJson(CatalogAction.class, "modifyCatalog", "catalogType", "0", "catalogId", east,
                "catalogName", "west", "remark", "renamed").getString("RESULT_CODE"));
        JSONObject west = named(named(tree("0"), "tenant 71").getJSONArray("children"), "west");
        assertEquals("renamed", west.getString("remark"));

        // east still holds city, so its first deletion fails; after city goes, it succeeds, and
        // the root is then left with no children key.
        assertEquals("0", callJson(CatalogAction.class, "delCatalog", "catalogType", "0", "catalogId", east).getString("RESULT_CODE"));
        assertEquals("1", callJson(CatalogAction.class, "delCatalog", "catalogType", "0", "catalogId", city).getString("RESULT_CODE"));
        assertEquals("1", callJson(CatalogAction.class, "delCatalog", "catalogType", "0", "catalogId", east).getString("RESULT_CODE"));
        assertNull(named(tree("0"), "tenant 71").get("children"));
    }

    @Test
    public void abilityCatalogsListTheirChildrenAndKeepThoseThatHoldAbilities() throws Exception {
        baseUrl();
        String top = add("1", "0", "cat top");
        assertEquals("0", callJson(CatalogAction.class, "addCatalog", "catalogType", "1", "pCatalogId", "0",
                "catalogName", "cat top").getString("RESULT_CODE")); // top-level names are unique too
        String used = add("1", top, "cat used");
        add("1", top, "cat empty");
        // Pages the direct children of top: both are counted and "cat used" comes first.
        JSONObject children = callJson(CatalogAction.class, "getChildrenAbilityCatalog", "catalogId", top, "page", "1", "pageSize", "10");
        assertEquals(2, children.getIntValue("TOTAL"));
        assertEquals("cat used", children.getJSONArray("DATAS").getJSONObject(0).getString("catalogName"));
        // catalogName filters by part of the name: "empty" matches only "cat empty".
        assertEquals(1, callJson(CatalogAction.class, "getChildrenAbilityCatalog", "catalogId", top, "catalogName", "empty",
                "page", "1", "pageSize", "10").getIntValue("TOTAL"));
        assertEquals(2, named(tree("1", "catalogName", "cat top"), "cat top").getJSONArray("children").size());

        // Linking ability 7001 to "cat used" makes its deletion return 0, and top keeps both
        // children.
        CatalogAbilities link = new CatalogAbilities();
        link.setAbilityCatalogId(Long.valueOf(used));
        link.setAbilityId(7001L);
        RestTemplateClient.mod(BmgControllerEnum.abilityCatalog, "saveCatalogAbilities", link);
        assertEquals("0", callJson(CatalogAction.class, "delCatalog", "catalogType", "1", "catalogId", used).getString("RESULT_CODE"));
        assertEquals(2, named(tree("1"), "cat top").getJSONArray("children").size());
    }

    @Test
    public void aNonAdministratorSeesOnlyTheTreesOfItsTenants() throws Exception {
        root(72, "tenant 72");
        root(73, "tenant 73");
        // Run through as() with tenant 72 and flag N, the tree must hold tenant 72's root and not
        // tenant 73's.
        JSONArray own = as("72", "N", () -> tree("0"));
        assertEquals("tenant 72", named(own, "tenant 72").getString("catalogName"));
        assertNull(named(own, "tenant 73"));
        // With an empty tenant id the whole result is null, not an empty list.
        assertNull(as("", "N", () -> tree("0")));
    }

    @Test
    public void tenantsAreSearchedWithoutACatalog() throws Exception {
        baseUrl();
        for (String code : new String[] {"TS_ONE", "TS_TWO"}) {
            RestTemplateClient.mod(BmgControllerEnum.tenant, "saveTenant", Map.of("code", code, "name", code, "dataStatus", "1"));
        }
        IBPTenantUnitQuerySV query = (IBPTenantUnitQuerySV) ServiceFactory.getService(IBPTenantUnitQuerySV.class);
        // TENANT_CODE matches one code exactly, while KEY_NAME "TS_" matches both saved tenants,
        // so the totals are one and two.
        assertEquals(1, query.getTenantInfos(new HashMap<>(Map.of("TENANT_CODE", "TS_TWO"))).get("TOTAL"));
        assertEquals(2, query.getTenantInfos(new HashMap<>(Map.of("KEY_NAME", "TS_"))).get("TOTAL"));
    }
}
