#!/usr/bin/env bash
# The Android part of the build that Maven cannot do; run by exec-maven-plugin in generate-resources.
#  1. fetch every library of tools/android-deps.txt into the Maven local repository (one nested,
#     non-transitive Maven run, only when something is missing);
#  2. classpath: unzip each JAR, and each AAR's classes.jar + libs/*.jar, into target/classes ("main")
#     or target/test-classes ("test"); Kotlin module files kept, service files concatenated;
#  3. resources: aapt (v1, Debian) over src/main/res + every AAR's res/ -> target/android/resources.apk
#     for Robolectric, and R classes for the AAR packages (compiled into target/classes), except for
#     packages whose R.java is committed under src/main/java (compiled as it is). Every id of a committed R.java whose
#     resource exists is pinned to its committed value (generated public.xml).
# Usage: android-prepare.sh <maven local repo> offline=<true|false> <mvn executable>
set -euo pipefail
REPO=$1 OFFLINE=${2#offline=} MVN=$3
LIST=tools/android-deps.txt W=target/android CLASSES=target/classes TEST_CLASSES=target/test-classes
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [[ ! -f $FRAMEWORK ]]; then
  echo "android-prepare: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# Skip when up to date (inputs: the list, this script, manifest, res and the committed R.java files)
STAMP=$( { cat "$LIST" "$0" src/main/AndroidManifest.xml; find src/main/res -type f -print0 | sort -z | xargs -0 cat;
           find src/main/java -name R.java -print0 | sort -z | xargs -0 cat; } | sha1sum | cut -c1-40)
if [[ -f $W/stamp && $(<"$W/stamp") == "$STAMP" ]]; then echo "android-prepare: up to date"; exit 0; fi
# otherwise start afresh: no stale library classes survive a change of the list
rm -rf "$W" "$CLASSES" "$TEST_CLASSES"; mkdir -p "$W/aar" "$W/pass1" "$W/r" "$W/pins/values" "$CLASSES" "$TEST_CLASSES"

path_of() { local g a v e c; IFS=: read -r g a v e c <<<"$1"; echo "$REPO/${g//.//}/$a/$v/$a-$v${c:+-$c}.${e:-jar}"; }
mapfile -t ENTRIES < <(grep -vE '^[[:space:]]*(#|$)' "$LIST" | tr -d '\r')

# 1. fetch what is missing, with Maven itself (settings, mirrors, checksums and offline mode apply)
missing=()
for line in "${ENTRIES[@]}"; do read -r _ coord <<<"$line"; [[ -f $(path_of "$coord") ]] || missing+=("$coord"); done
if ((${#missing[@]})); then
  echo "android-prepare: fetching ${#missing[@]} artifacts"
  { echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
    echo '<groupId>local</groupId><artifactId>android-deps-fetch</artifactId><version>1</version><dependencies>'
    for coord in "${missing[@]}"; do IFS=: read -r g a v e c <<<"$coord"
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${e:-jar}</type>${c:+<classifier>$c</classifier>}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'; } > "$W/fetch-pom.xml"
  opts=(-B -q -f "$W/fetch-pom.xml" "-Dmaven.repo.local=$REPO"); [[ $OFFLINE == true ]] && opts+=(-o)
  "$MVN" "${opts[@]}" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve
fi

# 2. classes
uz() { # unzip; exit code 11 ("no file matched") is fine here
  local rc=0 err; err=$(unzip -qq "$@" 2>&1 >/dev/null) || rc=$?
  ((rc == 0 || rc == 11)) || { echo "unzip $*: $err" >&2; return 1; }; }
merge() { # <jar> <dest dir>
  uz -o "$1" -d "$2" -x 'META-INF/*'
  uz -o "$1" 'META-INF/*.kotlin_module' -d "$2"
  local s; for s in $(unzip -Z1 "$1" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do
    mkdir -p "$2/${s%/*}"; { unzip -p "$1" "$s"; echo; } >> "$2/$s"; done; }
RES=() PACKAGES=()
for line in "${ENTRIES[@]}"; do
  read -r scope coord <<<"$line"; f=$(path_of "$coord")
  dest=$CLASSES; [[ $scope == test ]] && dest=$TEST_CLASSES
  if [[ $f != *.aar ]]; then merge "$f" "$dest"; continue; fi
  x=$W/aar/${coord//:/_}; mkdir -p "$x"
  uz -o "$f" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do if [[ -f $j ]]; then merge "$j" "$dest"; fi; done
  if [[ -d $x/res ]]; then RES+=(-S "$x/res"); fi
  # the library needs an R class if it declares or uses resources (non-empty R.txt), unless committed
  pkg=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  if [[ -s $x/R.txt && -n $pkg && ! -f src/main/java/${pkg//.//}/R.java ]]; then PACKAGES+=("$pkg"); fi
done

# 3. resources, against Debian's framework-res (Android 10, API 29). AAR resources are rewritten first:
#  - aapt2's short form <id name="x"/> is unknown to aapt v1: becomes <item type="id" name="x"/>;
#  - android:lStar (API 31) is unknown to API 29: its uses in colour state lists are dropped, and in
#    androidx.core's styleable it becomes an app attr "android_lStar", so that the field
#    R.styleable.ColorStateListItem_android_lStar still exists (ColorStateListInflaterCompat reads it).
grep -rlZE '<id name=|android:lStar' "$W/aar" --include='*.xml' | xargs -0r sed -i \
  -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' -e 's/ android:lStar="[^"]*"//g' \
  -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g'
AAPT=(aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$FRAMEWORK")
# pass 1 only lists the symbols (R.txt); then each constant of a committed R.java whose resource exists
# is pinned to its committed value (public.xml), so that aapt gives that id to no other resource
"${AAPT[@]}" -S src/main/res "${RES[@]}" -J "$W/pass1" --output-text-symbols "$W"
{ echo '<resources>'
  awk 'FNR == NR { have[$2 "/" $3] = 1; next }
       / class [a-z]+/ { type = $0; sub(/.* class /, "", type); sub(/[^a-z].*/, "", type) }
       match($0, /int [A-Za-z0-9_]+ *= *0x7f[0-9a-fA-F]+/) {
         split(substr($0, RSTART + 4, RLENGTH - 4), kv, / *= */)
         if (have[type "/" kv[1]]) printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, kv[1], kv[2] }' \
    "$W/R.txt" $(find src/main/java -name R.java) | sort -u
  echo '</resources>'; } > "$W/pins/values/public.xml"
"${AAPT[@]}" -S "$W/pins" -S src/main/res "${RES[@]}" -F "$W/resources.apk" -J "$W/r" \
  ${PACKAGES[0]:+--extra-packages "$(IFS=:; echo "${PACKAGES[*]}")"}
find "$W/r" -name R.java | while read -r r; do   # committed ones win (incl. the manifest package's)
  if [[ -f src/main/java/${r#"$W/r/"} ]]; then rm "$r"; fi; done
{ find "$W/r" -name R.java; find src/main/java -name R.java; } > "$W/r-sources.txt"
if [[ -s $W/r-sources.txt ]]; then javac -nowarn -encoding UTF-8 --release 17 -d "$CLASSES" @"$W/r-sources.txt"; fi
echo "$STAMP" > "$W/stamp"
echo "android-prepare: ${#ENTRIES[@]} libraries, $((${#RES[@]} / 2)) AAR res dirs," \
     "$(grep -c '<public' "$W/pins/values/public.xml") pinned ids, $(wc -l < "$W/r-sources.txt") R classes"
