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
}
