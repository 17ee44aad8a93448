// Part of the stand-in for the metadata server (see BmgServer): the endpoints of controller "tenantCatalog".
package standin.bmg;

/** The tenant catalog trees (one per security tenant) and the tenants' places in them. */
public class TenantCatalogController extends Controller {

    public TenantCatalogController() {
        super("TenantCatalog", "CatalogTenants");
        single("findByTenantCatalogIdAndDataStatusOfTenantCatalog", "findByTenantIdAndDataStatusOfCatalogTenants",
                "findBySecTenantIdAndParentCatalogIdIsNull");
    }

    /** The roots, with their children. */
    public Object findAllTenantCatalog(Call c) {
        return c.find("findTenantCatalogByParentCatalogIdIsNull");
    }
}
