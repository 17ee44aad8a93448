// Part of the stand-in for the metadata server (see BmgServer): the derived finders.
package standin.bmg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * A finder read from its name: {@code [Entity] [By crit ((And|Or) crit)*] [Of Entity] [And crit...]}, a crit being
 * a property and an operator ({@code Like, In, IsIn, NotIn, IsNull, IsNotNull, Between}; a plural property is
 * {@code In}; {@code Id} is the entity's key). Without an entity in the name, the controller's first entity that
 * has every property. Values come from the path (in order), else from the parameters named by the caller
 * (in order), else from the parameter of the property's name ({@code In}: also {@code <property>s} and
 * {@code ids}; {@code Like}: also {@code search}; {@code Between}: {@code startDate/endDate} or
 * {@code dateStart/dateEnd}). A blank or absent value drops its criterion; {@code Or} binds tighter than {@code And}.
 */
class Finder {

    private static final Pattern BY = Pattern.compile("By(?=[A-Z])");
    private static final Pattern JOIN = Pattern.compile("(And|Or)(?=[A-Z])");
    private static final String[] OPS = {"IsNotNull", "IsNull", "NotIn", "IsIn", "In", "Like", "Between"};

    private record Crit(String field, String op, boolean or) {
    }

    final String entity;
    private final List<Crit> crits = new ArrayList<>();

    /** {@code name}: the finder name without its verb ("find", "delete"). */
    Finder(String name, Controller ctl) {
        Matcher by = BY.matcher(name);
        String token = by.find() ? name.substring(0, by.start()) : name;
        String rest = token.length() < name.length() ? name.substring(by.end()) : "";
        String of = null;
        Matcher m = Pattern.compile("Of(" + String.join("|", Store.ENTITIES.keySet()) + ")(?=And|$)").matcher(rest);
        if (m.find()) {
            of = m.group(1);
            rest = rest.substring(0, m.start()) + rest.substring(m.end());
        }
        List<String[]> raw = new ArrayList<>();
        Matcher j = JOIN.matcher(rest);
        int start = 0;
        String join = "And";
        while (rest.length() > 0) {
            boolean more = j.find();
            raw.add(new String[] {rest.substring(start, more ? j.start() : rest.length()), join});
            if (!more) {
                break;
            }
            join = j.group(1);
            start = j.end();
        }
        String e = !token.isEmpty() ? entityNamed(token) : of;
        if (e == null) {
            e = ctl.entities.stream().filter(x -> raw.stream().allMatch(r -> crit(x, r[0], false) != null)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no entity of " + ctl.entities + " fits " + name));
        }
        entity = e;
        for (String[] r : raw) {
            Crit c = crit(entity, r[0], "Or".equals(r[1]));
            if (c == null) {
                throw new IllegalArgumentException(entity + " has no property for " + r[0] + " (" + name + ")");
            }
            crits.add(c);
        }
    }

    /** The entity a name means: its name, a plural, "...List" or "All..." of it. */
    static String entityNamed(String token) {
        String t = singular(token.replaceFirst("^All(?=[A-Z])", "").replaceFirst("List$", ""));
        return Store.ENTITIES.keySet().stream().filter(x -> singular(x).equals(t)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no entity " + token));
    }

    private static String singular(String s) {
        return s.endsWith("ies") ? s.substring(0, s.length() - 3) + "y" : s.endsWith("s") ? s.substring(0, s.length() - 1) : s;
    }

    private static Crit crit(String entity, String text, boolean or) {
        String op = "";
        for (String o : OPS) {
            if (text.endsWith(o) && text.length() > o.length()) {
                op = o;
                text = text.substring(0, text.length() - o.length());
                break;
            }
        }
        String f = Character.toLowerCase(text.charAt(0)) + text.substring(1);
        if (f.equals("id")) {
            f = Store.idOf(entity);
        }
        if (!Store.hasField(entity, f) && f.endsWith("s") && Store.hasField(entity, f.substring(0, f.length() - 1))) {
            f = f.substring(0, f.length() - 1);
            op = op.isEmpty() ? "In" : op;
        }
        return Store.hasField(entity, f) ? new Crit(f, op.equals("IsIn") ? "In" : op, or) : null;
    }

    /** The matching rows of the store, by id. */
    List<ObjectNode> run(Store store, Call c, String... names) {
        Iterator<String> path = c.args.iterator();
        Iterator<String> named = Arrays.asList(names).iterator();
        List<List<Predicate<ObjectNode>>> groups = new ArrayList<>();
        if (crits.isEmpty() && path.hasNext()) {
            String id = path.next();
            groups.add(List.of(row -> text(row, Store.idOf(entity)).equals(id)));
        }
        for (Crit k : crits) {
            if (!k.or || groups.isEmpty()) {
                groups.add(new ArrayList<>());
            }
            Predicate<ObjectNode> p = predicate(k, path, named, c);
            if (p != null) {
                groups.get(groups.size() - 1).add(p);
            }
        }
        return store.rows(entity).stream()
                .filter(row -> groups.stream().allMatch(g -> g.isEmpty() || g.stream().anyMatch(p -> p.test(row))))
                .sorted(Comparator.comparingLong(row -> row.path(Store.idOf(entity)).asLong()))
                .collect(Collectors.toList());
    }

    private static Predicate<ObjectNode> predicate(Crit k, Iterator<String> path, Iterator<String> named, Call c) {
        String f = k.field;
        switch (k.op) {
            case "IsNull":
                return row -> text(row, f) == null;
            case "IsNotNull":
                return row -> text(row, f) != null;
            case "Between": {
                String[] keys = named.hasNext() ? named.next().split(",")
                        : c.param("startDate") != null || c.param("endDate") != null ? new String[] {"startDate", "endDate"}
                        : new String[] {"dateStart", "dateEnd"};
                long from = path.hasNext() ? millis(path.next(), false) : millis(c.param(keys[0]), false);
                long to = path.hasNext() ? millis(path.next(), true) : millis(c.param(keys[1]), true);
                return row -> {
                    JsonNode v = row.get(f);
                    return v != null && v.isNumber() && v.asLong() >= from && v.asLong() <= to;
                };
            }
            default:
        }
        String v = path.hasNext() ? path.next() : named.hasNext() ? c.param(named.next())
                : c.firstParam(k.op.equals("Like") ? new String[] {f, "search"}
                : k.op.endsWith("In") ? new String[] {f + "s", "ids", f} : new String[] {f});
        if (v == null || v.isBlank()) {
            return null;
        }
        switch (k.op) {
            case "Like":
                Pattern like = Pattern.compile(v.contains("%") ? Arrays.stream(v.split("%", -1)).map(Pattern::quote)
                        .collect(Collectors.joining(".*")) : ".*" + Pattern.quote(v) + ".*", Pattern.DOTALL);
                return row -> text(row, f) != null && like.matcher(text(row, f)).matches();
            case "In":
            case "NotIn":
                Set<String> set = Call.split(v);
                boolean in = k.op.equals("In");
                return set.isEmpty() ? null : row -> set.contains(text(row, f)) == in;
            default:
                return row -> v.equals(text(row, f));
        }
    }

    /** A property's value as text (numbers as digits, enums as their codes), or null. */
    static String text(JsonNode row, String field) {
        JsonNode v = row.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    /** A date parameter ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") in epoch millis; blank: no bound. */
    static long millis(String date, boolean end) {
        if (date == null || date.isBlank()) {
            return end ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        try {
            boolean day = date.trim().length() <= 10;
            long t = new SimpleDateFormat(day ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").parse(date.trim()).getTime();
            return day && end ? t + 86_399_999L : t;
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("not a date: " + date);
        }
    }
}
