// Part of the stand-in for the metadata server (see BmgServer): the endpoints of controller "usageLog".
package standin.bmg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Statistics of the usage logs: the calls of abilities that the metadata server's own callers logged. The
 * application writes none; they come from table "UsageLog" of the data file, rows {@code {"usageLogId": 1,
 * "abilityId": 7, "tenantId": 9, "bizIdentifierCode": "B1", "extensionCode": "E1", "doneDate": "2024-01-10 08:30:00"
 * (or epoch millis), "isFail": "Y" or "N", "costTime": 120 (ms), "message": "..."}}.
 */
public class UsageLogController extends Controller {

    public UsageLogController() {
        super("UsageLog");
    }

    private static long when(JsonNode log) {
        JsonNode d = log.path("doneDate");
        return d.isNumber() ? d.asLong() : Finder.millis(d.asText(), false);
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static boolean failed(JsonNode log) {
        return "Y".equals(log.path("isFail").asText());
    }

    /** Today and the nine days before it, oldest first. */
    private static List<String> window() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -9);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 10; i++, cal.add(Calendar.DATE, 1)) {
            days.add(day(cal.getTimeInMillis()));
        }
        return days;
    }

    /** The logs of ability and tenant (blank: any) between from and to (days, blank: no bound), failures only if asked. */
    private static List<ObjectNode> logs(Call c, String abilityId, Set<String> tenantIds, String from, String to, boolean failOnly) {
        long start = Finder.millis(from, false);
        long end = Finder.millis(to, true);
        return c.store.rows("UsageLog").stream()
                .filter(l -> abilityId == null || abilityId.equals(l.path("abilityId").asText()))
                .filter(l -> tenantIds.isEmpty() || tenantIds.contains(l.path("tenantId").asText()))
                .filter(l -> when(l) >= start && when(l) <= end && (!failOnly || failed(l)))
                .collect(Collectors.toList());
    }

    private static String name(Call c, String entity, JsonNode id) {
        ObjectNode row = c.store.row(entity, id.asLong());
        return row == null ? null : row.path("name").asText();
    }

    /** Per day of the last ten: failures, successes, days and success ratios; an empty body when there are no calls. */
    public Object getUsageLogAnalyzeByAbilityIdAndTenantIdRedis(Call c) {
        List<String> days = window();
        List<ObjectNode> logs = logs(c, c.param("abilityId"), Call.split(c.param("tenantId")), days.get(0), days.get(9), false);
        if (logs.isEmpty()) {
            return null;
        }
        int[] fail = new int[10];
        int[] success = new int[10];
        for (ObjectNode l : logs) {
            int i = days.indexOf(day(when(l)));
            (failed(l) ? fail : success)[i]++;
        }
        List<String> ratio = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ratio.add(fail[i] + success[i] == 0 ? null : String.format("%.2f%%", success[i] * 100.0 / (fail[i] + success[i])));
        }
        return row("failCountByDate", fail, "successCountByDate", success, "doneDate", days, "successRatio", ratio);
    }

    /** Calls (isFail=Y: failures) per day of the last ten: {DONE_DATE, COUNT}. */
    public Object findUsageCountByAbilityIdAndRTenantIdGroupByDonedate(Call c) {
        List<String> days = window();
        Map<String, Long> counts = logs(c, c.param("abilityId"), Call.split(c.param("tenantId")), days.get(0), days.get(9),
                "Y".equals(c.param("isFail"))).stream().collect(Collectors.groupingBy(l -> day(when(l)), LinkedHashMap::new, Collectors.counting()));
        List<Map<String, Object>> out = new ArrayList<>();
        counts.forEach((d, n) -> out.add(row("DONE_DATE", d, "COUNT", n.intValue())));
        return out;
    }

    /** The failures of an ability on doneDate for tenantIds, per tenant and extension point. */
    public Object getAbilityUsageFailInfos(Call c) {
        Map<String, List<ObjectNode>> groups = logs(c, c.param("abilityId"), Call.split(c.param("tenantIds")),
                c.param("doneDate"), c.param("doneDate"), true).stream()
                .collect(Collectors.groupingBy(l -> l.path("tenantId").asText() + "/" + l.path("extensionCode").asText(),
                        LinkedHashMap::new, Collectors.toList()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<ObjectNode> g : groups.values()) {
            ObjectNode last = g.get(g.size() - 1);
            out.add(row("ABILITY_ID", last.path("abilityId").asLong(), "TENANT_ID", last.path("tenantId").asLong(),
                    "TENANT_NAME", name(c, "Tenant", last.path("tenantId")), "EXTENSION_CODE", last.path("extensionCode").asText(),
                    "FAIL_COUNT", g.size(), "MESSAGE", last.path("message").asText()));
        }
        return out;
    }

    /** The failed calls of an ability on doneDate at extensionCode for tenantIds. */
    public Object findUsageFailLogByAbilityIdAndDoneDateAndExtensionCode(Call c) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return logs(c, c.param("abilityId"), Call.split(c.param("tenantIds")), c.param("doneDate"), c.param("doneDate"), true)
                .stream().filter(l -> l.path("extensionCode").asText().equals(c.param("extensionCode")))
                .map(l -> row("USAGE_LOG_ID", l.path("usageLogId").asLong(), "TENANT_ID", l.path("tenantId").asLong(),
                        "TENANT_NAME", name(c, "Tenant", l.path("tenantId")), "BIZ_IDENTIFIER_CODE", l.path("bizIdentifierCode").asText(),
                        "EXTENSION_CODE", l.path("extensionCode").asText(), "DONE_DATE", f.format(new Date(when(l))),
                        "COST_TIME", l.path("costTime").asLong(), "MESSAGE", l.path("message").asText()))
                .collect(Collectors.toList());
    }

    /** Counts of the calls between dateStart and dateEnd, grouped by key, with the columns of each group. */
    private List<Map<String, Object>> grouped(Call c, Function<ObjectNode, String> key, Function<ObjectNode, Map<String, Object>> columns) {
        Map<String, List<ObjectNode>> groups = logs(c, null, Set.of(), c.param("dateStart"), c.param("dateEnd"), false).stream()
                .collect(Collectors.groupingBy(key, LinkedHashMap::new, Collectors.toList()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<ObjectNode> g : groups.values()) {
            Map<String, Object> r = columns.apply(g.get(0));
            long fails = g.stream().filter(UsageLogController::failed).count();
            r.put("COUNT", g.size());
            r.put("FAIL_COUNT", (int) fails);
            r.put("SUCCESS_RATIO", String.format("%.2f%%", (g.size() - fails) * 100.0 / g.size()));
            r.put("AVG_COST_TIME", (int) g.stream().mapToLong(l -> l.path("costTime").asLong()).average().orElse(0));
            out.add(r);
        }
        return out;
    }

    private Map<String, Object> ability(Call c, ObjectNode log) {
        return row("ABILITY_ID", log.path("abilityId").asLong(), "ABILITY_NAME", name(c, "Ability", log.path("abilityId")));
    }

    /** The ability catalog of the log's ability (as CATALOG_ID, CATALOG_NAME). */
    private Map<String, Object> catalog(Call c, ObjectNode log) {
        ObjectNode link = c.store.rows("CatalogAbilities").stream()
                .filter(l -> l.path("abilityId").asLong() == log.path("abilityId").asLong()).findFirst().orElse(null);
        return row("CATALOG_ID", link == null ? null : link.path("abilityCatalogId").asLong(),
                "CATALOG_NAME", link == null ? null : name(c, "AbilityCatalog", link.path("abilityCatalogId")));
    }

    /** Calls per ability, most first. */
    public Object findAbilityInvokeCountInfoBetweenDate(Call c) {
        List<Map<String, Object>> out = grouped(c, l -> l.path("abilityId").asText(), l -> ability(c, l));
        out.sort(Comparator.comparing(r -> -(Integer) r.get("COUNT")));
        return out;
    }

    /** Calls per ability catalog, with their share of all calls (RATIO). */
    public Object findAbilityServiceCatalogRatioBetweenDate(Call c) {
        List<Map<String, Object>> out = grouped(c, l -> String.valueOf(catalog(c, l).get("CATALOG_ID")), l -> catalog(c, l));
        int all = out.stream().mapToInt(r -> (Integer) r.get("COUNT")).sum();
        out.forEach(r -> r.put("RATIO", String.format("%.2f%%", (Integer) r.get("COUNT") * 100.0 / all)));
        return out;
    }

    /** Calls per tenant and ability catalog. */
    public Object findTenantServiceCatalogInfoBetweenDate(Call c) {
        return grouped(c, l -> l.path("tenantId").asText() + "/" + catalog(c, l).get("CATALOG_ID"), l -> {
            Map<String, Object> r = row("TENANT_ID", l.path("tenantId").asLong(), "TENANT_NAME", name(c, "Tenant", l.path("tenantId")));
            r.putAll(catalog(c, l));
            return r;
        });
    }

    /** Calls per ability and tenant, abilities by name (like; blank: all), sorted by column orderByCol (ascOrDesc). */
    public Object findAbilityTenantExeInfoBetweenDate(Call c) {
        String abilityName = c.firstParam("abilityName");
        List<Map<String, Object>> out = grouped(c, l -> l.path("abilityId").asText() + "/" + l.path("tenantId").asText(), l -> {
            Map<String, Object> r = ability(c, l);
            r.put("TENANT_ID", l.path("tenantId").asLong());
            r.put("TENANT_NAME", name(c, "Tenant", l.path("tenantId")));
            return r;
        });
        out.removeIf(r -> abilityName != null && !String.valueOf(r.get("ABILITY_NAME")).contains(abilityName));
        String col = c.firstParam("orderByCol");
        if (col != null) {
            Comparator<Map<String, Object>> by = Comparator.comparing(r -> String.valueOf(r.get(col)),
                    Comparator.comparing((String s) -> s.matches("-?\\d+(\\.\\d+)?%?") ? Double.parseDouble(s.replace("%", "")) : 0)
                            .thenComparing(Comparator.naturalOrder()));
            out.sort("DESC".equalsIgnoreCase(c.param("ascOrDesc")) ? by.reversed() : by);
        }
        return out;
    }
}
