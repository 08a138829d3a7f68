#!/usr/bin/env python3
"""Build step (generate-sources): links every file under src/main/java into the folder that kotlinc
and javac compile, except those named in build-excludes.txt (paths relative to src/main/java, one a
line, '#' starts a comment). Those files stay out of the build until they compile.

usage: select_sources.py PROJECT_DIR OUT_DIR [EXCLUDES_FILE]
"""
import os
import sys

root, out = sys.argv[1], sys.argv[2]
src = os.path.join(root, 'src', 'main', 'java')
excluded = set()
with open(sys.argv[3] if len(sys.argv) > 3 else os.path.join(root, 'build-excludes.txt')) as f:
    for line in f:
        line = line.split('#', 1)[0].strip()
        if line:
            excluded.add(line)

# A shared checkout's work in progress: target-wip.txt (not tracked) names new files, each with its
# developer, that only that developer's build (build dir target-<name>) compiles yet.
wip = os.path.join(root, 'target-wip.txt')
if os.path.exists(wip) and not os.environ.get('NO_WIP'):
    me = os.path.basename(os.path.dirname(os.path.dirname(os.path.abspath(out))))
    with open(wip) as f:
        for line in f:
            parts = line.split()
            if len(parts) == 2 and me != 'target-' + parts[1]:
                excluded.add(parts[0])

wanted = set()
for d, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(d, name), src)
        if rel not in excluded and name.endswith(('.java', '.kt')):
            wanted.add(rel)
unknown = excluded - {os.path.relpath(os.path.join(d, n), src) for d, _, fs in os.walk(src) for n in fs}
for rel in sorted(unknown):
    print('build-excludes.txt names a missing file:', rel, file=sys.stderr)

os.makedirs(out, exist_ok=True)
for d, _, files in os.walk(out):
    for name in files:
        rel = os.path.relpath(os.path.join(d, name), out)
        if rel not in wanted:
            os.remove(os.path.join(d, name))
for rel in wanted:
    link = os.path.join(out, rel)
    if not os.path.lexists(link):
        os.makedirs(os.path.dirname(link), exist_ok=True)
        os.symlink(os.path.join(src, rel), link)
print(f'select_sources: {len(wanted)} files in the build, {len(excluded)} left out')
