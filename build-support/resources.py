#!/usr/bin/env python3
"""Build step (run by Maven in generate-sources): puts the AARs' classes on the class paths, links the
app's resources with the AARs' resources through Debian's aapt into R.java and resources.ap_, and writes
the config that tells Robolectric where the manifest and the linked resources are.
usage: resources.py OUT_DIR TARGET_SDK"""
import os, re, subprocess, sys, zipfile, glob

out, target_sdk = os.path.abspath(sys.argv[1]), sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
NO_RES = ('material-',)  # classes only: its resources need libraries this app does not use


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(out, 'aars', 'x', name)
    if not os.path.isdir(dest):
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        os.makedirs(classes_dir, exist_ok=True)
        for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir)
        fix_res(os.path.join(dest, 'res'))
    return name, dest


def fix_res(res):
    """Rewrites the aapt2-only syntax that aapt (v1) rejects."""
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
            new = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', new)
            macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', new))
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
            for k, v in macros.items():
                new = new.replace('@macro/' + k, v)
        else:
            new = new.replace('="@id/', '="@+id/')
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def package_of(dest):
    m = re.search(r'package="([^"]+)"', open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read())
    return m.group(1)


res_dirs, packages = [], []
for aar in sorted(glob.glob(os.path.join(out, 'aars', 'main', '*.aar'))):
    name, dest = unpack(aar, os.path.join(out, 'classes'))
    r_txt = os.path.join(dest, 'R.txt')
    if name.startswith(NO_RES):
        continue
    if os.path.isdir(os.path.join(dest, 'res')) and os.listdir(os.path.join(dest, 'res')):
        res_dirs.append(os.path.join(dest, 'res'))
    if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
        packages.append(package_of(dest))
for aar in sorted(glob.glob(os.path.join(out, 'aars', 'test', '*.aar'))):
    unpack(aar, os.path.join(out, 'test-classes'))

manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
gen = os.path.join(out, 'generated-sources', 'r')
apk = os.path.join(out, 'resources.ap_')
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--min-sdk-version', '21',
       '--target-sdk-version', target_sdk, '-M', manifest, '-S', os.path.join(root, 'src', 'main', 'res')]
for d in res_dirs:
    cmd += ['-S', d]
cmd += ['-A', os.path.join(root, 'src', 'main', 'assets'), '-I', FRAMEWORK, '-J', gen,
        '--extra-packages', ':'.join(['com.quaberex.logincancellation', 'com.quaberex.statistical'] + packages),
        '-F', apk]
subprocess.run(cmd, check=True)

config = os.path.join(out, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.quaberex.representative\n'
            % (manifest, apk))
