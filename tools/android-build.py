#!/usr/bin/env python3
"""Does what Android's Gradle plugin would, for Maven: puts the AARs' classes on the class path, merges
the manifests, and builds one resource APK (with the R classes) with Debian's aapt for Robolectric.
Run by Maven (exec-maven-plugin) in generate-sources, after the AARs were copied to target/aars."""
import glob
import os
import re
import shutil
import subprocess
import zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
CLASSES = os.path.join(TARGET, "classes")
WORK = os.path.join(TARGET, "android")
GEN = os.path.join(TARGET, "generated-sources", "android")
BOOTSPLASH = os.path.join(ROOT, "node_modules", "react-native-bootsplash", "android", "src", "main")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID = "http://schemas.android.com/apk/res/android"
NAME = "{%s}name" % ANDROID
for prefix, uri in (("android", ANDROID), ("tools", "http://schemas.android.com/tools")):
    ET.register_namespace(prefix, uri)


def unpack_classes(jar, tag):
    """Copies a jar's classes into target/classes; service files are joined, Kotlin module files keep their own names."""
    with zipfile.ZipFile(jar) as z:
        for entry in z.infolist():
            name = entry.filename
            if entry.is_dir() or name == "META-INF/MANIFEST.MF" or name.startswith("META-INF/versions/"):
                continue
            if name.endswith(".kotlin_module"):
                name = "META-INF/%s-%s" % (tag, os.path.basename(name))
            out = os.path.join(CLASSES, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = z.read(entry)
            if name.startswith("META-INF/services/") and os.path.exists(out):
                with open(out, "rb") as f:
                    old = f.read()
                if data in old:
                    continue
                data = old.rstrip(b"\n") + b"\n" + data
            with open(out, "wb") as f:
                f.write(data)


def copy_res(src, dst):
    """Copies a res folder; aapt1 reads no <id name="x"/>, so those become <item type="id" name="x"/>."""
    shutil.copytree(src, dst)
    for values in glob.glob(os.path.join(dst, "values*", "*.xml")):
        with open(values, encoding="utf-8") as f:
            text = f.read()
        fixed = re.sub(r"<id\s+name=", '<item type="id" name=', text)
        fixed = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", fixed)
        if fixed != text:
            with open(values, "w", encoding="utf-8") as f:
                f.write(fixed)


def merge_application(app, library):
    """Adds a library's components to the app's <application>, one element for each name, children joined."""
    for child in library:
        twin = next((c for c in app if c.tag == child.tag and c.get(NAME) and c.get(NAME) == child.get(NAME)), None)
        if twin is None:
            app.append(child)
        else:
            merge_application(twin, child)


def aapt(*args):
    """Runs aapt, leaving out its warnings on the older framework's short entry tables."""
    done = subprocess.run(["aapt", *args], stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    print("".join(line for line in done.stdout.splitlines(True) if not line.startswith("ResourceType W")), end="")
    done.check_returncode()


def lstar_apk():
    """Debian's framework-res.apk is API 29: a tiny package "android" adds the one attr that androidx.core needs."""
    src = os.path.join(WORK, "lstar")
    os.makedirs(os.path.join(src, "res", "values"), exist_ok=True)
    with open(os.path.join(src, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID)
    with open(os.path.join(src, "res", "values", "attrs.xml"), "w") as f:
        f.write('<resources><attr name="lStar" format="float"/>'
                '<public type="attr" name="lStar" id="0x01010647"/></resources>\n')
    apk = os.path.join(WORK, "lstar.apk")
    aapt("package", "-f", "-x", "-M", os.path.join(src, "AndroidManifest.xml"), "-S", os.path.join(src, "res"),
         "-I", FRAMEWORK, "-F", apk)
    return apk


def main():
    shutil.rmtree(WORK, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(WORK)
    manifest = ET.parse(os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
    application = manifest.getroot().find("application")
    res_dirs, packages = [os.path.join(ROOT, "src", "main", "res")], []
    libraries = [(p, os.path.basename(p)[:-4]) for p in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar")))]
    for aar, tag in libraries:
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            lib = os.path.join(WORK, "aar", tag)
            z.extractall(lib, [n for n in names if n == "classes.jar" or n.startswith("libs/") or n.startswith("res/")
                               or n in ("AndroidManifest.xml", "R.txt")])
        for jar in [os.path.join(lib, "classes.jar")] + glob.glob(os.path.join(lib, "libs", "*.jar")):
            if os.path.exists(jar):
                unpack_classes(jar, tag)
        lib_manifest = ET.parse(os.path.join(lib, "AndroidManifest.xml")).getroot()
        if lib_manifest.find("application") is not None:
            merge_application(application, lib_manifest.find("application"))
        if os.path.isdir(os.path.join(lib, "res")):
            copy_res(os.path.join(lib, "res"), os.path.join(WORK, "res", tag))
            res_dirs.append(os.path.join(WORK, "res", tag))
        r_txt = os.path.join(lib, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            packages.append(lib_manifest.get("package"))
    # react-native-bootsplash is built with the app, as React Native's Gradle build would do.
    # Its public.xml only marks visibility, without ids, which aapt1 rejects. Its values-v30 and v31 name
    # framework attrs and values newer than framework-res.apk (API 29): the edge-to-edge theme, which the app
    # doesn't use, and the system splash screen, which Robolectric doesn't draw.
    bootsplash_res = os.path.join(WORK, "res", "rnbootsplash")
    copy_res(os.path.join(BOOTSPLASH, "res"), bootsplash_res)
    os.remove(os.path.join(bootsplash_res, "values", "public.xml"))
    for newer in ("values-v30", "values-v31"):
        shutil.rmtree(os.path.join(bootsplash_res, newer))
    res_dirs.append(bootsplash_res)
    packages.append("com.zoontek.rnbootsplash")
    os.makedirs(os.path.join(GEN, "com", "zoontek", "rnbootsplash"))
    with open(os.path.join(GEN, "com", "zoontek", "rnbootsplash", "BuildConfig.java"), "w") as f:
        f.write("package com.zoontek.rnbootsplash;\n\npublic final class BuildConfig {\n"
                "  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;\n}\n")

    merged = os.path.join(WORK, "AndroidManifest.xml")
    text = ET.tostring(manifest.getroot(), encoding="unicode").replace("${applicationId}", "com.galritec")
    with open(merged, "w", encoding="utf-8") as f:
        f.write(text)
    apk = os.path.join(WORK, "resources.ap_")
    command = ["package", "-f", "-m", "--auto-add-overlay", "-M", merged]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-I", FRAMEWORK, "-I", lstar_apk(), "-J", GEN, "--extra-packages",
                ":".join(sorted(set(packages))), "-F", apk]
    aapt(*command)
    # The project's committed R classes are the ones compiled: drop aapt's copies of them.
    for committed in glob.glob(os.path.join(ROOT, "src", "main", "java", "**", "R.java"), recursive=True):
        generated = os.path.join(GEN, os.path.relpath(committed, os.path.join(ROOT, "src", "main", "java")))
        if os.path.exists(generated):
            os.remove(generated)
    config = os.path.join(CLASSES, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_resource_apk=%s\n" % apk)


if __name__ == "__main__":
    main()
