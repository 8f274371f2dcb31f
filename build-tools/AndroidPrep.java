// Android resource/AAR step for a plain-Maven Android build hosted by Robolectric.
// Run by exec-maven-plugin as a JDK 11+ single-file program:  java AndroidPrep.java --key=value ...
//
//  1. unzips every AAR listed (by maven-dependency-plugin:build-classpath) in --main-aars / --test-aars
//  2. extracts each AAR's classes.jar (+ libs/*.jar) into --classes / --test-classes, so that
//     kotlinc, javac and surefire all see them (target/classes is on every class path)
//  3. copies every res/ folder (app first, then the AARs) to target/android/res/<name>,
//     rewriting the few aapt2-only constructs that aapt 10 rejects
//  4. runs aapt 10 once over all of them (--auto-add-overlay) against framework-res.apk:
//     writes resources.ap_ and the app's R.java (all resources, final ids); then, like AGP, one
//     R.java per AAR package holding only the symbols of that AAR's R.txt with the app's ids
//     (--r-mode=extra-packages instead makes aapt copy the full R into every package: ~16x more
//     fields for javac to compile)
//  5. writes com/android/tools/test_config.properties into --test-classes for Robolectric
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
    /**
     * Everything runs in one static pass through main; the helpers share the opt map and the
     * static collections MISSING and navigationNames, so main must fill opt before calling
     * fingerprint or prepareManifest.
     */
    static Map<String, String> opt = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            // The first two characters (the dashes) are dropped and the split is made at the first
            // '=', so a value may contain '='. An argument with no '=' makes indexOf return -1,
            // and substring then throws.
            opt.put(a.substring(2, i), a.substring(i + 1));
        }
        Path target = Paths.get(opt.get("target"));
        Path work = target.resolve("android");
        Path classes = Paths.get(opt.get("classes"));
        Path testClasses = Paths.get(opt.get("test-classes"));
        Path gen = Paths.get(opt.get("gen"));
        Path apk = Paths.get(opt.get("apk"));
        String pkg = opt.get("package");
        long t0 = System.currentTimeMillis();

        // skip everything when no input changed since the last run and the outputs are still there
        Path stamp = work.resolve("inputs.fingerprint");
        Path classesMarker = classes.resolve("META-INF/android-prep.marker");
        String fingerprint = fingerprint(args);
        // The early exit needs both a matching stamp and all four outputs to be present. If any
        // output is deleted, the next run is a full one even when no input changed.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint) && Files.exists(apk)
                && Files.exists(classesMarker) && Files.exists(testClasses.resolve("com/android/tools/test_config.properties"))
                && Files.isDirectory(gen)) {
            System.out.println("[android-prep] up to date");
            return;
        }
        // The stamp is removed before any work starts. A run that fails part way therefore leaves
        // no stamp, and the next run starts over instead of trusting half-written outputs.
        Files.deleteIfExists(stamp);

        // Unpacked AARs, copied resources and generated sources are rebuilt from scratch, so files
        // from a dependency that was removed never reach aapt or javac.
        deleteTree(work.resolve("aars"));
        deleteTree(work.resolve("res"));
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // --- 1+2: unpack AARs, extract their classes --------------------------------------
        List<Path> aarDirs = new ArrayList<>();
        Set<String> kotlinModules = new HashSet<>();
        // Counts the unpacked AARs, for the summary line only.
        int n = 0;
        Path extractedList = work.resolve("extracted-files.txt");
        // The class folders also hold the project's own compiled output, so they cannot be wiped.
        // Instead, each file the previous run extracted into them is deleted from the list that
        // run wrote.
        if (Files.exists(extractedList)) {
            for (String f : Files.readAllLines(extractedList)) if (!f.isEmpty()) Files.deleteIfExists(Paths.get(f));
        }
        List<String> extracted = new ArrayList<>();
        List<Path> mainAars = readAarList(opt.get("main-aars"));
        for (String kind : new String[] {"main", "test"}) {
            List<Path> aars = kind.equals("main") ? mainAars : readAarList(opt.get("test-aars"));
            for (Path aar : aars) {
                // the test list also holds the main AARs
                if (kind.equals("test") && mainAars.contains(aar)) continue;
                // For example, "foo-1.2.aar" becomes "foo-1.2". This name is used for the unpack
                // folder, the copied res folder and the kotlin_module prefix.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = work.resolve("aars").resolve(name);
                unzip(aar, dir, null);
                Path out = kind.equals("main") ? classes : testClasses;
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                    }
                }
                for (Path jar : jars) unzip(jar, out, (entry) -> {
                    // Returning null skips the entry. Each jar's manifest would otherwise
                    // overwrite the previous one in the class folder.
                    if (entry.equals("META-INF/MANIFEST.MF")) return null;
                    String dst = entry;
                    // several AARs can ship META-INF/<same>.kotlin_module: keep them all
                    if (entry.startsWith("META-INF/") && entry.endsWith(".kotlin_module") && !kotlinModules.add(entry))
                        dst = "META-INF/" + name + "__" + entry.substring(9);
                    // Each written path is recorded so the next run can delete it (see
                    // extracted-files.txt above).
                    extracted.add(out.resolve(dst).toString());
                    return dst;
                });
                aarDirs.add(dir);
                n++;
            }
        }

        Files.createDirectories(work);
        // The list is written before aapt runs, so even if aapt fails, the next run can still
        // clean up these files.
        Files.write(extractedList, extracted);

        // --- 3: resources ----------------------------------------------------------------------
        Path manifest = prepareManifest(Paths.get(opt.get("manifest")), work, pkg);
        List<String> resDirs = new ArrayList<>();
        Path appRes = Paths.get(opt.get("res"));
        if (Files.isDirectory(appRes)) {
            // The app's folder is added to resDirs first, so it reaches aapt before every AAR
            // folder in the -S order.
            Path dst = work.resolve("res").resolve("_app");
            copyRes(appRes, dst);
            resDirs.add(dst.toString());
        }
        // Keeps AAR order and drops repeats. These are the packages joined with ':' for
        // --extra-packages.
        LinkedHashSet<String> extraPackages = new LinkedHashSet<>();
        // A TreeMap, so library R files are written in package order. AARs that share a package
        // pool their R.txt files into one list, which becomes a single R.java.
        Map<String, List<Path>> libRTxt = new TreeMap<>();
        for (Path dir : aarDirs) {
            String libPkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // An AAR with no manifest package, or with the app's own package, gets no separate R;
            // the app's R.java already covers that package.
            if (libPkg != null && !libPkg.equals(pkg)) {
                extraPackages.add(libPkg);
                Path rtxt = dir.resolve("R.txt");
                // Empty R.txt files are left out, so an AAR whose R.txt is empty adds no library
                // R.java.
                if (Files.exists(rtxt) && Files.size(rtxt) > 0) libRTxt.computeIfAbsent(libPkg, k -> new ArrayList<>()).add(rtxt);
            }
            Path res = dir.resolve("res");
            // A res folder without any regular file is not passed to aapt.
            if (Files.isDirectory(res) && !isEmptyTree(res)) {
                Path dst = work.resolve("res").resolve(dir.getFileName().toString());
                copyRes(res, dst);
                resDirs.add(dst.toString());
            }
        }

        // --- 4: aapt ----------------------------------------------------------------------------
        Files.createDirectories(apk.getParent());
        // -f overwrites existing outputs, -m creates the package folders under -J, and
        // --custom-package puts the app's R.java into pkg.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
                "-M", manifest.toString(),
                "-I", opt.get("framework"),
                "-F", apk.toString(),
                "-J", gen.toString(),
                "--custom-package", pkg));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        String assets = opt.get("assets");
        if (assets != null && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
        // Any r-mode value other than "extra-packages", including none, selects the per-library R
        // files.
        boolean extraMode = opt.getOrDefault("r-mode", "per-library").equals("extra-packages");
        if (extraMode && !extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
        // The command is saved so it can be rerun by hand after a failure. Arguments are joined
        // with plain spaces and are not quoted.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // stderr is merged into stdout and read to the end before waitFor, so aapt cannot stall on
        // a full output pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(outText);
            System.err.println("aapt failed (" + rc + "); command in " + work.resolve("aapt-command.txt"));
            // The program exits with aapt's own code. No stamp is written, so the next run starts
            // over.
            System.exit(rc);
        }

        // Starts at 1, for the app's own R.
        int rPackages = 1;
        if (!extraMode) {
            // For example, package com.example.app gives gen/com/example/app/R.java, the file aapt
            // wrote because of -J and --custom-package.
            Path appR = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Map<String, Map<String, String>> ids = parseR(Files.readString(appR));
            int missing = 0;
            for (Map.Entry<String, List<Path>> lib : libRTxt.entrySet()) {
                // Every library R gets the ids from the merged app R, so both refer to the same
                // resources inside resources.ap_.
                missing += writeLibraryR(gen, lib.getKey(), lib.getValue(), ids);
                rPackages++;
            }
            // Written even when empty, which replaces the previous run's list.
            Files.write(work.resolve("r-symbols-not-merged.txt"), MISSING);
            if (missing > 0) System.out.println("[android-prep] " + missing + " R.txt symbols are not in the merged resources"
                    + " (ids set to 0, styleables keep R.txt values; list in " + work.resolve("r-symbols-not-merged.txt") + ")");
        } else {
            // In this mode aapt wrote one R per extra package itself.
            rPackages += extraPackages.size();
        }
        // This runs in both modes, because it rewrites every R.java under gen, whether aapt wrote
        // it or writeLibraryR did.
        addNavigationAlias(gen);

        // --- 5: Robolectric config (same file AGP writes for includeAndroidResources=true) -------
        // Robolectric 4.18 (DefaultManifestFactory) reads exactly these three keys; only
        // android_resource_apk is indispensable (manifest and package are then read from the APK).
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();
        // Absolute paths let Robolectric find the files whatever working directory the tests run
        // in.
        props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        props.setProperty("android_custom_package", pkg);
        try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "written by build-tools/AndroidPrep.java"); }

        Files.createDirectories(classesMarker.getParent());
        Files.writeString(classesMarker, "AAR classes extracted by build-tools/AndroidPrep.java\n");
        // The stamp is written last, so it exists only after every earlier step has succeeded.
        Files.writeString(stamp, fingerprint);
        System.out.printf("[android-prep] %d AARs, %d res dirs, %d R packages, %s (%d ms)%n",
                n, resDirs.size(), rPackages, apk, System.currentTimeMillis() - t0);
    }

    // aapt's R.java -> type -> name -> value literal ("0x7f010000", "10" or "{ 0x.., 0x.. }")
    static Map<String, Map<String, String>> parseR(String text) {
        Map<String, Map<String, String>> out = new HashMap<>();
        // Each nested class header is found, and a class's body runs from the end of its header to
        // the start of the next header, or to the end of the text. Fields are therefore assigned
        // to classes by position alone.
        Matcher cls = Pattern.compile("public static final class (\\w+) \\{").matcher(text);
        List<int[]> spans = new ArrayList<>();
        List<String> names = new ArrayList<>();
        while (cls.find()) { spans.add(new int[] {cls.end(), 0}); names.add(cls.group(1)); }
        for (int i = 0; i < spans.size(); i++) {
            int from = spans.get(i)[0], to = i + 1 < spans.size() ? spans.get(i + 1)[0] : text.length();
            String body = text.substring(from, to);
            // computeIfAbsent merges the fields when the same class name appears twice.
            Map<String, String> fields = out.computeIfAbsent(names.get(i), k -> new HashMap<>());
            // Values may be hex, decimal or negative. For example, "public static final int
            // app_name=0x7f0b0001;" gives app_name -> "0x7f0b0001".
            Matcher f = Pattern.compile("public static final int (\\w+)\\s*=\\s*(-?(?:0x)?[0-9a-fA-F]+);").matcher(body);
            while (f.find()) fields.put(f.group(1), f.group(2));
            // Whitespace inside the braces is collapsed. For example, "{\n 0x7f010000,
            // 0x7f010001\n }" is stored as "{ 0x7f010000, 0x7f010001 }", ready to paste back into
            // Java.
            Matcher a = Pattern.compile("public static final int\\[\\] (\\w+)\\s*=\\s*\\{([^}]*)\\};").matcher(body);
            while (a.find()) fields.put(a.group(1), "{" + a.group(2).replaceAll("\\s+", " ") + "}");
        }
        return out;
    }

    /**
     * Shared across every writeLibraryR call; main writes it to r-symbols-not-merged.txt once all
     * library R files are done.
     */
    static final List<String> MISSING = new ArrayList<>();

    // R.java for one AAR package: the symbols of its R.txt, with the ids of the merged resources
    static int writeLibraryR(Path gen, String libPkg, List<Path> rTxts, Map<String, Map<String, String>> ids) throws IOException {
        // Both levels are TreeMaps, so fields come out sorted by type and name. A symbol listed in
        // several R.txt files keeps the value from the last one read.
        Map<String, Map<String, String>> types = new TreeMap<>();
        int missing = 0;
        for (Path rTxt : rTxts) {
            for (String line : Files.readAllLines(rTxt)) {
                // R.txt lines look like "int id foo 0x7f0a0001" or "int[] styleable Bar { 0x..,
                // 0x.. }". The limit of 4 keeps the whole array literal in p[3], and lines with
                // fewer than four fields are skipped.
                String[] p = line.trim().split("\\s+", 4);
                if (p.length < 4) continue;
                boolean array = p[0].equals("int[]");
                String type = p[1], name = p[2];
                // A type missing from the merged R yields an empty map, so its symbols also count
                // as missing.
                String v = ids.getOrDefault(type, Map.of()).get(name);
                if (v == null) {
                    // a symbol of another version of a dependency (old R.txt files list transitive
                    // symbols): 0 ("no resource") rather than R.txt's placeholder, which may be the
                    // id of an unrelated merged resource; styleable arrays/indexes keep R.txt's value
                    missing++;
                    // For example, "int drawable old_icon 0x7f020099" is written as 0, while "int
                    // styleable Bar_size 3" keeps 3.
                    v = array || type.equals("styleable") ? p[3] : "0";
                    MISSING.add(libPkg + " " + line.trim());
                }
                // The "[]" prefix marks an array for the generation loop below, which strips it
                // again.
                types.computeIfAbsent(type, k -> new TreeMap<>()).put(name, (array ? "[]" : "") + v);
            }
        }
        StringBuilder sb = new StringBuilder("/* generated by build-tools/AndroidPrep.java from R.txt */\npackage ")
                .append(libPkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, Map<String, String>> type : types.entrySet()) {
            sb.append("    public static final class ").append(type.getKey()).append(" {\n        private ").append(type.getKey()).append("() {}\n");
            for (Map.Entry<String, String> f : type.getValue().entrySet()) {
                String v = f.getValue();
                if (v.startsWith("[]")) sb.append("        public static final int[] ").append(f.getKey()).append(" = ").append(v.substring(2)).append(";\n");
                else sb.append("        public static final int ").append(f.getKey()).append(" = ").append(v).append(";\n");
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        Path out = gen.resolve(libPkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
        return missing;
    }

    // the output of maven-dependency-plugin:build-classpath (paths joined by File.pathSeparator)
    static List<Path> readAarList(String listFile) throws IOException {
        List<Path> out = new ArrayList<>();
        // A null option or an absent file gives an empty list, so builds with no test AARs work.
        if (listFile == null || !Files.exists(Paths.get(listFile))) return out;
        // The file is split on the platform path separator (':' or ';'), and entries that are not
        // .aar files, such as plain jars, are dropped.
        for (String s : Files.readString(Paths.get(listFile)).trim().split(Pattern.quote(File.pathSeparator)))
            if (s.endsWith(".aar")) out.add(Paths.get(s));
        // Sorting by file name makes unpack order, -S order and package order independent of the
        // classpath order. Repeated entries are kept.
        out.sort(Comparator.comparing(p -> p.getFileName().toString()));
        return out;
    }

    // names, sizes and times of every input file, plus the arguments and this tool's own source
    static String fingerprint(String[] args) throws IOException {
        StringBuilder sb = new StringBuilder(String.join("\n", args)).append('\n');
        List<Path> inputs = new ArrayList<>();
        for (String key : new String[] {"main-aars", "test-aars", "res", "assets", "manifest", "framework", "self"}) {
            String v = opt.get(key);
            // Options that are unset, or that name paths which do not exist, add nothing.
            if (v != null && Files.exists(Paths.get(v))) inputs.add(Paths.get(v));
        }
        // Both the list files and every AAR they name are hashed, so changing a dependency's file
        // changes the fingerprint.
        for (String key : new String[] {"main-aars", "test-aars"}) inputs.addAll(readAarList(opt.get(key)));
        for (Path in : inputs) {
            // Walking a plain file yields only that file, and walking a folder yields every file
            // in it. Sorting keeps the text the same from run to run.
            try (Stream<Path> s = Files.walk(in)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
            }
        }
        // The result is the text's String hash in hex plus its length. For example, hash 0x1a2b
        // over 5000 characters gives "1a2b-5000". A change in any file's size or modification time
        // changes the text.
        return Integer.toHexString(sb.toString().hashCode()) + "-" + sb.length();
    }

    // The manifest given to aapt and Robolectric: needs a package attribute (AGP 7+ projects keep
    // it in build.gradle's namespace instead) and a <uses-sdk>.
    static Path prepareManifest(Path src, Path work, String pkg) throws IOException {
        String t = Files.readString(src);
        // Gradle manifest placeholders that AGP would substitute
        t = t.replace("${applicationId}", opt.getOrDefault("application-id", pkg));
        // The package attribute is added directly after "<manifest", but only when the opening tag
        // has none.
        if (manifestPackageOf(t) == null) t = t.replaceFirst("<manifest\\b", "<manifest package=\"" + pkg + "\"");
        if (!t.contains("<uses-sdk")) {
            // Defaults to min 21 and target 29 unless --min-sdk or --target-sdk is given.
            String sdk = "\n    <uses-sdk android:minSdkVersion=\"" + opt.getOrDefault("min-sdk", "21")
                    + "\" android:targetSdkVersion=\"" + opt.getOrDefault("target-sdk", "29") + "\"/>";
            // DOTALL lets the opening tag span lines; <uses-sdk> goes right after that tag's '>'.
            // If no tag is found, nothing is inserted.
            Matcher m = Pattern.compile("<manifest\\b[^>]*>", Pattern.DOTALL).matcher(t);
            if (m.find()) t = t.substring(0, m.end()) + sdk + t.substring(m.end());
        }
        Files.createDirectories(work);
        Path dst = work.resolve("AndroidManifest.xml");
        Files.writeString(dst, t);
        return dst;
    }

    static String manifestPackage(Path manifest) throws IOException {
        return Files.exists(manifest) ? manifestPackageOf(Files.readString(manifest)) : null;
    }

    static String manifestPackageOf(String text) {
        // The lazy [^>]*? keeps the match inside the opening <manifest> tag and takes its first
        // package attribute. Only double-quoted values match; anything else gives null.
        Matcher m = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    // aapt2-only syntax that aapt 10 rejects, rewritten to the aapt 1 equivalent
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Accepts either attribute order. Exactly one of groups 1 and 2 holds the android: name.
     */
    static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile(
            "<attr\\s+(?:format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"|name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\")\\s*/>");
    static final Pattern ID_REF = Pattern.compile("\"@id/");
    static final Pattern NAV_REF = Pattern.compile("@navigation/");
    /**
     * Filled by copyRes and read by addNavigationAlias after aapt, so every copyRes call must come
     * first.
     */
    static final Set<String> navigationNames = new TreeSet<>();

    // give every generated R.java a nested class "navigation" whose fields alias R.xml's
    static void addNavigationAlias(Path gen) throws IOException {
        // With no navigation graphs copied, the R files are left unchanged.
        if (navigationNames.isEmpty()) return;
        List<Path> rFiles;
        try (Stream<Path> s = Files.walk(gen)) {
            rFiles = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList());
        }
        for (Path r : rFiles) {
            String t = Files.readString(r);
            // Fields are searched only from the xml class onward. A file without an xml class, or
            // one that already has a navigation class, is skipped, so no file gets a second alias
            // class.
            int xml = t.indexOf("public static final class xml {");
            if (xml < 0 || t.contains("public static final class navigation {")) continue;
            StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
            for (String name : navigationNames) {
                // Keeps "final" when the source field has it. Only lowercase hex ids match, and a
                // graph name that a given R lacks is simply left out of that file's navigation
                // class.
                Matcher m = Pattern.compile("public static (final )?int " + Pattern.quote(name) + "\\s*=\\s*(0x[0-9a-f]+);").matcher(t.substring(xml));
                if (m.find()) nav.append("        public static ").append(m.group(1) == null ? "" : "final ")
                        .append("int ").append(name).append("=").append(m.group(2)).append(";\n");
            }
            nav.append("    }\n");
            // The last '}' closes class R, so the new class becomes its last member.
            int end = t.lastIndexOf('}');
            Files.writeString(r, t.substring(0, end) + nav + t.substring(end));
        }
    }

    static void copyRes(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The name of the file's own folder, such as "values-de" or "layout".
                String folder = f.getParent().getFileName().toString();
                Path rel = src.relativize(f);
                if (folder.equals("navigation") || folder.startsWith("navigation-")) {
                    // aapt 1 has no "navigation" resource type: compile graphs as xml resources
                    // (R.navigation.* is re-added to R.java afterwards as an alias of R.xml.*)
                    String xmlFolder = "xml" + folder.substring("navigation".length());
                    rel = Paths.get(xmlFolder, f.getFileName().toString());
                    // Checked against the source folder only, so an xml resource with the same
                    // name in another res folder does not stop the copy.
                    if (Files.exists(src.resolve(rel))) throw new IOException("navigation and xml resource clash: " + rel);
                    // The graph's name without ".xml", such as "main", later becomes
                    // R.navigation.main.
                    navigationNames.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
                }
                Path d = dst.resolve(rel.toString());
                Files.createDirectories(d.getParent());
                if (f.toString().endsWith(".xml")) {
                    String t = Files.readString(f);
                    // Applied to every xml file, so references to graphs point at the xml
                    // resources they became.
                    t = NAV_REF.matcher(t).replaceAll("@xml/");
                    if (folder.startsWith("values")) {
                        // <id name="x"/>  ->  <item type="id" name="x"/>
                        t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
                        // <attr name="android:alpha" format="float"/> inside a styleable: aapt 1 sees a redefinition
                        Matcher m = ANDROID_ATTR_WITH_FORMAT.matcher(t);
                        StringBuilder sb = new StringBuilder();
                        while (m.find()) m.appendReplacement(sb, "<attr name=\"" + (m.group(1) != null ? m.group(1) : m.group(2)) + "\"/>");
                        m.appendTail(sb);
                        t = sb.toString();
                    } else {
                        // forward references (aapt2 allows "@id/x" before "@+id/x"; aapt 1 does not)
                        t = ID_REF.matcher(t).replaceAll("\"@+id/");
                    }
                    Files.writeString(d, t);
                } else {
                    // Files that are not xml, such as images, are copied unchanged.
                    Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    interface Rename { String apply(String entry); }

    static void unzip(Path zip, Path dest, Rename rename) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (e.isDirectory()) continue;
                // With a rename, the entry may be given a new name, or dropped when it returns
                // null.
                String name = rename == null ? e.getName() : rename.apply(e.getName());
                if (name == null) continue;
                Path out = dest.resolve(name).normalize();
                // After normalizing, the target must stay under dest, so a name such as "../x" is
                // rejected with an exception.
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes. REPLACE_EXISTING lets a later archive
                // overwrite an earlier one's file.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean isEmptyTree(Path dir) throws IOException {
        // Gives true when the tree holds no regular file at any depth, even if it has sub-folders.
        try (Stream<Path> s = Files.walk(dir)) { return s.noneMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // In reverse order, children come before their parents, so each folder is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
