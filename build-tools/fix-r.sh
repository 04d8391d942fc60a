#!/usr/bin/env bash
# fix-r.sh before|after <root> <target>: steps around prepare.sh.
# before: an AAR newer than its unpacked copy (another version) is unpacked again.
# after:  R for the own packages that only Java files import (import lines end in ';'); and android:lStar back in
#         ColorStateListItem: aapt 1 (framework API 29) drops it, androidx.core's code reads
#         R.styleable.ColorStateListItem_android_lStar all the same.
set -euo pipefail
mode=$1 root=$2 target=$3
gen=$target/generated-sources/r
if [ "$mode" = before ]; then
  for file in "$target"/aar-files/*.aar; do
    [ -e "$file" ] || continue
    dir=$target/aar/$(basename "$file" .aar)
    if [ -d "$dir" ] && [ "$file" -nt "$dir" ]; then rm -rf "$dir"; fi
  done
  exit 0
fi
python3 - "$gen" "$target/src-main" <<'PY'
import os, re, sys
gen, src = sys.argv[1], sys.argv[2]
LSTAR = 0x01010647  # android.R.attr.lStar
for root, _, files in os.walk(gen):
    for f in files:
        path = os.path.join(root, f); text = open(path).read()
        m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', text)
        if not m or 'ColorStateListItem_android_lStar' in text: continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        pos = sum(1 for i in ids if i < LSTAR); ids.insert(pos, LSTAR)
        text = text[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + text[m.end(2):]
        text = re.sub(r'(public static final int ColorStateListItem_\w+\s*=\s*)(\d+);',
                      lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= pos)) + ';', text)
        text = text.replace('public static final int[] ColorStateListItem = {',
                            'public static final int ColorStateListItem_android_lStar=%d;\n        public static final int[] ColorStateListItem = {' % pos, 1)
        open(path, 'w').write(text)
app = os.path.join(gen, 'com/galvoto/mobile/R.java')
pkgs = set()
for root, _, files in os.walk(src):
    for f in files:
        if f.endswith('.java'):
            pkgs |= set(re.findall(r'^import (com\.galvoto(?:\.\w+)*)\.R;', open(os.path.join(root, f), errors='replace').read(), re.M))
base = open(app).read() if os.path.exists(app) else None
for p in sorted(pkgs):
    out = os.path.join(gen, p.replace('.', '/'), 'R.java')
    if base is None or os.path.exists(out) or p in ('com.galvoto.translations',): continue
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w').write(base.replace('package com.galvoto.mobile;', 'package %s;' % p, 1))
PY
