#!/usr/bin/env python3
"""Rewrites AAR resources (written for aapt2 and a recent android.jar) into what Debian's aapt (aapt1) accepts when it
links against an older framework-res.apk. Edits files in place.
usage: aar-res-fix.py [--framework FRAMEWORK_APK] RES_DIR...
aapt1 syntax:
  - <id name="x"/>                          -> <item type="id" name="x"/>
  - <macro name="m">v</macro> + @macro/m    -> v inlined everywhere, definition dropped
  - <attr name="android:x" format="..."/>   -> <attr name="android:x"/>   (aapt1: "already been defined")
  - <dimen name="d">30%</dimen>             -> <item name="d" type="dimen" format="fraction">30%</item>
  - "@id/x" in layouts etc.                 -> "@+id/x"   (aapt1 rejects forward references)
framework level (only with --framework; API = the apk manifest's versionCode, e.g. 29 for Debian's):
  - res/<type>-...-vNN/ with NN > API       -> folder deleted (values-v31, color-v31, ...)
  - android:x="..." XML attribute, x not a public attr of the framework      -> attribute dropped (e.g. android:lStar)
  - <attr name="android:x"/> in a declare-styleable, x not public there       -> dropped (R index field: see --fill-r)
  - <item name="android:x"> in a style, x not public there                    -> dropped
  - a style <item> or an XML attribute whose value refers to @android:T/n or ?android:n missing there -> dropped
    (a top-level <color>/<dimen>... with such a value is not handled: aapt reports it; none occurs in this set)
fill-r mode, run after aapt:  aar-res-fix.py --fill-r GEN_DIR R_TXT...
  aapt only writes styleable index fields for attrs still in the res, but library classes.jar read
  R.styleable.X_android_lStar etc. (NoSuchFieldError at run time). For every styleable X that some R.txt gives an
  android_* attr that the generated R.java lacks, a 0 (an id no resource has) is put at the front of the array and
  the field added, so the library code finds it and reads "no value", as it would on a device of that API level.
"""
import os, re, shutil, subprocess, sys

def fill_r(gen, txts):
    want = {}   # styleable X -> its android_* index fields, as the libraries' R.txt list them
    for t in txts:
        cur = None
        for line in open(t, encoding='utf-8'):
            p = line.split()
            if len(p) >= 3 and p[0] == 'int[]' and p[1] == 'styleable': cur = p[2]
            elif len(p) == 4 and p[:2] == ['int', 'styleable'] and cur and p[2].startswith(cur + '_android_'):
                want.setdefault(cur, set()).add(p[2])
    ARR = re.compile(r'public static final int\[\] (\w+) = \{([^}]*)\};')
    n_files = n_fields = 0
    for root, _, fs in os.walk(gen):
        if 'R.java' not in fs: continue
        path = os.path.join(root, 'R.java'); s = open(path, encoding='utf-8').read()
        starts = [m.start() for m in ARR.finditer(s)]
        if not starts: continue
        out, added = [s[:starts[0]]], 0
        for i, st in enumerate(starts):   # a chunk: one styleable array and its index fields (aapt1 keeps them together)
            chunk = s[st:starts[i + 1] if i + 1 < len(starts) else len(s)]
            m = ARR.match(chunk); arr = m.group(1)
            have = set(re.findall(r'public static final int (%s_\w+) = ' % re.escape(arr), chunk))
            miss = sorted(want.get(arr, set()) - have)
            if miss:
                k, body = len(miss), m.group(2).strip()
                rest = re.sub(r'(public static final int %s_\w+ = )(\d+);' % re.escape(arr),
                              lambda g: '%s%d;' % (g.group(1), int(g.group(2)) + k), chunk[m.end():])
                chunk = ('public static final int[] %s = {\n            %s\n        };\n' % (arr, ', '.join(['0'] * k + ([body] if body else [])))
                         + ''.join('        public static final int %s = %d;\n' % (f, j) for j, f in enumerate(miss)) + rest)
                added += k
            out.append(chunk)
        if added:
            open(path, 'w', encoding='utf-8').write(''.join(out)); n_files += 1; n_fields += added
    print('aar-res-fix --fill-r: %d R.java files, %d styleable index fields added' % (n_files, n_fields))

args = sys.argv[1:]
if args and args[0] == '--fill-r':
    fill_r(args[1], args[2:]); sys.exit(0)
fw = None
if args and args[0] == '--framework':
    fw, args = args[1], args[2:]
dirs = args

DROPPED = {}
def gone(what):
    DROPPED[what] = DROPPED.get(what, 0) + 1
    return ''

# ---- framework level: what the framework apk has (public resources only), and its API level
api, fw_res, fw_attrs = None, set(), set()
if fw:
    dump = subprocess.run(['aapt', 'dump', 'resources', fw], capture_output=True, text=True, check=True).stdout
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\w+): flags=0x([0-9a-f]+)', dump):
        if int(m.group(3), 16) & 0x40000000:
            fw_res.add((m.group(1), m.group(2)))
            if m.group(1) == 'attr': fw_attrs.add(m.group(2))
    tree = subprocess.run(['aapt', 'dump', 'xmltree', fw, 'AndroidManifest.xml'], capture_output=True, text=True).stdout
    m = re.search(r'android:versionCode\(0x0101021b\)=\(type 0x10\)0x([0-9a-f]+)', tree)
    api = int(m.group(1), 16) if m else 29
    dropped = 0
    for d in dirs:
        for sub in os.listdir(d):
            if any(re.fullmatch(r'v(\d+)', q) and int(q[1:]) > api for q in sub.split('-')[1:]):
                shutil.rmtree(os.path.join(d, sub)); dropped += 1; gone('folder ' + sub)
    print('aar-res-fix: framework API %d (%d public attrs); %d res folders above it dropped' % (api, len(fw_attrs), dropped))

REF = re.compile(r'[@?]android:(?:(\w+)/)?(\w+)')
def missing_ref(text):
    """The first reference in text to a framework resource that the framework apk does not have, or None."""
    for m in REF.finditer(text):
        typ = m.group(1) or 'attr'
        if typ.startswith('+') or (typ, m.group(2)) in fw_res: continue
        if m.group(0).startswith('?') and m.group(1) is None and ('attr', m.group(2)) in fw_res: continue
        return m.group(0)
    return None

files = [os.path.join(r, f) for d in dirs for r, _, fs in os.walk(d) for f in fs if f.endswith('.xml')]
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
macros = {}
for f in files:
    if os.sep + 'values' in f:
        for n, v in MACRO.findall(open(f, encoding='utf-8').read()):
            macros[n] = v.strip()
def inline(m):
    v = macros[m.group(1)]
    seen = 0
    while v.startswith('@macro/') and seen < 10:
        v = macros[v[len('@macro/'):]]; seen += 1
    return v
ITEM = re.compile(r'[ \t]*<item\s+name="([^"]+)"[^>]*?(?:/>|>(.*?)</item>)[ \t]*\n?', re.S)
ANDROID_ATTR_DECL = re.compile(r'[ \t]*<attr\s+name="android:(\w+)"[^>]*?(?:/>|>.*?</attr>)[ \t]*\n?', re.S)
XML_ATTR = re.compile(r'\s+android:(\w+)\s*=\s*"([^"]*)"')
changed = 0
for f in files:
    s = open(f, encoding='utf-8').read()
    t = s
    if os.sep + 'values' in f:
        t = MACRO.sub('', t)
        t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', t)
        t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', t)
        if fw:
            t = ANDROID_ATTR_DECL.sub(lambda m: m.group(0) if m.group(1) in fw_attrs else gone('styleable attr android:' + m.group(1)), t)
            def item(m):
                n, v = m.group(1), m.group(2) or ''
                if n.startswith('android:') and n[8:] not in fw_attrs: return gone('style item ' + n)
                if macros: v = re.sub(r'@macro/([A-Za-z0-9_.]+)', inline, v)
                ref = missing_ref(v)
                return gone('item referring to ' + ref) if ref else m.group(0)
            t = ITEM.sub(item, t)
    else:
        t = t.replace('"@id/', '"@+id/')   # aapt1 rejects a forward @id reference inside the same file
        if fw:
            def xml_attr(m):
                if m.group(1) not in fw_attrs: return gone('xml attribute android:' + m.group(1))
                ref = missing_ref(m.group(2))
                return gone('xml attribute referring to ' + ref) if ref else m.group(0)
            t = XML_ATTR.sub(xml_attr, t)
    if macros:
        t = re.sub(r'@macro/([A-Za-z0-9_.]+)', inline, t)
    if t != s:
        open(f, 'w', encoding='utf-8').write(t); changed += 1
print('aar-res-fix: %d files rewritten, %d macros inlined' % (changed, len(macros)))
for what, n in sorted(DROPPED.items()):
    print('aar-res-fix: dropped %s (%d)' % (what, n))
