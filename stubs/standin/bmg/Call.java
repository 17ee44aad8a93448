// Part of the stand-in for the metadata server (see BmgServer): one request, as its endpoints see it.
package standin.bmg;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * A request: {@code /<controller>/<method>/<args...>?<params>} with its JSON body, and the store it works on.
 */
public class Call {

    public final Store store;
    public final Controller controller;
    public final String method;
    /** The path segments after the method, decoded. */
    public final List<String> args;
    /** The query parameters, decoded; a key given without "=" has a null value. */
    final Map<String, String> params;
    public final JsonNode body;

    Call(Store store, Controller controller, String method, List<String> args, Map<String, String> params, JsonNode body) {
        this.store = store;
        this.controller = controller;
        this.method = method;
        this.args = args;
        this.params = params;
        this.body = body;
    }

    /** The parameter's value; null when absent or given without a value. */
    public String param(String name) {
        return params.get(name);
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The first of the parameters that has a value that is not blank, or null. */
    String firstParam(String... names) {
        return Arrays.stream(names).map(params::get).filter(v -> v != null && !v.isBlank()).findFirst().orElse(null);
    }

    /** Runs finder {@code name} ("find..."; see Finder) with the parameters {@code names} bound in order; full rows. */
    public List<ObjectNode> find(String name, String... names) {
        Finder f = new Finder(name.substring("find".length()), controller);
        return f.run(store, this, names).stream().map(r -> store.full(f.entity, r)).collect(Collectors.toList());
    }

    /** A list of values in one parameter ("1,2,3", ",1,2", "[1, 2]"), blanks dropped. */
    public static Set<String> split(String csv) {
        return csv == null ? Set.of() : Arrays.stream(csv.split("[,\\[\\]]")).map(String::trim).filter(s -> !s.isEmpty())
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }
}
