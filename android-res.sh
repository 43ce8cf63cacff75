#!/usr/bin/env bash
# Android resource step, run by Maven (exec-maven-plugin, phase generate-sources). Needs: apt-get install aapt android-framework-res
#  1. unpack the AARs that maven-dependency-plugin copied to target/aar; classes.jar (+ libs/*.jar) -> target/classes
#  2. make the AARs' aapt2-era resources acceptable to aapt 1 (3 generic rewrites)
#  3. aapt: target/resources.ap_ (what Robolectric loads), app R.java, target/R.txt
#  4. one small R.java per library package, holding only the symbols in that AAR's R.txt, with the app's final ids
#  5. com/android/tools/test_config.properties on the test class path: tells Robolectric where manifest + resources are
set -euo pipefail
cd "$(dirname "$0")"
APP_PKG=com.velmerex.heymoto
FW=/usr/share/android-framework-res/framework-res.apk
T=target R=target/generated-sources/r
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "android-res.sh: run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
trap 'rm -rf $T/aar' EXIT   # consume target/aar, so an AAR removed from the pom cannot linger there
rm -rf $T/aar-x $R $T/assets
mkdir -p $T/aar-x $T/classes $R $T/assets $T/test-classes/com/android/tools

S=(); declare -A LIBR=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name=\("[^"]*"\) */>#<item type="id" name=\1/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="\(android:[^"]*"\) format="[^"]*"#<attr name="\1#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    LIBR[$p]="${LIBR[$p]:-} $d/R.txt"
  fi
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A $T/assets -I "$FW" \
  -F $T/resources.ap_ -J $R --output-text-symbols $T

for p in "${!LIBR[@]}"; do
  [ "$p" = "$APP_PKG" ] && continue
  mkdir -p "$R/${p//.//}"
  cat ${LIBR[$p]} | awk -v pkg="$p" '
    NR==FNR { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k]=v; typ[k]=$1; next }
    (($2" "$3) in val) && !(($2" "$3) in seen) { k=$2" "$3; seen[k]=1
      out[$2]=out[$2] "    public static final " typ[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (t in out) printf "  public static final class %s {\n%s  }\n", t, out[t]
          print "}" }' $T/R.txt - > "$R/${p//.//}/R.java"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
