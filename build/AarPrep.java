// Prepares the Android build for plain Maven: AAR classes onto the class paths, the libraries'
// resources rewritten for aapt v1, one aapt link against Debian's framework-res.apk, the R classes
// of the libraries and the SDK, Robolectric's test_config.properties, and the one source tree.
// Run by exec-maven-plugin: java build/AarPrep.java basedir=... androidAll=...
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Runs as a single-file source program, so everything is static and main runs each step strictly
 * in order. The methods share only the base and target paths set at the start of main.
 */
public class AarPrep {
    /**
     * base is the absolute project directory from the basedir argument, and target is base/target.
     * Every output path resolves against one of them, so both must be set before any other method
     * runs.
     */
    static Path base, target;
    /**
     * Used as an aapt include in both links and dumped in androidExtra to learn which android:
     * resources it already defines.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] argv) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument is split at its first '=', so "basedir=/a=b" gives the value "/a=b". An
        // argument without '=' makes substring(0, -1) throw StringIndexOutOfBoundsException, and a
        // repeated key keeps its last value.
        for (String s : argv) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        base = Paths.get(a.get("basedir")).toAbsolutePath();
        target = base.resolve("target");
        // Runs first and on its own, rebuilding target/src from scratch.
        linkSources();
        // mainAars is used only for membership tests: an AAR on both lists goes to classes, and
        // one found only in aars-all goes to test-classes.
        List<String> mainAars = classpath("aars-main.txt"), allAars = classpath("aars-all.txt");
        Path aarDir = target.resolve("aar"), resOut = target.resolve("aapt/res");
        // Old unpacked AARs and all earlier aapt output are wiped so that nothing from a removed
        // library or a previous link survives. deleteTree ignores paths that don't exist.
        deleteTree(aarDir); deleteTree(target.resolve("aapt"));
        Files.createDirectories(resOut);
        List<Path> resDirs = new ArrayList<>();
        // Insertion order follows the AAR list. A later AAR that declares the same manifest
        // package replaces the earlier R.txt for it.
        Map<String, Path> pkgRtxt = new LinkedHashMap<>();
        // Sorted and de-duplicated, so the generated id file is the same from run to run.
        Set<String> ids = new TreeSet<>();
        int n = 0;
        for (String aar : allAars) {
            // The counter keeps each AAR's directory unique even when two file names match, and
            // makes directories sort in class path order; e.g. the third entry /m2/foo-1.0.aar
            // becomes 03-foo-1.0.
            String name = String.format("%02d-%s", ++n, Paths.get(aar).getFileName().toString().replace(".aar", ""));
            Path dir = aarDir.resolve(name);
            unzip(Paths.get(aar), dir);
            Path classesOut = target.resolve(mainAars.contains(aar) ? "classes" : "test-classes");
            if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classesOut);
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(j, classesOut);
                }
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // No R class is written for a library whose manifest has no package or which has no
            // R.txt.
            if (pkg != null && Files.exists(dir.resolve("R.txt"))) pkgRtxt.put(pkg, dir.resolve("R.txt"));
            if (Files.isDirectory(dir.resolve("res"))) {
                Path r = resOut.resolve(name);
                // Each library's rewritten res gets its own numbered directory, and resDirs keeps
                // that order for the later -S arguments.
                copyRes(dir.resolve("res"), r, ids);
                resDirs.add(r);
            }
        }
        Path appRes = base.resolve("src/main/res");
        // App resources are only scanned for @+id names. aapt reads them straight from
        // src/main/res, without copyRes.
        collectIds(appRes, ids);
        Path genRes = target.resolve("aapt/gen-res/values");
        Files.createDirectories(genRes);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Names go in unescaped, which works because PLUS_ID only lets letters, digits, '_' and
        // '.' through.
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(genRes.resolve("aarprep_ids.xml"), sb.append("</resources>\n"));

        // Built and linked first because the main aapt call includes the resulting APK with -I.
        Path extra = androidExtra(Paths.get(a.get("androidAll")), resDirs);

        // -m with -J writes R.java into aapt-java. -F writes the resource APK named later in
        // test_config.properties. --output-text-symbols writes target/aapt/R.txt, which readRtxt
        // parses next.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
            "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
            "-J", target.resolve("aapt/aapt-java").toString(), "-F", target.resolve("aapt/resources.apk").toString(),
            "--output-text-symbols", target.resolve("aapt").toString(), "-I", FRAMEWORK, "-I", extra.toString(),
            "-S", appRes.toString(), "-S", target.resolve("aapt/gen-res").toString()));
        // Library directories follow the app and generated resources, in AAR order.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        Files.createDirectories(target.resolve("aapt/aapt-java"));
        // Saved space-joined beside the log; arguments that contain spaces are not quoted.
        Files.writeString(target.resolve("aapt/aapt-command.txt"), String.join(" ", cmd));
        // run throws on a non-zero exit, so nothing below runs after a failed link.
        run(cmd, target.resolve("aapt/aapt.log"));

        Map<String, Map<String, String>> table = readRtxt(target.resolve("aapt/R.txt"));
        Path gen = target.resolve("aapt/r-src");
        List<Path> rFiles = new ArrayList<>();
        // Each library's R class lists only the symbols in its own R.txt, but every value comes
        // from this link's table, not from that R.txt.
        for (Map.Entry<String, Path> e : pkgRtxt.entrySet())
            rFiles.add(writeR(gen, e.getKey(), table, readRtxt(e.getValue())));
        // null as own makes this package's R class list every symbol of the link.
        // CardSavingFragment uses it for R.layout and R.id.
        rFiles.add(writeR(gen, "ru.rustore.sdk.billingclient", table, null));
        // Compiled straight into target/classes, next to the unpacked main AAR classes.
        compile(rFiles, target.resolve("classes"));

        // Written under test-classes so the file sits at com/android/tools/test_config.properties
        // on the test class path, where Robolectric looks up the resource APK, manifest and
        // package.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_resource_apk=" + target.resolve("aapt/resources.apk") + "\n"
            + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
            + "android_custom_package=com.zenratia.roth\n");
    }

    /**
     * target/src mirrors src/main/java and stubs/app with links.
     */
    static void linkSources() throws IOException {
        Path dst = target.resolve("src");
        deleteTree(dst);
        // The tree is emptied first and links are never replaced, so a file at the same relative
        // path in both roots makes createSymbolicLink throw FileAlreadyExistsException.
        for (String root : List.of("src/main/java", "stubs/app")) {
            Path src = base.resolve(root);
            if (!Files.isDirectory(src)) continue;
            try (Stream<Path> s = Files.walk(src)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // Separators become '/' so the relative path resolves the same way on any
                    // platform.
                    String rel = src.relativize(p).toString().replace('\\', '/');
                    Path l = dst.resolve(rel);
                    Files.createDirectories(l.getParent());
                    // Links point at absolute source paths, so edits show up without another run;
                    // the file system has to support symbolic links.
                    Files.createSymbolicLink(l, p);
                }
            }
        }
    }

    static List<String> classpath(String file) throws IOException {
        String s = Files.readString(target.resolve(file)).trim();
        // An empty or whitespace-only file gives an empty list instead of [""]. Entries are split
        // on the platform path separator, e.g. ':' on Linux.
        return s.isEmpty() ? List.of() : Arrays.asList(s.split(File.pathSeparator));
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // An entry whose normalized path leaves the output directory is skipped; e.g.
                // "../x" under /t resolves to /x.
                Path p = to.resolve(e.getName()).normalize();
                // && binds tighter than ||, so only .SF files under META-INF are skipped. Other
                // META-INF entries are copied.
                if (!p.startsWith(to) || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                // Existing files are replaced, so the last archive unpacked wins for any path.
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        Matcher x = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
        // The first package="..." anywhere in the text wins, even one inside a comment or another
        // element, because no XML is parsed.
        return x.find() ? x.group(1) : null;
    }

    /**
     * Matches inline id creations such as "@+id/name"; the name stops at the first character
     * outside letters, digits, '_' and '.'.
     */
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    static void collectIds(Path dir, Set<String> ids) throws IOException {
        // A missing directory adds nothing.
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Every .xml file at any depth is scanned, not just layouts.
            for (Path p : s.filter(q -> q.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = PLUS_ID.matcher(Files.readString(p));
                while (m.find()) ids.add(m.group(1));
            }
        }
    }

    /** Copies a library's res/ with aapt2-only syntax rewritten for aapt v1. */
    static void copyRes(Path from, Path to, Set<String> ids) throws IOException {
        // Macros are per library: a name defined in one AAR is not seen while copying another.
        Map<String, String> macros = new HashMap<>();
        Files.createDirectories(to);
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        // Only macros whose body contains no '<' match; a macro with child markup is neither
        // recorded nor removed.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        // All definitions are gathered before any file is rewritten, so a reference can use a
        // macro defined in a later file. A duplicate name keeps the last definition read.
        for (Path p : files) if (p.toString().endsWith(".xml")) {
            Matcher m = macro.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : files) {
            Path q = to.resolve(from.relativize(p).toString());
            Files.createDirectories(q.getParent());
            if (!p.toString().endsWith(".xml")) { Files.copy(p, q); continue; }
            String t = Files.readString(p);
            // Definitions are stripped from every XML file once they have been collected.
            t = macro.matcher(t).replaceAll("");
            // Several rounds resolve macros that refer to other macros; e.g. a=@macro/b and
            // b=@dimen/x give @macro/b in round one and @dimen/x in round two. Unknown names are
            // put back unchanged and just use up the five rounds.
            for (int round = 0; round < 5 && t.contains("@macro/"); round++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                t = m.appendTail(b).toString();
            }
            // A dimen whose value ends in '%' becomes a generic item; e.g. <dimen
            // name="w">50%</dimen> becomes <item name="w" type="dimen">50%</item>.
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            // Removes format from <attr> declarations of android: attributes, in both orders, name
            // then format or format then name. Any other attribute between the two stops the
            // match.
            t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            // Self-closing and empty-element <id> forms both become <item type="id">.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // Ids are collected from the rewritten text, the text actually written.
            Matcher m = PLUS_ID.matcher(t);
            while (m.find()) ids.add(m.group(1));
            Files.writeString(q, t);
        }
    }

    /** Framework resources the libraries use but framework-res.apk lacks, at their real ids. */
    static Path androidExtra(Path androidAll, List<Path> resDirs) throws Exception {
        Set<String> have = new HashSet<>();
        // The output is read to the end before waitFor, so the child can't stall on a full pipe.
        // The exit code is not checked, so a failed dump leaves have empty or partial.
        Process pr = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) have.add(m.group(1)); }
        }
        pr.waitFor();
        Set<String> want = new TreeSet<>();
        // A reference without a listed type counts as an attr. With an unlisted type, e.g.
        // @android:id/x, the optional group is skipped and the name stops at '/', giving attr/id.
        Pattern ref = Pattern.compile("[@?]android:(?:(attr|color|dimen|drawable|string|style|integer|bool)/)?([A-Za-z0-9_.]+)");
        // Finds android: prefixed names used as XML attributes (a space before, '=' after) or
        // inside name="android:..." in styles and declare-styleables.
        Pattern attr = Pattern.compile("(?:name=\"|\\s)android:([A-Za-z0-9_]+)[\"=]");
        for (Path d : resDirs) try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.filter(q -> q.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String t = Files.readString(p);
                Matcher m = ref.matcher(t);
                while (m.find()) want.add((m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2));
                m = attr.matcher(t);
                while (m.find()) want.add("attr/" + m.group(1));
            }
        }
        want.removeAll(have);
        // With a null parent the loader sees only the androidAll jar beside the bootstrap classes,
        // so android.R comes from that jar.
        ClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null);
        Path dir = target.resolve("aapt/android-extra"), values = dir.resolve("res/values");
        Files.createDirectories(values);
        StringBuilder res = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String w : want) {
            String type = w.substring(0, w.indexOf('/')), name = w.substring(w.indexOf('/') + 1);
            Integer id = null;
            try {
                // '.' becomes '_' to match the Java field, e.g. style Theme.Material is looked up
                // as Theme_Material. Names that jar lacks are dropped silently.
                Field f = Class.forName("android.R$" + type, false, cl).getField(name.replace('.', '_'));
                id = f.getInt(null);
            } catch (ReflectiveOperationException e) { continue; }
            switch (type) {
                case "attr": res.append("  <attr name=\"").append(name).append(name.equals("lStar") ? "\" format=\"float\"/>\n" : "\"/>\n"); break;
                // Values are placeholders; only the name and the id pinned through public.xml
                // carry over.
                case "color": res.append("  <color name=\"").append(name).append("\">#ff000000</color>\n"); break;
                case "dimen": res.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
                case "string": res.append("  <string name=\"").append(name).append("\"></string>\n"); break;
                case "integer": res.append("  <integer name=\"").append(name).append("\">0</integer>\n"); break;
                case "bool": res.append("  <bool name=\"").append(name).append("\">false</bool>\n"); break;
                case "style": res.append("  <style name=\"").append(name).append("\"/>\n"); break;
                // Other types, such as drawable, get neither a resource nor a public entry.
                default: continue;
            }
            // %08x pads the id to eight hex digits, e.g. 255 prints as 0x000000ff.
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
        }
        Files.writeString(values.resolve("extra.xml"), res.append("</resources>\n"));
        Files.writeString(values.resolve("public.xml"), pub.append("</resources>\n"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
            "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = target.resolve("aapt/android-extra.apk");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
            "-S", dir.resolve("res").toString(), "-F", apk.toString()), target.resolve("aapt/android-extra.log"));
        return apk;
    }

    static void run(List<String> cmd, Path log) throws Exception {
        // Output goes only to the log. On failure, up to 60 non-blank lines that don't mention
        // ResourceType are echoed to stderr before the exception.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        if (p.waitFor() != 0) {
            List<String> lines = Files.readAllLines(log).stream().filter(l -> !l.contains("ResourceType") && !l.isBlank())
                .limit(60).collect(Collectors.toList());
            lines.forEach(System.err::println);
            throw new IllegalStateException(cmd.get(0) + " failed, see " + log);
        }
    }

    /** type -> name -> "int 0x..." or "int[] {...}" lines of an R.txt. */
    static Map<String, Map<String, String>> readRtxt(Path p) throws IOException {
        // TreeMaps keep the types and names in generated R classes sorted.
        Map<String, Map<String, String>> t = new TreeMap<>();
        for (String l : Files.readAllLines(p)) {
            // At most four fields keeps a brace list whole; e.g. "int[] styleable Foo { 0x1, 0x2
            // }" is stored under styleable/Foo as "int[] { 0x1, 0x2 }". Lines with fewer fields
            // are skipped.
            String[] f = l.split(" ", 4);
            if (f.length < 4) continue;
            t.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], f[0] + " " + f[3]);
        }
        return t;
    }

    /** An R class for pkg with the ids of this link: the symbols of its own R.txt, or all of them. */
    static Path writeR(Path gen, String pkg, Map<String, Map<String, String>> table, Map<String, Map<String, String>> own) throws IOException {
        StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        // With own null the whole table is written; otherwise own only picks which types and names
        // appear.
        for (Map.Entry<String, Map<String, String>> type : (own == null ? table : own).entrySet()) {
            Map<String, String> have = table.get(type.getKey());
            // Types or names a library lists but this link lacks are left out silently.
            if (have == null) continue;
            b.append("  public static final class ").append(type.getKey()).append(" {\n");
            for (String name : type.getValue().keySet()) {
                String v = have.get(name);
                if (v == null) continue;
                // Splits off the Java type again; an int[] value gets "new int[]" in front,
                // turning "{ 0x1, 0x2 }" into an array creation.
                String[] tv = v.split(" ", 2);
                b.append("    public static final ").append(tv[0]).append(' ').append(name).append(" = ")
                    .append(tv[0].equals("int[]") ? "new int[]" + tv[1] : tv[1]).append(";\n");
            }
            b.append("  }\n");
        }
        // E.g. package a.b.c is written to gen/a/b/c/R.java.
        Path f = gen.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, b.append("}\n"));
        return f;
    }

    static void compile(List<Path> files, Path out) throws IOException {
        JavaCompiler c = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = c.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // Compiled for release 17 without debug info and without a class path, since the R
            // classes reference nothing else.
            List<String> opts = List.of("-d", out.toString(), "-nowarn", "-g:none", "--release", "17");
            if (!c.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromPaths(files)).call())
                throw new IllegalStateException("R classes did not compile");
        }
    }

    static void deleteTree(Path p) throws IOException {
        // NOFOLLOW_LINKS makes a dangling symbolic link count as existing, so it still gets
        // deleted.
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order visits children before their parent, so each directory is empty by the
            // time it is deleted. Files.walk doesn't follow links, so the links in target/src are
            // removed while the files they point to stay.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
