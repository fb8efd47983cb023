#!/usr/bin/env bash
# Does at generate-sources what the Android Gradle plugin would: unpacks the AARs that Maven copied to
# target/aars, puts their classes on the class paths (test AARs on the test one), compiles and links the
# libraries' and the app's resources with Debian's aapt2 into target/resources.ap_ and R.java, and writes
# the test_config.properties through which Robolectric finds them.
# Usage: android-resources.sh <project dir> <target dir> <framework-res.apk>
set -euo pipefail
base=$1 target=$2 framework=$3
aar=$target/aar
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

if [ ! -f "$aar/.done" ]; then
  rm -rf "$aar"; mkdir -p "$aar"
  for f in "$target"/aars/main/*.aar "$target"/aars/test/*.aar; do
    n=$(basename "$f" .aar); d=$aar/$n
    unzip -qo "$f" -d "$d"
    case $f in */test/*) out=$target/test-classes ;; *) out=$target/classes ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qqo "$j" -x 'META-INF/MANIFEST.MF' -d "$out"; fi
    done
    # material's v31 values name @android:color/system_*, which the API-29 framework-res lacks.
    rm -rf "$d"/res/values-v31 "$d"/res/color-v31
    if [ "$out" = "$target/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2 compile --dir "$d/res" -o "$aar/$n.flat.zip"
    fi
  done
  touch "$aar/.done"
fi

# Libraries in dependency order (later ones override earlier ones), then the app.
libs=()
for z in "$aar"/*.flat.zip; do
  case $(basename "$z") in appcompat*|constraintlayout-2*|material-*|dotsindicator*) ;; *) libs+=(-R "$z") ;; esac
done
for p in appcompat-resources appcompat constraintlayout-2 material- dotsindicator; do
  for z in "$aar"/$p*.flat.zip; do libs+=(-R "$z"); done
done
aapt2 compile --dir "$base/src/main/res" -o "$aar/app.flat.zip"

# androidx/cardview/R.java is committed: its ids are pinned and its package gets no generated R.
sed -n 's/.*static final class \([a-z]*\) .*/\1/p; s/.*public static final int \([A-Za-z_]*\) = \([0-9]*\);.*/\1 \2/p' \
  "$base/src/main/java/androidx/cardview/R.java" | awk '
  NF == 1 { type = $1; next }
  type != "styleable" { name = $1; if (type == "style") gsub("_", ".", name);
    printf "com.valmetor.countdownapp:%s/%s = 0x%08x\n", type, name, $2 }' > "$aar/stable-ids.txt"

packages=()
for d in "$aar"/*/; do
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != androidx.cardview ]; then packages+=("$p"); fi
  fi
done

rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt2 link -o "$target/resources.ap_" --manifest "$base/src/main/AndroidManifest.xml" -I "$framework" \
  --auto-add-overlay "${libs[@]}" -R "$aar/app.flat.zip" --stable-ids "$aar/stable-ids.txt" \
  --java "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --output-text-symbols "$aar/R.txt"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.valmetor.countdownapp
PROPS
