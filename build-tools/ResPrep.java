import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Makes AAR resources digestible for Debian's aapt v1 and then runs aapt.
 *
 * Usage (Java 11+ single-file source launcher):
 *   java ResPrep.java unpack AAR_FILES_DIR OUT_DIR   (each X.aar -> OUT_DIR/X/, i.e. classes.jar, res/, libs/...)
 *   java ResPrep.java sources SRC_DIR LEFT_OUT_LIST STUBS_DIR OUT_DIR
 *        (copies SRC_DIR less the files and folders LEFT_OUT_LIST names, then STUBS_DIR, into a fresh OUT_DIR)
 *   java ResPrep.java --aapt aapt --android-jar PATH --manifest PATH --app-res DIR
 *        --aars DIR --work DIR --gen DIR --apk FILE [--max-sdk 34] [--order a,b,c]
 *
 * --aars: a folder holding one sub-folder per unpacked AAR (with res/ and AndroidManifest.xml).
 * Library res is copied to --work/<aar>/res with these fixes (aapt2-only syntax that aapt v1 rejects):
 *   - <id name="x"/>            -> <item type="id" name="x"/>
 *   - <macro name="m">v</macro> -> removed; every @macro/m is replaced by v (recursively)
 *   - duplicate <attr name="..."/> in one <declare-styleable> -> first one kept
 *   - <dimen name="d">30%</dimen> -> <item type="dimen" name="d">30%</item>
 *   - android:... attrs given a format inside a <declare-styleable> -> format dropped
 *   - "@id/x" in layouts/xml    -> "@+id/x" (aapt v1 wants ids defined before they are referenced)
 *   - resource folders with a -vNN qualifier, NN > --max-sdk  -> dropped
 *   - android:x attributes that the -I framework does not define (newer than its API) -> dropped; in R.java a
 *     styleable S that lost android:x but has its own x gets S_android_x at S_x's index (libraries compiled
 *     against a newer framework read S_android_x on newer runtimes: ColorStateListItem's lStar)
 * Then runs: aapt package -f -m --auto-add-overlay -J gen -M manifest -S app-res -S lib1/res ...
 *            -I android-jar --extra-packages p1:p2:... -F apk
 */
public class ResPrep {
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern ID_TAG2 = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@(?:[a-zA-Z0-9_.]+:)?macro/([A-Za-z0-9_.]+)");
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  static final Pattern STYLEABLE_ATTR = Pattern.compile("[ \\t]*<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)[ \\t]*\\r?\\n?", Pattern.DOTALL);
  static final Pattern FORMAT_ATTR = Pattern.compile("\\s+format=\"[^\"]*\"");
  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%p?)\\s*</dimen>");
  static final Pattern ID_REF = Pattern.compile("\"@id/");
  static final Pattern PKG = Pattern.compile("package=\"([^\"]+)\"");
  static final Pattern VQUAL = Pattern.compile("-v(\\d+)(?=$|-)");

  public static void main(String[] a) throws Exception {
    if (a.length == 3 && a[0].equals("unpack")) { unpack(Paths.get(a[1]), Paths.get(a[2])); return; }
    if (a.length == 5 && a[0].equals("sources")) { sources(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]), Paths.get(a[4])); return; }
    Map<String, String> o = new HashMap<>();
    for (int i = 0; i + 1 < a.length; i += 2) o.put(a[i], a[i + 1]);
    String aapt = o.getOrDefault("--aapt", "aapt");
    int maxSdk = Integer.parseInt(o.getOrDefault("--max-sdk", "34"));
    Path aars = Paths.get(req(o, "--aars")), work = Paths.get(req(o, "--work"));
    Path gen = Paths.get(req(o, "--gen")), apk = Paths.get(req(o, "--apk"));

    List<Path> libs = new ArrayList<>();
    try (Stream<Path> s = Files.list(aars)) {
      s.filter(Files::isDirectory).sorted().forEach(libs::add);
    }
    if (o.containsKey("--order")) { // libraries named here come first (higher priority), the rest after
      List<Path> ordered = new ArrayList<>();
      for (String n : o.get("--order").split(",")) {
        Path p = aars.resolve(n.trim());
        if (libs.remove(p)) ordered.add(p);
      }
      ordered.addAll(libs);
      libs = ordered;
    }

    Set<String> frameworkAttrs = frameworkAttrs(aapt, req(o, "--android-jar"));
    deleteTree(work);
    Files.createDirectories(work);
    // pass 1: copy res, collect macros
    Map<String, String> macros = new HashMap<>();
    List<Path> resDirs = new ArrayList<>();
    LinkedHashSet<String> pkgs = new LinkedHashSet<>();
    for (Path lib : libs) {
      Path res = lib.resolve("res");
      Path man = lib.resolve("AndroidManifest.xml");
      if (!Files.isDirectory(res) || !Files.exists(man)) continue;
      Matcher pm = PKG.matcher(Files.readString(man, StandardCharsets.UTF_8));
      if (!pm.find()) continue;
      boolean any;
      try (Stream<Path> s = Files.walk(res)) { any = s.anyMatch(Files::isRegularFile); }
      if (!any) continue;
      pkgs.add(pm.group(1));
      Path out = work.resolve(lib.getFileName()).resolve("res");
      resDirs.add(out);
      try (Stream<Path> s = Files.walk(res)) {
        for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          String dir = f.getParent().getFileName().toString();
          Matcher vm = VQUAL.matcher(dir);
          if (vm.find() && Integer.parseInt(vm.group(1)) > maxSdk) continue;
          Path t = out.resolve(res.relativize(f).toString());
          Files.createDirectories(t.getParent());
          if (f.toString().endsWith(".xml") && dir.startsWith("values")) {
            String x = Files.readString(f, StandardCharsets.UTF_8);
            Matcher mm = MACRO.matcher(x);
            while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
            x = MACRO.matcher(x).replaceAll("");
            x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
            x = ID_TAG2.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
            x = DIMEN_FRACTION.matcher(x).replaceAll("<item type=\"dimen\" name=\"$1\">$2</item>");
            x = dedupeStyleables(x);
            Files.writeString(t, dropUnknownAndroidAttrs(x, frameworkAttrs), StandardCharsets.UTF_8);
          } else if (f.toString().endsWith(".xml")) {
            // aapt v1 rejects @id/x that is used before its @+id/x in the same pass: make every ref "create"
            String x = Files.readString(f, StandardCharsets.UTF_8);
            x = dropUnknownAndroidAttrs(ID_REF.matcher(x).replaceAll("\"@+id/"), frameworkAttrs);
            Files.writeString(t, x, StandardCharsets.UTF_8);
          } else {
            Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
    // pass 2: inline @macro/... references in every copied xml
    int inlined = 0;
    for (Path rd : resDirs) {
      try (Stream<Path> s = Files.walk(rd)) {
        for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
          String x = Files.readString(f, StandardCharsets.UTF_8);
          if (!x.contains("macro/")) continue;
          String y = x;
          for (int depth = 0; depth < 10 && MACRO_REF.matcher(y).find(); depth++) {
            Matcher m = MACRO_REF.matcher(y);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
              String v = macros.get(m.group(1));
              if (v == null) throw new IllegalStateException("unknown macro " + m.group() + " in " + f);
              m.appendReplacement(sb, Matcher.quoteReplacement(v));
              inlined++;
            }
            m.appendTail(sb);
            y = sb.toString();
          }
          Files.writeString(f, y, StandardCharsets.UTF_8);
        }
      }
    }
    System.out.println("[ResPrep] " + resDirs.size() + " library res folders, " + macros.size()
        + " macros, " + inlined + " macro references inlined");

    deleteTree(gen);
    Files.createDirectories(gen);
    if (apk.getParent() != null) Files.createDirectories(apk.getParent());
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-J", gen.toString(), "-M", req(o, "--manifest"), "-I", req(o, "--android-jar")));
    if (o.containsKey("--app-res") && Files.isDirectory(Paths.get(o.get("--app-res")))) {
      cmd.add("-S"); cmd.add(o.get("--app-res"));
    }
    for (Path rd : resDirs) { cmd.add("-S"); cmd.add(rd.toString()); }
    if (o.containsKey("--assets") && Files.isDirectory(Paths.get(o.get("--assets")))) {
      cmd.add("-A"); cmd.add(o.get("--assets"));
    }
    // The app's own packages that import their own R (one a line in build-tools/r-packages.txt).
    Path rPkgs = Paths.get(req(o, "--manifest")).toAbsolutePath().getParent().getParent().getParent()
        .resolve("build-tools/r-packages.txt");
    if (Files.exists(rPkgs)) {
      for (String line : Files.readAllLines(rPkgs, StandardCharsets.UTF_8)) {
        if (!line.isBlank() && !line.startsWith("#")) pkgs.add(line.trim());
      }
    }
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    cmd.add("-F"); cmd.add(apk.toString());
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println("[ResPrep] aapt failed, exit " + rc + ": " + String.join(" ", cmd));
      System.exit(rc);
    }
    aliasDroppedStyleableAttrs(gen);
  }

  static final Set<String> DROPPED_STYLEABLE_ATTRS = new TreeSet<>();

  /** For each android:x dropped from a styleable S: S_android_x = S_x in every generated R.java that has S_x. */
  static void aliasDroppedStyleableAttrs(Path gen) throws IOException {
    if (DROPPED_STYLEABLE_ATTRS.isEmpty()) return;
    try (Stream<Path> s = Files.walk(gen)) {
      for (Path f : (Iterable<Path>) s.filter(p -> p.getFileName().toString().equals("R.java"))::iterator) {
        String x = Files.readString(f, StandardCharsets.UTF_8), y = x;
        for (String n : DROPPED_STYLEABLE_ATTRS) {
          Matcher m = Pattern.compile("\\n([ \\t]*)public static final int (\\w+)_" + n + " = (\\d+);").matcher(y);
          StringBuilder sb = new StringBuilder();
          while (m.find()) {
            String alias = m.group(2) + "_android_" + n;
            boolean add = !m.group(2).endsWith("_android") && !y.contains(" " + alias + " =");
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group() + (add
                ? "\n" + m.group(1) + "public static final int " + alias + " = " + m.group(3) + ";" : "")));
          }
          m.appendTail(sb);
          y = sb.toString();
        }
        if (!y.equals(x)) Files.writeString(f, y, StandardCharsets.UTF_8);
      }
    }
  }

  /** Maven's dependency:unpack has no 'aar' unarchiver, so AARs are copied (dependency:copy) and unzipped here. */
  static void unpack(Path from, Path to) throws IOException {
    Files.createDirectories(to);
    try (Stream<Path> s = Files.list(from)) {
      for (Path aar : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".aar")).sorted()::iterator) {
        String n = aar.getFileName().toString();
        Path dir = to.resolve(n.substring(0, n.length() - 4));
        Path stamp = dir.resolve(".unpacked");
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
        deleteTree(dir);
        Files.createDirectories(dir);
        try (java.util.zip.ZipInputStream z = new java.util.zip.ZipInputStream(Files.newInputStream(aar))) {
          for (java.util.zip.ZipEntry e; (e = z.getNextEntry()) != null; ) {
            Path t = dir.resolve(e.getName()).normalize();
            if (!t.startsWith(dir)) throw new IOException("bad entry " + e.getName());
            if (e.isDirectory()) { Files.createDirectories(t); continue; }
            Files.createDirectories(t.getParent());
            Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
          }
        }
        // an AAR without classes (resources only) still gets a jar, so its system-scoped dep resolves
        Path cj = dir.resolve("classes.jar");
        if (!Files.exists(cj)) try (java.util.zip.ZipOutputStream zo = new java.util.zip.ZipOutputStream(Files.newOutputStream(cj))) {
          zo.putNextEntry(new java.util.zip.ZipEntry("META-INF/"));
        }
        Files.writeString(stamp, "");
      }
    }
  }

  static final Pattern ANDROID_ATTR_USE = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
  static final Pattern ANDROID_STYLEABLE_ATTR = Pattern.compile("[ \\t]*<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>[ \\t]*\\r?\\n?");
  static final Pattern ANDROID_STYLE_ITEM = Pattern.compile("[ \\t]*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>[ \\t]*\\r?\\n?");

  /** The attr names that the framework given to aapt's -I defines (aapt dump resources). */
  static Set<String> frameworkAttrs(String aapt, String jar) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", jar).redirectErrorStream(true).start();
    Set<String> names = new HashSet<>();
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)").matcher("");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) if (m.reset(line).find()) names.add(m.group(1));
    }
    p.waitFor();
    return names;
  }

  /** Drops android:x attributes, styleable entries and style items that the -I framework lacks. */
  static String dropUnknownAndroidAttrs(String x, Set<String> known) {
    if (known.isEmpty() || !x.contains("android:")) return x;
    for (Pattern pat : List.of(ANDROID_STYLEABLE_ATTR, ANDROID_STYLE_ITEM, ANDROID_ATTR_USE)) {
      Matcher m = pat.matcher(x);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        boolean keep = known.contains(m.group(1));
        if (!keep && pat == ANDROID_STYLEABLE_ATTR) DROPPED_STYLEABLE_ATTRS.add(m.group(1));
        m.appendReplacement(sb, keep ? Matcher.quoteReplacement(m.group()) : "");
      }
      m.appendTail(sb);
      x = sb.toString();
    }
    return x;
  }

  /** Copies the sources that are not left out (build-tools/left-out.txt: a path a line, '#' starts a reason). */
  static void sources(Path src, Path list, Path stubs, Path out) throws IOException {
    List<String> leftOut = new ArrayList<>();
    for (String line : Files.readAllLines(list, StandardCharsets.UTF_8)) {
      String e = line.replaceAll("#.*", "").trim();
      if (!e.isEmpty()) leftOut.add(e);
    }
    deleteTree(out);
    int n = 0;
    for (Path root : List.of(src, stubs)) {
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          String rel = root.relativize(f).toString().replace('\\', '/');
          if (root == src && isLeftOut(rel, leftOut)) continue;
          Path t = out.resolve(rel);
          Files.createDirectories(t.getParent());
          Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
          n++;
        }
      }
    }
    System.out.println("[ResPrep] " + n + " source files copied, " + leftOut.size() + " left-out entries");
  }

  static boolean isLeftOut(String rel, List<String> leftOut) {
    for (String e : leftOut) {
      if (rel.equals(e) || (e.endsWith("/") && rel.startsWith(e))) return true;
    }
    return false;
  }

  static String dedupeStyleables(String x) {
    Matcher m = STYLEABLE.matcher(x);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      Set<String> seen = new HashSet<>();
      Matcher am = STYLEABLE_ATTR.matcher(m.group(2));
      StringBuilder body = new StringBuilder();
      while (am.find()) {
        String keep = am.group();
        // an android: attr may only be referenced in a styleable, not (re)defined with a format
        if (am.group(1).startsWith("android:")) keep = FORMAT_ATTR.matcher(keep).replaceAll("");
        am.appendReplacement(body, seen.add(am.group(1)) ? Matcher.quoteReplacement(keep) : "");
      }
      am.appendTail(body);
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static String req(Map<String, String> o, String k) {
    String v = o.get(k);
    if (v == null) throw new IllegalArgumentException("missing " + k);
    return v;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
    }
  }
}
