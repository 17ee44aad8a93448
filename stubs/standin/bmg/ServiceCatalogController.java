// Part of the stand-in for the metadata server (see BmgServer): the endpoints of controller "serviceCatalog".
package standin.bmg;

import com.fasterxml.jackson.databind.node.ObjectNode;

/** Service catalogs (no parent), their tags (a parent catalog) and the domain services filed under them. */
public class ServiceCatalogController extends Controller {

    public ServiceCatalogController() {
        super("ServiceCatalog", "CatalogServices");
        single("findByServiceCatalogIdOfServiceCatalog", "findCatalogServiceByCode",
                "findCatalogServicesByDomainServiceIdAndServiceCatalogId");
    }

    /** parentId given without a value: the catalogs without a parent. */
    public Object findServiceCatalogByParentId(Call c) {
        return c.param("parentId") == null ? c.find("findServiceCatalogByParentCatalogIdIsNull")
                : c.find("findServiceCatalogByParentCatalogId", "parentId");
    }

    public Object findServiceCatalogByParentIdIsNull(Call c) {
        return c.find("findServiceCatalogByParentCatalogIdIsNull");
    }

    /** Catalogs and tags by name (blank: all). */
    public Object findTag(Call c) {
        return c.find("findServiceCatalogByNameLike");
    }

    /** The catalog of that code, with its catalogServicesList. */
    public Object findCatalogServiceByCode(Call c) {
        return c.find("findServiceCatalogByCode");
    }

    public Object saveCatalogService(Call c) {
        c.store.save("CatalogServices", (ObjectNode) c.body);
        return "ok";
    }
}
