// Part of the stand-in for the metadata server (see BmgServer): the endpoints of controller "domain".
package standin.bmg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.node.ObjectNode;

/** Domains, their services and the services' extension points. */
public class DomainController extends Controller {

    public DomainController() {
        super("Domain", "DomainService", "Extension");
        single("findByCodeOfDomain", "findByCodeOfExtension");
    }

    /** Services of a code; a blank code is none (not "no filter"). */
    public Object findByCodeOfDomainService(Call c) {
        return c.firstParam("code") == null ? List.of() : c.find("findByCodeOfDomainService");
    }

    public Object findByDoneDateBetweenOfADomainService(Call c) {
        return c.find("findDomainServiceByDoneDateBetweenAndCode");
    }

    /** The extension points of the services of domain domainId. */
    public Object findExtensionsByDomainId(Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode ds : c.find("findDomainServiceByDomainId")) {
            ds.get("extensionList").forEach(e -> out.add((ObjectNode) e));
        }
        return out;
    }

    /** Services whose code is one of serviceCode (comma-separated), with their extension points. */
    public Object findDoMainExtInfosByServiceCodeList(Call c) {
        return c.find("findDomainServiceByCodeIn", "serviceCode");
    }

    /** Services by the dirName (or name) of their domain and by code (like; blank: any); customProperties DOMAIN_ID, DOMAIN_NAME, DOMAIN_VERSION. */
    public Object findDomainServicesByDomainNameAndServiceCode(Call c) {
        String domainName = c.firstParam("domainName");
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode ds : c.find("findDomainServiceByCodeLike", "serviceCode")) {
            ObjectNode domain = c.store.parent("DomainService", ds);
            if (domain != null && (domainName == null || domainName.equals(domain.path("dirName").asText())
                    || domainName.equals(domain.path("name").asText()))) {
                ds.putObject("customProperties").put("DOMAIN_ID", domain.path("domainId").asLong())
                        .put("DOMAIN_NAME", domain.path("name").asText()).set("DOMAIN_VERSION", domain.get("version"));
                out.add(ds);
            }
        }
        return out;
    }

    /** Services by id, customProperties DIR_NAME of their domain. */
    public Object findFullDomainServicesByDomainServiceIdIsIn(Call c) {
        List<ObjectNode> out = c.find("findDomainServiceByDomainServiceIdIn");
        for (ObjectNode ds : out) {
            ObjectNode domain = c.store.parent("DomainService", ds);
            ds.putObject("customProperties").set("DIR_NAME", domain == null ? null : domain.get("dirName"));
        }
        return out;
    }

    /** The tags of the services ids: {serviceCatalogId, serviceCatalogName, domainServiceId}. */
    public Object findTagByDomainServiceIdInBySql(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (ObjectNode link : c.find("findCatalogServicesByDomainServiceIdIn")) {
            ObjectNode tag = c.store.row("ServiceCatalog", link.path("serviceCatalogId").asLong());
            if (tag != null && tag.hasNonNull("parentCatalogId")) {
                out.add(row("serviceCatalogId", tag.path("serviceCatalogId").asInt(), "serviceCatalogName",
                        tag.path("name").asText(), "domainServiceId", link.path("domainServiceId").asInt()));
            }
        }
        return out;
    }

    /**
     * One row per service and tag (tag columns null for a service without tags): services whose name or code holds
     * serchCon (blank: all), tags under catalog parentId (0 or blank: any).
     */
    public Object findAllDomainServicesAndTags(Call c) {
        String search = c.firstParam("serchCon");
        String parentId = c.firstParam("parentId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (ObjectNode ds : c.store.rows("DomainService")) {
            if (search != null && !(ds.path("name").asText().contains(search) || ds.path("code").asText().contains(search))) {
                continue;
            }
            ObjectNode domain = c.store.parent("DomainService", ds);
            List<ObjectNode> tags = new ArrayList<>();
            for (ObjectNode link : c.store.rows("CatalogServices")) {
                ObjectNode tag = c.store.row("ServiceCatalog", link.path("serviceCatalogId").asLong());
                if (tag != null && link.path("domainServiceId").asLong() == ds.path("domainServiceId").asLong()
                        && (parentId == null || "0".equals(parentId) || parentId.equals(tag.path("parentCatalogId").asText()))) {
                    tags.add(tag);
                }
            }
            if (tags.isEmpty() && parentId != null && !"0".equals(parentId)) {
                continue;
            }
            if (tags.isEmpty()) {
                tags.add(null);
            }
            for (ObjectNode tag : tags) {
                out.add(row("DOMAIN_SERVICE_ID", ds.path("domainServiceId").asInt(), "DOMAIN_SERVICE_NAME", text(ds, "name"),
                        "DOMAIN_SERVICE_CODE", text(ds, "code"), "DOMAIN_SERVICE_DESCRIPTION", text(ds, "description"),
                        "SRC_NAME", domain == null ? null : text(domain, "srcName"),
                        "DOMAIN_ID", domain == null ? null : domain.path("domainId").asInt(),
                        "SERVICE_CATALOG_ID", tag == null ? null : tag.path("serviceCatalogId").asInt(),
                        "SERVICE_CATALOG_CODE", tag == null ? null : text(tag, "code"),
                        "SERVICE_CATALOG_NAME", tag == null ? null : text(tag, "name")));
            }
        }
        return out;
    }

    /** delete/{domainId}/{domainServiceId}: a service of a domain. */
    public Object delete(Call c) {
        if (!c.store.delete("DomainService", Long.parseLong(c.args.get(1)))) {
            throw new IllegalArgumentException("no DomainService " + c.args.get(1));
        }
        return null;
    }

    private static String text(ObjectNode row, String field) {
        return Finder.text(row, field);
    }
}
