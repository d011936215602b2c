#!/usr/bin/env python3
"""generate-sources step of the Maven build (exec-maven-plugin runs it from the project root).

1. unpack target/aar/{main,test}/*.aar (copied there by maven-dependency-plugin); their classes.jar
   and libs/*.jar go into target/classes or target/test-classes, i.e. onto Maven's class paths;
2. make the AARs' res folders readable by Debian's aapt 1 with the API 29 framework (see fix_res);
3. aapt: the app's R.java and target/resources.ap_; a small R.java for every library package;
   aidl: the binder interfaces of src/main/aidl, beside the R classes;
4. Robolectric's com/android/tools/test_config.properties;
5. target/src: links to every source under src/main/java and stubs/ but those pending.txt names;
6. target/native: one JNI library per folder stubs/native/<name> (gcc; its LDLIBS file, if any, adds
   link flags), found by the tests through java.library.path.
Needs the Debian packages aapt, android-framework-res and aidl. Argument: the build directory (target).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

T, FW = sys.argv[1] if len(sys.argv) > 1 else 'target', '/usr/share/android-framework-res/framework-res.apk'
MANIFEST, RES, ASSETS, AIDL = 'src/main/AndroidManifest.xml', 'src/main/res', 'src/main/assets', 'src/main/aidl'
# R packages the code imports besides the manifest's; each gets an R whose classes extend the app's
CODE_R_PACKAGES = ['app', 'app.permissions2', 'app.resources', 'com.gallarix.core', 'history', 'res', 'resources']


def link_sources():
    pending = {l.strip() for l in open('pending.txt') if l.strip() and not l.startswith('#')}
    out = f'{T}/src'
    shutil.rmtree(out, ignore_errors=True)
    for root in ('src/main/java', 'stubs'):
        for d, _, files in os.walk(root):
            for f in files:
                p = f'{d}/{f}'
                if p.endswith(('.java', '.kt')) and p not in pending:
                    dst = f'{out}/{os.path.relpath(p, root)}'
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    os.symlink(os.path.abspath(p), dst)


def app_res():
    """aapt 1 knows no res/navigation: a copy of the app's res hands the graphs to it as res/xml;
    main() then adds R.navigation with the same ids. Returns the copy and the graph names."""
    out, nav = f'{T}/res', []
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(RES, out)
    if os.path.isdir(f'{out}/navigation'):
        os.makedirs(f'{out}/xml', exist_ok=True)
        for f in sorted(os.listdir(f'{out}/navigation')):
            os.rename(f'{out}/navigation/{f}', f'{out}/xml/{f}')
            nav.append(f[:-4])
        os.rmdir(f'{out}/navigation')
    return out, nav


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True, check=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def fix_res(res, known, macros):
    """aapt 1 rejects what aapt 2 accepts: drop folders for API > 29; <id name=".."/> and fraction
    <dimen>s become <item>s; inline <macro>s; de-duplicate a styleable's attrs, no format on android:
    attrs; drop android: attributes that API 29 lacks (a styleable keeps an app attr with the same
    R field name); @+id/ in place of @id/ outside values."""
    for d in glob.glob(f'{res}/*-v[0-9]*'):
        if int(re.search(r'-v(\d+)', d).group(1)) > 29:
            shutil.rmtree(d)
    unknown = lambda m: m.group(1) not in known
    for f in glob.glob(f'{res}/*/*.xml'):
        s = s0 = open(f, encoding='utf-8').read()
        if '/values' in f:
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
            for name, value in re.findall(r'<macro name="([^"]+)"[^>]*>(.*?)</macro>', s, re.S):
                macros[name] = value.strip()
            s = re.sub(r'\s*<macro name=[^>]*>.*?</macro>', '', s, flags=re.S)

            def styleable(m):
                seen, out = set(), []
                for a in re.findall(r'<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>', m.group(2), re.S):
                    n = re.search(r'name="([^"]+)"', a).group(1)
                    if n in seen:
                        continue
                    seen.add(n)
                    if n.startswith('android:'):  # no format on a framework attr; unknown ones become app attrs
                        a = (f'<attr name="{n}"/>' if n[8:] in known else
                             f'<attr name="android_{n[8:]}" format="reference|string|float|integer|boolean|color|dimension"/>')
                    out.append(a)
                return m.group(1) + ''.join(out) + '</declare-styleable>'
            s = re.sub(r'(<declare-styleable[^>/]*>)(.*?)</declare-styleable>', styleable, s, flags=re.S)
            s = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                       lambda m: '' if unknown(m) else m.group(0), s)
        else:  # also: aapt 1 wants @+id/x where a file uses x before declaring it
            s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m) else m.group(0), s)
            s = s.replace('"@id/', '"@+id/')
        if s != s0:
            open(f, 'w', encoding='utf-8').write(s)


def build_natives():
    jdk = os.path.dirname(os.path.dirname(os.path.realpath(shutil.which('javac'))))
    os.makedirs(f'{T}/native', exist_ok=True)
    for d in sorted(glob.glob('stubs/native/*/')):
        name, srcs = os.path.basename(d[:-1]), sorted(glob.glob(f'{d}*.c'))
        libs = open(f'{d}LDLIBS').read().split() if os.path.exists(f'{d}LDLIBS') else []
        cmd = ['gcc', '-shared', '-fPIC', '-O1', f'-I{jdk}/include', f'-I{jdk}/include/linux', '-o',
               f'{T}/native/lib{name}.so'] + srcs + libs
        if subprocess.run(cmd).returncode:
            sys.exit(f'gcc failed for {name}')


def main():
    link_sources()
    build_natives()
    pkg = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
    known = framework_attrs()
    app, nav = app_res() if os.path.isdir(RES) else (None, [])
    res_dirs, pkgs, macros = [app] if app else [], [], {}
    shutil.rmtree(f'{T}/assets', ignore_errors=True)
    if os.path.isdir(ASSETS):
        shutil.copytree(ASSETS, f'{T}/assets')
    os.makedirs(f'{T}/assets', exist_ok=True)
    for scope, out in (('main', f'{T}/classes'), ('test', f'{T}/test-classes')):
        for aar in sorted(glob.glob(f'{T}/aar/{scope}/*.aar')):
            d = aar[:-4]
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d, [n for n in z.namelist() if n == 'classes.jar' or n.startswith(('libs/', 'res/', 'assets/'))
                                 or n in ('AndroidManifest.xml', 'R.txt')])
            for jar in [f'{d}/classes.jar'] + glob.glob(f'{d}/libs/*.jar'):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(out, [n for n in z.namelist() if n != 'META-INF/MANIFEST.MF'])
            if os.path.isdir(f'{d}/res'):
                fix_res(f'{d}/res', known, macros)
                res_dirs.append(f'{d}/res')
            if os.path.isdir(f'{d}/assets'):
                shutil.copytree(f'{d}/assets', f'{T}/assets', dirs_exist_ok=True)
            if os.path.getsize(f'{d}/R.txt') if os.path.exists(f'{d}/R.txt') else 0:
                pkgs.append(re.search(r'package="([^"]+)"', open(f'{d}/AndroidManifest.xml').read()).group(1))
    if macros:  # aapt 1 has no <macro>: replace @macro/x by its value everywhere
        for f in glob.glob(f'{T}/aar/*/*/res/*/*.xml'):
            s = open(f, encoding='utf-8').read()
            if '@macro/' in s:
                open(f, 'w', encoding='utf-8').write(re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], s))
    gen = f'{T}/generated-sources/r'
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-I', FW, '-A', f'{T}/assets',
           '-J', gen, '-F', f'{T}/resources.ap_']
    for r in res_dirs:
        cmd += ['-S', r]
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed')
    for f in sorted(glob.glob(f'{AIDL}/**/*.aidl', recursive=True)):
        if subprocess.run(['aidl', '-I', AIDL, '-o', gen, f]).returncode:
            sys.exit('aidl failed')
    # Library code reads e.g. androidx.core.R$id.tag_x (getstatic).  The JVM finds static fields in
    # superclasses, so each library R.<type> just extends the app's (made non-final) R.<type>.
    app_r = f'{gen}/{pkg.replace(".", "/")}/R.java'
    s = re.sub(r'public static final class (\w+) \{', r'public static class \1 {', open(app_r).read())
    if nav:
        xml = dict(re.findall(r'public static final int (\w+)=(0x7f\w+);', s[s.index('public static class xml {'):]))
        s = s[:s.rindex('}')] + '    public static class navigation {\n' + ''.join(
            f'        public static final int {n}={xml[n]};\n' for n in nav) + '    }\n}\n'
    open(app_r, 'w').write(s)
    types = re.findall(r'public static class (\w+) \{', s)
    for p in sorted(set(pkgs + CODE_R_PACKAGES) - {pkg}):
        os.makedirs(f'{gen}/{p.replace(".", "/")}', exist_ok=True)
        with open(f'{gen}/{p.replace(".", "/")}/R.java', 'w') as f:
            f.write(f'package {p};\npublic final class R {{\n' + ''.join(
                f'  public static final class {t} extends {pkg}.R.{t} {{}}\n' for t in types) + '}\n')
    os.makedirs(f'{T}/test-classes/com/android/tools', exist_ok=True)
    with open(f'{T}/test-classes/com/android/tools/test_config.properties', 'w') as f:
        a = os.path.abspath
        f.write(f'android_merged_manifest={a(MANIFEST)}\nandroid_resource_apk={a(T)}/resources.ap_\n'
                f'android_merged_assets={a(T)}/assets\nandroid_custom_package={pkg}\n')


if __name__ == '__main__':
    main()
