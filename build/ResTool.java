/*
 * Java R sources and R.txt files are read line by line with regular expressions, and the results
 * are written in a fixed order. In stable-ids, the most recent class header gives the resource
 * type of each int field that follows. Every type/name pair is stored in a sorted map, so the
 * output lists them alphabetically. In aar-r, the linked R.txt is first indexed by "type name".
 * Each AAR's own R.txt then only chooses which of those linked lines go into that package's R
 * class.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Build helper run by build/resources.sh (java build/ResTool.java ...).
 *   stable-ids OUT R.java...      : aapt2 --stable-ids file from the given R classes (one id space, ids kept)
 *   aar-r LINKED_R.txt OUT AAR... : an R class per AAR package, with the names of the AAR's R.txt and the linked ids
 */
public class ResTool {
    public static void main(String[] args) throws IOException {
        // With no arguments, args[0] throws ArrayIndexOutOfBoundsException, and an unknown mode
        // throws IllegalArgumentException that carries the mode name.
        if (args[0].equals("stable-ids")) stableIds(Paths.get(args[1]), Arrays.copyOfRange(args, 2, args.length));
        else if (args[0].equals("aar-r")) aarR(Paths.get(args[1]), Paths.get(args[2]), Arrays.copyOfRange(args, 3, args.length));
        else throw new IllegalArgumentException(args[0]);
    }

    static void stableIds(Path out, String[] rFiles) throws IOException {
        Pattern cls = Pattern.compile("static final class (\\w+)");
        // Values may be hex or decimal, and Long.decode accepts both, so "0x7f010000" and
        // "2130771968" give the same id.
        Pattern field = Pattern.compile("static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        Map<String, Long> ids = new TreeMap<>();
        for (String f : rFiles) {
            String type = null;
            for (String line : Files.readAllLines(Paths.get(f), StandardCharsets.UTF_8)) {
                Matcher m = cls.matcher(line);
                // A field line before any class header is skipped because type is still null.
                if (m.find()) { type = m.group(1); continue; }
                m = field.matcher(line);
                // Styleable int fields are indexes into their attribute arrays, not resource ids,
                // so they are left out.
                if (m.find() && type != null && !type.equals("styleable")) {
                    // R field names stand for dots in style names with underscores, so
                    // "Theme_App_Dark" becomes "Theme.App.Dark".
                    String name = type.equals("style") ? m.group(1).replace('_', '.') : m.group(1);
                    long v = Long.decode(m.group(2));
                    // The same type/name may appear in several R files only with one value; an
                    // identical repeat is accepted.
                    Long old = ids.put(type + "/" + name, v);
                    if (old != null && old != v) throw new IllegalStateException("two ids for " + type + "/" + name);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Long> e : ids.entrySet())
            sb.append("com.caldaren:").append(e.getKey()).append(String.format(" = 0x%08x%n", e.getValue()));
        Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void aarR(Path linked, Path outDir, String[] aars) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(linked)) {
            // R.txt lines look like "int string app_name 0x7f0e001b". The limit of 4 keeps an
            // int[] value such as "{ 0x1, 0x2 }" whole in the last part despite its spaces.
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], line);
        }
        Set<String> done = new HashSet<>();
        for (String aar : aars) {
            Path rTxt = Paths.get(aar, "R.txt"), manifest = Paths.get(aar, "AndroidManifest.xml");
            // An AAR with no R.txt, an empty R.txt or no manifest gets no R class.
            if (!Files.exists(rTxt) || Files.size(rTxt) == 0 || !Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
            // The first AAR to declare a package wins, and later AARs with the same package are
            // skipped, as is a manifest with no package attribute.
            if (!m.find() || !done.add(m.group(1))) continue;
            String pkg = m.group(1);
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(rTxt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                // Only the name set comes from the AAR; the kind, type and value written are those
                // of the linked line.
                String linkedLine = values.get(p[1] + " " + p[2]);
                if (linkedLine == null) continue; // not produced by the link
                String[] q = linkedLine.split(" ", 4);
                // An int[] value keeps its braces text, which is already a valid Java array
                // initializer.
                String decl = q[0].equals("int[]")
                        ? "public static final int[] " + q[2] + " = " + q[3].trim() + ";"
                        : "public static final int " + q[2] + " = " + q[3].trim() + ";";
                // The TreeMap orders the nested classes by type name, while fields keep their
                // R.txt order.
                types.computeIfAbsent(q[1], k -> new StringBuilder()).append("    ").append(decl).append('\n');
            }
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> e : types.entrySet())
                src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
            src.append("}\n");
            // Package a.b.c is written to outDir/a/b/c/R.java.
            Path dir = outDir.resolve(pkg.replace('.', '/'));
            Files.createDirectories(dir);
            Files.write(dir.resolve("R.java"), src.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
