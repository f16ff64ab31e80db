#!/usr/bin/env python3
"""Build step of android-app (generate-sources): usage generate.py ROOT TARGET

0. Empties TARGET/classes, so that nothing of an earlier build stands in for a file left out.
1. Copies src/main/java into TARGET/included-src, less the files named in leave-out.txt.
2. Runs Debian's aapt over src/main/res and the res/ of every unpacked AAR (android-libs/target/aar):
   R.java for com.valraren.tda, for every other R package the code imports and for each AAR's
   package, all with the same ids (TARGET/generated-sources/r); the resource package
   TARGET/resources.ap_; and com/android/tools/test_config.properties, with which Robolectric
   loads that package and the manifest.
"""
import os, re, shutil, subprocess, sys

ROOT, TARGET = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
SRC = os.path.join(ROOT, "src/main/java")
RES = os.path.join(ROOT, "src/main/res")
ASSETS = os.path.join(ROOT, "src/main/assets")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
AARS = os.path.join(ROOT, "android-libs/target/aar")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.valraren.tda"
# R packages of the project's own code besides the app's (imported as X.R)
OWN_R_PACKAGES = ["com.valraren.tda.ui", "com.valraren.tda.core", "com.valraren.core", "com.valraren.network",
                  "com.sydalio.android", "com.appboy"]
# Debian's framework-res.apk is API 29: resource folders for later APIs use attributes it lacks
MAX_API = 29


def read_leave_out():
    path = os.path.join(ROOT, "leave-out.txt")
    if not os.path.exists(path):
        return set()
    return {l.strip() for l in open(path) if l.strip() and not l.startswith("#")}


def sync_sources():
    out = os.path.join(TARGET, "included-src")
    leave_out = read_leave_out()
    wanted = set()
    for d, _, files in os.walk(SRC):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), SRC)
            if rel not in leave_out and f.endswith((".kt", ".java")):
                wanted.add(rel)
    for d, _, files in os.walk(out):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), out)
            if rel not in wanted:
                os.remove(os.path.join(d, f))
    for rel in wanted:
        s, t = os.path.join(SRC, rel), os.path.join(out, rel)
        if os.path.exists(t) and os.path.getmtime(t) >= os.path.getmtime(s) and \
                os.path.getsize(t) == os.path.getsize(s):
            continue
        os.makedirs(os.path.dirname(t), exist_ok=True)
        shutil.copy2(s, t)
    os.makedirs(os.path.join(ROOT, "stubs/src"), exist_ok=True)


def library_res():
    """Each AAR's res/, less folders for API levels above MAX_API; and its package."""
    dirs, packages = [], []
    if not os.path.isdir(AARS):
        return dirs, packages
    for lib in sorted(os.listdir(AARS)):
        res = os.path.join(AARS, lib, "res")
        man = os.path.join(AARS, lib, "AndroidManifest.xml")
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
            if m:
                packages.append(m.group(1))
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(TARGET, "lib-res", lib)
        if not os.path.isdir(out):
            tmp = out + ".tmp"
            shutil.rmtree(tmp, ignore_errors=True)
            for sub in os.listdir(res):
                v = re.search(r"-v(\d+)(-|$)", sub)
                if v and int(v.group(1)) > MAX_API:
                    continue
                shutil.copytree(os.path.join(res, sub), os.path.join(tmp, sub))
            os.makedirs(tmp, exist_ok=True)
            to_aapt1(tmp)
            os.rename(tmp, out)
        dirs.append(out)
    # the local attributes that stand for framework attributes of later APIs, kept across builds
    compat = os.path.join(TARGET, "lib-res", "_newer-framework-attrs", "values")
    os.makedirs(compat, exist_ok=True)
    names = os.path.join(TARGET, "lib-res", "newer-framework-attrs.txt")
    if os.path.exists(names):
        NEWER_ATTRS.update(open(names).read().split())
    open(names, "w").write("\n".join(sorted(NEWER_ATTRS)) + "\n")
    with open(os.path.join(compat, "attrs.xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for a in sorted(NEWER_ATTRS):
            f.write('    <attr name="android_%s" format="reference|string|color|dimension|float|integer|boolean|fraction"/>\n' % a)
        f.write("</resources>\n")
    dirs.append(os.path.dirname(compat))
    return dirs, packages


_framework_attrs = None


def framework_attrs():
    global _framework_attrs
    if _framework_attrs is None:
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        _framework_attrs = set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", out))
    return _framework_attrs


NEWER_ATTRS = set()


def to_aapt1(res):
    """AARs carry values written for aapt2; Debian's aapt is aapt 1: <id> becomes <item type="id">,
    each <macro> is put in place of its @macro/ references, and an attribute that a styleable lists
    twice is listed once; a framework attribute is not defined again, a fraction or bare number is an <item>, and a layout may name an id
    before the view that declares it."""
    macros, files = {}, []
    for d, _, names in os.walk(res):
        for n in names:
            if n.endswith(".xml"):
                files.append(os.path.join(d, n))
    texts = {f: open(f, encoding="utf-8").read() for f in files}
    for f, t in texts.items():
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', t, re.S):
            macros[m.group(1)] = m.group(2).strip()
    for f, t in texts.items():
        t = re.sub(r'<macro name="[^"]+">.*?</macro>\s*', "", t, flags=re.S)
        for _ in range(5):
            t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)

        def dedupe(m):
            seen, out = set(), []
            for line in m.group(0).split("\n"):
                a = re.match(r'\s*<attr name="([^"]+)"\s*/>\s*$', line)
                if a:
                    if a.group(1) in seen:
                        continue
                    seen.add(a.group(1))
                out.append(line)
            return "\n".join(out)
        t = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, t, flags=re.S)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
        t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
        t = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', t)
        known = framework_attrs()

        def newer(m):  # an attribute of a later API than framework-res.apk has
            return m.group(1) not in known
        # in a styleable: a local attribute whose R field has the same name (X_android_lStar)
        t = re.sub(r'<attr name="android:(\w+)"', lambda m: '<attr name="android_%s"' % m.group(1)
                   if newer(m) and NEWER_ATTRS.add(m.group(1)) is None else m.group(0), t)
        t = re.sub(r'[ \t]*<item name="android:(\w+)">[^<]*</item>\n?',
                   lambda m: "" if newer(m) else m.group(0), t)
        t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if newer(m) else m.group(0), t)
        if os.sep + "layout" in f:
            t = t.replace('"@id/', '"@+id/')
        if t != texts[f]:
            open(f, "w", encoding="utf-8").write(t)


def own_r_classes():
    """Packages for which the tree keeps an R.java of its own."""
    found = set()
    for d, _, files in os.walk(SRC):
        if "R.java" in files:
            found.add(os.path.relpath(d, SRC).replace(os.sep, "."))
    return found


def aapt():
    gen = os.path.join(TARGET, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    lib_dirs, lib_packages = library_res()
    skip = own_r_classes() | {APP_PACKAGE}
    extra = []
    for p in OWN_R_PACKAGES + lib_packages:
        if p not in skip and p not in extra:
            extra.append(p)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--non-constant-id",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(TARGET, "resources.ap_"),
           "--custom-package", APP_PACKAGE, "--extra-packages", ":".join(extra)]
    if os.path.isdir(RES):
        cmd += ["-S", RES]
    for d in lib_dirs:
        cmd += ["-S", d]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    props = os.path.join(TARGET, "generated-test-resources/com/android/tools")
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_resources=%s\n" % RES)
        f.write("android_merged_assets=%s\n" % ASSETS)
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    # no class of an earlier build may stand in for a file now left out
    shutil.rmtree(os.path.join(TARGET, "classes"), ignore_errors=True)
    sync_sources()
    aapt()
