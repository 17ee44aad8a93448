// Part of the stand-in for the metadata server (see BmgServer): the endpoints of controller "bizIdentifier".
package standin.bmg;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/** Business identifiers (a tenant's use of an ability) and their extension implementations. */
public class BizIdentifierController extends Controller {

    public BizIdentifierController() {
        super("BizIdentifier", "ExtsionImpl");
        single("findByBizIdentifierIdAndDataStatusOfBizIdentifier");
    }

    public Object findByAbilityId(Call c) {
        return c.find("findBizIdentifierByBizAbilityId", "abilityId");
    }

    public Object findByBizAbilityIdAndDataStatusOfBizIdentifier(Call c) {
        return c.find("findBizIdentifierByBizAbilityIdAndDataStatus", "abilityId", "dataStatus");
    }

    public Object findByTenantIdAndAbilityIdIn(Call c) {
        return c.find("findBizIdentifierByTenantIdAndBizAbilityIdIn", "tenantId", "abilityIds");
    }

    public Object findByTenantIdAndBizAbilityIdOfBizIdentifier(Call c) {
        return c.find("findBizIdentifierByTenantIdAndBizAbilityId", "tenantId", "abilityId");
    }

    /** The number of implementations of extension {id}. */
    public Object countExtensionImpl(Call c) {
        return c.find("findExtsionImplByExtensionId").size();
    }

    /** Body: ids of implementations, which are disabled. */
    public Object modStatusByExtensionIdsOfExtsionImpl(Call c) {
        Set<String> ids = Call.split(c.body.toString());
        return String.valueOf(c.store.update("ExtsionImpl", r -> ids.contains(r.path("extsionImplId").asText()),
                r -> r.put("status", 0)));
    }

    /** Business identifiers of tenant {tenantId} per ability catalog of their ability: {NAME, COUNT}. */
    public Object findCountAndNameByTenantIdGroupByAbilityCatalogIdBySql(Call c) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (ObjectNode biz : c.find("findBizIdentifierByTenantId")) {
            for (ObjectNode link : c.store.rows("CatalogAbilities")) {
                ObjectNode catalog = c.store.row("AbilityCatalog", link.path("abilityCatalogId").asLong());
                if (catalog != null && link.path("abilityId").asText().equals(biz.path("bizAbilityId").asText())) {
                    counts.merge(catalog.path("name").asText(), 1, Integer::sum);
                }
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        counts.forEach((name, n) -> out.add(row("NAME", name, "COUNT", n)));
        return out;
    }

    /** Business identifiers created between dateStart and dateEnd per tenant: {TENANT_ID, NAME, COUNT}. */
    public Object findCountAndNameGroupByTenantIdBySql(Call c) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (ObjectNode biz : c.find("findBizIdentifierByCreateDateBetween", "dateStart,dateEnd")) {
            counts.merge(biz.path("tenantId").asInt(), 1, Integer::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        counts.forEach((tenantId, n) -> {
            JsonNode tenant = c.store.row("Tenant", tenantId);
            out.add(row("TENANT_ID", tenantId, "NAME", tenant == null ? null : tenant.path("name").asText(), "COUNT", n));
        });
        return out;
    }

    /** Business identifiers created between startDate and endDate per hour of the day: {TIME ("0".."23"), COUNT}. */
    public Object findCountAndTimeGroupByHourBySql(Call c) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        Calendar cal = Calendar.getInstance();
        for (ObjectNode biz : c.find("findBizIdentifierByCreateDateBetween", "startDate,endDate")) {
            cal.setTimeInMillis(biz.path("createDate").asLong());
            counts.merge(String.valueOf(cal.get(Calendar.HOUR_OF_DAY)), 1, Integer::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        counts.forEach((hour, n) -> out.add(row("TIME", hour, "COUNT", n)));
        return out;
    }
}
