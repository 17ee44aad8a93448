// Part of the stand-in for the metadata server (see BmgServer): the endpoints of controller "ability".
package standin.bmg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.node.ObjectNode;

/** Abilities, their activities and contents, and templates. */
public class AbilityController extends Controller {

    public AbilityController() {
        super("Ability", "Activity", "Template", "AbilityContent");
        single("findAbilityByCode", "findActivityByCode", "findActivitiesByDomainServiceIdAndAbilityId",
                "findActivityByAbilityIdAndCode", "findByAbilityIdAndDataStatusOfAbility", "findByIdOfTemplate");
    }

    /** findAbilityByCode/{code}; without a code there is no such endpoint (the server maps the code from the path). */
    public Object findAbilityByCode(Call c) {
        if (c.args.isEmpty()) {
            throw new UnsupportedOperationException("no endpoint findAbilityByCode without a code");
        }
        return c.find("findAbilityByCode");
    }

    public Object findActiviesByChildAbilityId(Call c) {
        return c.find("findActivityByChildAbilityId");
    }

    /** Every parameter optional. */
    public Object findActivityByCondition(Call c) {
        return c.find("findActivityByAbilityIdAndActivityIdAndNameLikeAndCodeLike");
    }

    public Object findByAbilityIdInAndAbilityNameOfAbility(Call c) {
        return c.find("findAbilityByAbilityIdInAndNameLike", "ids", "name");
    }

    public Object findByNameOfTemplate(Call c) {
        return c.find("findTemplateByTemplateNameLike");
    }

    /** A new template, stamped with its create and change dates. */
    public Object addTemplate(Call c) {
        long now = System.currentTimeMillis();
        return String.valueOf(c.store.save("Template", ((ObjectNode) c.body).put("createDate", now).put("doneDate", now)));
    }

    /** Replaces a template, keeping its create date; a template that isn't there is refused (not "ok"). */
    public Object editTemplate(Call c) {
        ObjectNode old = c.store.row("Template", c.body.path("templateId").asLong());
        if (old == null) {
            return "no template " + c.body.path("templateId").asText();
        }
        c.store.save("Template", ((ObjectNode) c.body).put("doneDate", System.currentTimeMillis()).set("createDate", old.get("createDate")));
        return "ok";
    }

    public Object saveActivity(Call c) {
        c.store.save("Activity", (ObjectNode) c.body);
        return "ok";
    }

    public Object addContent(Call c) {
        ((ObjectNode) c.body).put("abilityId", Long.parseLong(c.args.get(0)));
        c.store.save("AbilityContent", (ObjectNode) c.body);
        return "ok";
    }

    /** The implementations of the extensions of the domain service of activity {code}: rows {EXT_IMPL_ID}. */
    public Object findExtImplByActivityCodeBySql(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (ObjectNode activity : c.find("findActivityByCode")) {
            Set<String> extensions = c.store.rows("Extension").stream()
                    .filter(e -> e.path("domainServiceId").asText().equals(activity.path("domainServiceId").asText()))
                    .map(e -> e.path("extensionId").asText()).collect(Collectors.toSet());
            for (ObjectNode impl : c.store.rows("ExtsionImpl")) {
                if (extensions.contains(impl.path("extensionId").asText())) {
                    out.add(row("EXT_IMPL_ID", impl.path("extsionImplId").asInt()));
                }
            }
        }
        return out;
    }
}
