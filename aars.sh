#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the classes of every AAR on the class path
# and makes R with Debian's aapt from src/main/res and the libraries' resources.
set -euo pipefail
t=target
mkdir -p $t/aars
main=$(tr ':' '\n' < $t/aars-main.txt)
res=() pkgs=()
for aar in $(tr ':' '\n' < $t/aars-test.txt); do
  d=$t/aars/$(basename "$aar" .aar)
  out=$t/test-classes
  grep -qxF "$aar" <<< "$main" && out=$t/classes
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    mkdir -p "$out"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
  fi
  if [ "$out" = $t/classes ]; then
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.apk
