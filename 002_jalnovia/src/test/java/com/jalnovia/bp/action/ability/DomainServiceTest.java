/*
 * Checks AbilityAction's calls for domains, domain services, service catalogs and tags against the
 * metadata server. A one-time setup saves domain J5_DOM as one nested map with services J5_A and
 * J5_B and three extensions, then resolves J5_A's id through the action. named() picks a row out
 * of a JSON array by one key. catalog() saves a service catalog, and link() tags a service with a
 * catalog, asserting success. Tests list services with their extensions, build catalogs and tags,
 * move a service between tags, delete services, and expect "0" for refusals and unknown ids.
 */
package com.jalnovia.bp.action.ability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.action.WebTestSupport;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;

/** Domains, domain services, service catalogs and tags (AbilityAction), on the metadata server stand-in. */
public class DomainServiceTest extends WebTestSupport {

    /**
     * Id string returned by saveDomain for J5_DOM; the last test deletes against it.
     */
    private static String domainId;
    /**
     * J5_A's service id as a string; several tests link it to catalogs or query its extensions.
     */
    private static String serviceA;

    /** Domain J5_DOM (folder j5dir) with services J5_A (a class and an enum extension) and J5_B (a text extension). */
    @BeforeClass
    public static void domain() throws Exception {
        baseUrl();
        // Map.of forbids null values, so every field is given explicitly. Each extension map names
        // its kind in "type", and the enum extension carries one value E1 marked default.
        domainId = RestTemplateClient.mod(BmgControllerEnum.domain, "saveDomain", Map.of("code", "J5_DOM", "name", "j5 domain",
                "dirName", "j5dir", "srcName", "j5src", "version", "3", "domainServiceList", List.of(
                        Map.of("code", "J5_A", "name", "alpha", "extensionList", List.of(
                                Map.of("type", "ClassExtension", "code", "J5_A1", "name", "a1", "defaultImplClass", "x.A"),
                                Map.of("type", "EnumExtension", "code", "J5_A2", "name", "a2",
                                        "enumValueList", List.of(Map.of("code", "E1", "name", "e", "isDefault", true))))),
                        Map.of("code", "J5_B", "name", "beta", "extensionList", List.of(
                                Map.of("type", "TextExtension", "code", "J5_B1", "name", "b1", "defaultText", "t"))))));
        // The id is read from the first domain group and its first service, so the query is
        // expected to return only J5_A.
        serviceA = callJson(AbilityAction.class, "getDoMainExtInfosByServiceCodeList", "serviceCode", "J5_A")
                .getJSONArray("DATAS").getJSONObject(0).getJSONArray("SERVICE").getJSONObject(0).getString("SERVICE_ID");
    }

    /**
     * Returns the first row whose value under key equals value, or null. Calling value.equals
     * tolerates rows without the key, but every element must be a JSONObject or the cast throws.
     */
    private static JSONObject named(JSONArray rows, String key, String value) {
        return rows.stream().map(JSONObject.class::cast).filter(r -> value.equals(r.getString(key))).findFirst().orElse(null);
    }

    /**
     * Two branches because Map.of rejects a null parent id. A root catalog is saved without
     * parentCatalogId.
     */
    private static String catalog(String code, String name, String parentId) throws Exception {
        return RestTemplateClient.mod(BmgControllerEnum.serviceCatalog, "saveServiceCatalog",
                parentId == null ? Map.of("code", code, "name", name) : Map.of("code", code, "name", name, "parentCatalogId", parentId));
    }

    private static void link(String serviceId, String catalogId) throws Exception {
        // The catalog id is wrapped as a one-element JSON array text, the form saveTag takes.
        assertEquals("1", callJson(AbilityAction.class, "saveTag", "domainServiceId", serviceId, "serviceCatalogId", "[" + catalogId + "]")
                .getString("RESULT_CODE"));
    }

    @Test
    public void domainServicesAreListedWithTheirExtensions() throws Exception {
        // J5_DOM has three extensions. Page 2 of size 2 holds only the third, J5_B1, while TOTAL
        // still counts all 3.
        JSONObject exts = callJson(AbilityAction.class, "getdomainInfos", "extensionCode", "J5_DOM", "page", "2", "pageSize", "2");
        assertEquals(3, exts.getIntValue("TOTAL"));
        assertEquals("J5_B1", exts.getJSONArray("DATAS").getJSONObject(0).getString("CODE"));
        assertEquals("j5dir", callJson(AbilityAction.class, "getSingleDomainService", "DOMAIN_ID", domainId)
                .getJSONObject("DATAS").getString("DIR_NAME"));

        JSONArray groups = callJson(AbilityAction.class, "getDomainService", "SERVICE_CODE", "J5_", "DIR_NAME", "j5dir").getJSONArray("DATAS");
        // Services without a tag are grouped under code "noTag", and J5_B has no tag here.
        JSONObject b = named(named(groups, "code", "noTag").getJSONArray("domainList"), "SERVICE_CODE", "J5_B");
        assertEquals(domainId, b.getString("DOMAIN_ID"));
        assertEquals("3", b.getString("VERSION"));

        // The parameter joins a prefix and the service code with "#"; rows come back per extension
        // of J5_A.
        JSONArray a = callJson(AbilityAction.class, "getDoMainExtInfos", "typeAndServiceCode", "ANY#J5_A").getJSONArray("DATAS");
        assertEquals("x.A", named(a, "EXTENSION_CODE", "J5_A1").getString("DEFAULT_CLASS_PATH"));
        assertEquals("EnumExtension", named(a, "EXTENSION_CODE", "J5_A2").getString("TYPE"));
        // A comma-separated service list returns both services in the first group's SERVICE array.
        JSONArray both = callJson(AbilityAction.class, "getDoMainExtInfosByServiceCodeList", "serviceCode", "J5_A,J5_B")
                .getJSONArray("DATAS").getJSONObject(0).getJSONArray("SERVICE");
        // EXT_ENUM reports the enum value code E1, and J5_B1's document content is its default
        // text "t".
        assertEquals("E1", named(named(both, "SERVICE_CODE", "J5_A").getJSONArray("EXT_LIST"), "EXTENSION_CODE", "J5_A2").getString("EXT_ENUM"));
        assertEquals("t", named(both, "SERVICE_CODE", "J5_B").getJSONArray("EXT_LIST").getJSONObject(0).getString("EXTENSION_DOCUMENT_CONTENT"));
        // pageSize is 1, yet TOTAL is 2, counting J5_A1 and J5_A2.
        assertEquals(2, callJson(AbilityAction.class, "getDoMainExtInfosByDomainServiceId", "DomainServiceId", serviceA,
                "page", "1", "pageSize", "1").getIntValue("TOTAL")); // all extensions, not the page
    }

    /**
     * OperationServiceCatalog adds with type "1", edits with "2" and deletes with "3"; "tag" tells
     * a CATALOG from a TAG. The test builds a root with two tags, edits one, links J5_A to the
     * other, queries by tag, then unlinks and deletes that tag.
     */
    @Test
    public void catalogsAndTagsAreAddedTreefiedAndTagServices() throws Exception {
        assertEquals("1", callJson(AbilityAction.class, "OperationServiceCatalog", "type", "1", "tag", "CATALOG", "name", "J5 root")
                .getString("RESULT_CODE"));
        // The root's id is not returned by the add, so it is found by name among all catalogs.
        String root = named(callJson(AbilityAction.class, "getServiceCatalogInfo").getJSONArray("DATAS"), "NAME", "J5 root")
                .getString("SERVICE_CATALOG_ID");
        for (String name : new String[] {"J5 tag", "J5 spare"}) {
            assertEquals("1", callJson(AbilityAction.class, "OperationServiceCatalog", "type", "1", "tag", "TAG", "name", name,
                    "serviceCatalogId", root).getString("RESULT_CODE"));
        }
        JSONArray tags = callJson(AbilityAction.class, "getTagInfo", "serviceCatalogId", root, "page", "1", "pageSize", "10").getJSONArray("DATAS");
        String tag = named(tags, "NAME", "J5 tag").getString("SERVICE_CATALOG_ID");
        String spare = named(tags, "NAME", "J5 spare").getString("SERVICE_CATALOG_ID");
        // Type "2" renames "J5 spare" to "J5 spare2", gives it description "d" and keeps it under
        // the root.
        assertEquals("1", callJson(AbilityAction.class, "OperationServiceCatalog", "type", "2", "name", "J5 spare2", "description", "d",
                "serviceCatalogId", spare, "parentId", root).getString("RESULT_CODE"));
        JSONObject tree = named(callJson(AbilityAction.class, "getTreefiedServiceCatalogs").getJSONArray("DATAS"), "NAME", "J5 root");
        assertEquals("d", named(tree.getJSONArray("TAGS"), "NAME", "J5 spare2").getString("DESCRIPTION"));
        // getServiceCatalog rows use camelCase keys (name, parentCatalogId), unlike the upper-case
        // rows of the other calls.
        assertEquals(root, named(callJson(AbilityAction.class, "getServiceCatalog").getJSONArray("DATAS"), "name", "J5 tag")
                .getString("parentCatalogId"));

        link(serviceA, tag);
        // Filtering by root and "J5_" finds only J5_A, the one service linked to a tag under it.
        JSONArray tagged = callJson(AbilityAction.class, "getDomainServicesAndServiceCatalogs", "searchCon", "J5_", "tagCatalogId", root,
                "page", "1", "pageSize", "10").getJSONArray("DATAS");
        assertEquals(1, tagged.size());
        assertEquals("J5 tag", tagged.getJSONObject(0).getJSONArray("tags").getJSONObject(0).getString("SERVICE_CATALOG_NAME"));
        // The search "alp" matches the service name alpha, and the result is grouped by tag name.
        JSONObject byTag = named(callJson(AbilityAction.class, "getDomainServiceInfoByTag", "search", "alp").getJSONArray("DATAS"), "TAG_NAME", "J5 tag");
        assertEquals("J5_A", byTag.getJSONArray("SERVICE_LIST").getJSONObject(0).getString("SERVICE_CODE"));
        // An ability is saved straight through the REST client with one final activity bound to
        // J5_A; "@type" names the activity's class.
        String ability = RestTemplateClient.mod(BmgControllerEnum.ability, "saveAbility", Map.of("code", "J5_AB", "activityList",
                List.of(Map.of("@type", "FinalActivity", "code", "J5_ACT", "domainServiceId", Long.valueOf(serviceA)))));
        // Lists, grouped by tag, the domain services that the given ability's own activities use.
        JSONArray own = callJson(AbilityAction.class, "getSelfDomainServiceInfoByTag", "abilityId", ability).getJSONArray("DATAS");
        assertEquals("alpha", named(own, "TAG_NAME", "J5 tag").getJSONArray("SERVICE_LIST").getJSONObject(0).getString("SERVICE_NAME"));

        // The link is removed before the tag is deleted; the next-to-last test shows a tag still
        // linked to a service is refused.
        assertEquals("1", callJson(AbilityAction.class, "delTagRel", "domainServiceId", serviceA, "serviceCatalogId", tag).getString("RESULT_CODE"));
        assertEquals("1", callJson(AbilityAction.class, "OperationServiceCatalog", "type", "3", "tag", "TAG", "serviceCatalogId", tag)
                .getString("RESULT_CODE"));
        assertNull(named(callJson(AbilityAction.class, "getServiceCatalog").getJSONArray("DATAS"), "name", "J5 tag"));
    }

    /**
     * Saves a second domain with J5_C and the untagged J5_U. J5_C is tagged J5_OLD, moved to
     * J5_NEW, then deleted through "J5_NEW#J5_C", and J5_U is deleted through "noTag#J5_U".
     */
    @Test
    public void aServiceIsMovedToAnotherCatalogThenDeleted() throws Exception {
        String other = RestTemplateClient.mod(BmgControllerEnum.domain, "saveDomain", Map.of("code", "J5_DOM2",
                "domainServiceList", List.of(Map.of("code", "J5_C", "name", "gamma"), Map.of("code", "J5_U", "name", "untagged"))));
        // Takes J5_C's id from the first row of a one-row page.
        String service = callJson(AbilityAction.class, "getDomainServicesAndServiceCatalogs", "searchCon", "J5_C", "page", "1", "pageSize", "1")
                .getJSONArray("DATAS").getJSONObject(0).getString("DOMAIN_SERVICE_ID");
        String root = catalog("J5_CAT", "J5 cat", null);
        for (String code : new String[] {"J5_OLD", "J5_NEW"}) { // tags made through the program keep their codes
            assertEquals("1", callJson(AbilityAction.class, "OperationServiceCatalog", "type", "1", "tag", "TAG", "name", code,
                    "code", code, "serviceCatalogId", root).getString("RESULT_CODE"));
        }
        link(service, named(callJson(AbilityAction.class, "getTagInfo", "serviceCatalogId", root, "page", "1", "pageSize", "10")
                .getJSONArray("DATAS"), "NAME", "J5_OLD").getString("SERVICE_CATALOG_ID"));
        // Moves J5_C from the tag coded OLD_CATALOG_CODE to the tag coded DOMAIN_TYPE.
        assertEquals("1", callJson(AbilityAction.class, "saveDomainService", "SERVICE_CODE", "J5_C", "DOMAIN_TYPE", "J5_NEW",
                "OLD_CATALOG_CODE", "J5_OLD").getString("RESULT_CODE"));
        // Without a "#" and a service code the delete is refused.
        assertEquals("0", callJson(AbilityAction.class, "delDomainService", "domainId", other, "typeAndServiceCode", "J5_NEW")
                .getString("RESULT_CODE"));
        assertEquals("1", callJson(AbilityAction.class, "delDomainService", "domainId", other, "typeAndServiceCode", "J5_NEW#J5_C")
                .getString("RESULT_CODE"));
        assertEquals(0, callJson(AbilityAction.class, "getDomainServicesAndServiceCatalogs", "searchCon", "J5_C", "page", "1", "pageSize", "1")
                .getIntValue("TOTAL"));
        // An untagged service is addressed with the "noTag" prefix.
        assertEquals("1", callJson(AbilityAction.class, "delDomainService", "domainId", other, "typeAndServiceCode", "noTag#J5_U")
                .getString("RESULT_CODE"));
        assertEquals(0, callJson(AbilityAction.class, "getDomainServicesAndServiceCatalogs", "searchCon", "J5_U", "page", "1", "pageSize", "1")
                .getIntValue("TOTAL"));
    }

    /**
     * Builds root J5_FULL holding tag J5_USED linked to J5_A, then expects four refusals. The
     * linked tag and the root that holds it cannot be deleted. J5_A cannot be moved onto the tag
     * it already has, nor from a tag code that does not exist.
     */
    @Test
    public void aCatalogThatStillHoldsTagsOrServicesIsKept() throws Exception {
        String root = catalog("J5_FULL", "J5 full", null);
        link(serviceA, catalog("J5_USED", "J5 used", root));
        String used = named(callJson(AbilityAction.class, "getTagInfo", "serviceCatalogId", root, "page", "1", "pageSize", "10")
                .getJSONArray("DATAS"), "NAME", "J5 used").getString("SERVICE_CATALOG_ID");
        assertEquals("0", callJson(AbilityAction.class, "OperationServiceCatalog", "type", "3", "tag", "TAG", "serviceCatalogId", used)
                .getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "OperationServiceCatalog", "type", "3", "tag", "CATALOG", "serviceCatalogId", root)
                .getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "saveDomainService", "SERVICE_CODE", "J5_A", "DOMAIN_TYPE", "J5_USED",
                "OLD_CATALOG_CODE", "J5_USED").getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "saveDomainService", "SERVICE_CODE", "J5_A", "DOMAIN_TYPE", "J5_FULL",
                "OLD_CATALOG_CODE", "NO_SUCH").getString("RESULT_CODE"));
    }

    @Test
    public void aBlankSearchFiltersNothing() throws Exception {
        // An empty searchCon still returns services; J5_B is expected within the first 100 rows.
        JSONArray all = callJson(AbilityAction.class, "getDomainServicesAndServiceCatalogs", "searchCon", "", "page", "1", "pageSize", "100")
                .getJSONArray("DATAS");
        assertEquals("beta", named(all, "DOMAIN_SERVICE_CODE", "J5_B").getString("DOMAIN_SERVICE_NAME"));
        String root = catalog("J5_BLANK", "J5 blank", null);
        link(serviceA, catalog("J5_BTAG", "J5 btag", root));
        // An empty name filter still counts the one tag under J5_BLANK.
        assertEquals(1, callJson(AbilityAction.class, "getTagInfo", "name", "", "serviceCatalogId", root, "page", "1", "pageSize", "10")
                .getIntValue("TOTAL"));
        // Without any parameters the by-tag listing includes J5 btag with its one service.
        JSONObject byTag = named(callJson(AbilityAction.class, "getDomainServiceInfoByTag").getJSONArray("DATAS"), "TAG_NAME", "J5 btag");
        assertEquals(1, byTag.getIntValue("SERVICE_TOTAL"));
    }

    @Test
    public void aMissingIdAnswersResultCodeZero() throws Exception {
        // Each id 999999 is expected not to exist. Reads answer "0" or a TOTAL of 0, and writes
        // answer "0".
        assertEquals("0", callJson(AbilityAction.class, "getSingleDomainService", "DOMAIN_ID", "999999").getString("RESULT_CODE"));
        assertEquals(0, callJson(AbilityAction.class, "getDoMainExtInfosByDomainServiceId", "DomainServiceId", "999999",
                "page", "1", "pageSize", "10").getIntValue("TOTAL"));
        assertEquals("0", callJson(AbilityAction.class, "saveTag", "domainServiceId", "999999", "serviceCatalogId", "[1]").getString("RESULT_CODE"));
        // J5_A exists, but catalog 999999 does not, so there is no link to remove.
        assertEquals("0", callJson(AbilityAction.class, "delTagRel", "domainServiceId", serviceA, "serviceCatalogId", "999999")
                .getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "OperationServiceCatalog", "type", "2", "name", "x", "serviceCatalogId", "999999")
                .getString("RESULT_CODE"));
        assertEquals("0", callJson(AbilityAction.class, "OperationServiceCatalog", "type", "3", "tag", "TAG", "serviceCatalogId", "999999")
                .getString("RESULT_CODE"));
        // The domain exists but has no service NO_SUCH.
        assertEquals("0", callJson(AbilityAction.class, "delDomainService", "domainId", domainId, "typeAndServiceCode", "X#NO_SUCH")
                .getString("RESULT_CODE"));
    }
}
