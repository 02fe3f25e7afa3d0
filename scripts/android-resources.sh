#!/bin/bash
# Unpacks the AAR dependencies (classes into target/classes, res kept for aapt) and links
# every resource with Debian's aapt into R classes and the resource package that
# Robolectric loads (target/resources.ap_).
set -euo pipefail
FRAMEWORK="$1"
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
packages=()
resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d $T/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
    done
    if [ -d "$dir/res" ]; then
      # aapt2 forms that Debian's aapt cannot read
      find "$dir/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"[[:space:]]*/>#<attr name="\1"/>#g'
      # resources for API 30 and later name what Android 10's framework lacks
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?' -exec rm -rf {} +
      # aapt2 takes an id named before it is declared; aapt wants @+id there
      find "$dir/res" -path '*layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
      # aapt2 macros: put each macro's value in place of its references
      python3 - "$dir/res" <<'PY'
import os, re, sys
root = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(".xml")]
macros = {}
for f in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
        macros[name] = value.strip()
    # a dimension given as a fraction (aapt2 takes it): its value goes where it is named
    for name, value in re.findall(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', open(f, encoding="utf-8").read()):
        macros["dimen:" + name] = value
if macros:
    for f in files:
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r'\s*<dimen name="[^"]+">[0-9.]+%</dimen>', "", new)
        new = re.sub(r'@dimen/([A-Za-z0-9_.]+)', lambda m: macros.get("dimen:" + m.group(1), m.group(0)), new)
        for _ in range(5):
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)
PY
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' com.prirero.android shared "${packages[@]}" | sort -u | grep -vx com.prirero.watkins | paste -sd:)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"
