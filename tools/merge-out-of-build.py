#!/usr/bin/env python3
"""git merge driver for out-of-build.txt (see .gitattributes): a file stays listed only while neither side took it
out; lines either side added (new files) are kept; a reason one side changed wins over the unchanged one.
usage (set by `git config merge.out-of-build.driver "python3 tools/merge-out-of-build.py %O %A %B"`): BASE OURS THEIRS"""
import sys

def read(p):
    lines = open(p, encoding='utf-8').read().splitlines()
    head = [l for l in lines if l.startswith('#') or not l.strip()]
    body = {}
    for l in lines:
        if l.strip() and not l.startswith('#'):
            body[l.split(' | ')[0]] = l
    return head, body, [l.split(' | ')[0] for l in lines if l.strip() and not l.startswith('#')]

_, base, _ = read(sys.argv[1])
head, ours, order = read(sys.argv[2])
_, theirs, order_t = read(sys.argv[3])
out = {}
for p in set(ours) | set(theirs):
    if p in base and (p not in ours or p not in theirs):
        continue
    o, t, b = ours.get(p), theirs.get(p), base.get(p)
    out[p] = t if (o is None or (o == b and t is not None)) else o
paths = sorted(out)
open(sys.argv[2], 'w', encoding='utf-8').write('\n'.join(head + [out[p] for p in paths]) + '\n')
