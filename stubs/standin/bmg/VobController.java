// Stand-in for the capability catalogue (VOB), the outside server that UnifyInfosFromVOBSVImpl's sync jobs post to
// (<vob.server.url>/vob/business/com.ai.ra.web.RaCatalogAction?action=...); served by the metadata server stand-in
// (see BmgServer) as its controller "vob", its entries kept in the same store.
package standin.bmg;

import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.node.ObjectNode;

/** The capability catalogue: the abilities and the applications synced to it. */
public class VobController extends Controller {

    /** action → entity, the body's entry, the entry's key. */
    private static final Map<String, List<String>> ACTIONS = Map.of(
            "syncAbilityInfoFromBmg", List.of("VobAbility", "abilityInfo", "code"),
            "syncAppInfoFromBmg", List.of("VobApp", "appInfo", "busiIdeCode"));

    public VobController() {
        super("VobAbility", "VobApp");
    }

    /**
     * business/com.ai.ra.web.RaCatalogAction?action=syncAbilityInfoFromBmg (body {abilityInfo}) or syncAppInfoFromBmg
     * (body {appInfo}): keeps the entry in place of the one with the same code (busiIdeCode) and answers resultCode
     * 000000 with the entry as kept; a body without an entry (the sender found nothing) is answered with its
     * resultCode and resultMessage.
     */
    public Object business(Call c) {
        List<String> a = ACTIONS.get(c.param("action"));
        if (a == null || !c.args.equals(List.of("com.ai.ra.web.RaCatalogAction"))) {
            throw new UnsupportedOperationException("no catalogue action " + c.args + " " + c.param("action"));
        }
        if (!c.body.hasNonNull(a.get(1))) {
            return row("resultCode", c.body.path("resultCode").asText(), "resultMessage", c.body.path("resultMessage").asText());
        }
        ObjectNode entry = (ObjectNode) c.body.get(a.get(1));
        String id = Store.idOf(a.get(0));
        c.store.rows(a.get(0)).stream().filter(r -> r.path(a.get(2)).equals(entry.path(a.get(2)))).findFirst()
                .ifPresent(old -> entry.set(id, old.get(id)));
        return row("resultCode", "000000", "resultMessage", "同步成功！", a.get(1), c.store.row(a.get(0), c.store.save(a.get(0), entry)));
    }
}
