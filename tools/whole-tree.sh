#!/usr/bin/env bash
# Compiles the whole tree (every file under src/main/java but the [stays-out] lines of out-of-build.txt) and prints
# the compile errors counted per kind and per file, to measure progress and to try files before they come into
# the build. usage: bash tools/whole-tree.sh [N]   (N: how many files to list, default 40)
# Kotlin: kotlinc through Maven (profile whole-tree). Java: javac over the Java files on the same class path; where
# kotlinc fails, Java files that use Kotlin classes also report those classes as missing.
set -uo pipefail
cd "$(dirname "$0")/.."
N=${1:-40}
LOG=target/whole-tree
mkdir -p "$LOG"
mvn -B -Pwhole-tree compile > "$LOG/mvn.log" 2>&1
mvn -B -q dependency:build-classpath -Dmdep.outputFile="$LOG/cp.txt" > /dev/null 2>&1
find target/staged-src target/generated-sources/r -name '*.java' > "$LOG/java-files.txt"
javac -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 -d "$LOG/javac-out" \
  -cp "target/classes:$(cat "$LOG/cp.txt")" @"$LOG/java-files.txt" > "$LOG/javac.log" 2>&1
python3 - "$LOG" "$N" <<'PY'
import re, sys, collections
log, n = sys.argv[1], int(sys.argv[2])
errs = []
for line in open(log + '/mvn.log', encoding='utf-8', errors='replace'):
    m = re.match(r'\[ERROR\] .*?/staged-src/(\S+\.kt): \(\d+, \d+\) (.*)', line)
    if m: errs.append((m.group(1), m.group(2)))
for line in open(log + '/javac.log', encoding='utf-8', errors='replace'):
    m = re.match(r'.*?/staged-src/(\S+\.java):\d+: error: (.*)', line)
    if m: errs.append((m.group(1), m.group(2)))
def kind(msg):
    msg = re.sub(r"'[^']*'", "'X'", msg)
    msg = re.sub(r'\b(symbol|class|variable|method):?\s+\S+.*', r'\1 X', msg)
    return msg[:90]
files = collections.Counter(f for f, _ in errs)
kinds = collections.Counter(kind(m) for _, m in errs)
print('whole tree: %d errors in %d files (%d Kotlin, %d Java)' % (len(errs), len(files),
      sum(f.endswith('.kt') for f, _ in errs), sum(f.endswith('.java') for f, _ in errs)))
print('\nby kind:')
for k, c in kinds.most_common(25): print('%7d  %s' % (c, k))
print('\nby file (top %d):' % n)
for f, c in files.most_common(n): print('%7d  src/main/java/%s' % (c, f))
open(log + '/errors-by-file.txt', 'w').write(''.join('%d\tsrc/main/java/%s\n' % (c, f) for f, c in files.most_common()))
print('\nall files: %s/errors-by-file.txt' % log)
PY
