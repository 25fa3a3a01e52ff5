#!/usr/bin/env bash
# Stand-in for the download host: serves the stand-in editor as a jar (and .dmg) on 127.0.0.1:PORT.
set -e
d=$(mktemp -d)
javac -d "$d" "$(dirname "$0")/Editor.java"
jar -c -f "$d/SmartEditor.jar" -e Editor -C "$d" Editor.class
cp "$d/SmartEditor.jar" "$d/SmartEditor.dmg"
cd "$d" && exec python3 -m http.server -b 127.0.0.1 "$1"
