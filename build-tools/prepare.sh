#!/usr/bin/env bash
# Unpacks the AARs (classes into target/classes, res/ for aapt; androidx.test:monitor for the tests only).
# Makes R for the app (com.galvoto.mobile), for every other own package whose R the built sources use,
# and for each AAR, from src/main/res and the AARs' res/ (Debian's aapt); packages the resources and
# points Robolectric at them (com/android/tools/test_config.properties on the test class path).
# The first commit's own R classes (com.galvoto.translations, uk.co.senab.photoview) are not written
# again: their ids are pinned in res/values/public.xml.
set -euo pipefail
root=$1 target=$2 framework=$3
gen=$target/generated-sources/r
config=$target/test-config/com/android/tools
rm -rf "$gen"; mkdir -p "$gen" "$config"

for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar) dir=$target/aar/$(basename "$file" .aar)
  [ -d "$dir" ] && continue
  mkdir -p "$dir"; unzip -qo "$file" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  classes=$target/classes; [ "$name" = androidx.test.monitor ] && classes=$target/test-aar-classes
  mkdir -p "$classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" || true; done
  [ "$name" = androidx.test.monitor ] && rm -rf "$dir"/res "$dir"/AndroidManifest.xml
  # the old support library repeats appcompat's attributes: its classes are kept, its res/ is not
  case "$name" in com.android.support.*) rm -rf "$dir"/res;; esac
  # translations of the libraries' own texts are left out
  [ -d "$dir/res" ] && find "$dir/res" -maxdepth 1 -type d -regextype egrep -regex '.*/[a-z]+-([a-z]{2,3}(-r[A-Z]{2})?|b\+[^/]*)(-[^/]*)?' ! -name '*-car' -exec rm -rf {} +
  # aapt 1 reads neither <id/>, <macro/>, an @id defined further down, a dimen without unit, a repeated attr of one styleable, nor anything newer than its
  # framework-res (API 29): rewrite those, and leave out the v30+ folders
  [ -d "$dir/res" ] && python3 - "$dir/res" <<'PY'
import os, re, shutil, sys
res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, d))
macros = {}
files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
for f in files:
    for name, body in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[name] = body.strip()
def styleable(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if a and a.group(1) in seen:
            continue
        if a: seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)
for f in files:
    text = open(f, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item name="\1" type="id"/>', text)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
    new = new.replace('"@id/', '"@+id/')
    new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', new)
    new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
    new = re.sub(r' android:lStar="[^"]*"|\s*<attr name="android:lStar"\s*/>', '', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, new, flags=re.S)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
PY
done

own_r="com.galvoto.translations uk.co.senab.photoview"
res=(-S "$root/src/main/res")
pkgs=()
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -f "$dir/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
# own packages: imported R classes, and packages whose files use R unqualified
mkdir -p "$target/src-main"
pkgs+=($(grep -rhoE '^import com\.galvoto(\.[a-zA-Z0-9_]+)*\.R$' "$target/src-main" | sed 's/^import //; s/\.R$//' || true))
pkgs+=($(grep -rlE '(^|[^.A-Za-z0-9_])R\.(string|id|layout|drawable|dimen|color|style|styleable|font|raw|menu|anim|bool|array|plurals|integer|xml)\.' "$target/src-main" --include=*.kt --include=*.java \
  | xargs -r grep -LE '^import [a-zA-Z0-9_.]+\.R;?$' | xargs -r sed -s -n '1,5s/^package \([a-zA-Z0-9_.]*\).*/\1/p' || true))
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com\.galvoto\.mobile$' | grep -vxF -e ${own_r// / -e } | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.galvoto.mobile
PROPS
