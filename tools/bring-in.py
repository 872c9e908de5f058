#!/usr/bin/env python3
"""Brings into the build every file of out-of-build.txt that the whole-tree compile found no error in, as far as they
compile together with the build: removes them from the list, compiles (mvn -o compile), puts back those that fail,
and repeats until the build compiles. Run `bash tools/whole-tree.sh` first. usage: python3 tools/bring-in.py"""
import os, re, subprocess, sys

base = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
os.chdir(base)
bad = {l.split('\t')[1].strip() for l in open('target/whole-tree/errors-by-file.txt')}
lines = open('out-of-build.txt', encoding='utf-8').read().splitlines()
path = lambda l: l.split(' | ')[0]
listed = [l for l in lines if l.strip() and not l.startswith('#')]
trying = {path(l) for l in listed if '[stays-out]' not in l and path(l) not in bad}
print('bring-in: trying %d files' % len(trying))

def write(out):
    keep = [l for l in lines if l.startswith('#') or not l.strip() or path(l) not in out]
    open('out-of-build.txt', 'w', encoding='utf-8').write('\n'.join(keep) + '\n')

while trying:
    write(trying)
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
    if r.returncode == 0:
        break
    failed = {'src/main/java/' + m.group(1) for m in
              re.finditer(r'\[ERROR\] \S*?/staged-src/(\S+?\.(?:kt|java))[:\[]', r.stdout)}
    failed &= trying
    if not failed:
        write(set())
        sys.exit('bring-in: the build fails in files that were already in it:\n' + r.stdout[-4000:])
    trying -= failed
    print('bring-in: %d failed, %d left' % (len(failed), len(trying)))
write(trying)
print('bring-in: %d files came into the build' % len(trying))
