#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks each AAR dependency's classes.jar and libs/*.jar into target/classes (test-only AARs
   into target/test-classes).
2. Compiles the AARs' and the app's resources with aapt2 and links them against Debian's
   framework-res.apk into target/aapt/resources.apk, the app's R.java and an R class for each
   library package (holding only that library's own symbols, with the final values).
3. Writes com/android/tools/test_config.properties, which tells Robolectric where the manifest
   and the resource APK are.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
R_SRC = os.path.join(TARGET, 'generated-sources', 'r')
AAPT = os.path.join(TARGET, 'aapt')
CLASSES = os.path.join(TARGET, 'classes')
TEST_CLASSES = os.path.join(TARGET, 'test-classes')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src', 'main', 'res')
APP_PACKAGE = 'com.proyecto.maisqueauga'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# framework-res.apk is API 29: resource folders for later APIs, and attributes of later APIs that
# library resources name, are dropped.
LATER_FOLDER = re.compile(r'-v(\d+)$')
LATER_ATTRS = re.compile(r'\s*(<attr name="android:lStar"\s*/>|android:lStar="[^"]*")')


def unpack_jar(jar, into):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            # Kotlin finds top-level functions through META-INF/*.kotlin_module.
            if entry.endswith('/') or entry.startswith('META-INF/') and not entry.endswith('.kotlin_module'):
                continue
            z.extract(entry, into)


def unpack_aars():
    """Returns (name, folder) of every AAR, after putting its classes on the class path."""
    main = {os.path.basename(p) for p in glob.glob(os.path.join(TARGET, 'aars', 'main', '*.aar'))}
    aars = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', 'all', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        folder = os.path.join(AAPT, 'aar', name)
        if not os.path.isdir(folder):
            with zipfile.ZipFile(aar) as z:
                z.extractall(folder)
            for res in glob.glob(os.path.join(folder, 'res', '*')):
                version = LATER_FOLDER.search(res)
                if version and int(version.group(1)) > 29:
                    shutil.rmtree(res)
            for xml in glob.glob(os.path.join(folder, 'res', '**', '*.xml'), recursive=True):
                with open(xml, encoding='utf-8') as f:
                    text = f.read()
                if 'lStar' in text:
                    with open(xml, 'w', encoding='utf-8') as f:
                        f.write(LATER_ATTRS.sub('', text))
        into = CLASSES if os.path.basename(aar) in main else TEST_CLASSES
        stamp = os.path.join(into, '.aars', name)
        if not os.path.exists(stamp):
            for jar in [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs', '*.jar')):
                if os.path.exists(jar):
                    unpack_jar(jar, into)
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            open(stamp, 'w').close()
        aars.append((name, folder))
    return aars


def compile_res(res, out):
    subprocess.run(['aapt2', 'compile', '--dir', res, '-o', out], check=True)


def read_symbols(path):
    """R.txt lines 'int[] styleable Name { ... }' or 'int type name 0x...' keyed by (type, name)."""
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, keys, final, out_dir):
    types = {}
    for kind, name in keys:
        if (kind, name) in final:
            types.setdefault(kind, []).append((name,) + final[(kind, name)])
        elif kind == 'styleable' and (kind, name.replace('_android_', '_')) in final:
            # android:lStar is left out of the link (a later API): its index reads the library's own lStar.
            types.setdefault(kind, []).append((name,) + final[(kind, name.replace('_android_', '_'))])
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(types):
        lines.append('  public static final class %s {' % kind)
        for name, java_type, value in sorted(types[kind]):
            if java_type == 'int[]':
                value = 'new int[]' + value
            lines.append('    public static final %s %s = %s;' % (java_type, name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(out_dir, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')


def link(aars):
    overlays = []
    for name, folder in aars:
        res = os.path.join(folder, 'res')
        if os.path.isdir(res) and os.listdir(res):
            out = os.path.join(AAPT, name + '.zip')
            if not os.path.exists(out):
                compile_res(res, out)
            overlays.append(out)
    app = os.path.join(AAPT, 'app.zip')
    compile_res(APP_RES, app)
    shutil.rmtree(R_SRC, ignore_errors=True)
    r_txt = os.path.join(AAPT, 'R.txt')
    cmd = ['aapt2', 'link', '-I', FRAMEWORK, '--manifest', MANIFEST, '--min-sdk-version', '24',
           '--target-sdk-version', '34', '--auto-add-overlay', '--java', R_SRC,
           '--output-text-symbols', r_txt, '-o', os.path.join(AAPT, 'resources.apk')]
    for overlay in overlays + [app]:
        cmd += ['-R', overlay]
    if os.path.isdir(os.path.join(ROOT, 'src', 'main', 'assets')):
        cmd += ['-A', os.path.join(ROOT, 'src', 'main', 'assets')]
    subprocess.run(cmd, check=True)
    final = read_symbols(r_txt)
    libraries = {}
    for name, folder in aars:
        lib_r = os.path.join(folder, 'R.txt')
        manifest = os.path.join(folder, 'AndroidManifest.xml')
        if not (os.path.exists(lib_r) and os.path.exists(manifest)):
            continue
        with open(manifest, encoding='utf-8') as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package != APP_PACKAGE:
            libraries.setdefault(package, set()).update(read_symbols(lib_r))
    for package, keys in libraries.items():
        write_r(package, keys, final, R_SRC)


def write_test_config():
    folder = os.path.join(TEST_CLASSES, 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % os.path.join(AAPT, 'resources.apk'))
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


def main():
    os.makedirs(AAPT, exist_ok=True)
    link(unpack_aars())
    write_test_config()


if __name__ == '__main__':
    main()
