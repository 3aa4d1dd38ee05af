// Stand-in for the app's own backend (API and H5 host), written for the tests and the start command: see ApiServer.
package com.caldaren.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (see ApiServer): reads the root fields of a GraphQL
 * text and their arguments, in the forms the app's body builders write them (strings, numbers,
 * booleans, enums, lists, nested objects; commas optional). Selections below a root field are
 * skipped: the server answers whole objects.
 */
final class Gql {

    static final class Field {
        final String name;
        final String alias;
        final Map<String, Object> args = new LinkedHashMap<>();

        Field(String name, String alias) {
            this.name = name;
            this.alias = alias;
        }

        String str(String key) {
            Object v = args.get(key);
            return v == null ? null : String.valueOf(v);
        }

        int num(String key, int def) {
            Object v = args.get(key);
            if (v instanceof Number) return ((Number) v).intValue();
            try {
                return v == null ? def : Integer.parseInt(String.valueOf(v).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final class SyntaxError extends RuntimeException {
        SyntaxError(String msg) {
            super(msg);
        }
    }

    private final String s;
    private int p;

    private Gql(String s) {
        this.s = s;
    }

    /** The root fields of the (first) operation, in order. */
    static List<Field> parse(String text) {
        Gql g = new Gql(text == null ? "" : text);
        g.skip();
        String first = g.peekName();
        if (first != null && (first.equals("query") || first.equals("mutation") || first.equals("subscription"))) {
            g.name();
            g.skip();
            if (g.peekName() != null) g.name();
            g.skip();
            if (g.at('(')) g.skipGroup('(', ')');
        }
        g.skip();
        // A document that opens with a fragment definition fails at this point, and nothing after
        // the first operation's closing brace is read, whereas GraphQL allows several definitions
        // in one document.
        g.expect('{');
        List<Field> fields = new ArrayList<>();
        while (true) {
            g.skip();
            if (g.at('}')) {
                g.p++;
                break;
            }
            // A fragment spread, inline fragment or directive among the root fields ends in a
            // SyntaxError here, though GraphQL accepts all three.
            String n = g.name();
            String alias = n;
            g.skip();
            if (g.at(':')) {
                g.p++;
                g.skip();
                n = g.name();
                g.skip();
            }
            Field f = new Field(n, alias);
            if (g.at('(')) {
                g.p++;
                while (true) {
                    g.skip();
                    if (g.at(')')) {
                        g.p++;
                        break;
                    }
                    String key = g.name();
                    g.skip();
                    g.expect(':');
                    f.args.put(key, g.value());
                }
                g.skip();
            }
            if (g.at('{')) g.skipGroup('{', '}');
            fields.add(f);
        }
        if (fields.isEmpty()) throw new SyntaxError("Syntax Error: empty selection");
        return fields;
    }

    private void skip() {
        while (p < s.length()) {
            char c = s.charAt(p);
            if (c == '#') {
                while (p < s.length() && s.charAt(p) != '\n') p++;
            } else if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') {
                p++;
            } else {
                break;
            }
        }
    }

    private boolean at(char c) {
        return p < s.length() && s.charAt(p) == c;
    }

    private void expect(char c) {
        if (!at(c)) throw new SyntaxError("Syntax Error: expected '" + c + "' at " + p);
        p++;
    }

    private String peekName() {
        int q = p;
        while (q < s.length() && (Character.isLetterOrDigit(s.charAt(q)) || s.charAt(q) == '_')) q++;
        return q == p ? null : s.substring(p, q);
    }

    private String name() {
        String n = peekName();
        if (n == null) throw new SyntaxError("Syntax Error: expected a name at " + p);
        p += n.length();
        return n;
    }

    private void skipGroup(char open, char close) {
        int depth = 0;
        while (p < s.length()) {
            char c = s.charAt(p);
            if (c == '"') {
                string();
                continue;
            }
            p++;
            if (c == open) depth++;
            else if (c == close && --depth == 0) return;
        }
        throw new SyntaxError("Syntax Error: unclosed '" + open + "'");
    }

    private Object value() {
        skip();
        if (p >= s.length()) throw new SyntaxError("Syntax Error: expected a value");
        char c = s.charAt(p);
        if (c == '"') return string();
        if (c == '[') {
            p++;
            List<Object> list = new ArrayList<>();
            while (true) {
                skip();
                if (at(']')) {
                    p++;
                    return list;
                }
                list.add(value());
            }
        }
        if (c == '{') {
            p++;
            Map<String, Object> obj = new LinkedHashMap<>();
            while (true) {
                skip();
                if (at('}')) {
                    p++;
                    return obj;
                }
                String key = name();
                skip();
                expect(':');
                obj.put(key, value());
            }
        }
        // A variable reference gives null in this stub, unlike a GraphQL server, which substitutes
        // the value sent for that variable with the request.
        if (c == '$') {
            p++;
            name();
            return null;
        }
        if (c == '-' || Character.isDigit(c)) {
            int q = p + 1;
            while (q < s.length() && "0123456789.eE+-".indexOf(s.charAt(q)) >= 0) q++;
            String num = s.substring(p, q);
            p = q;
            try {
                return num.matches("-?\\d+") ? (Object) Long.parseLong(num) : (Object) Double.parseDouble(num);
            } catch (NumberFormatException e) {
                throw new SyntaxError("Syntax Error: bad number " + num);
            }
        }
        String word = name();
        if (word.equals("true")) return Boolean.TRUE;
        if (word.equals("false")) return Boolean.FALSE;
        if (word.equals("null")) return null;
        return word;
    }

    private String string() {
        p++;
        StringBuilder b = new StringBuilder();
        while (p < s.length()) {
            char c = s.charAt(p++);
            if (c == '"') return b.toString();
            if (c != '\\' || p >= s.length()) {
                b.append(c);
                continue;
            }
            char e = s.charAt(p++);
            switch (e) {
                case 'n': b.append('\n'); break;
                case 't': b.append('\t'); break;
                case 'r': b.append('\r'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'u':
                    if (p + 4 > s.length()) throw new SyntaxError("Syntax Error: bad escape");
                    b.append((char) Integer.parseInt(s.substring(p, p + 4), 16));
                    p += 4;
                    break;
                default: b.append(e);
            }
        }
        throw new SyntaxError("Syntax Error: unterminated string");
    }
}
