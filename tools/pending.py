#!/usr/bin/env python3
"""Grows pending.txt until the rest compiles: runs `mvn compile`, adds every source under
src/main/java that kotlinc or javac reports an error in, and repeats until the build passes.
Usage: python3 tools/pending.py [extra mvn args, e.g. -DbuildDir=/tmp/b1]
With --check it only prints the files that fail, and changes nothing."""
import os, re, subprocess, sys

args = [a for a in sys.argv[1:] if a != '--check']
check = '--check' in sys.argv
err = re.compile(r'(?:file://)?(/\S+?/src/(\S+?\.(?:kt|java)))(?::\[?\d+[,:]\d+\]?|:\d+:\d+)')


def failing():
    r = subprocess.run(['mvn', '-q', '-o', 'compile'] + args, capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad = set()
    for line in out.splitlines():
        if 'ERROR' not in line and 'error:' not in line:
            continue
        m = err.search(line)
        if m:
            rel = m.group(2)
            for root in ('src/main/java', 'stubs'):
                if os.path.exists(f'{root}/{rel}'):
                    bad.add(f'{root}/{rel}')
    if r.returncode and not bad:
        sys.exit('build failed with no source to blame:\n' + out[-3000:])
    return bad


while True:
    bad = failing()
    if not bad or check:
        print('\n'.join(sorted(bad)) or 'all compile')
        break
    stubs = sorted(b for b in bad if b.startswith('stubs/'))
    if stubs:
        sys.exit('stubs/ must compile:\n' + '\n'.join(stubs))
    lines = open('pending.txt').read().splitlines()
    head = [l for l in lines if l.startswith('#')]
    body = sorted(set(l for l in lines if l and not l.startswith('#')) | bad)
    open('pending.txt', 'w').write('\n'.join(head + body) + '\n')
    print(f'{len(bad)} more pending, {len(body)} in all', flush=True)
