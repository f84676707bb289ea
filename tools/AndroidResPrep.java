// Build helper run by exec-maven-plugin as a JDK single-file program (java tools/AndroidResPrep.java ...).
// 1. unzips every AAR of target/aar into target/aars/<name>/
// 2. copies the contents of each AAR's classes.jar (and libs/*.jar) into target/classes
//    (Maven never puts an AAR on a class path; target/classes is on the compile and test class path)
// 3. rewrites aapt2-only resource syntax that Debian's aapt 1 rejects
// 4. runs aapt: R.java for the app package and every library package, plus the resource apk
// 5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResPrep {
    /**
     * Command-line options as an insertion-ordered multimap, so a repeated key such as --lib-res
     * collects every value in the order given.
     */
    static Map<String, List<String>> opts = new LinkedHashMap<>();

    static String opt(String k) {
        List<String> v = opts.get(k);
        // Required single-valued option: the first value wins and a missing key stops the build
        // with an exception, while opts(k) returns an empty list for optional, repeatable keys.
        if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing --" + k);
        return v.get(0);
    }

    static List<String> opts(String k) { return opts.getOrDefault(k, List.of()); }

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int eq = a.indexOf('=');
            // Each argument must have the form --key=value; the split uses the first '=', so
            // "--lib-res=a/res:com.x" gives key "lib-res" and value "a/res:com.x", and a value may
            // itself contain '='.
            opts.computeIfAbsent(a.substring(2, eq), x -> new ArrayList<>()).add(a.substring(eq + 1));
        }
        Path aarDir = Paths.get(opt("aar-dir")), work = Paths.get(opt("work"));
        Path classes = Paths.get(opt("classes")), gen = Paths.get(opt("gen"));
        Files.createDirectories(work);
        Files.createDirectories(classes);

        List<Path> resDirs = new ArrayList<>();   // first wins in aapt 1
        List<String> extraPackages = new ArrayList<>();
        resDirs.add(Paths.get(opt("res")));
        for (String lr : opts("lib-res")) {        // dir:package
            // Splits at the last ':' so a path that contains ':' still separates from the package,
            // e.g. "C:/lib/res:com.a" gives "C:/lib/res" and "com.a".
            int c = lr.lastIndexOf(':');
            resDirs.add(Paths.get(lr.substring(0, c)));
            extraPackages.add(lr.substring(c + 1));
        }
        extraPackages.addAll(opts("extra-package"));   // library packages whose R shares the app's res
        Path idsRes = work.resolve("_ids/res");
        // The generated id directory goes after the app and lib-res dirs but before any AAR res,
        // so under first-wins it never overrides the project's own resources.
        resDirs.add(idsRes);

        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorted so AARs are unpacked and later passed to aapt in a stable order, which fixes
            // which library wins a duplicate resource.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<Path> aarRes = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve(name);
            unzip(aar, dir);
            Path cj = dir.resolve("classes.jar");
            if (Files.exists(cj)) unzipClasses(cj, classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzipClasses(j, classes);
                }
            }
            Path res = dir.resolve("res");
            // An AAR whose res tree holds no regular file gets no -S entry and no R class for its
            // package.
            if (Files.isDirectory(res) && hasFiles(res)) {
                sanitize(res);
                aarRes.add(res);
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                // Skips duplicates so a package already named through lib-res or extra-package is
                // not passed to aapt twice.
                if (pkg != null && !extraPackages.contains(pkg)) extraPackages.add(pkg);
            }
        }
        resDirs.addAll(aarRes);
        // Scans every res directory except the ids directory itself, so stale output from an
        // earlier run is not read back in.
        writeImplicitIds(resDirs.stream().filter(p -> !p.equals(idsRes)).collect(Collectors.toList()), idsRes);

        // aapt 1
        Files.createDirectories(gen);
        Path apk = Paths.get(opt("apk"));
        Files.createDirectories(apk.getParent());
        // -m creates package directories under the -J output, and --auto-add-overlay lets later -S
        // dirs add resources the first dir lacks instead of failing.
        List<String> cmd = new ArrayList<>(List.of(opt("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", opt("manifest"), "-I", opt("framework"), "-J", gen.toString(), "-F", apk.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // Asset directories that do not exist are silently left out rather than failing aapt.
        for (String a : opts("assets")) if (Files.isDirectory(Paths.get(a))) { cmd.add("-A"); cmd.add(a); }
        if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
        System.out.println("[android-res] " + aars.size() + " AARs, " + aarRes.size() + " with res; running aapt");
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so aapt cannot block on a full pipe; stderr is merged
        // into the same stream.
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        Files.writeString(work.resolve("aapt-output.txt"), out);
        // The output is always saved to aapt-output.txt but only echoed to the console when aapt
        // exits non-zero.
        if (rc != 0) {
            System.err.println(out);
            throw new RuntimeException("aapt failed, exit " + rc + " (command in " + work.resolve("aapt-command.txt") + ")");
        }

        // Robolectric test config
        Path tc = Paths.get(opt("test-config"));
        Files.createDirectories(tc.getParent());
        Properties props = new Properties();
        // Absolute paths keep the config valid whatever working directory the tests run in.
        props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        props.setProperty("android_merged_manifest", Paths.get(opt("manifest")).toAbsolutePath().toString());
        props.setProperty("android_custom_package", opt("custom-package"));
        try (Writer w = Files.newBufferedWriter(tc)) { props.store(w, "generated by tools/AndroidResPrep.java"); }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path t = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path falls outside the destination, such as "../x", is
                // skipped instead of written.
                if (!t.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // By operator precedence, META-INF entries are dropped unless they are under
                // META-INF/services/ or end in .kotlin_module; e.g. META-INF/MANIFEST.MF is
                // skipped, while META-INF/a.kotlin_module is copied.
                if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
                // module-info.class is not copied, so the merged classes directory does not
                // receive a module descriptor.
                if (n.equals("module-info.class")) continue;
                Path t = dest.resolve(n).normalize();
                if (!t.startsWith(dest)) continue;
                Files.createDirectories(t.getParent());
                // Later jars overwrite identical class paths, so among AARs the last in sorted
                // order wins on a clash.
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static final Pattern PKG = Pattern.compile("package=\"([^\"]+)\"");

    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        Matcher x = PKG.matcher(Files.readString(m));
        // Takes the first package="..." anywhere in the manifest text; returns null when there is
        // no match.
        return x.find() ? x.group(1) : null;
    }

    // aapt2-only syntax -> aapt 1
    static void sanitize(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files directly inside a values* folder, such as values or values-v21, are
            // rewritten.
            files = s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values"))
                    .collect(Collectors.toList());
        }
        for (Path f : files) {
            // The original text is kept so the file is rewritten only when a substitution actually
            // changed it.
            String t = Files.readString(f), o = t;
            // <id name="x"/>  ->  <item type="id" name="x"/>
            t = t.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // <attr format=".." name="android:x"/> inside declare-styleable: aapt 1 calls this a redefinition
            t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]*)\"", "<attr name=\"$1\"");
            // Covers the reverse attribute order, name before format, which the previous pattern
            // does not match.
            t = t.replaceAll("<attr name=\"(android:[^\"]*)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            if (!t.equals(o)) Files.writeString(f, t);
        }
    }

    // aapt2 creates ids for plain @id/x references; aapt 1 needs them declared
    static final Pattern IDREF = Pattern.compile("\"@id/([A-Za-z0-9_.]+)\"");

    static void writeImplicitIds(List<Path> resDirs, Path out) throws IOException {
        // A TreeSet removes ids referenced from several files and writes them in sorted order.
        TreeSet<String> ids = new TreeSet<>();
        for (Path r : resDirs) {
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = IDREF.matcher(Files.readString(f));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        Path v = out.resolve("values");
        Files.createDirectories(v);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Names are inserted without escaping, which the IDREF character class keeps to letters,
        // digits, '_' and '.'.
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(v.resolve("implicit_ids.xml"), sb.append("</resources>\n").toString());
    }
}
