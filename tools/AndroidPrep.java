/*
 * Runs an Android resource build from main. Sources are staged on every run, then a SHA-256
 * fingerprint of the inputs decides whether everything else is skipped. Otherwise the output trees
 * are wiped and rebuilt in order: unpackAar turns each AAR into a Lib record, aapt2 compile and
 * link run in a retry loop, and the linked R.txt feeds writeLibraryR for each library package.
 * main sets the static work folder before unpackAar reads it. Compiled .flata archives are reused
 * across link attempts, and deleting one is what makes compile redo that library.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build steps for a plain Maven build. Run by exec-maven-plugin in generate-sources:
 *   java tools/AndroidPrep.java BASEDIR BUILDDIR
 *
 * 1. Every AAR that maven-dependency-plugin copied to target/aar/main (target/aar/test) has its
 *    classes.jar and libs/*.jar unpacked into target/classes (target/test-classes), so the
 *    classes are on the compile and test class paths; res/, R.txt and AndroidManifest.xml go to
 *    target/android/aar/NAME.
 * 2. aapt2 compiles src/main/res and every AAR's res/ and links them into one resource APK,
 *    target/android/resources.ap_ (app resources override library ones), and writes the app's
 *    R.java to target/generated-sources/r.
 * 3. Every AAR whose R.txt is non-empty gets a R.java for its own package in the same folder,
 *    with the ids of the linked table (AAR classes reference e.g. androidx.lifecycle.runtime.R$id
 *    but AARs do not ship R classes).
 * 4. target/test-classes/com/android/tools/test_config.properties points Robolectric at the
 *    manifest and the resource APK. The manifest given to aapt2 and Robolectric is
 *    src/main/AndroidManifest.xml plus the <application> children of src/test/AndroidManifest.xml.
 *
 * 0. target/staged-src gets a link to every file of src/main/java, less those that README.md's
 *    not-built list names, and to every file of stubs/: the build's one source directory.
 *
 * Needs aapt2 and an android.jar-like framework-res.apk: Debian `apt-get install aapt
 * android-framework-res` (amd64 and arm64). Overrides: env AAPT2, ANDROID_FRAMEWORK_RES.
 */
public class AndroidPrep {
  /**
   * Root of BUILDDIR/android. It is set once at the top of main, and unpackAar resolves against
   * it, so unpackAar would throw if called while it is still null.
   */
  static Path work;

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath(), target = Paths.get(args[1]).toAbsolutePath();
    work = target.resolve("android");
    Path aarMain = target.resolve("aar/main"), aarTest = target.resolve("aar/test");
    Path res = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path testManifest = base.resolve("src/test/AndroidManifest.xml");
    Path genR = target.resolve("generated-sources/r");
    Path apk = work.resolve("resources.ap_");

    // Staging happens before the up-to-date check, so staged-src is rebuilt on every run even when
    // nothing else is redone.
    stageSources(base, target.resolve("staged-src"));

    // The script itself is one of the roots, so editing it invalidates the cache. src/main/java
    // and stubs are not roots.
    String fp = fingerprint(aarMain, aarTest, res, assets, manifest, testManifest, base.resolve("tools/AndroidPrep.java"));
    Path fpFile = work.resolve("fingerprint");
    // Skips only if the stored fingerprint matches and the generated R folder still exists, so
    // deleting genR alone forces a full rebuild.
    if (Files.exists(fpFile) && Files.readString(fpFile).equals(fp) && Files.isDirectory(genR)) {
      System.out.println("[android-prep] up to date");
      return;
    }
    long t0 = System.nanoTime();
    // Wiping first removes stale .flata archives and R classes of removed AARs. compile reuses any
    // archive it finds, so without this a changed AAR would keep its old compiled resources.
    deleteTree(work);
    deleteTree(genR);
    Files.createDirectories(genR);
    Files.createDirectories(work);

    // 1. unpack AARs
    List<Lib> libs = new ArrayList<>();
    // Main AARs unpack into classes and test AARs into test-classes, but both share one list, so
    // test libraries are also linked and get R classes.
    for (Path aar : list(aarMain, ".aar")) libs.add(unpackAar(aar, target.resolve("classes")));
    for (Path aar : list(aarTest, ".aar")) libs.add(unpackAar(aar, target.resolve("test-classes")));

    // manifest for aapt2 and Robolectric
    Path roboManifest = manifest;
    if (Files.exists(testManifest)) {
      // Comments are removed first so that a commented-out application element is not matched.
      String test = Files.readString(testManifest).replaceAll("(?s)<!--.*?-->", "");
      // The greedy group with DOTALL spans from the first application start tag to the last end
      // tag, and only its inner content is spliced in.
      Matcher m = Pattern.compile("(?s)<application[^>]*>(.*)</application>").matcher(test);
      roboManifest = work.resolve("AndroidManifest.xml");
      // String.replace inserts before every end tag of the main manifest. Without a match it
      // inserts an empty string, so the merged file equals the main manifest.
      Files.writeString(roboManifest, Files.readString(manifest)
          .replace("</application>", (m.find() ? m.group(1) : "") + "</application>"));
    }

    // 2. aapt2 compile + link
    String aapt2 = aapt2();
    String framework = Optional.ofNullable(System.getenv("ANDROID_FRAMEWORK_RES"))
        .orElse("/usr/share/android-framework-res/framework-res.apk");
    Path flat = Files.createDirectories(work.resolve("flat"));
    Set<String> dropped = new TreeSet<>();
    // Each attempt rebuilds the whole command. compile does nothing for archives that still exist,
    // so only libraries whose archive was deleted after stripping are recompiled.
    for (int attempt = 0; ; attempt++) {
      List<String> link = new ArrayList<>(List.of(aapt2, "link", "-I", framework,
          "--manifest", roboManifest.toString(), "-o", apk.toString(), "--java", genR.toString(),
          "--output-text-symbols", work.resolve("R.txt").toString(), "--auto-add-overlay"));
      if (Files.isDirectory(assets)) link.addAll(List.of("-A", assets.toString()));
      for (Lib lib : libs) {
        // Overlays follow the order list returned: sorted by path, main AARs before test AARs.
        // This order decides which library's resource wins on a clash.
        if (lib.res != null) link.addAll(List.of("-R", compile(aapt2, lib.res, flat.resolve(lib.name + ".flata"))));
      }
      if (Files.isDirectory(res)) link.addAll(List.of("-R", compile(aapt2, res, flat.resolve("app.flata")))); // last overlay wins
      // run returns null on exit code 0, otherwise the merged output that is parsed below.
      String out = run(link);
      if (out == null) break;
      // Debian's framework-res.apk is API 29: drop uses of newer framework attributes
      // (androidx.core declares <attr name="android:lStar"/>, API 31) and link again.
      Matcher m = Pattern.compile("android:attr/(\\w+)'? not found").matcher(out);
      Set<String> found = new TreeSet<>();
      while (m.find()) found.add(m.group(1));
      // Only newly reported names count. A failure that names nothing new cannot be cured by
      // stripping, so it throws instead of looping.
      found.removeAll(dropped);
      // attempt > 5 allows seven link runs, attempts 0 to 6, and the seventh failure throws.
      if (found.isEmpty() || attempt > 5) throw new IllegalStateException("aapt2 link failed:\n" + out);
      dropped.addAll(found);
      System.out.println("[android-prep] framework attributes unknown to " + framework + ", dropped: " + found);
      for (Lib lib : libs) {
        // Only the unpacked library copies are edited, never src/main/res. Deleting the archive
        // makes the next compile call rebuild it from the stripped files.
        if (lib.res != null && stripFrameworkAttrs(lib.res, found)) Files.delete(flat.resolve(lib.name + ".flata"));
      }
    }

    // 3. R classes for the AAR packages
    Map<String, String> ids = new HashMap<>();
    // A line such as int drawable icon 0x7f080001 becomes the key drawable icon with value
    // 0x7f080001. Splitting into at most four parts keeps the value whole. Styleable lines are
    // skipped because their values are indices or arrays, not ids.
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {
      String[] p = line.split(" ", 4);
      if (p.length == 4 && p[0].equals("int") && !p[1].equals("styleable")) ids.put(p[1] + " " + p[2], p[3]);
    }
    // Seeding the set with the app's package keeps a library of the same package from writing over
    // the app's R.java. Of several AARs sharing a package, only the first in list order gets an R
    // class.
    Set<String> packages = new HashSet<>(Set.of(packageOf(manifest)));
    int nR = 0;
    for (Lib lib : libs) {
      if (lib.rTxt != null && packages.add(lib.pkg)) { writeLibraryR(lib, ids, genR); nR++; }
    }

    // 4. Robolectric configuration
    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", roboManifest.toString());
    p.setProperty("android_resource_apk", apk.toString());
    p.setProperty("android_custom_package", packageOf(manifest));
    try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "generated by tools/AndroidPrep.java"); }

    // Written last, after work was wiped, so a run that throws earlier leaves no fingerprint and
    // the next run starts over.
    Files.writeString(fpFile, fp);
    System.out.printf("[android-prep] %d AARs unpacked, resources linked, %d library R classes (%d ms)%n",
        libs.size(), nR, (System.nanoTime() - t0) / 1_000_000);
  }

  /** Links src/main/java less the README's not-built list, and stubs/, into staged. */
  static void stageSources(Path base, Path staged) throws IOException {
    String readme = Files.readString(base.resolve("README.md"));
    // The lazy group takes only the first marked block; anything outside it is ignored.
    Matcher block = Pattern.compile("(?s)<!-- not-built -->(.*?)<!-- /not-built -->").matcher(readme);
    if (!block.find()) throw new IllegalStateException("README.md has no <!-- not-built --> list");
    Set<String> notBuilt = new HashSet<>();
    for (String line : block.group(1).split("\n")) {
      // Only paths written from the base and ending in .kt or .java count. Each must exist, so a
      // stale entry stops the build.
      Matcher m = Pattern.compile("(src/main/java/\\S+\\.(kt|java))").matcher(line);
      while (m.find()) {
        if (!Files.exists(base.resolve(m.group(1)))) throw new IllegalStateException("not-built list names a missing file: " + m.group(1));
        notBuilt.add(m.group(1));
      }
    }
    deleteTree(staged);
    int n = 0;
    for (String root : List.of("src/main/java", "stubs")) {
      Path dir = base.resolve(root);
      if (!Files.isDirectory(dir)) continue;
      try (Stream<Path> s = Files.walk(dir)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          // Separators become '/' so that the path matches the README's form on any platform.
          String rel = base.relativize(f).toString().replace(File.separatorChar, '/');
          if (notBuilt.contains(rel)) continue;
          // The layout is mirrored under staged/ROOT, so src/main/java/a/B.kt links from
          // staged/src/main/java/a/B.kt.
          Path link = staged.resolve(root).resolve(dir.relativize(f));
          Files.createDirectories(link.getParent());
          // Links point at absolute source paths, so edits show through at once, while added or
          // removed files need another run.
          Files.createSymbolicLink(link, f);
          n++;
        }
      }
    }
    System.out.printf("[android-prep] %d source files staged, %d on the not-built list%n", n, notBuilt.size());
  }

  /**
   * name is the AAR file name without .aar. res and rTxt stay null when the AAR has no resource
   * file or an empty R.txt, and then main skips the -R argument and the R class.
   */
  static class Lib { String name, pkg; Path res, rTxt; }

  static Lib unpackAar(Path aar, Path classesDir) throws IOException {
    Lib lib = new Lib();
    lib.name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = work.resolve("aar").resolve(lib.name);
    Files.createDirectories(classesDir);
    try (ZipFile zip = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(zip.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        // Every AAR's jars expand into the same classes tree, so a later AAR overwrites files with
        // the same name.
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = zip.getInputStream(e)) { unpackJar(in, classesDir); }
        } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
          Path out = dir.resolve(n);
          Files.createDirectories(out.getParent());
          try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
    // Every AAR needs an AndroidManifest.xml with a package attribute; otherwise reading or
    // packageOf throws.
    lib.pkg = packageOf(dir.resolve("AndroidManifest.xml"));
    Path res = dir.resolve("res");
    if (Files.isDirectory(res)) {
      // A res folder counts only if it holds at least one file.
      try (Stream<Path> s = Files.walk(res)) { if (s.anyMatch(Files::isRegularFile)) lib.res = res; }
    }
    Path r = dir.resolve("R.txt");
    if (Files.exists(r) && Files.size(r) > 0) lib.rTxt = r;
    return lib;
  }

  static void unpackJar(InputStream in, Path dest) throws IOException {
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      // Jar manifests and module descriptors are skipped so that they are not merged into the
      // shared classes tree.
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
      Path out = dest.resolve(n).normalize();
      // After normalising, any entry that resolves outside dest, such as one starting with ../, is
      // skipped.
      if (!out.startsWith(dest)) continue;
      Files.createDirectories(out.getParent());
      Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static String compile(String aapt2, Path resDir, Path out) throws Exception {
    // An existing archive is returned unchanged, which is the cache that main's wipe and the
    // deletions after stripping control.
    if (!Files.exists(out)) {
      String err = run(List.of(aapt2, "compile", "--dir", resDir.toString(), "-o", out.toString()));
      if (err != null) throw new IllegalStateException("aapt2 compile " + resDir + " failed:\n" + err);
    }
    return out.toString();
  }

  /**
   * Removes attr declarations and style items for the named android attributes from every XML file
   * under res. It returns whether any file changed, which tells main to delete that library's
   * archive.
   */
  static boolean stripFrameworkAttrs(Path res, Set<String> attrs) throws IOException {
    boolean changed = false;
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
        String x = Files.readString(f), y = x;
        for (String a : attrs) {
          y = y.replaceAll("<attr name=\"android:" + a + "\"\\s*/>", "")
               .replaceAll("(?s)<item name=\"android:" + a + "\">.*?</item>", "");
        }
        if (!y.equals(x)) { Files.writeString(f, y); changed = true; }
      }
    }
    return changed;
  }

  /** R.java for one AAR: the symbols of its R.txt, ids from the linked table, styleables re-sorted by id. */
  static void writeLibraryR(Lib lib, Map<String, String> ids, Path genR) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    List<String> lines = Files.readAllLines(lib.rTxt);
    for (int i = 0; i < lines.size(); i++) {
      String[] p = lines.get(i).trim().split(" ", 4);
      if (p.length < 4) continue;
      // The type's nested class is created on first sight, so the classes come out sorted by type
      // name.
      StringBuilder sb = types.computeIfAbsent(p[1], k -> new StringBuilder());
      if (p[0].equals("int") && !p[1].equals("styleable")) {
        String v = ids.get(p[1] + " " + p[2]);
        // A symbol missing from the linked table gets 0 so the class still compiles, and the
        // message names it.
        if (v == null) { System.out.println("[android-prep] " + lib.pkg + ": no id for " + p[1] + "/" + p[2]); v = "0"; }
        sb.append("    public static int ").append(p[2]).append(" = ").append(v).append(";\n");
      } else if (p[0].equals("int[]")) {
        // int[] styleable NAME { ids } followed by: int styleable NAME_attr INDEX
        String name = p[2];
        // { 0x7f040001, 0x0101011f } gives two strings, while { } gives one empty string, which
        // the next line turns into an empty array.
        String[] old = p[3].replaceAll("[{}\\s]", "").split(",");
        if (old.length == 1 && old[0].isEmpty()) old = new String[0];
        String[] attrOf = new String[old.length];
        int j = i + 1;
        for (; j < lines.size(); j++) {
          String[] q = lines.get(j).trim().split(" ");
          // Consumes the child lines NAME_attr INDEX that follow the array, stopping at the first
          // line of another shape or another prefix.
          if (q.length != 4 || !q[0].equals("int") || !q[1].equals("styleable") || !q[2].startsWith(name + "_")) break;
          int idx = Integer.parseInt(q[3]);
          if (idx < attrOf.length) attrOf[idx] = q[2].substring(name.length() + 1);
        }
        // Resumes the outer loop after the consumed child lines.
        i = j - 1;
        List<long[]> entries = new ArrayList<>(); // {id, index in R.txt}
        for (int k = 0; k < old.length; k++) {
          long id = Long.decode(old[k]); // android:* attrs keep their public framework id
          // Child names starting with android_ are framework attributes and keep the id from
          // R.txt. The others take their linked id, or 0 if missing.
          if (attrOf[k] != null && !attrOf[k].startsWith("android_")) {
            String v = ids.get("attr " + attrOf[k]);
            if (v == null) System.out.println("[android-prep] " + lib.pkg + ": no id for attr/" + attrOf[k]);
            id = v == null ? 0 : Long.decode(v);
          }
          entries.add(new long[] {id, k});
        }
        // Linked ids can order differently from the library's, so the array is re-sorted and the
        // index constants come from the new positions. Example: old {0x7f040005 for a, 0x0101011f
        // for android_x}; if a links to 0x7f030002, the array is {0x0101011f, 0x7f030002}, so
        // NAME_android_x = 0 and NAME_a = 1.
        entries.sort(Comparator.comparingLong(a -> a[0]));
        sb.append("    public static int[] ").append(name).append(" = {")
          .append(entries.stream().map(a -> String.format("0x%08x", a[0])).collect(Collectors.joining(", "))).append("};\n");
        for (int k = 0; k < entries.size(); k++) {
          String a = attrOf[(int) entries.get(k)[1]];
          if (a != null) sb.append("    public static int ").append(name).append('_').append(a).append(" = ").append(k).append(";\n");
        }
      }
    }
    StringBuilder java = new StringBuilder("package " + lib.pkg + ";\n\n// generated by tools/AndroidPrep.java from "
        + lib.name + "/R.txt\npublic final class R {\n");
    types.forEach((t, body) -> java.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
    java.append("}\n");
    // The package's dots become folders under genR, as javac expects for sources.
    Path out = genR.resolve(lib.pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, java);
  }

  static String packageOf(Path manifest) throws IOException {
    // Takes the first package="..." in the file, wherever it stands.
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalArgumentException("no package attribute in " + manifest);
    return m.group(1);
  }

  /**
   * Lookup order: the AAPT2 variable, then each PATH folder, then the Debian build-tools path.
   */
  static String aapt2() {
    String env = System.getenv("AAPT2");
    if (env != null) return env;
    for (String d : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
      if (Files.isExecutable(Paths.get(d, "aapt2"))) return Paths.get(d, "aapt2").toString();
    }
    Path debian = Paths.get("/usr/lib/android-sdk/build-tools/debian/aapt2");
    if (Files.isExecutable(debian)) return debian.toString();
    throw new IllegalStateException("aapt2 not found: apt-get install aapt android-framework-res (or set AAPT2)");
  }

  /** @return null on success, else the command's output */
  static String run(List<String> cmd) throws Exception {
    // Stderr is merged so errors reach the caller. All output is read before waitFor, so a full
    // pipe cannot stall the child.
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    return pr.waitFor() == 0 ? null : out;
  }

  static List<Path> list(Path dir, String suffix) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      // Sorted so that library order, and with it overlay precedence, is the same on every run. A
      // missing folder gives an empty list.
      return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
    }
  }

  static String fingerprint(Path... roots) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    for (Path r : roots) {
      if (!Files.exists(r)) continue;
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
          // Hashes each file's path, size and modification time, not its bytes, so touching a file
          // invalidates the cache. Missing roots are skipped.
          md.update((f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
        }
      }
    }
    return HexFormat.of().formatHex(md.digest());
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order deletes children before their folders. walk does not follow links, so wiping
      // staged-src removes the links, not the sources.
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }
}
