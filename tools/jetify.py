#!/usr/bin/env python3
"""A minimal Jetifier (what Gradle's android.enableJetifier=true does to old support-library AARs), for classes that
android-prep.sh has already extracted, e.g. io.github.scwang90:refresh-layout-kernel 2.0.5, which still extends
android.support.v4.view.NestedScrollingParent and references android.support.design.widget.AppBarLayout.
usage: jetify.py JETIFIER_CORE_JAR CLASSES_DIR [RES_DIR...]
The type map is the one Jetifier itself ships (default.generated.config in com.android.tools.build.jetifier:
jetifier-core). In every .class under CLASSES_DIR that mentions android/support/ (or android/arch/ ...), each Utf8
constant-pool entry has its mapped types rewritten (android/support/v4/view/ViewCompat -> androidx/core/view/ViewCompat,
also Foo$Inner and the dotted form). A type is left alone when CLASSES_DIR has a class of that name: androidx.core
still ships android.support.v4.os.ResultReceiver and friends. Dotted names in res XML (layout tags) are rewritten too.
Only the constant pool changes; the rest of a class file refers to it by index, so it is copied as it is."""
import json, os, re, struct, sys, zipfile

jar, classes, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
cfg = zipfile.ZipFile(jar).read('default.generated.config').decode('utf-8')
cfg = json.loads(re.sub(r'^\s*#.*$', '', cfg, flags=re.M))
TYPES = cfg['map']['types']
PREFIXES = tuple(p.encode() for p in cfg['restrictToPackagePrefixes'])   # android/support/, android/arch/, ...

def mapped(slashed):
    outer, _, inner = slashed.partition('$')
    to = TYPES.get(outer)
    if to is None or os.path.exists(os.path.join(classes, outer + '.class')):
        return None
    return to + ('$' + inner if inner else '')
TOKEN = re.compile(r'(?:android|com/android)[/.][A-Za-z0-9_/.$]+')
def rewrite(text):
    def one(m):
        tok = m.group(0)
        dotted = '/' not in tok
        slashed = tok.replace('.', '/') if dotted else tok
        to = mapped(slashed)
        return tok if to is None else (to.replace('/', '.') if dotted else to)
    return TOKEN.sub(one, text)

def fix_class(data):
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    i, n, changed = 10, 1, False
    while n < count:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            raw = data[i + 3:i + 3 + ln]
            new = raw
            if any(p in raw or p.replace(b'/', b'.') in raw for p in PREFIXES):
                new = rewrite(raw.decode('utf-8', 'surrogateescape')).encode('utf-8', 'surrogateescape')
                changed |= new != raw
            out += bytes([1]) + struct.pack('>H', len(new)) + new
            i += 3 + ln
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4,
                    19: 2, 20: 2}[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
            if tag in (5, 6): n += 1   # long and double take two slots
        n += 1
    return (bytes(out) + data[i:]) if changed else None

n_cls = 0
for root, _, fs in os.walk(classes):
    for f in fs:
        if not f.endswith('.class'): continue
        p = os.path.join(root, f)
        data = open(p, 'rb').read()
        if not any(pre in data or pre.replace(b'/', b'.') in data for pre in PREFIXES): continue
        new = fix_class(data)
        if new is not None:
            open(p, 'wb').write(new); n_cls += 1
n_xml = 0
for d in res_dirs:
    for root, _, fs in os.walk(d):
        for f in fs:
            if not f.endswith('.xml'): continue
            p = os.path.join(root, f)
            s = open(p, encoding='utf-8').read()
            if 'android.support.' not in s and 'android.arch.' not in s: continue
            t = rewrite(s)
            if t != s:
                open(p, 'w', encoding='utf-8').write(t); n_xml += 1
print('jetify: %d classes, %d res files rewritten to androidx' % (n_cls, n_xml))
