#!/usr/bin/env python3
"""Copies the sources that are in the build into target/staged-src, which kotlinc and javac compile.
usage: stage-sources.py BASEDIR MODE      MODE: build (default) or whole
  build: every file under src/main/java, less each file named in out-of-build.txt
  whole: every file under src/main/java, less only the lines of out-of-build.txt marked [stays-out]
out-of-build.txt: one path (relative to the project) per line, then " | " and the reason; # starts a comment."""
import os, shutil, sys

base = sys.argv[1]
mode = sys.argv[2] if len(sys.argv) > 2 else 'build'
src = os.path.join(base, 'src/main/java')
out = os.path.join(base, 'target/staged-src')
listed = {}
for line in open(os.path.join(base, 'out-of-build.txt'), encoding='utf-8'):
    line = line.strip()
    if not line or line.startswith('#'):
        continue
    path, _, reason = line.partition(' | ')
    listed[path.strip()] = reason
for path in listed:
    if not os.path.exists(os.path.join(base, path)):
        sys.exit('stage-sources: out-of-build.txt names a file that does not exist: ' + path)
skip = {p for p, r in listed.items() if mode != 'whole' or '[stays-out]' in r}
shutil.rmtree(out, ignore_errors=True)
n = 0
for root, _, files in os.walk(src):
    for f in files:
        full = os.path.join(root, f)
        rel = os.path.relpath(full, base)
        if rel in skip or not f.endswith(('.kt', '.java')):
            continue
        dest = os.path.join(out, os.path.relpath(full, src))
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.copy2(full, dest)
        n += 1
print('stage-sources: %s mode, %d files in the build, %d left out' % (mode, n, len(skip)))
