#!/usr/bin/env bash
# Called by Maven in generate-sources (see pom.xml), from the project's root:
#  1. unpacks the AARs that dependency:copy-dependencies put in target/aars into target/aar/<name>/,
#     rewriting <id name="X"/> in their values.xml (Debian's aapt rejects that tag);
#  2. extracts their classes.jar and libs/*.jar into target/classes (javac and Robolectric see them there);
#  3. runs aapt: R.java for the app and each library package into target/generated-sources/r,
#     resources and manifest into target/app.ap_ (for Robolectric); skipped when nothing changed;
#  4. builds stubs/myhelper/*.c, if any, into target/native/libmyhelper.so (the JNI stub).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Library packages whose classes load their own R at run time.
EXTRA_PACKAGES=androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.coordinatorlayout:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.recyclerview:androidx.savedstate:androidx.transition:com.google.android.gms.base:com.google.android.gms.common:com.google.android.material

mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"

# 1 + 2: unpack each AAR once (again only when the .aar is newer than its unpacked copy)
shopt -s nullglob
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for v in "$dir"/res/values*/values*.xml; do
    sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$v"
  done
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -qo "$jar" -d "$T/classes"
  done
  touch "$dir/.done"
done

# 3: aapt, unless target/app.ap_ is newer than every input
inputs=(src/main/AndroidManifest.xml)
for d in src/main/res src/main/assets "$T"/aars; do [ -e "$d" ] && inputs+=("$d"); done
if [ ! -f "$T/app.ap_" ] || [ ! -f "$T/generated-sources/r/com/norritec/aldador/R.java" ] \
   || [ -n "$(find "${inputs[@]}" -newer "$T/app.ap_" -print -quit)" ]; then
  args=(package -f -m -M src/main/AndroidManifest.xml)
  [ -d src/main/res ] && args+=(-S src/main/res)
  for r in "$T"/aar/*/res; do
    [ -n "$(ls -A "$r")" ] && args+=(-S "$r")
  done
  [ -d src/main/assets ] && args+=(-A src/main/assets)
  rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
  echo "resources.sh: aapt (${#args[@]} arguments)"
  aapt "${args[@]}" --auto-add-overlay -I "$FRAMEWORK" -J "$T/generated-sources/r" \
       -F "$T/app.ap_.tmp" --extra-packages "$EXTRA_PACKAGES"
  mv -f "$T/app.ap_.tmp" "$T/app.ap_"
fi

# 4: the JNI stub
c_files=(stubs/myhelper/*.c)
if [ ${#c_files[@]} -gt 0 ]; then
  so="$T/native/libmyhelper.so"
  if [ ! -f "$so" ] || [ -n "$(find stubs/myhelper -newer "$so" -print -quit)" ]; then
    if [ -z "${JAVA_HOME:-}" ] || [ ! -f "$JAVA_HOME/include/jni.h" ]; then
      JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
    fi
    mkdir -p "$T/native"
    echo "resources.sh: gcc -> $so"
    gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
        -Istubs/myhelper -o "$so" "${c_files[@]}"
  fi
fi
