// Part of the stand-in for the metadata server (see BmgServer): the endpoints of controller "abilityCatalog".
package standin.bmg;

/** The ability catalog tree and the abilities' places in it. */
public class AbilityCatalogController extends Controller {

    public AbilityCatalogController() {
        super("AbilityCatalog", "CatalogAbilities");
        single("findAbilityCatalogByCode", "findByAbilityIdAndAbilityCatalogId", "findByAbilityIdAndDataStatus",
                "findCatalogAbility");
    }

    /** The roots, with their children. */
    public Object findByParentAbilityCatalogIsNull(Call c) {
        return c.find("findAbilityCatalogByParentCatalogIdIsNull");
    }

    public Object findCatalogAbility(Call c) {
        return c.find("findCatalogAbilitiesByAbilityId");
    }

    /** A catalog that still holds abilities or catalogs is kept: the deletion fails. */
    public Object deleteAbilityCatalog(Call c) {
        long id = Long.parseLong(c.args.get(0));
        if (c.store.rows("CatalogAbilities").stream().anyMatch(l -> l.path("abilityCatalogId").asLong() == id)
                || c.store.rows("AbilityCatalog").stream().anyMatch(k -> k.path("parentCatalogId").asLong() == id)) {
            throw new IllegalStateException("ability catalog " + id + " is not empty");
        }
        return generic(c, "DELETE");
    }
}
