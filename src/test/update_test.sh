#!/usr/bin/env bash
# Runs update as the README starts it, against stubs/serve.sh, in a temp user.home.
cd "$(dirname "$0")/../.." && r=$PWD t=$(mktemp -d) p=$((20000 + RANDOM % 9999)) pass=0 fail=0
TMPDIR=$t bash stubs/serve.sh $p &>/dev/null & s=$!
trap 'kill $s 2>/dev/null; rm -rf "$t"' EXIT
mkdir "$t/SmartEditor" && { printf '%.0s\n' {1..8}; echo "$t/app.jar"; } >"$t/SmartEditor/Settings.txt"
for i in {1..100}; do (: </dev/tcp/127.0.0.1/$p) 2>/dev/null && break; sleep .2; done
run() {
	rm -f "$t/started"; (cd "$t" && xvfb-run -a java -Duser.home="$t" -Dupdate.url=http://127.0.0.1:$p/ -cp "$r/target/classes" update)
	e=$?; for i in {1..50}; do [ -f "$t/started" ] && break; sleep .2; done
}
check() { if [ -f "$t/started" ] && cmp -s "$t"/tmp.*/SmartEditor.jar "$t/app.jar" && [ $e = 0 ]; then pass=$((pass + 1)); else fail=$((fail + 1)); echo "FAIL: $1"; fi; }
run; check "update and start"
echo old >"$t/app.jar"; run; check "update replaces an older copy"
kill $s; wait $s; run; check "failed download starts the copy at the path"
echo "$pass passed, $fail failed"; [ $fail = 0 ]
