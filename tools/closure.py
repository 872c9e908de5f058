#!/usr/bin/env python3
"""Gradle-like closure of Android dependencies, read from their POMs (~/.m2 first, then Maven Central):
highest requested version wins, AndroidX groups listed in ALIGN are kept at one version, kotlin/kotlinx are left
to the pom. Prints a flat <dependency> list for pom.xml, each with its type (aar when the POM's packaging says so)
and exclusions *:*, so Maven never walks those POMs (untyped AAR deps and [x,x] ranges break Maven 3.8; Google Play
services / Firebase POMs use both, and are handled the same way).
usage: closure.py g:a:v ...
env: FORMAT=xml|gav  SCOPE=test  ALIGN="group ..."  REPO=url
     EXCLUDE="g:a g:* ..."   never follow these (e.g. com.android.support:support-v4 of photoview 1.2.4)
     PIN="g:a:v ..."         force these versions whatever is asked (e.g. androidx.core:core:1.9.0)
     SKIP_GROUPS="prefix ..." groups left to the pom's normal resolution (default: kotlin, kotlinx)
Maintenance helper only; the build does not run it."""
import re, sys, os, urllib.request, xml.etree.ElementTree as ET
REPO = os.environ.get('REPO', 'https://repo.maven.apache.org/maven2')
CACHE = os.path.expanduser('~/.m2/repository')
SKIP_GROUPS = tuple(os.environ.get('SKIP_GROUPS', 'org.jetbrains.kotlin org.jetbrains.kotlinx').split())
EXCLUDE = os.environ.get('EXCLUDE', '').split()
PIN = {tuple(p.split(':')[:2]): p.split(':')[2] for p in os.environ.get('PIN', '').split()}
def excluded(g, a):
    return any(e in ('%s:%s' % (g, a), '%s:*' % g) for e in EXCLUDE)
def vkey(v):
    return [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r'[.-]', v)]
def pom(g, a, v):
    path = '%s/%s/%s/%s-%s.pom' % (g.replace('.', '/'), a, v, a, v)
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        data = open(local, 'rb').read()
    else:
        data = urllib.request.urlopen(REPO + '/' + path, timeout=30).read()
    return ET.fromstring(re.sub(rb'xmlns="[^"]+"', b'', data, count=1))
def deps(root):
    out = []
    for d in root.findall('./dependencies/dependency'):
        g, a = d.findtext('groupId'), d.findtext('artifactId')
        v = (d.findtext('version') or '').strip().strip('[]()').split(',')[0]   # [1.7.0,1.7.0], [18.0.0]
        sc = d.findtext('scope') or 'compile'
        if sc in ('test', 'provided', 'system') or d.findtext('optional') == 'true':
            continue
        out.append((g, a, v))
    return out
ALIGN = os.environ.get('ALIGN', 'androidx.lifecycle androidx.room androidx.work androidx.paging androidx.activity androidx.fragment androidx.arch.core androidx.sqlite androidx.savedstate').split()
roots = [tuple(l.split(':')) + ('(root)',) for l in sys.argv[1:]]
best, packaging, via, queue = {}, {}, {}, list(roots)
def served(g, a, v):
    try:
        pom(g, a, v); return True
    except Exception:
        return False
while True:
  while queue:
    g, a, v, parent = queue.pop(0)
    if g.startswith(SKIP_GROUPS) or excluded(g, a) or not v or '$' in v:
        continue
    v = PIN.get((g, a), v)
    if (g, a) in best and vkey(best[(g, a)]) >= vkey(v):
        continue
    try:
        r = pom(g, a, v)
    except Exception as e:
        sys.exit('closure: %s:%s:%s (asked by %s): %s' % (g, a, v, parent, e))
    best[(g, a)] = v
    via[(g, a)] = parent
    packaging[(g, a)] = r.findtext('packaging') or 'jar'
    queue.extend(dg + (':'.join((g, a, v)),) for dg in deps(r))
  # AndroidX keeps the artifacts of one group at one version (Gradle constraints, which POMs lack): align them
  for grp in ALIGN:
    members = [(g, a) for (g, a) in best if g == grp]
    if not members: continue
    top = max((best[m] for m in members), key=vkey)
    for g, a in members:
      if best[(g, a)] != top and (g, a) not in PIN:
        if served(g, a, top): queue.append((g, a, top, 'align ' + grp))
        else: print('warning: %s:%s:%s not served, kept %s' % (g, a, top, best[(g, a)]), file=sys.stderr)
  if not queue: break
FORMAT = os.environ.get('FORMAT', 'xml')
SCOPE = os.environ.get('SCOPE', '')
for (g, a), v in sorted(best.items()):
    t = packaging[(g, a)]
    if FORMAT == 'gav':
        print('%s:%s:%s:%s  <- %s' % (g, a, v, t, via[(g, a)])); continue
    print('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s'
          '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
          % (g, a, v, '<type>aar</type>' if t == 'aar' else '', '<scope>%s</scope>' % SCOPE if SCOPE else ''))
