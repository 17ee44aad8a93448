// Part of the stand-in for the metadata server (see BmgServer): the generic endpoints of a controller.
package standin.bmg;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * A controller of the metadata server: the URL segment {@code <controller>} is served by class
 * {@code standin.bmg.<Controller>Controller} when there is one (else by this class, its entity named like the
 * controller). A public method {@code Object <method>(Call)} of a subclass serves endpoint {@code <method>}; any
 * other endpoint is generic, by its name:
 * <ul>
 * <li>GET {@code find...}: a finder (see Finder); a list, or one object (or an empty body) for the names given to
 * {@link #single} and for {@code find<Entity>/<id>};</li>
 * <li>POST {@code save<Entity>}: insert or replace with the cascading lists, answers the id; a body that is a list
 * (or a name with "Batch") saves each and answers {@code ok}; {@code mod<Entity>}: as save; {@code edit<Entity>}:
 * save, answers {@code ok}; {@code add<Entity>}: save, answers the id, or, with {@code /<parentId>}, adds it under
 * that parent and answers {@code ok};</li>
 * <li>DELETE {@code delete<Entity>/<id>}, {@code delete<Entity>/<parentId>/<id>}, {@code delete<Entity>By.../<values>}.</li>
 * </ul>
 * A method's answer: a String is sent as plain text, null as an empty body, anything else as JSON.
 */
public class Controller {

    /** The entities that a finder without an entity in its name looks in, in order. */
    final List<String> entities;
    private final Set<String> single = new HashSet<>();

    public Controller(String... entities) {
        this.entities = List.of(entities);
    }

    /** Endpoints that answer one object (the first found) or an empty body, not a list. */
    protected void single(String... methods) {
        single.addAll(List.of(methods));
    }

    boolean isSingle(Call c) {
        return single.contains(c.method) || c.method.startsWith("find") && !c.method.contains("By") && !c.args.isEmpty();
    }

    Object generic(Call c, String verb) {
        String m = c.method;
        if (verb.equals("GET") && m.startsWith("find")) {
            return c.find(m);
        }
        if (verb.equals("POST") && m.matches("(save|mod|edit|add)[A-Z].*")) {
            String op = m.replaceFirst("[A-Z].*", "");
            String e = Finder.entityNamed(m.substring(op.length()).replace("Batch", ""));
            if (c.body.isArray()) {
                for (JsonNode item : c.body) {
                    c.store.save(e, (ObjectNode) item);
                }
                return "ok";
            }
            if (op.equals("add") && !c.args.isEmpty()) {
                ((ObjectNode) c.body).put(Store.relTo(e).fk(), Long.parseLong(c.args.get(0)));
            }
            long id = c.store.save(e, (ObjectNode) c.body);
            return op.equals("edit") || op.equals("add") && !c.args.isEmpty() ? "ok" : String.valueOf(id);
        }
        if (verb.equals("DELETE") && m.startsWith("delete")) {
            Finder f = new Finder(m.substring("delete".length()), this);
            if (m.contains("By")) {
                for (ObjectNode row : f.run(c.store, c)) {
                    c.store.delete(f.entity, row.get(Store.idOf(f.entity)).asLong());
                }
                return null;
            }
            if (c.args.isEmpty() || !c.store.delete(f.entity, Long.parseLong(c.args.get(c.args.size() - 1)))) {
                throw new IllegalArgumentException("no " + f.entity + " " + c.args);
            }
            return null;
        }
        throw new UnsupportedOperationException("no endpoint " + verb + " " + m);
    }

    /** A row of a computed answer: keys and values in turn. */
    protected static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
