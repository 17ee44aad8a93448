// Part of the stand-in for the metadata server (see BmgServer): its entities, kept in memory and in a JSON file.
package standin.bmg;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability.model.AbilityContent;
import com.ai.bmg.ability.model.Activity;
import com.ai.bmg.ability.model.Template;
import com.ai.bmg.ability_catalog.model.AbilityCatalog;
import com.ai.bmg.ability_catalog.model.CatalogAbilities;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.biz_identifier.model.ExtsionImpl;
import com.ai.bmg.biz_identifier.model.ImplMethod;
import com.ai.bmg.domain.model.Domain;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.domain.model.EnumValue;
import com.ai.bmg.domain.model.Extension;
import com.ai.bmg.service_catalog.model.CatalogServices;
import com.ai.bmg.service_catalog.model.ServiceCatalog;
import com.ai.bmg.tenant.model.Tenant;
import com.ai.bmg.tenant_catalog.model.CatalogTenants;
import com.ai.bmg.tenant_catalog.model.TenantCatalog;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The entities as the JSON of their model classes (com.ai.bmg.*), one table per entity, rows keyed by id
 * (property {@code <entity>Id}, one number sequence for all). Rows are kept flat: the lists of a relation are
 * cut off on save (the child rows carry the parent's key) and put back on read. Every change is written to
 * the data file; a table the application never writes (UsageLog) comes only from that file.
 */
public class Store {

    static final ObjectMapper JSON = new ObjectMapper();

    /** Entity name → model class (null: server-side only). */
    static final Map<String, Class<?>> ENTITIES = new LinkedHashMap<>();

    /** A list property of a parent entity holding the child rows whose {@code fk} is the parent's id. */
    record Rel(String parent, String list, String child, String fk, boolean cascade) {
    }

    /** Cascading relations are saved and deleted with their parent; the others are only put together on read. */
    static final List<Rel> RELS = List.of(
            new Rel("Ability", "activityList", "Activity", "abilityId", true),
            new Rel("Ability", "abilityContentList", "AbilityContent", "abilityId", true),
            new Rel("AbilityCatalog", "children", "AbilityCatalog", "parentCatalogId", false),
            new Rel("AbilityCatalog", "catalogAbilitiesList", "CatalogAbilities", "abilityCatalogId", false),
            new Rel("BizIdentifier", "extsionImplList", "ExtsionImpl", "bizIdentifierId", true),
            new Rel("ExtsionImpl", "implMethodList", "ImplMethod", "extsionImplId", true),
            new Rel("Domain", "domainServiceList", "DomainService", "domainId", true),
            new Rel("DomainService", "extensionList", "Extension", "domainServiceId", true),
            new Rel("Extension", "enumValueList", "EnumValue", "extensionId", true),
            new Rel("ServiceCatalog", "catalogServicesList", "CatalogServices", "serviceCatalogId", false),
            new Rel("TenantCatalog", "children", "TenantCatalog", "parentCatalogId", false),
            new Rel("TenantCatalog", "catalogTenantsList", "CatalogTenants", "tenantCatalogId", false));

    static {
        for (Class<?> c : Arrays.asList(Ability.class, Activity.class, AbilityContent.class, Template.class,
                AbilityCatalog.class, CatalogAbilities.class, BizIdentifier.class, ExtsionImpl.class, ImplMethod.class,
                Domain.class, DomainService.class, Extension.class, EnumValue.class, ServiceCatalog.class,
                CatalogServices.class, Tenant.class, TenantCatalog.class, CatalogTenants.class)) {
            ENTITIES.put(c.getSimpleName(), c);
        }
        ENTITIES.put("UsageLog", null);
        ENTITIES.put("VobAbility", null);
        ENTITIES.put("VobApp", null);
    }

    private final File file;
    private final Map<String, Map<Long, ObjectNode>> tables = new LinkedHashMap<>();
    private long seq;

    public Store(File file) throws IOException {
        this.file = file;
        for (String e : ENTITIES.keySet()) {
            tables.put(e, new LinkedHashMap<>());
        }
        if (file != null && file.isFile() && file.length() > 0) {
            JsonNode data = JSON.readTree(file);
            seq = data.path("seq").asLong();
            data.path("tables").fields().forEachRemaining(t -> {
                Map<Long, ObjectNode> rows = tables.computeIfAbsent(t.getKey(), k -> new LinkedHashMap<>());
                for (JsonNode row : t.getValue()) {
                    long id = row.path(idOf(t.getKey())).asLong();
                    seq = Math.max(seq, id);
                    rows.put(id, (ObjectNode) row);
                }
            });
        }
    }

    static String idOf(String entity) {
        return Character.toLowerCase(entity.charAt(0)) + entity.substring(1) + "Id";
    }

    /** Property names of the entity's model class and its subclasses, and the keys its parents' rows give it. */
    static boolean hasField(String entity, String field) {
        if (field.equals(idOf(entity)) || RELS.stream().anyMatch(r -> r.child.equals(entity) && r.fk.equals(field))) {
            return true;
        }
        Class<?> c = ENTITIES.get(entity);
        return c == null || hasField(c, field);
    }

    private static boolean hasField(Class<?> c, String field) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            if (Arrays.stream(k.getDeclaredFields()).anyMatch(f -> f.getName().equals(field))) {
                return true;
            }
        }
        JsonSubTypes subs = c.getAnnotation(JsonSubTypes.class);
        return subs != null && Arrays.stream(subs.value()).anyMatch(t -> t.value() != c && hasField(t.value(), field));
    }

    public List<ObjectNode> rows(String entity) {
        return new ArrayList<>(table(entity).values());
    }

    public ObjectNode row(String entity, long id) {
        return table(entity).get(id);
    }

    private Map<Long, ObjectNode> table(String entity) {
        Map<Long, ObjectNode> t = tables.get(entity);
        if (t == null) {
            throw new IllegalArgumentException("no entity " + entity);
        }
        return t;
    }

    /** Inserts (no id or an unknown id) or replaces a row with its cascading lists; answers its id. */
    public long save(String entity, ObjectNode body) {
        long id = saveRow(entity, body);
        write();
        return id;
    }

    private long saveRow(String entity, ObjectNode body) {
        String idName = idOf(entity);
        long id = body.path(idName).asLong(0);
        if (id <= 0) {
            id = ++seq;
        }
        seq = Math.max(seq, id);
        ObjectNode row = body.deepCopy();
        row.put(idName, id);
        ObjectNode old = table(entity).get(id);
        for (Rel r : RELS) {
            if (r.parent.equals(entity)) {
                row.remove(r.list);
            }
            if (r.child.equals(entity) && old != null && !row.hasNonNull(r.fk) && old.hasNonNull(r.fk)) {
                row.set(r.fk, old.get(r.fk));
            }
        }
        table(entity).put(id, row);
        for (Rel r : RELS) {
            JsonNode list = body.get(r.list);
            if (r.parent.equals(entity) && r.cascade && list != null && list.isArray()) {
                List<Long> kept = new ArrayList<>();
                for (JsonNode child : list) {
                    ((ObjectNode) child).put(r.fk, id);
                    kept.add(saveRow(r.child, (ObjectNode) child));
                }
                for (ObjectNode child : children(r, id)) {
                    if (!kept.contains(child.get(idOf(r.child)).asLong())) {
                        deleteRow(r.child, child.get(idOf(r.child)).asLong());
                    }
                }
            }
        }
        return id;
    }

    /** Deletes a row and, through the cascading relations, its children; false when there is no such row. */
    public boolean delete(String entity, long id) {
        boolean found = deleteRow(entity, id);
        write();
        return found;
    }

    private boolean deleteRow(String entity, long id) {
        if (table(entity).remove(id) == null) {
            return false;
        }
        for (Rel r : RELS) {
            if (r.parent.equals(entity) && r.cascade) {
                for (ObjectNode child : children(r, id)) {
                    deleteRow(r.child, child.get(idOf(r.child)).asLong());
                }
            }
        }
        return true;
    }

    /** Changes the rows that match in place (no cascade); answers how many. */
    public int update(String entity, Predicate<ObjectNode> which, Consumer<ObjectNode> change) {
        int n = 0;
        for (ObjectNode row : table(entity).values()) {
            if (which.test(row)) {
                change.accept(row);
                n++;
            }
        }
        write();
        return n;
    }

    private List<ObjectNode> children(Rel r, long parentId) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode row : table(r.child).values()) {
            if (row.path(r.fk).asLong(-1) == parentId) {
                out.add(row);
            }
        }
        return out;
    }

    /** A copy of the row with the lists of its relations filled in, as a client reads it. */
    public ObjectNode full(String entity, ObjectNode row) {
        ObjectNode out = row.deepCopy();
        long id = row.path(idOf(entity)).asLong();
        for (Rel r : RELS) {
            if (r.parent.equals(entity)) {
                ArrayNode list = out.putArray(r.list);
                for (ObjectNode child : children(r, id)) {
                    list.add(full(r.child, child));
                }
            }
        }
        return out;
    }

    /** The row that a child row was saved under (its cascading parent), or null. */
    public ObjectNode parent(String child, ObjectNode row) {
        Rel r = relTo(child);
        return table(r.parent).get(row.path(r.fk).asLong());
    }

    /** The relation whose children are of {@code child}, for adding under a parent. */
    static Rel relTo(String child) {
        for (Rel r : RELS) {
            if (r.child.equals(child) && r.cascade) {
                return r;
            }
        }
        throw new IllegalArgumentException("no parent for " + child);
    }

    private void write() {
        if (file == null) {
            return;
        }
        ObjectNode data = JSON.createObjectNode();
        data.put("seq", seq);
        ObjectNode t = data.putObject("tables");
        tables.forEach((name, rows) -> t.putArray(name).addAll(rows.values()));
        try {
            File tmp = new File(file.getPath() + ".tmp");
            if (file.getAbsoluteFile().getParentFile() != null) {
                file.getAbsoluteFile().getParentFile().mkdirs();
            }
            JSON.writerWithDefaultPrettyPrinter().writeValue(tmp, data);
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("can't write " + file, e);
        }
    }
}
