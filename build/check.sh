#!/usr/bin/env bash
# Compiles the given sources (and what they reference) against the build's class path into a private folder.
cd "$(dirname "$0")/.."
out=$(mktemp -d /tmp/check-XXXX)
javac -encoding UTF-8 -source 8 -target 8 -nowarn -Xlint:-options -d "$out" -cp "$(cat target/cp.txt):target/classes:target/test-aar-classes" \
  -sourcepath src/main/java:stubs/sdk:target/generated-sources/r:stubs/backend "$@"
rc=$?; rm -rf "$out"; exit $rc
