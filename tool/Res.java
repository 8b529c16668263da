/*
 * main first decides whether anything changed. It unpacks each AAR once and writes Robolectric's
 * test_config.properties. It then builds a key from every AAR path and from the path, modification
 * time and size of each manifest, resource and Res.java file. It returns early when the stamp
 * holds that key and the app's R.class exists. Otherwise it builds the compat package, copies the
 * app's resources through write's XML rewriting, runs aapt over the app and runtime libraries, and
 * turns aapt's R.txt into one R.java per package compiled with the JDK's javac. The static T is
 * set at the top of main and read by compat, so compat works only after that.
 */
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.ToolProvider;

// Build step: unpacks AARs onto the class path, compiles all resources with aapt v1 into
// target/res/resources.ap_, writes the R classes and Robolectric's test_config.properties.
// Args: <project dir> <file of runtime AARs> <file of all AARs> <android-all jar>
public class Res {
  /**
   * FW is the framework resource table aapt links against and that compat dumps for entry counts;
   * PKG is the package of the app's R class and Robolectric's custom package.
   */
  static final String FW = "/usr/share/android-framework-res/framework-res.apk", PKG = "com.meldatro.apps.onepagenote";
  static Path T;

  public static void main(String[] a) throws Exception {
    var src = Path.of(a[0]).toAbsolutePath().resolve("src/main");
    // src/main/../../target: a project argument of /p gives /p/src/main and /p/target.
    T = src.resolve("../../target").normalize();
    var r = T.resolve("res");
    // The runtime AARs; the second list file names every AAR, runtime ones included.
    var main = Arrays.asList(read(a[1]).split(File.pathSeparator));
    var libs = new ArrayList<Path>();
    var key = new StringBuilder();
    for (var f : read(a[2]).split(File.pathSeparator)) {
      // An empty list file reads as one empty entry, which is skipped.
      if (f.isEmpty()) continue;
      var d = T.resolve("aar/" + Path.of(f).getFileName());
      // Only runtime AARs pass their resources to aapt and get an R class; every AAR goes into the
      // key, so adding or removing one forces a rebuild.
      if (main.contains(f)) libs.add(d);
      key.append(f).append('\n');
      // Runtime classes go to classes and the rest to test-classes; a folder without .ok, left by
      // an unpack that stopped part way, is unpacked again.
      if (!Files.exists(d.resolve(".ok"))) unpack(f, d, T.resolve(main.contains(f) ? "classes" : "test-classes"));
    }
    var man = src.resolve("AndroidManifest.xml");
    var res = src.resolve("res");
    var assets = src.resolve("assets");
    // With no assets folder in the project, an empty target/res/assets is created and used
    // instead.
    if (!Files.isDirectory(assets)) Files.createDirectories(assets = r.resolve("assets"));
    var ap = r.resolve("resources.ap_");
    // Written on every run, before the stamp check, so the test config exists even when aapt is
    // skipped.
    write(T.resolve("test-classes/com/android/tools/test_config.properties"), ("android_merged_manifest=" + man
        + "\nandroid_resource_apk=" + ap + "\nandroid_merged_assets=" + assets + "\nandroid_custom_package=" + PKG + "\n").getBytes(), null);
    // Walking a single file yields just that file; a missing folder adds nothing to the key.
    for (var p : List.of(man, res, Path.of(a[0], "tool/Res.java")))
      if (Files.exists(p)) try (var w = Files.walk(p)) {
        w.forEach(f -> key.append(f).append(f.toFile().lastModified()).append(f.toFile().length()).append('\n'));
      }
    var stamp = r.resolve("stamp");
    // read() trims the stamp, so the key is trimmed for the comparison; a missing R.class forces a
    // rebuild even when the stamp matches.
    if (Files.exists(stamp) && read(stamp.toString()).contentEquals(key.toString().trim())
        && Files.exists(T.resolve("classes/" + PKG.replace('.', '/') + "/R.class"))) return;
    // Removed before any work, so a build that fails part way leaves no matching stamp; it is
    // written again only at the end.
    Files.deleteIfExists(stamp);
    var compat = compat(a[3]);
    var app = r.resolve("app");
    var gen = r.resolve("gen");
    // Cleared so resources deleted from the project do not survive in the copy or in the generated
    // sources.
    del(app);
    del(gen);
    Files.createDirectories(gen);
    if (Files.isDirectory(res)) try (var w = Files.walk(res)) {
      // A non-null but empty macro map still turns on the XML rewriting; @macro/ names missing
      // from the map are left as they are.
      for (var f : (Iterable<Path>) w.filter(Files::isRegularFile)::iterator)
        write(app.resolve(res.relativize(f).toString()), Files.readAllBytes(f), Map.of());
    }
    // With several -S folders, aapt v1 takes the first match, so the app's folder, added first,
    // wins over the libraries'. --auto-add-overlay lets later folders add resources the first
    // lacks. --output-text-symbols writes R.txt into target/res.
    var cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", man.toString(),
        "-I", compat.toString(), "-I", FW, "-F", ap.toString(), "-J", gen.toString(), "--output-text-symbols", r.toString(),
        "--custom-package", PKG, "--min-sdk-version", "23", "--target-sdk-version", "34"));
    if (Files.isDirectory(app)) cmd.addAll(List.of("-S", app.toString()));
    for (var d : libs) if (Files.isDirectory(d.resolve("res"))) cmd.addAll(List.of("-S", d.resolve("res").toString()));
    run(cmd);
    // R classes: the app's with every name, each library's with the names in its own R.txt, all with the final values
    var fin = new HashMap<String, String[]>();
    var pk = new TreeMap<String, Set<String>>();
    for (var l : Files.readAllLines(r.resolve("R.txt"))) {
      // An R.txt line is type, kind, name, value; the limit of 4 keeps an array value such as {
      // 0x7f040001, 0x7f040002 } whole in p[3]. Entries are keyed by kind and name, such as
      // "string app_name".
      var p = l.split(" ", 4);
      fin.put(p[1] + " " + p[2], p);
    }
    // The app's R gets every name aapt produced.
    pk.put(PKG, fin.keySet());
    for (var d : libs) {
      // A library without R.txt, or whose manifest has no package attribute, gets no R class.
      if (!Files.exists(d.resolve("R.txt"))) continue;
      var m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(d + "/AndroidManifest.xml"));
      if (!m.find()) continue;
      // Libraries that share a package share one set of names, and so one R class.
      var s = pk.computeIfAbsent(m.group(1), k -> new HashSet<>());
      // Keeps the second and third words, so "int string title 0x7f100001" becomes "string title";
      // the library's own value is dropped and aapt's final value is written instead.
      for (var l : Files.readAllLines(d.resolve("R.txt"))) s.add(l.replaceAll("^\\S+ (\\S+ \\S+).*", "$1"));
    }
    // -implicit:none keeps javac from writing classes for sources it only looks up.
    var args = new ArrayList<>(List.of("-d", T.resolve("classes").toString(), "-nowarn", "-implicit:none"));
    for (var e : pk.entrySet()) {
      var types = new TreeMap<String, StringBuilder>();
      for (var k : new TreeSet<>(e.getValue())) {
        // Names a library lists that aapt did not produce are skipped.
        var p = fin.get(k);
        // An int[] styleable's brace list becomes an array initializer, such as public static
        // final int[] Foo={ 0x7f040001 };
        if (p != null) types.computeIfAbsent(p[1], t -> new StringBuilder()).append("public static final " + p[0] + " " + p[2] + "=" + p[3] + ";\n");
      }
      var sb = new StringBuilder("package " + e.getKey() + ";\npublic final class R {\n");
      types.forEach((t, b) -> sb.append("public static final class " + t + " {\n" + b + "}\n"));
      var f = gen.resolve(e.getKey().replace('.', '/') + "/R.java");
      write(f, sb.append("}\n").toString().getBytes(), null);
      args.add(f.toString());
    }
    // With null streams javac reports to the console; a failure throws before the stamp is
    // written.
    if (ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])) != 0)
      throw new IllegalStateException("R classes");
    write(stamp, key.toString().getBytes(), null);
  }

  // classes.jar and libs/*.jar into out; res/ (rewritten for aapt v1), R.txt and the manifest into d
  static void unpack(String aar, Path d, Path out) throws Exception {
    // Started clean so no file from an earlier unpack remains.
    del(d);
    // Resources are held until every entry is read, so macros defined in any values file are known
    // before the first XML is written.
    var res = new TreeMap<String, byte[]>();
    var macros = new HashMap<String, String>();
    try (var z = new ZipFile(aar)) {
      for (var e : Collections.list(z.entries())) {
        var n = e.getName();
        if (e.isDirectory()) continue;
        var b = z.getInputStream(e).readAllBytes();
        if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) {
          var in = new ZipInputStream(new ByteArrayInputStream(b));
          // Nested jars are read from memory and their entries merged into out; a later jar
          // overwrites a same-named class from an earlier one.
          for (ZipEntry j; (j = in.getNextEntry()) != null; )
            if (!j.isDirectory()) write(out.resolve(j.getName()), in.readAllBytes(), null);
        } else if (n.startsWith("res/")) {
          res.put(n, b);
          // Stored as "@macro/name" mapped to the macro's text, the form that references take.
          var m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(new String(b));
          while (m.find()) macros.put("@macro/" + m.group(1), m.group(2));
        } else if (n.equals("R.txt") || n.equals("AndroidManifest.xml")) write(d.resolve(n), b, null);
      }
    }
    for (var e : res.entrySet()) write(d.resolve(e.getKey()), e.getValue(), macros);
    // Written last, so its presence means the unpack finished.
    write(d.resolve(".ok"), new byte[0], null);
  }

  // writes a file; an XML resource (macros != null) is rewritten into what aapt v1 accepts
  static void write(Path f, byte[] b, Map<String, String> macros) throws IOException {
    Files.createDirectories(f.getParent());
    // A null map writes the bytes unchanged, and only .xml files are ever rewritten.
    if (macros != null && f.toString().endsWith(".xml")) {
      // Each @macro/name becomes its text; quoteReplacement keeps any $ or \ in that text literal.
      var s = Pattern.compile("@macro/\\w+").matcher(new String(b, "UTF-8"))
          .replaceAll(x -> Matcher.quoteReplacement(macros.getOrDefault(x.group(), x.group())));
      // In values* folders, macro definitions are dropped, <id> becomes <item type="id">, and a
      // dimen ending in % becomes a fraction item, so <dimen name="w">50%</dimen> turns into <item
      // type="dimen" name="w" format="fraction">50%</item>. In other folders, "@id/ becomes
      // "@+id/, so each id is declared where it is used.
      if (f.getParent().getFileName().toString().startsWith("values")) {
        s = s.replaceAll("(?s)<macro name=.*?</macro>", "").replace("<id name=", "<item type=\"id\" name=")
            .replaceAll("<dimen name=\"([^\"]*)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        // format is removed from attr tags that name an android: attribute.
        s = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(s).replaceAll(x -> x.group().replaceAll(" format=\"[^\"]*\"", ""));
        s = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(s).replaceAll(x -> {
          var seen = new HashSet<String>();
          // Inside each declare-styleable only the first attr of a given name is kept; later ones,
          // self-closed or with a body, are removed.
          return Matcher.quoteReplacement(Pattern.compile("(?s)<attr [^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(x.group())
              .replaceAll(y -> seen.add(y.group(1)) ? Matcher.quoteReplacement(y.group()) : ""));
        });
      } else s = s.replace("\"@id/", "\"@+id/");
      b = s.getBytes("UTF-8");
    }
    Files.write(f, b);
  }

  // package "android" holding the attrs/colors API-29 framework-res lacks, at their real ids;
  // each type reaches the framework's entry count (else aapt loses bag look-ups)
  static Path compat(String sdk) throws Exception {
    // Built once and reused from target/res/compat.
    var c = T.resolve("res/compat");
    var apk = c.resolve("compat.apk");
    if (Files.exists(apk)) return apk;
    var count = new HashMap<Integer, Integer>();
    // Dump lines "    type N ... entryCount=M" count types from 0, so N+1 is the type id; "type 0
    // ... entryCount=1500" would store count[1]=1500. Only the first line for each type counts.
    var m = Pattern.compile("(?m)^    type (\\d+) .*entryCount=(\\d+)").matcher(run(List.of("aapt", "dump", "resources", FW)));
    while (m.find()) count.putIfAbsent(Integer.parseInt(m.group(1)) + 1, Integer.parseInt(m.group(2)));
    // A null parent limits the lookup to the android-all jar and the JDK's own classes.
    var cl = new URLClassLoader(new URL[] {Path.of(sdk).toUri().toURL()}, null);
    var v = new StringBuilder("<resources>\n");
    for (var t : List.of("attr", "color")) {
      var ids = new TreeMap<Integer, String>();
      for (var f : cl.loadClass("android.R$" + t).getFields())
        if (f.getName().equals("lStar") || f.getName().startsWith("system_")) ids.put(f.getInt(null), f.getName());
      // top is the package and type of the lowest id, and end is the last id the framework's type
      // reaches; with top 0x01010000 and 1500 entries, end is 0x010105db.
      int top = ids.firstKey() & 0xffff0000, end = top + count.get(top >> 16 & 0xff) - 1;
      // The pad entry is added only when the wanted ids stop short of end.
      if (ids.lastKey() < end) ids.put(end, "pad");
      // Each name is defined with a filler value (attr as float, color #0000) and pinned to its id
      // with <public>.
      ids.forEach((id, n) -> v.append(t.equals("attr") ? "<attr name=\"" + n + "\" format=\"float\"/>" : "<color name=\"" + n + "\">#0000</color>")
          .append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, id)));
    }
    write(c.resolve("res/values/values.xml"), (v + "</resources>\n").getBytes(), null);
    write(c.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n".getBytes(), null);
    // -x gives the package the framework's id 0x01 instead of the app id, so the pinned ids hold.
    run(List.of("aapt", "package", "-f", "-x", "-M", c + "/AndroidManifest.xml", "-S", c + "/res", "-F", apk.toString()));
    return apk;
  }

  static String run(List<String> cmd) throws Exception {
    // stderr is merged so a failure reports all output; the output is read to its end before
    // waitFor, so a full pipe cannot stall aapt.
    var p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    var out = new String(p.getInputStream().readAllBytes());
    // The message names only the first two words of the command, such as aapt package.
    if (p.waitFor() != 0) throw new IllegalStateException(out + "\nfailed: " + cmd.subList(0, 2));
    return out;
  }

  static String read(String f) throws IOException {
    // Trimmed, so a trailing newline in a list file or in the stamp does not matter.
    return Files.readString(Path.of(f)).trim();
  }

  static void del(Path p) throws IOException {
    if (Files.exists(p)) try (var w = Files.walk(p)) {
      // Reverse order deletes children before their folder.
      w.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
    }
  }
}
