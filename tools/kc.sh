#!/bin/bash
# Compiles the given Kotlin/Java files or folders alone, against the libraries, the stand-ins' and the
# app's last built classes (android-app/target/classes) and R, into a scratch folder: a quick check of
# a part while the whole build runs elsewhere. Java files given are read for symbols, not compiled.
#   tools/kc.sh [-o OUTDIR] FILE_OR_DIR...
set -e
ROOT=$(cd "$(dirname "$0")/.." && pwd)
T=$ROOT/android-app/target
OUT=$(mktemp -d)
if [ "$1" = "-o" ]; then OUT=$2; shift 2; fi
if [ ! -s "$T/compile-classpath.txt" ]; then
  mkdir -p "$T"
  (cd "$ROOT/android-libs" && mvn -q -B dependency:build-classpath -Dmdep.outputFile=/tmp/libs-cp.$$ >/dev/null)
  ALL=$(find ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2 -name "*.jar" | head -1)
  echo "$(tr ':' '\n' < /tmp/libs-cp.$$ | grep '\.jar$' | paste -sd:):$ROOT/android-libs/target/classes:$ALL" > "$T/compile-classpath.txt"
  rm -f /tmp/libs-cp.$$
fi
CP=$(cat "$T/compile-classpath.txt"):$T/classes
# the R classes as built, as sources (kotlinc reads their constants)
exec java -Xmx${KC_MEMORY:-2g} -Xss8m -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -nowarn -Xnullability-annotations=@android.annotation:warn -jvm-target 17 \
  -Xplugin=$T/kotlinc-plugins/kotlin-parcelize-compiler-2.1.20.jar \
  -Xplugin=$T/kotlinc-plugins/kotlin-compose-compiler-plugin-embeddable-2.1.20.jar \
  -classpath "$CP" -d "$OUT" "$@" $T/generated-sources/r
